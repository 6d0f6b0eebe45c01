package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SecondKillDetailActivityTest extends CardsAppTest {

    @Test
    public void showsTheFlashSaleItemAndWaitsForItsStart() {
        login();
        api.reply("/api/user_app/v3/flashsale/getActivityDetail", "{\"code\":0,\"promotionInfoDto\":"
                + "{\"activityId\":5,\"productName\":\"精洗套餐\",\"miaoShaPrice\":990,\"btnStatus\":\"STARTED\"}}");
        SecondKillDetailActivity a = Robolectric.buildActivity(SecondKillDetailActivity.class,
                new Intent().putExtra("activityId", 5L)).setup().get();
        TextView name = a.findViewById(R.id.detail_goods_name_tv);
        waitFor("the item", () -> "精洗套餐".contentEquals(name.getText()));
        assertTrue(sent("/api/user_app/v3/flashsale/getActivityDetail").body.contains("5"));
        assertEquals("9.90", ((TextView) a.findViewById(R.id.detail_current_price_tv)).getText().toString());

        // The server gave no buying key: the sale has not started for this user.
        a.findViewById(R.id.detail_get_second_kill).performClick();
        toast("抢购尚未开始，请稍后再试！");
    }

    @Test
    public void withoutAnItemItSaysDataErrorAndCloses() {
        SecondKillDetailActivity a = Robolectric.buildActivity(SecondKillDetailActivity.class, new Intent()).setup().get();
        toast("数据错误，请稍候再试！");
        assertTrue(a.isFinishing());
    }
}
