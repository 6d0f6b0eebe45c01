/*
 * Runs QSRefreshLayout through two pull-to-refresh cycles with a fixed-size header and checks what
 * its listener last heard after each pull. The helper pull() hands touch events straight to the
 * intercept and touch handlers, then advances the main looper so posted work can finish. The test
 * sizes the layout before any gesture and calls finishRefresh between the two pulls.
 */
package org.pelvolix.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull to refresh on QSRefreshLayout: a pull past the trigger reports status 3 (refreshing),
 * finishRefresh() ends it, and the next pull works again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QSRefreshLayoutTest {

    /**
     * Trigger offset and header height are both 100 px with drag rate 1; every callback is empty
     * because the test reads only the listener.
     */
    static class Header extends View implements RefreshHeader {
        Header(Context context) {
            super(context);
        }

        @Override public View getView() { return this; }
        @Override public boolean isOverlay() { return false; }
        @Override public int getMaxDragOffset() { return 0; }
        @Override public float getDragRate() { return 1f; }
        @Override public int getTriggerOffset() { return 100; }
        @Override public int getHeaderHeight() { return 100; }
        @Override public int getContentOffset(int pullingDistance) { return pullingDistance; }
        @Override public int getHeaderOffset(int pullingDistance) { return pullingDistance; }
        @Override public void setState(int state) { }
        @Override public void setDragPercent(float percent) { }
        @Override public void setRefreshing(boolean refreshing) { }
    }

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Both the down time and the event time are now, x is always 50 and the meta state is 0.
        return MotionEvent.obtain(now, now, action, 50, y, 0);
    }

    /** Pulls the content down by 300 px and lets go. */
    private static void pull(QSRefreshLayout layout) {
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        // The first move, 50 px below the down, must be intercepted so that later events go to
        // onTouchEvent; otherwise this assert fails.
        assertTrue(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 150)));
        // y=450 is 350 px below the down and 300 px below the intercepted move, both past the
        // header's 100 px trigger offset.
        layout.onTouchEvent(event(MotionEvent.ACTION_MOVE, 450));
        layout.onTouchEvent(event(MotionEvent.ACTION_UP, 450));
        // Robolectric's main looper runs posted work only when idled; one second of fake time lets
        // queued callbacks and animations finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aPullRefreshesAndAfterFinishRefreshTheNextPullWorksAgain() {
        Context context = RuntimeEnvironment.getApplication();
        QSRefreshLayout layout = new QSRefreshLayout(context);
        layout.addView(new View(context));
        layout.setHeadRefreshView(new Header(context));
        final List<String> heard = new ArrayList<>();
        layout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefreshStatusChanged(boolean headRefresh, int refreshType) {
                // Each report becomes "headRefresh:refreshType", so a head refresh of type 3 reads
                // "true:3".
                heard.add(headRefresh + ":" + refreshType);
            }
        });
        // Exact 400 by 800 specs give the layout and its children nonzero sizes before any touch
        // arrives.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);

        pull(layout);
        // Only the last report is compared, so statuses heard during the drag do not matter.
        assertEquals("true:3", heard.get(heard.size() - 1));

        layout.finishRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(layout.isIdle());

        // Without clearing, the first pull's "true:3" would still be in the list for the second
        // check.
        heard.clear();
        pull(layout);
        assertEquals("true:3", heard.get(heard.size() - 1));
    }
}
