/*
 * Checks the card bag screen. It loads member cards from getMembershipCard and shows each with its
 * store logo and background. Tapping a card opens NewMemberCardDetailsNewActivity with a
 * CardBagBean. The lin_erro empty view shows when the list is empty or refused. Each test logs in,
 * and the @After logs out so the next test starts without a session.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.bean.CardBagBean;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


public class MyCardBagActivityTest extends CardsAppTest {

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void listsTheCardsWithTheirImagesAndOpensOne() {
        login();
        // The image addresses in the reply point back at the same api, so their fetches can be
        // seen through api.last.
        api.reply("/api/user_app/card/getMembershipCard", "{\"code\":0,\"total\":1,\"membershipCardList\":[{\"storeId\":12,"
                + "\"storeName\":\"东城洗车店\",\"levelName\":\"金卡\",\"balance\":2500,\"storeAddress\":\"东城路1号\","
                + "\"storeLogo\":\"${server}/img/logo-12.png\",\"bgUrl\":\"${server}/img/bg-12.png\"}]}");
        MyCardBagActivity a = open(MyCardBagActivity.class, new Intent());
        View list = a.findViewById(R.id.recyclerview);
        waitFor("the card row", () -> rows(list).contains("东城洗车店"));
        assertTrue(rows(list).contains("金卡"));
        // The row's store logo and card background are fetched from the addresses the server gave.
        waitFor("the logo fetched", () -> api.last("/img/logo-12.png") != null);
        waitFor("the background fetched", () -> api.last("/img/bg-12.png") != null);
        assertEquals(View.GONE, a.findViewById(R.id.lin_erro).getVisibility());

        rows(list);
        ((View) all(list, R.id.title).get(0).getParent()).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewMemberCardDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        // The bean handed on carries store id 12 from the reply.
        assertEquals(12L, (long) ((CardBagBean) next.getSerializableExtra("bean")).getStoreId());
    }

    @Test
    public void noCardsShowsTheEmptyView() {
        login();
        // A successful reply with an empty list also ends on the empty view.
        api.reply("/api/user_app/card/getMembershipCard", "{\"code\":0,\"total\":0,\"membershipCardList\":[]}");
        MyCardBagActivity a = open(MyCardBagActivity.class, new Intent());
        View empty = a.findViewById(R.id.lin_erro);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedListSaysWhyAndShowsTheEmptyView() {
        login();
        // A non-zero code makes the screen toast the server's msg and still show the empty view.
        api.reply("/api/user_app/card/getMembershipCard", "{\"code\":1,\"msg\":\"会员卡服务维护中\"}");
        MyCardBagActivity a = open(MyCardBagActivity.class, new Intent());
        toast("会员卡服务维护中");
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_erro).getVisibility());
    }
}
