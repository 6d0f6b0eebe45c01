/*
 * Shows a category list on the left and a goods list on the right, and keeps the two in step both
 * ways. Picking a category scrolls the right list to that category's first goods row. While that
 * scroll runs, suppressScroll stops the right list from changing the left highlight until the user
 * drags. Scrolling the right list by hand highlights the category of its first visible row.
 * Choosing a goods item compares its stock with the first earlier selection, then either reports
 * all goods with quantity above zero or asks in a dialog whether to drop the other kind.
 */
package com.elvavik.widget.doublelistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.elvavik.widget.R;
import com.elvavik.widget.doublelistview.adapter.DoubleLeftAdapter;
import com.elvavik.widget.doublelistview.adapter.DoubleListRightAdapter;
import com.elvavik.widget.doublelistview.callback.GoodsCountListener;
import com.elvavik.widget.doublelistview.callback.ImageLoader;
import com.elvavik.widget.doublelistview.callback.LeftItemClickListener;
import com.elvavik.widget.doublelistview.callback.OnSelectionChangedListener;
import com.elvavik.widget.doublelistview.model.CategoryItem;
import com.elvavik.widget.doublelistview.model.GoodsItem;
import com.elvavik.widget.util.GlideInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both adapters are handed this view as their listener when initViews creates them.
 */
