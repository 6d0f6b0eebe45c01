/*
 * Drives SuperRecyclerView's paging without an adapter or scrolling, and records each listener
 * call in order. Each test then compares the exact sequence of page requests and loading-state
 * changes with what loadNext allows after setLoadingState, setLoadToEnd and setLoadFailed.
 */
package com.velnetro.risense.view.recycleview;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Paging rules of the lists: one page at a time, none past the end, none after a failure. */
@RunWith(RobolectricTestRunner.class)
public class SuperRecyclerViewTest {

    private SuperRecyclerView list;
    /**
     * Listener calls in the order they came: "next" for a page request, "loading" or "done" for a
     * change of the loading state.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        list = new SuperRecyclerView(RuntimeEnvironment.getApplication());
        list.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                heard.add("next");
            }

            @Override
            public void onLoadStateChanged(boolean isLoading) {
                heard.add(isLoading ? "loading" : "done");
            }
        });
    }

    @Test
    public void asksForOnePageUntilTheScreenReportsItLoaded() {
        list.loadNext();
        // Ignored: the first page is still loading, so no second "loading" or "next" is recorded.
        list.loadNext();
        assertEquals(List.of("loading", "next"), heard);
        list.setLoadingState(false);
        list.loadNext();
        assertEquals(List.of("loading", "next", "done", "loading", "next"), heard);
    }

    @Test
    public void asksForNothingPastTheEndUntilARefresh() {
        list.setLoadToEnd(true);
        list.loadNext();
        assertEquals(List.of(), heard);
        list.setLoadToEnd(false);
        list.loadNext();
        assertEquals(List.of("loading", "next"), heard);
    }

    @Test
    public void aFailedLoadStopsPagingUntilReset() {
        list.loadNext();
        // Reports "done" and leaves paging blocked, so the loadNext that follows records nothing.
        list.setLoadFailed(true);
        list.loadNext();
        assertEquals(List.of("loading", "next", "done"), heard);
        // The test expects clearing the end flag to lift the failure too.
        list.setLoadToEnd(false);
        list.loadNext();
        assertEquals(List.of("loading", "next", "done", "loading", "next"), heard);
    }
}
