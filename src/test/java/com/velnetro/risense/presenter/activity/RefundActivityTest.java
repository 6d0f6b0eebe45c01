/*
 * Checks the refund application screen. It loads the refund amount and product for the intent's
 * order and product ids and refuses an empty reason. A filled reason sends the application and
 * opens the refund list. The picture variants script the host phone: they tap the voucher image,
 * choose the gallery or the camera in its popup, pick a file and type a reason. The picture is
 * uploaded to the stub server, and its download URL goes into the application.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundActivityTest extends ShopOrderTest {

    /**
     * The stub endpoint that receives refund applications.
     */
    private static final String APPLY = "/api/user_app/v2/productBack/apply";

    @Test
    public void refundIsAppliedForWithItsReason() {
        logIn();
        api.reply("/api/user_app/v2/productBack/getBackAmount",
                "{\"code\":0,\"backAmount\":2500,\"backNum\":2,\"productName\":\"洗车液\"}");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class,
                new Intent().putExtra("order=", 100L).putExtra("proid", 11L)).setup().get();
        TextView price = activity.findViewById(R.id.tv_price);
        // Confirms the amount request went out before waiting for its reply to be shown.
        sent("/api/user_app/v2/productBack/getBackAmount");
        waitFor("the refund amount", () -> price.getText().toString().equals("¥25"));
        assertEquals("洗车液", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // The number of applications so far is recorded, so the empty-reason tap can be shown to
        // send nothing.
        int applies = api.requests(APPLY).size();
        activity.findViewById(R.id.btnConfirm).performClick();
        toast("退款说明不能为空");
        assertEquals(applies, api.requests(APPLY).size());

        ((EditText) activity.findViewById(R.id.edt_why)).setText("不想要了");
        activity.findViewById(R.id.btnConfirm).performClick();
        waitFor("the refund", () -> api.requests(APPLY).size() > applies);
        String body = api.last(APPLY).body;
        // The application carries the typed reason and the intent's order id 100.
        assertTrue(body, body.contains("不想要了") && body.contains("100"));
        toast("申请成功");
        List<String> started = new ArrayList<>();
        // Every started activity is drained, since more than one may have been started; the refund
        // list only has to be among them.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(next.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(RefundListActivity.class.getName()));
    }

    @Test
    public void aRefundWithAPictureFromTheGallerySendsThePicture() throws Exception {
        refundWithAPictureFrom("item_popupwindows_Photo", "r1.png");
    }

    @Test
    public void aRefundWithAPhotoFromTheCameraSendsThePhoto() throws Exception {
        refundWithAPictureFrom("item_popupwindows_camera", "r2.png");
    }

    /** A refund whose picture the user takes from the source (the popup's button), uploaded as the name. */
    private static void refundWithAPictureFrom(String source, String name) throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        api.reply("/api/user_app/v2/productBack/getBackAmount", "{\"code\":0,\"backAmount\":2500,\"backNum\":1,\"productName\":\"洗车液\"}");
        // The upload reply sends the file to the stub server's /up/ path under the given name and
        // supplies the download URL the application must carry.
        api.reply("/api/user_app/system/fileDirectUpload",
                "{\"code\":0,\"upload\":{\"upUrl\":\"${server}/up/" + name + "\",\"dlUrl\":\"http://img.example/" + name + "\"}}");
        // A real 40 by 30 image file for the picker to return.
        File picture = picture("broken.png", 40, 30);
        Activity refund = play(new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("order=", 100L).putExtra("proid", 11L),
                "iv_voucher," + source + ",pick:" + picture + ",type:edt_why=瓶子破了");
        Phone.tap(refund.findViewById(R.id.btnConfirm));
        // The uploaded bytes contain the PNG signature's text, so the picked file itself was sent.
        assertTrue(sent("/up/" + name).body.contains("PNG"));
        // The application may go out only after the upload, so the test waits for one carrying
        // this reason.
        waitFor("the refund", () -> api.last(APPLY) != null && api.last(APPLY).body.contains("瓶子破了"));
        // The application carries the upload's download URL.
        assertTrue(api.last(APPLY).body.contains("http://img.example/" + name));
    }
}
