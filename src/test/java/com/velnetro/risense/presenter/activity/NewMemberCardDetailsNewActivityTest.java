package com.velnetro.risense.presenter.activity;

import android.content.Intent;


import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class NewMemberCardDetailsNewActivityTest extends CardsAppTest {

    @Test
    public void withoutACardItSaysSoAndCloses() {
        NewMemberCardDetailsNewActivity a = open(NewMemberCardDetailsNewActivity.class, new Intent());
        toast("出错了，请稍后重试");
        assertTrue(a.isFinishing());
    }
}
