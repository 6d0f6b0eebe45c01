/*
 * Opens the scheme screen for a SHOWER_ROOM_A device whose reply lists Room 1 as WORKING and Room
 * 2 as OK. With no scanned room, the first free room, Room 2, is shown and ordered with its room
 * number. With roomId 1 in the intent, the busy room is shown and refused with a toast.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.activity.SureOrderActivityNew;
import com.velnetro.risense.presenter.activity.WashAppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A shower room picker: the first free room is offered and ordered; a scanned busy room is refused. */
public class ShowerSchemeFragmentTest extends WashAppTest {

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    /**
     * Logs in, registers the device reply, then builds the screen with carWasherId 14 added to the
     * given intent.
     */
    private static ActivityGeneralSchemeSelection open(Intent intent) {
        login();
        // Room 1 comes first but is WORKING, so the first free room is Room 2, with srRoomNum 2.
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":14,\"machineType\":\"SHOWER_ROOM_A\","
                + "\"storeId\":3,\"storeName\":\"Bath A\",\"storeIsOpen\":1,\"haveCard\":0,\"wpPausing\":0,"
                + "\"carWasherState\":\"READY\",\"countdown\":0,\"programList\":[{\"programId\":31,"
                + "\"programName\":\"20 min\",\"priceCash\":800,\"hasCoupon\":0,\"infoImg\":\"\"}],"
                + "\"showerRoomList\":[{\"roomName\":\"Room 1\",\"roomStatus\":\"WORKING\",\"srRoomNum\":1},"
                + "{\"roomName\":\"Room 2\",\"roomStatus\":\"OK\",\"srRoomNum\":2}]}");
        return Robolectric.buildActivity(ActivityGeneralSchemeSelection.class, intent.putExtra("carWasherId", 14L)).setup().get();
    }

    private static String text(ActivityGeneralSchemeSelection a, int id) {
        // Returns null while the view is not yet inflated, so waitFor can poll without a
        // NullPointerException.
        return a.findViewById(id) == null ? null : ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void firstFreeRoomIsOfferedAndOrdered() {
        ActivityGeneralSchemeSelection a = open(new Intent());
        waitFor("the free room", () -> "Room 2".equals(text(a, R.id.tv_shower_scheme_name)));
        // "空闲中" means free.
        assertEquals("空闲中", text(a, R.id.tv_shower_home_state));

        a.findViewById(R.id.config_pay).performClick();
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("hasShower", 0));
        // The -1 default makes a missing hasWash extra fail rather than pass as 0.
        assertEquals(0, order.getIntExtra("hasWash", -1));
        // rRoomNum 2 is Room 2's srRoomNum.
        assertEquals(2, order.getIntExtra("rRoomNum", 0));
        assertEquals(31L, order.getLongExtra("programId", 0));
    }

    @Test
    public void scannedBusyRoomIsRefused() {
        // roomId 1 picks the room with srRoomNum 1 as the scanned one.
        ActivityGeneralSchemeSelection a = open(new Intent().putExtra("roomId", 1L));
        waitFor("the scanned room", () -> "Room 1".equals(text(a, R.id.tv_shower_scheme_name)));
        // "使用中" means in use; the toast asks the user to choose another room.
        assertEquals("使用中", text(a, R.id.tv_shower_home_state));
        assertEquals("该房间使用中，请更换其他房间", ShadowToast.getTextOfLatestToast());
    }
}
