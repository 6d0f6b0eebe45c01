package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;

import org.junit.Test;


public class MyCardBagActivityTest extends CardsAppTest {

    @Test
    public void noCardsShowsTheEmptyView() {
        // (A card row loads its logo through Glide 3, whose support-library classes are not on this build.)
        login();
        api.reply("/api/user_app/card/getMembershipCard", "{\"code\":0,\"total\":0,\"membershipCardList\":[]}");
        MyCardBagActivity a = open(MyCardBagActivity.class, new Intent());
        View empty = a.findViewById(R.id.lin_erro);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    }
}
