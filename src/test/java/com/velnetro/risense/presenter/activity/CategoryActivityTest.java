/*
 * Checks the category tree built from the product types that app start-up stored. The test first
 * waits until the stored GetProductTypeListResponse can be read, then opens the screen. It checks
 * that the root list and the child list show the stored names. Tapping the child row must start
 * CategoryFilterActivity with that category's id and name.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.cytaza.server.packet.user.response.product.GetProductTypeListResponse;
import com.velnetro.risense.repertory.db.JsonBeanInfo;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tree from the product types the start fetched; a sub-category opens its products. */
public class CategoryActivityTest extends ShopScreenTest {

    /**
     * Returns the first currently attached row whose texts include the given text, or null if none
     * does; only laid-out children are searched.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void showsTheTreeAndOpensASubCategory() {
        // the start's reply (stubs/standin/http/data): 洗车用品 (1) with 洗车液 (11)
        waitFor("the stored product types", () -> JsonBeanInfo.getBean(-1L, -1L, 5, GetProductTypeListResponse.class) != null);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView roots = activity.findViewById(R.id.list);
        RecyclerView children = activity.findViewById(R.id.rv_cat2);
        // Exactly one root type is expected, matching the single root in the stored reply.
        waitFor("the tree", () -> roots.getAdapter().getItemCount() == 1);
        assertTrue(texts(laidOut(roots)).contains("洗车用品"));
        assertTrue(texts(laidOut(children)).contains("洗车液"));

        View child = row(children, "洗车液");
        child.performClick();
        // If the tap on the row itself started nothing, the tap is repeated on its first inner
        // view, in case the click listener sits there instead.
        if (shadowOf(activity).peekNextStartedActivity() == null) {
            ((ViewGroup) child).getChildAt(0).performClick();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryFilterActivity.class.getName(), next.getComponent().getClassName());
        // Sub-category 11 and its name must both be handed to the filter screen, under typeid and
        // keyword.
        assertEquals(11L, next.getLongExtra("typeid", 0));
        assertEquals("洗车液", next.getStringExtra("keyword"));
    }
}
