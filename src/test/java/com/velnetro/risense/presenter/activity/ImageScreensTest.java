/*
 * Robolectric tests of the full-screen image viewer, the rounded-image loader's fallback, and the
 * crop screen. The viewer is built with a list of URLs, a start index and a title, and must show
 * the title and a position counter. Given no URLs, it must finish at once. A null URL must replace
 * an image already shown with the fallback drawable. The crop screen, opened with no picture, must
 * toast and finish.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.core.image.ImageLoader;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen image viewer and the crop screen. */
public class ImageScreensTest extends AccountAppTest {

    /**
     * The index extra is zero-based, so 1 points at the second image.
     */
    private static ActivityImageReview review(ArrayList<String> urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImageReview.class)
                .putStringArrayListExtra("imgUrls", urls).putExtra("index", 1).putExtra("title", "网点详情");
        return Robolectric.buildActivity(ActivityImageReview.class, intent).setup().get();
    }

    @Test
    public void theViewerShowsTheTitleAndWhichImageOfHowMany() {
        ActivityImageReview a = review(new ArrayList<>(Arrays.asList(api.url() + "/a.png", api.url() + "/b.png", api.url() + "/c.png")));
        assertEquals("网点详情", ((TextView) a.findViewById(R.id.review_title_tv)).getText().toString());
        // "2/3" is the zero-based index 1 plus one, over the three URLs.
        assertEquals("2/3", ((TextView) a.findViewById(R.id.review_index_tv)).getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRoundedImageWithNoUrlShowsItsFallbackNotTheRowsOldImage() {
        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        // The view first holds another image, as a reused row would. A null URL must not leave
        // that image showing.
        icon.setImageResource(R.drawable.icon_store);
        ImageLoader.loadRoundedUrl(null, icon, R.drawable.icon_store_default);
        assertEquals(R.drawable.icon_store_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theViewerClosesWithNoImagesAndTheCropScreenWithNoPicture() {
        // An empty URL list makes the viewer finish during setup.
        assertTrue(review(new ArrayList<>()).isFinishing());
        // Built with no intent extras, so no picture is passed to crop.
        CorpActivity crop = Robolectric.buildActivity(CorpActivity.class).setup().get();
        assertEquals("没有图片可以裁剪", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }
}
