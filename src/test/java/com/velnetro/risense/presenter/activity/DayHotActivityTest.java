/*
 * Opens DayHotActivity with a one-item category list and checks what it shows for a day's
 * specials. The tab row must show a leading 全部内容 tab plus the passed category, and the products
 * from the specials endpoint must fill the RecyclerView. When the reply has no products, the list
 * is hidden and the empty view shown instead.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.AppBootstrap;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Daily specials, as the mall opens them with its categories: the products shown; an empty day. */
public class DayHotActivityTest extends ShopScreenTest {

    /**
     * Builds one category from JSON with the app's Gson and passes the list in the intent as a
     * serializable extra under serializablekey.
     */
    private DayHotActivity open() {
        ArrayList<CategoryFilterContract.CategoryItem> categories = new ArrayList<>();
        categories.add(AppBootstrap.getGson().fromJson("{\"productType\":{\"id\":1,\"typeName\":\"洗车用品\"}}",
                CategoryFilterContract.CategoryItem.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayHotActivity.class).putExtra("serializablekey", categories);
        return Robolectric.buildActivity(DayHotActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSpecialsUnderTheCategoryTabs() {
        // One product, id 31, with a discountPrice of 990 against a price of 1500.
        api.reply("/api/user_app/v3/product/getDailySpecialsAll", "{\"code\":0,\"resList\":[{\"productId\":31,"
                + "\"productName\":\"Wax\",\"discountPrice\":990,\"price\":1500}]}");
        DayHotActivity activity = open();
        // The tab row must hold both 全部内容 and the category's typeName.
        assertTrue(texts(activity.findViewById(R.id.tab_view)).containsAll(java.util.Arrays.asList("全部内容", "洗车用品")));
        sent("/api/user_app/v3/product/getDailySpecialsAll");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Once a page shows, the list may ask for the next, which the stand-in answers alike.
        waitFor("the products", () -> list.getAdapter().getItemCount() >= 1);
        // laidOut is applied to the list before its texts are searched for the product name.
        assertTrue(texts(laidOut(list)).contains("Wax"));
    }

    @Test
    public void anEmptyDayShowsTheEmptyView() {
        // An empty resList is the empty-day case.
        api.reply("/api/user_app/v3/product/getDailySpecialsAll", "{\"code\":0,\"resList\":[]}");
        DayHotActivity activity = open();
        // An empty day sets the RecyclerView to GONE, not just invisible, and shows lin_empty.
        waitFor("the list hidden", () -> activity.findViewById(R.id.recyclerview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_empty).getVisibility());
    }
}
