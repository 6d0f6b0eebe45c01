package com.velnetro.risense.presenter.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Phone;

import static org.junit.Assert.assertTrue;

/** Products of a category, as the mall and the category tree open them; a failed page. */
public class CategoryFilterActivityTest extends ShopScreenTest {

    private CategoryFilterActivity open() {
        // the extras CategoryFilterActivity.start gives
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), CategoryFilterActivity.class)
                .putExtra("keyword", "洗车液").putExtra("typeid", 11L);
        return Robolectric.buildActivity(CategoryFilterActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheProductsOfTheCategory() {
        api.reply("/api/user_app/v3/product/getProductListPage", "{\"code\":0,\"resList\":[{\"productId\":31,"
                + "\"productName\":\"Foam wash\",\"discountPrice\":990,\"price\":1500}]}");
        CategoryFilterActivity activity = open();
        String body = sent("/api/user_app/v3/product/getProductListPage").body;
        assertTrue(body, body.contains("\"typeId\":11"));
        RecyclerView list = activity.findViewById(R.id.xrecyview);
        // Once a page shows, the list may ask for the next, which the stand-in answers alike.
        waitFor("the products", () -> list.getAdapter().getItemCount() >= 1);
        assertTrue(texts(laidOut(list)).contains("Foam wash"));
    }

    /** A product with no sales count, in the single-column list: its row shows its name and price. */
    @Test
    public void aProductWithNoSalesCountShowsInTheSingleColumnList() {
        api.reply("/api/user_app/v3/product/getProductListPage", "{\"code\":0,\"resList\":[{\"productId\":31,"
                + "\"productName\":\"Foam wash\",\"discountPrice\":990,\"price\":1500}]}");
        CategoryFilterActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.xrecyview);
        waitFor("the products", () -> list.getAdapter().getItemCount() >= 1);
        Phone.tap(activity.findViewById(R.id.ry_right_btn)); // the single-column style
        List<String> row = texts(laidOut(list).getChildAt(0));
        assertTrue(row.toString(), row.containsAll(List.of("Foam wash", "9", ".90")));
    }

    @Test
    public void aFailedPageShowsTheServersMessage() {
        api.reply("/api/user_app/v3/product/getProductListPage", "{\"code\":1,\"msg\":\"分类已下架\"}");
        open();
        toast("分类已下架");
    }
}
