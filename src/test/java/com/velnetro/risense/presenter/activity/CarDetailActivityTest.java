/*
 * Opens the car detail screen in two modes chosen by the type extra. Type 0 with car 51 loads the
 * car from the server, shows it, and deletes it after the confirm dialog, closing with a toast.
 * Type 2 with carId -1 is the adding mode, where saving without a plate toasts and sends no edit
 * request.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One car: its details from the server, deleting it; adding a car checks its plate first. */
public class CarDetailActivityTest extends WashAppTest {

    @Test
    public void showsTheCarAndDeletesItOnConfirm() {
        login();
        api.reply("/api/user_app/v2/carInfo/carInfo", "{\"code\":0,\"status\":\"REVIEW_SUCCESS\","
                + "\"carPlateColor\":\"BLUE\",\"carPlateNumber\":\"粤A12345\"}");
        CarDetailActivity a = Robolectric.buildActivity(CarDetailActivity.class,
                new android.content.Intent().putExtra("type", 0).putExtra("carId", 51L)).setup().get();
        assertTrue(sent("/api/user_app/v2/carInfo/carInfo").body.contains("51"));
        // The title switches to 车辆详情 once the reply is shown, which marks the details as loaded.
        waitFor("the details", () -> "车辆详情".equals(((TextView) a.findViewById(R.id.title)).getText().toString()));
        // number2 shows the plate's second character, A.
        assertEquals("A", ((TextView) a.findViewById(R.id.number2)).getText().toString());

        a.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete request goes out only on the dialog's confirm button, not on the first click.
        confirm.findViewById(R.id.tv_certain).performClick();
        assertTrue(sent("/api/user_app/v2/carInfo/delete").body.contains("51"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingWithoutAPlateIsRefused() {
        login();
        CarDetailActivity a = Robolectric.buildActivity(CarDetailActivity.class,
                new android.content.Intent().putExtra("type", 2).putExtra("carId", -1L)).setup().get();
        Phone.tap(a.findViewById(R.id.save));
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        // The plate is checked on the phone, so no edit request is ever sent.
        assertEquals(null, api.last("/api/user_app/v2/carInfo/editCarInfo"));
    }
}
