/*
 * Checks EvaluateActivity, which reviews an order item passed in the intent as an
 * OrderNoCommentItemDto. Sending with no text is refused: a toast, no request, and the screen
 * stays open. A star tap plus typed text sends the review and finishes the screen. A scripted run
 * adds a gallery picture, and its download address must appear exactly once in the review.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.cytaza.server.packet.user.dto.OrderNoCommentItemDto;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluateActivityTest extends ShopOrderTest {

    private static final String REVIEW = "/api/user_app/order/newProductReview";

    @Test
    public void reviewIsSentWithItsStarsAndText() {
        logIn();
        // The item to review is built in place with id 77.
        Intent intent = new Intent().putExtra("order", new OrderNoCommentItemDto().setId(77L).setProductName("洗车液"));
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();

        // Counts the review requests made so far, so the empty send can be shown to add none.
        int reviews = api.requests(REVIEW).size();
        activity.findViewById(R.id.tv_right).performClick();
        toast("评价内容不能为空！");
        assertEquals(reviews, api.requests(REVIEW).size());
        assertFalse(activity.isFinishing());

        Phone.tap(activity.findViewById(R.id.starView)); // a finger on the middle star: three
        ((EditText) activity.findViewById(R.id.edit)).setText("很好用");
        activity.findViewById(R.id.tv_right).performClick();
        waitFor("the review", () -> api.requests(REVIEW).size() > reviews);
        String body = api.last(REVIEW).body;
        // The body carries the text, the item id 77 and a score of 3.
        assertTrue(body, body.contains("很好用") && body.contains("77") && body.contains("\"score\":3"));
        toast("评价成功");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReviewWithAPictureFromTheGallerySendsThePicture() throws Exception {
        logIn();
        // Camera and storage permissions are granted up front, so the picture step is not stopped
        // by a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The upload reply gives the upload address under the test server and the download address
        // that the review must carry.
        api.reply("/api/user_app/system/fileDirectUpload",
                "{\"code\":0,\"upload\":{\"upUrl\":\"${server}/up/e1.png\",\"dlUrl\":\"http://img.example/e1.png\"}}");
        File picture = picture("washed.png", 40, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("order", new OrderNoCommentItemDto().setId(77L).setProductName("洗车液"));
        // The grid's one cell adds a picture.
        play(intent, "item,item_popupwindows_Photo,pick:" + picture + ",type:edit=很干净,tv_right");
        assertTrue(sent("/up/e1.png").body.contains("PNG"));
        // The typed text may reach the review only after the upload, so the test waits for a
        // review body that contains it.
        waitFor("the review", () -> api.last(REVIEW) != null && api.last(REVIEW).body.contains("很干净"));
        assertTrue(api.last(REVIEW).body, api.last(REVIEW).body.contains("\"img\":\"http://img.example/e1.png\",")); // the one picture, once
    }
}
