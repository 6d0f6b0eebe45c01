/*
 * Checks the fuel-with-goods checkout. A canned page reply gives the station's one gun and its
 * attendants, and a price reply gives the quote. The main test picks the attendant's gun, types an
 * amount, and confirms. It checks the quote request and the order intent, and that a later amount
 * is quoted again before a new order. Further tests cover the add button's count on a goods row, a
 * confirm refused with no gun chosen, and a virtual card that clears a physical item from the
 * cart.
 */
package com.velnetro.risense.presenter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.widget.doublelistview.adapter.DoubleListRightAdapter;
import com.elvavik.widget.doublelistview.model.GoodsItem;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fuel with goods (old checkout): the station's attendant and his gun, the amount priced, then confirm. */
public class AddFuelWithGoodsActivityTest extends WashAppTest {

    private static final String PAGE = "/api/user_app/v2/fuel/fuelPageInfo";
    /**
     * basePriceLiters 700 is in cents and shows as unit price 7.0. PETROL92 shows as 92号汽油 after
     * the gun name.
     */
    private static final String GUN = "{\"id\":1009,\"fuelGunName\":\"1号枪\",\"fuelType\":\"PETROL92\",\"basePriceLiters\":700}";

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    private static String text(AddFuelWithGoodsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void picksTheAttendantsGunPricesTheAmountAndOpensTheOrder() {
        login();
        api.reply(PAGE, "{\"code\":0,\"isNeedBindPhone\":0,\"recommendGroup\":[],\"recommendProduct\":[],\"gunList\":[" + GUN + "],"
                + "\"staffList\":[{\"staffId\":4,\"staffName\":\"Wang\",\"gunIds\":[1009]}]}");
        api.reply("/api/user_app/v2/fuel/fuelPagePriceInfo", "{\"code\":0,\"afterOffPrice\":9500,\"offPrice\":500,\"fuelLiterShow\":\"14.28L\"}");
        // staffId 4 names Wang, so the attendant is preselected; his gunIds hold only 1009.
        Intent intent = new Intent().putExtra("storeId", 5L).putExtra("staffId", 4L);
        AddFuelWithGoodsActivity a = Robolectric.buildActivity(AddFuelWithGoodsActivity.class, intent).setup().get();
        waitFor("the attendant", () -> "Wang".equals(text(a, R.id.fuelman_text)));
        assertEquals("1号枪  92号汽油", text(a, R.id.fuel_type_text));
        assertEquals("7.0", text(a, R.id.unit_price));
        // The guns to pick from are in a popup's list; the row's name is tapped to choose the gun.
        RecyclerView guns = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fuel_list2);
        waitFor("the attendant's guns to pick from", () -> guns.getChildCount() == 1);
        Phone.tap(guns.getChildAt(0).findViewById(R.id.text)); // the gun's name

        EditText amount = a.findViewById(R.id.fuelMoney);
        // Typed one key at a time as a keyboard would; 100 yuan is sent as fuelInputPrice 10000,
        // in cents.
        for (char key : "100".toCharArray()) amount.append(String.valueOf(key)); // the field takes one key at a time
        Phone.tap(a.findViewById(R.id.confirm_button));
        String body = sent("/api/user_app/v2/fuel/fuelPagePriceInfo").body;
        assertTrue(body, body.contains("\"fuelInputPrice\":10000") && body.contains("\"gunId\":1009") && body.contains("\"storeId\":5"));
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        // priceCash comes from the quote's afterOffPrice, 9500, and not from the typed 10000.
        assertEquals(9500L, order.getLongExtra("priceCash", 0));
        assertEquals(10000L, order.getLongExtra("fuelUserInputPrice", 0));
        assertEquals(1009L, order.getLongExtra("storeFuelGunId", 0));
        assertEquals(1, order.getIntExtra("hasFuel", 0));
        // offPrice 500 cents shows as a 5.0 yuan discount.
        assertEquals("已优惠5.0元", text(a, R.id.yiyouhui));
    }

    @Test
    public void addOnAGoodsRowShownWithAQuantityCountsOnFromIt() {
        // A bare adapter with a no-op listener, so the add button's own counting is tested alone.
        DoubleListRightAdapter adapter = new DoubleListRightAdapter(RuntimeEnvironment.getApplication(), (position, item, code) -> { });
        GoodsItem goods = new GoodsItem();
        goods.setPrice(1000L);
        goods.setOldPrice(800L);
        // A row bound with quantity 3 must count on from it: one add gives 4.
        goods.setQuantity(3);
        ArrayList<GoodsItem> list = new ArrayList<>();
        list.add(goods);
        adapter.setGoodsList(list);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(com.elvavik.widget.R.id.good_add).performClick();
        assertEquals(4, goods.getQuantity());
    }

