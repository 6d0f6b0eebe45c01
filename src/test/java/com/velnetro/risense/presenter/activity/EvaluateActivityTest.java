package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.cytaza.server.packet.user.dto.OrderNoCommentItemDto;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EvaluateActivityTest extends ShopOrderTest {

    private static final String REVIEW = "/api/user_app/order/newProductReview";

    @Test
    public void reviewIsSentWithItsStarsAndText() {
        logIn();
        Intent intent = new Intent().putExtra("order", new OrderNoCommentItemDto().setId(77L).setProductName("洗车液"));
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_right).performClick();
        toast("评价内容不能为空！");
        assertNull(api.last(REVIEW));
        assertFalse(activity.isFinishing());

        ((RatingBar) activity.findViewById(R.id.starView)).setRating(4);
        ((EditText) activity.findViewById(R.id.edit)).setText("很好用");
        activity.findViewById(R.id.tv_right).performClick();
        String body = sent(REVIEW).body;
        assertTrue(body, body.contains("很好用") && body.contains("77") && body.contains("\"score\":4"));
        toast("评价成功");
        assertTrue(activity.isFinishing());
    }
}
