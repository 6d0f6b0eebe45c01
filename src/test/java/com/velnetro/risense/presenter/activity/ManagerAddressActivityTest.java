/*
 * Drives the address list and the new-address screen against set replies. areas() sets the region
 * reply once for the class. openList() logs in, sets a two-address list (31, then 32 marked
 * default) and opens the list in pick or manage mode. It waits for both rows and lays them out so
 * their child views can be clicked. Tests cover handing a picked address back, setting a default
 * and deleting by long press, editing, adding with a region picked in the dialog, and what the
 * dialog lists when reopened.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;
import com.velnetro.risense.presenter.adapter.NewManagerAddressAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import host.Phone;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManagerAddressActivityTest extends ShopOrderTest {

    private static final String LIST = "/api/user_app/address/getAddList";
    private static final String SAVE = "/api/user_app/address/setAddress";

    @BeforeClass
    public static void areas() {
        // Each entry's pid is its parent's id, with 0 for the province, so the chain runs 山东省 to
        // 济南市 to 历下区.
        api.reply("/api/user_app/common/getStoreArea", "{\"code\":0,\"areaVer\":\"2\",\"resList\":["
                + "{\"id\":370000,\"name\":\"山东省\",\"pid\":0},{\"id\":370100,\"name\":\"济南市\",\"pid\":370000},"
                + "{\"id\":370102,\"name\":\"历下区\",\"pid\":370100}]}");
    }

    private RecyclerView openList(boolean pickMode) {
        logIn();
        api.reply(LIST, "{\"code\":0,\"addressList\":["
                + "{\"id\":31,\"name\":\"张三\",\"phone\":\"13800000001\",\"province\":\"广东省\",\"city\":\"广州市\",\"district\":\"天河区\",\"address\":\"一号路1号\",\"isDefault\":0},"
                + "{\"id\":32,\"name\":\"李四\",\"phone\":\"13800000002\",\"province\":\"广东省\",\"city\":\"深圳市\",\"district\":\"南山区\",\"address\":\"二号路2号\",\"isDefault\":1}]}");
        Activity activity = Robolectric.buildActivity(ManagerAddressActivity.class,
                new Intent().putExtra("addresskey", pickMode)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Rows arrive only after the list request is answered, and a RecyclerView has children
        // only once laid out, so both steps come before any getChildAt.
        waitFor("two addresses", () -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        return list;
    }

    @Test
    public void pickedAddressIsHandedBackToTheOrder() {
        RecyclerView list = openList(true);
        Activity activity = (Activity) list.getContext();
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // In pick mode, tapping row 0 (张三, id 31) finishes with OK. The address comes back as a
        // serializable under addresskey, the same key that turned pick mode on.
        list.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        NewManagerAddressAdapter.AddressItem item = (NewManagerAddressAdapter.AddressItem)
                shadowOf(activity).getResultIntent().getSerializableExtra("addresskey");
        assertEquals(Long.valueOf(31), item.getId());
    }

    @Test
    public void longPressSetsDefaultAndDeletes() {
        RecyclerView list = openList(false);
        // A long press opens a dialog. Its positive button sends id 31 to setAddress, and its
        // negative button sends it to delAddress; each toasts on success.
        list.getChildAt(0).performLongClick();
        tapDialog(R.id.positive);
        assertTrue(sent(SAVE).body.contains("31"));
        toast("设置成功");

        list.getChildAt(0).performLongClick();
        tapDialog(R.id.negative);
        assertTrue(sent("/api/user_app/address/delAddress").body.contains("31"));
        toast("删除成功");
    }

    @Test
    public void editedAddressIsSaved() {
        RecyclerView list = openList(false);
        Activity manager = (Activity) list.getContext();
        list.getChildAt(0).findViewById(R.id.edit).performClick();
        // The edit button starts NewAddressActivity. Its intent is replayed into a fresh activity,
        // which shows the row's saved detail address.
        Intent edit = shadowOf(manager).getNextStartedActivity();
        NewAddressActivity activity = Robolectric.buildActivity(NewAddressActivity.class, edit).setup().get();
        assertEquals("一号路1号", ((EditText) activity.findViewById(R.id.address_location_detail_et)).getText().toString());

        ((EditText) activity.findViewById(R.id.address_receiver_phone_et)).setText("1380000000");
        activity.findViewById(R.id.address_save_tv).performClick();
        toast("手机号有误!");
        ((EditText) activity.findViewById(R.id.address_receiver_name_et)).setText("");
        activity.findViewById(R.id.address_save_tv).performClick();
        toast("信息不完整!");
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.address_receiver_name_et)).setText("王五");
        ((EditText) activity.findViewById(R.id.address_receiver_phone_et)).setText("138 0000 0009");
        activity.findViewById(R.id.address_save_tv).performClick();
        String body = sent(SAVE).body;
        assertTrue(body, body.contains("王五") && body.contains("13800000009") && body.contains("天河区"));
        toast("保存成功");
        assertTrue(activity.isFinishing());
    }

    /** The new-address screen, opened from the address list's 新增 button. */
    private NewAddressActivity openNewAddress() {
        RecyclerView list = openList(false);
        Phone.tap(((Activity) list.getContext()).findViewById(R.id.manage_address_new));
        Intent add = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        return Robolectric.buildActivity(NewAddressActivity.class, add).setup().get();
    }

    @Test
    public void newAddressGetsItsRegionFromTheDialog() {
        NewAddressActivity activity = openNewAddress();
        ((EditText) activity.findViewById(R.id.address_receiver_phone_et)).setText("13800000003");
        ((EditText) activity.findViewById(R.id.address_location_detail_et)).setText("经十路88号");

        Phone.tap(activity.findViewById(R.id.address_location_container));
        Dialog regions = ShadowDialog.getLatestDialog();
        for (String area : new String[]{"山东省", "济南市", "历下区"}) {
            // The list is found afresh for each level, and the row is chosen by its text rather
            // than its position.
            ListView areas = findList(regions.getWindow().getDecorView());
            Phone.tap(areas.getChildAt(texts(areas).indexOf(area)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list's click lands, the tab line slides
        }
        // Picking the district closes the dialog and writes the three names, joined by spaces,
        // into the location field.
        assertFalse(regions.isShowing());
        assertEquals("山东省 济南市 历下区", ((TextView) activity.findViewById(R.id.address_location_tv)).getText().toString());

        Phone.tap(activity.findViewById(R.id.address_save_tv));
        // Phone, detail and region are filled but the name is not, so saving is refused until 赵六
        // is typed.
        toast("信息不完整!");
        ((EditText) activity.findViewById(R.id.address_receiver_name_et)).setText("赵六");
        Phone.tap(activity.findViewById(R.id.address_save_tv));
        String body = sent(SAVE).body;
        assertTrue(body, body.contains("赵六") && body.contains("山东省") && body.contains("济南市") && body.contains("历下区") && body.contains("经十路88号"));
    }

    @Test
    public void theRegionDialogReopenedAfterItsFirstTabWasTappedListsThePickedDistrict() {
        NewAddressActivity activity = openNewAddress();
        Phone.tap(activity.findViewById(R.id.address_location_container));
        Dialog regions = ShadowDialog.getLatestDialog();
        for (String area : new String[]{"山东省", "济南市", "历下区"}) {
            ListView areas = findList(regions.getWindow().getDecorView());
            Phone.tap(areas.getChildAt(texts(areas).indexOf(area)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Reopened, its first tab tapped, then closed with no pick.
        Phone.tap(activity.findViewById(R.id.address_location_container));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // textView2 is the first tab; iv_close then shuts the dialog with no new pick.
        Phone.tap(regions.findViewById(R.id.textView2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Phone.tap(regions.findViewById(R.id.iv_close));

        Phone.tap(activity.findViewById(R.id.address_location_container));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView areas = findList(regions.getWindow().getDecorView());
        // On the third opening, the list holds only 历下区, the district picked on the first opening.
        assertEquals("[历下区]", texts(areas).toString());
    }
}