    @Test
    public void anAmountTypedAfterTheQuoteIsPricedAgainBeforeTheOrder() throws InterruptedException {
        login();
        api.reply(PAGE, "{\"code\":0,\"isNeedBindPhone\":0,\"recommendGroup\":[],\"recommendProduct\":[],\"gunList\":[" + GUN + "],"
                + "\"staffList\":[{\"staffId\":4,\"staffName\":\"Wang\",\"gunIds\":[1009]}]}");
        api.reply("/api/user_app/v2/fuel/fuelPagePriceInfo", "{\"code\":0,\"afterOffPrice\":9500,\"offPrice\":500,\"fuelLiterShow\":\"14.28L\"}");
        AddFuelWithGoodsActivity a = Robolectric.buildActivity(AddFuelWithGoodsActivity.class,
                new Intent().putExtra("storeId", 5L).putExtra("staffId", 4L)).setup().get();
        RecyclerView guns = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fuel_list2);
        waitFor("the attendant's guns to pick from", () -> guns.getChildCount() == 1);
        Phone.tap(guns.getChildAt(0).findViewById(R.id.text));
        EditText amount = a.findViewById(R.id.fuelMoney);
        for (char key : "100".toCharArray()) amount.append(String.valueOf(key));
        Phone.tap(a.findViewById(R.id.confirm_button));
        next(a);
        // Appending 0 turns 100 into 1000 yuan, so the new quote must carry 100000 cents.
        amount.append("0"); // 1000 yuan, the keyboard still up
        Thread.sleep(1100); // past the double-tap guard
        Phone.tap(a.findViewById(R.id.confirm_button));
        waitFor("a quote for the new amount", () -> api.last("/api/user_app/v2/fuel/fuelPagePriceInfo").body.contains("\"fuelInputPrice\":100000"));
    }

    @Test
    public void confirmingBeforeAGunIsChosenIsRefused() {
        login();
        api.reply(PAGE, "{\"code\":0,\"isNeedBindPhone\":0,\"recommendGroup\":[],\"recommendProduct\":[],\"gunList\":[" + GUN + "],"
                + "\"staffList\":[{\"staffId\":4,\"staffName\":\"Wang\",\"gunIds\":[1009]},{\"staffId\":6,\"staffName\":\"Zhao\",\"gunIds\":[1009]}]}");
        int asked = api.requests(PAGE).size();
        // Two attendants and no staffId, so no attendant and no gun are chosen when confirm is
        // tapped.
        AddFuelWithGoodsActivity a = Robolectric.buildActivity(AddFuelWithGoodsActivity.class,
                new Intent().putExtra("storeId", 5L)).setup().get();
        waitFor("the page", () -> api.requests(PAGE).size() > asked);
        Phone.tap(a.findViewById(R.id.confirm_button));
        assertEquals("请选择加油信息", ShadowToast.getTextOfLatestToast());
    }

    /** A wax is added, then a wash card of the other stock kind and the dialog confirmed: only the card stays in the cart. */
    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the goods list shows under the fuel fields
    public void confirmingGoodsOfTheOtherStockKindDropsTheFirstGoods() {
        login();
        // Wax, isVirtual 0, is a physical item and the wash card, isVirtual 1, a virtual one; the
        // group lists both ids, 21 and 22.
        api.reply(PAGE, "{\"code\":0,\"isNeedBindPhone\":0,\"recommendGroup\":[{\"groupName\":\"Shop\",\"productIds\":\"21,22\"}],"
                + "\"recommendProduct\":[{\"productId\":21,\"productName\":\"Wax\",\"price\":800,\"discountPrice\":500,\"isVirtual\":0,\"historySales\":0},"
                + "{\"productId\":22,\"productName\":\"Wash card\",\"price\":3000,\"discountPrice\":2000,\"isVirtual\":1,\"historySales\":0}],\"gunList\":[" + GUN + "],"
                + "\"staffList\":[{\"staffId\":4,\"staffName\":\"Wang\",\"gunIds\":[1009]},{\"staffId\":6,\"staffName\":\"Zhao\",\"gunIds\":[1009]}]}");
        AddFuelWithGoodsActivity a = Robolectric.buildActivity(AddFuelWithGoodsActivity.class,
                new Intent().putExtra("storeId", 5L)).setup().get();
        RecyclerView goods = a.findViewById(com.elvavik.widget.R.id.right_list);
        waitFor("the goods", () -> goods.getChildCount() > 0 && texts(goods).contains("Wax"));
        // Adds one wax at its discountPrice of 500 cents.
        Phone.tap(goods.getChildAt(0).findViewById(com.elvavik.widget.R.id.good_add)); // a wax
        Phone.drag(goods, -300); // down to the wash card
        Phone.tap(goods.findViewHolderForAdapterPosition(1).itemView.findViewById(com.elvavik.widget.R.id.good_add));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Adding the virtual card while a physical item is in the cart asks first, warning that
        // the earlier picks will be cleared.
        assertEquals("您已选择实物商品，选此虚拟商品将清空之前选择", shadowOf(ask).getMessage().toString());
        Phone.tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Phone.drag(goods, -100); // the card's row grew with its count
        Phone.tap(goods.findViewHolderForAdapterPosition(1).itemView.findViewById(com.elvavik.widget.R.id.good_add)); // a second card
        // Two cards at discountPrice 2000 cents make 4000, shown as ¥40.00; the wax's 500 is no
        // longer counted.
        assertEquals("¥40.00", text(a, R.id.final_price)); // two cards at 20.00, no wax
        Phone.drag(goods, 500); // back up to the wax
        // The wax row's add-side controls are hidden again, matching its removal from the cart.
        assertEquals(View.GONE, goods.findViewHolderForAdapterPosition(0).itemView.findViewById(com.elvavik.widget.R.id.ly_op_add).getVisibility());
    }
}
