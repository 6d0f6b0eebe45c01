/*
 * Opens the membership-card screen for store 5 under two scripted store-status replies. With no
 * card held, the form shows the store name and a masked phone, and confirming sends the contact
 * and zip code, toasts success and closes. With a card already held, the screen toasts and closes
 * as soon as it opens.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddHuiYuanCardActivityTest extends CardsAppTest {

    private static final String STATUS = "/api/user_app/store/checkStoreStatus";

    @Test
    public void opensAMembershipCardAtTheStore() {
        login();
        api.reply(STATUS, "{\"code\":0,\"storeEnabled\":1,\"hasMembershipCard\":0}");
        api.reply("/api/user_app/store/searchStore", "{\"code\":0,\"storeList\":[{\"storeId\":5,\"storeName\":\"一号店\"}]}");
        AddHuiYuanCardActivity a = open(AddHuiYuanCardActivity.class, new Intent().putExtra("storeId", 5L));
        TextView name = a.findViewById(R.id.name_tv);
        waitFor("the store", () -> "一号店".contentEquals(name.getText()));
        // The bound phone is shown masked, keeping only its first and last three digits.
        assertEquals("138*****678", ((TextView) a.findViewById(R.id.bind_phone)).getText().toString());

        ((EditText) a.findViewById(R.id.contact)).setText("李四");
        ((EditText) a.findViewById(R.id.zipcode)).setText("210000");
        a.findViewById(R.id.confim).performClick();
        String body = sent("/api/user_app/store/enableMembershipCard").body;
        // The request pairs the storeId from the intent extra with the contact and zip code typed
        // into the form.
        assertTrue(body, body.contains("\"storeId\":5") && body.contains("李四") && body.contains("210000"));
        toast("开通成功");
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCardAlreadyHeldAtTheStoreIsNotOpenedAgain() {
        login();
        // hasMembershipCard 1 makes the screen close on opening, before the form is used.
        api.reply(STATUS, "{\"code\":0,\"storeEnabled\":1,\"hasMembershipCard\":1}");
        AddHuiYuanCardActivity a = open(AddHuiYuanCardActivity.class, new Intent().putExtra("storeId", 5L));
        toast("该店铺已经办理会员卡");
        assertTrue(a.isFinishing());
    }
}