public class DoubleListView extends LinearLayout
        implements LeftItemClickListener,GoodsCountListener {
    private View rootView;
    private RecyclerView leftList;
    private RecyclerView rightList;
    private DoubleLeftAdapter leftAdapter;
    private DoubleListRightAdapter rightAdapter;
    private Context context;
    /**
     * Adapter position of the first visible right row, refreshed on every unsuppressed scroll. It
     * indexes leftItems to find the category to highlight.
     */
    int firstVisiblePosition;
    /**
     * Kept in a field so the scroll code can read which rows of the right list are visible.
     */
    LinearLayoutManager rightLayoutManager;

    /**
     * Set when the target row lay below the viewport, so the idle scroll state can finish aligning
     * targetPosition to the top.
     */
    private boolean pendingScroll = false;
    /**
     * Right-list row that the latest scrollRightTo call aimed at.
     */
    private int targetPosition = 0;

    /**
     * Maps a group key, written as a decimal string, to the first right-list row with that key.
     * buildPositionIndex rebuilds it from leftItems.
     */
    HashMap<String,Integer> positionIndex = new HashMap<>();

    /**
     * Holds the goods rows shown in the right list, and each row's getCount() is its group key.
     */
    List<GoodsItem> leftItems;
    /**
     * Categories shown on the left, indexed by the position passed to onPositionChanged.
     */
    List<CategoryItem> groups;

    //selection change callback
    OnSelectionChangedListener rightCallback;
    //image load callback
    ImageLoader imgLoadCallback;
    //selected items
    List<GoodsItem> selectedItems;
    /**
     * Goods item from the latest onItemSelected call, and the only item the confirm button keeps.
     */
    GoodsItem selectedItem;
    private int selectedIndex;
    /**
     * Set by updateState before each dispatchSelection call, and null until the first item is
     * chosen.
     */
    ProductHavedState state;
    /**
     * Each constructor stores context before initViews, which reads that field for Glide, the
     * inflater and both adapters.
     */
    public DoubleListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Either asks the user to resolve a stock conflict or reports the current selection. The
     * dialog gets type 1 for PRO_HAVED_VIR and type 0 for PRO_HAVED_TRU, and type is the stock
     * value of the goods kept if the user backs out.
     */
    private void dispatchSelection(final int position) {
        switch (state){
            case PRO_HAVED_VIR:
                showConfirmDialog(ProductHavedState.PRO_HAVED_VIR.getMessage(),1,position);
                break;
            case PRO_HAVED_TRU:
                showConfirmDialog(ProductHavedState.PRO_HAVED_TRU.getMessage(),0,position);
                break;
            case PRO_HAVED_NO:
                // With no conflict, the selection becomes every goods row with quantity above
                // zero, in list order. Example: quantities 0, 2, 1 give rows 1 and 2.
                selectedIndex = position;
                selectedItems = new ArrayList<>();
                List<GoodsItem> list = rightAdapter.getGoodsList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getQuantity() > 0){
                        selectedItems.add(list.get(i));
                    }
                }
                if (rightCallback != null) rightCallback.onSelectionChanged(selectedItems);
                break;
            default:
                selectedIndex = position;
                selectedItems = new ArrayList<>();
                List<GoodsItem> list1 = rightAdapter.getGoodsList();
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getQuantity() > 0){
                        selectedItems.add(list1.get(i));
                    }
                }
                if (rightCallback != null) rightCallback.onSelectionChanged(selectedItems);
                break;
        }
    }

    private void initViews() {
        GlideInitializer.registerSslLoader(context);
        // Since attachToRoot is true, inflate returns this view itself, so rootView is this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.extends_doublelist_layout, this, true);
        leftList = (RecyclerView) rootView.findViewById(R.id.left_list);
        rightList = (RecyclerView) rootView.findViewById(R.id.right_list);
        leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Unlike the left manager, this one is kept because the scroll code queries its visible
        // positions.
        rightLayoutManager = new LinearLayoutManager(getContext());
        rightList.setLayoutManager(rightLayoutManager);

        leftAdapter = new DoubleLeftAdapter(context,this);
        leftList.setAdapter(leftAdapter);

        rightAdapter = new DoubleListRightAdapter(context,this);
        rightList.setAdapter(rightAdapter);
        rightList.addOnScrollListener(new SyncScrollListener());
    }

    private void scrollRightTo(int position) {
        // Positions outside the right list, such as -1 or one past the end, do nothing.
        if (position < 0 || position >= rightAdapter.getItemCount()) return;
        // Recorded before scrolling so the scroll listener can finish the alignment later.
        targetPosition = position;
        // Stopping a running fling first keeps the visible positions read in smoothScrollRightTo
        // current.
        rightList.stopScroll();
        smoothScrollRightTo(position);
    }

    /**
     * True while a category-driven scroll runs, so onScrolled leaves the left highlight alone. The
     * next user drag clears it.
     */
    boolean suppressScroll = false;

    // maps each group key to the position of its first item in the right list
    private void buildPositionIndex() {
        // Only the first row of each run of equal keys is recorded, so goods must be grouped by
        // key. Example: keys 3, 3, 5, 5, 5 give {"3": 0, "5": 2}. A key that comes back after
        // another key is overwritten with its later start.
        positionIndex = new HashMap<>();
        int pre = -1;
        for (int i = 0; i < leftItems.size(); i++) {
            if (pre != leftItems.get(i).getCount()) {
                pre = leftItems.get(i).getCount();
                positionIndex.put("" + pre, i);
            }
        }
    }


    /**
     * The previous selection is compared before dispatch, so updateState sees selectedItems as it
     * was before this choice. Nothing happens while the right adapter has no goods list.
     */
    @Override
    public void onItemSelected(int position, GoodsItem item,int count) {
        this.selectedItem = item;
        if (rightAdapter != null && rightAdapter.getGoodsList() != null){
            updateState(item,selectedItems);
            dispatchSelection(position);
        }
    }

    public OnSelectionChangedListener getOnDoubleListRightCallBack() {
        return rightCallback;
    }

    /**
     * Only the first previously selected item is compared. Example: previous stock 0 and new stock
     * 1 give PRO_HAVED_TRU. New stock 0 against previous 1 gives PRO_HAVED_VIR. Equal stock, or no
     * previous selection, gives PRO_HAVED_NO.
     */
    public void updateState(GoodsItem selectedItem, List<GoodsItem> selectedItems) {
        if (selectedItems != null && selectedItems.size() > 0){
            GoodsItem goodsItem = selectedItems.get(0);
            if (selectedItem.getStock() != goodsItem.getStock()){
                if (selectedItem.getStock() == 1){
                    this.state = ProductHavedState.PRO_HAVED_TRU;
                } else {
                    this.state = ProductHavedState.PRO_HAVED_VIR;
                }
            } else {
                this.state = ProductHavedState.PRO_HAVED_NO;
            }
        } else {
            this.state = ProductHavedState.PRO_HAVED_NO;
        }
    }
    /**
     * Each of the dialog's three outcomes rewrites item quantities in the shared goods list and
     * then reports selectedItems. Cancelling and the negative button apply the same rule.
     */
    private void showConfirmDialog(String message, int type,final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("友情提示");

        builder.setMessage(message);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancel and negative keep only goods of the given stock kind with quantity above
                // zero. Every other item has its quantity reset to 0.
                selectedItems = new ArrayList<GoodsItem>();
                List<GoodsItem> list = rightAdapter.getGoodsList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStock() == type){
                            if (list.get(i).getQuantity() > 0){
                                selectedItems.add(list.get(i));
                            } else {
                                list.get(i).setQuantity(0);
                            }
                    } else {
                        list.get(i).setQuantity(0);
                    }
                }
                // Redraws the right list so that the zeroed quantities show.
                rightAdapter.notifyDataSetChanged();
                if (rightCallback != null) rightCallback.onSelectionChanged(selectedItems);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the new item replaces the earlier selection and every other row's
                // quantity goes to 0. Rows are matched by index against position, so position must
                // be the item's index in the goods list.
                selectedIndex = position;

                if (selectedItems != null && selectedItems.size() > 0){
                    selectedItems.clear();
                    selectedItems.add(selectedItem);
                    List<GoodsItem> list = rightAdapter.getGoodsList();
                    AppLogger.d("onClick: " + selectedIndex);
                    for (int i = 0; i < list.size(); i++) {
                        AppLogger.d("onClick: " + i + "    " + list.get(i).getStock());
                        AppLogger.d("onClick: " + i + "    " + type);
                            if (i != selectedIndex){
                                list.get(i).setQuantity(0);
                            }
                    }
                    rightAdapter.notifyDataSetChanged();
                }
                if (rightCallback != null) rightCallback.onSelectionChanged(selectedItems);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItems = new ArrayList<GoodsItem>();
                List<GoodsItem> list = rightAdapter.getGoodsList();
                for (int i = 0; i < list.size(); i++) {
                    AppLogger.d("onClick: " + i + "    " + list.get(i).getStock());
                    AppLogger.d("onClick: " + i + "    " + type);
                    if (list.get(i).getStock() == type){
                            if (list.get(i).getQuantity() > 0){
                                selectedItems.add(list.get(i));
                            } else {
                                list.get(i).setQuantity(0);
                            }
                    } else {
                        list.get(i).setQuantity(0);
                    }
                }
                rightAdapter.notifyDataSetChanged();
                if (rightCallback != null) rightCallback.onSelectionChanged(selectedItems);
            }
        });
        builder.show();
    }

    private void smoothScrollRightTo(int position) {
        // Chooses how to bring position to the top of the right list from where it sits relative
        // to the visible rows.
        int firstPos = rightLayoutManager.findFirstVisibleItemPosition();
        int lastPos = rightLayoutManager.findLastVisibleItemPosition();

        if (position <= firstPos) {
            rightList.smoothScrollToPosition(position);
        } else if (position <= lastPos) {
            // For a visible target, child views start at firstPos, so the child's top offset is
            // the distance to scroll. Example: firstPos 4 and position 6 use child 2, and if its
            // top is 300 px the list scrolls by 300 px.
            View child = rightList.getChildAt(position - firstPos);
            int offset = child.getTop();
            rightList.smoothScrollBy(0, offset);
        } else {
            // For a target below the viewport, smoothScrollToPosition may stop once the row is in
            // view. pendingScroll asks the scroll listener to finish the alignment.
            rightList.smoothScrollToPosition(position);
            pendingScroll = true;
        }
    }

    /**
     * Keeps the left highlight in step with the right list and completes any deferred top
     * alignment.
     */
    class SyncScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView view, int state) {
            super.onScrollStateChanged(view, state);
            // Runs once per pending scroll, and the target's child index is its distance from the
            // first visible row. Example: targetPosition 12 with first visible 9 aligns child 3.
            // Nothing happens if the target is not among the children.
            if (pendingScroll && state == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                int firstVisiblePos = rightLayoutManager.findFirstVisibleItemPosition();
                int offset = targetPosition - firstVisiblePos;
                if (offset >= 0 && offset < rightList.getChildCount()) {
                    int top = rightList.getChildAt(offset).getTop();
                    rightList.smoothScrollBy(0, top);
                }
            }
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                // A user drag turns left highlighting back on.
                suppressScroll = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            if (suppressScroll) return;

            LinearLayoutManager llm = (LinearLayoutManager) view.getLayoutManager();
            firstVisiblePosition = llm.findFirstVisibleItemPosition();
            // Highlights by the first visible row's group key, the same key that
            // buildPositionIndex indexes.
            leftAdapter.setSelectedCategory(leftItems.get(firstVisiblePosition).getCount());
        }
    }

    /**
     * Expects groups and goods from one data set. The image loader reaches the right adapter only
     * here, so it must be set first.
     */
    public void setData(List<CategoryItem> groups, List<GoodsItem> items) {
        this.groups = groups;
        this.leftItems = items;
        if (imgLoadCallback != null) rightAdapter.setImageLoader(imgLoadCallback);
        leftAdapter.setCategories(groups);
        rightAdapter.setGoodsList(items);

        // Selects the first category, which rebuilds the index and scrolls to its rows. An empty
        // category list skips this step.
        if (groups.size() > 0){
            onPositionChanged(0,0);
        }
    }

    @Override
    public void onPositionChanged(int position,int count) {
        // Set before scrolling so that the resulting onScrolled calls do not move the left
        // highlight back.
        suppressScroll = true;
        // Rebuilt on every call, so it follows the goods list last given to setData.
        buildPositionIndex();
        CategoryItem category = groups.get(position);
        // Ids not in the index fall back to the top.
        // Example: id 7 with no goods indexed under it scrolls to 0.
        if (!positionIndex.containsKey("" + category.getCategoryId())) {
            scrollRightTo(0);
        } else if (positionIndex.containsKey("" + category.getCategoryId())) {
            scrollRightTo(positionIndex.get("" + category.getCategoryId()));
        } else {
            scrollRightTo(0);
        }
        // The chosen category is highlighted directly, because onScrolled is suppressed.
        leftAdapter.setSelectedCategory(category.getCategoryId());
    }



    /**
     * Outcomes of a selection. Each conflict state carries its dialog text, and PRO_HAVED_NO
     * carries an empty one.
     */
    public enum ProductHavedState{
        PRO_HAVED_VIR(100,"您已选择虚拟商品，选此实物商品将清空之前选择"),PRO_HAVED_TRU(101,"您已选择实物商品，选此虚拟商品将清空之前选择"),PRO_HAVED_NO(102,"");
        private String message;

        /**
         * The int code is accepted but not stored, and only the message is kept.
         */
        ProductHavedState(int i, String s) {
            this.message = s;
        }

        public String getMessage() {
            return message;
        }
    }

    public void setOnDoubleListRightCallBack(OnSelectionChangedListener rightCallback) {
        this.rightCallback = rightCallback;
    }

    public void setOnloadItemImgCallBack(ImageLoader imgLoadCallback) {
        // The loader is only stored here, and setData hands it to the right adapter.
        this.imgLoadCallback = imgLoadCallback;
    }

    public DoubleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DoubleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
}
