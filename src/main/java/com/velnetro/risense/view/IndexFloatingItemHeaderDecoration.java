package com.velnetro.risense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.repertory.bean.IndexCardDTO;

import java.util.List;

/**
 * Shows the floating header (the flash-sale tabs) while the flash-sale card (HOME_RUSHTOBUY) is the first
 * shown row, its top has passed the top of the home list (its own tabs scrolled under) and what is left
 * of it still reaches below the floating header, so that its tab taps still reach the card's laid-out
 * holder and the header never lies over the next row; hides it otherwise.
 */
public class IndexFloatingItemHeaderDecoration extends RecyclerView.ItemDecoration {
    private final List<Object> items;
    private final View floatingHeader;

    public IndexFloatingItemHeaderDecoration(Context context, List<Object> items, View floatingHeader) {
        this.items = items;
        this.floatingHeader = floatingHeader;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (floatingHeader == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int headerPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof IndexCardDTO && "HOME_RUSHTOBUY".equals(((IndexCardDTO) item).getIndexCardType())) {
                headerPosition = i;
                break;
            }
        }
        View card = headerPosition >= 0 && first == headerPosition ? parent.getLayoutManager().findViewByPosition(headerPosition) : null;
        boolean scrolledUnder = card != null && card.getTop() < parent.getPaddingTop();
        if (scrolledUnder && floatingHeader.getVisibility() == View.GONE) { // its height as its container lays it out, before it shows
            floatingHeader.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST));
        }
        floatingHeader.setVisibility(scrolledUnder
                && card.getBottom() > parent.getPaddingTop() + floatingHeader.getMeasuredHeight() ? View.VISIBLE : View.GONE);
    }
}
