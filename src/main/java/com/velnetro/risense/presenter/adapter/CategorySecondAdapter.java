/*
 * Shows the second-level categories as a grid of cells, with one optional header picture before
 * them, and reports a tapped cell to the ItemCallback given at construction. The viewTypes map,
 * keyed by position as text, drives both getItemCount and getItemViewType. setCategories clears
 * the map and lets setSelectedName decide whether key 0 is a header. It then adds one cell entry
 * per category, shifted by headerCount. Binding subtracts headerCount from the position to find
 * the category. The header loads its picture from the selected name.
 */
package com.velnetro.risense.presenter.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.callback2.ItemCallback;
import com.velnetro.risense.callback2.PositionListener;
import com.velnetro.risense.carwash.CategoryTree.CategoryNode;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.WindowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategorySecondAdapter extends RecyclerView.Adapter implements PositionListener, ItemCallback {
    private List<CategoryNode> categories;
    private Activity activity;
    ItemCallback listener;

    // 位置 -> 条目类型：1001 顶部图片，1002 分类格子
    HashMap<String, Integer> viewTypes = new HashMap<>();
    String selectedName;

    public String getSelectedName() {
        return selectedName;
    }

    /**
     * Set to 1 while a header is shown and 0 otherwise. It is the offset between a row position
     * and its index in categories.
     */
    int headerCount = 0;

    public CategorySecondAdapter(Activity activity, ItemCallback listener) {
        this.activity = activity;
        this.listener = listener;
        categories = new ArrayList<>();
        viewTypes = new HashMap<>();

        headerCount = 0;
    }


    /**
     * Returns null when the list is null or the index is outside 0..size-1.
     */
    public CategoryNode getCategory(int position) {
        if (categories != null && categories.size() > position && position >= 0) {
            return categories.get(position);
        }
        return null;
    }


    public void setCategories(List<CategoryNode> categories, String selectedName) {
        this.categories = categories;
        viewTypes.clear();
        // Must run before the loop, because the loop shifts keys by the headerCount this call
        // sets.
        this.setSelectedName(selectedName);
        if (categories != null) {
            // Example: with a selected name and 3 categories, the keys are 0 (header) and 1, 2, 3
            // (cells). getItemCount is then 4, and row 2 shows categories.get(1).
            for (int i = 0; i < categories.size(); i++) {
                viewTypes.put(i + headerCount + "", 1002);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets headerCount and the key-0 header entry only. It neither shifts the cell entries nor
     * redraws; setCategories calls it and then rebuilds those entries.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        if (!TextUtils.isEmpty(selectedName)) {
            headerCount = 1;
            viewTypes.put("0", 1001);
        } else {
            headerCount = 0;
        }
    }


    @Override
    public int getItemCount() {
        if (viewTypes != null)
            return viewTypes.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = viewTypes.get(position + "");
        return type;
    }

    @Override
    public void onItemSelected(String name, String sign, int actionTag, Object param, int index) {

        listener.onItemSelected(name, sign, actionTag, param, index);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryCellViewHolder) {

            CategoryCellViewHolder viewHolder = (CategoryCellViewHolder) holder;
            int pos = position;
            // Positions from headerCount on map to a category. Without a header, row 0 shows index
            // 0.
            if (position >= headerCount) {

                CategoryNode category = getCategory(pos - headerCount);
                viewHolder.nameView.setText(category.getCode());
                viewHolder.setCategory(category);
                GlidImageUtil.baseLoadImageBig(category.getIcon(), viewHolder.iconView, false);
            }

        } else if (holder instanceof FocusHeaderViewHolder) {
            FocusHeaderViewHolder headerHolder = (FocusHeaderViewHolder) holder;


            if (getSelectedName() != null) {

                // The selected name is passed where cells pass their icon, with banner_fenlei as
                // the default picture.
                GlidImageUtil.baseLoadImageBigWithDefaultIcon(getSelectedName(), headerHolder.image, R.drawable
                        .banner_fenlei, false);

            } else {
                headerHolder.image.setBackgroundResource(R.drawable.loginimg1);

            }


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // 1001 is the header. Any other type, which is 1002 in the map, is a cell.
        if (viewType == 1001) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_category_focusimg,
                    parent, false);
            return new FocusHeaderViewHolder(view, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_category_cell,
                    parent, false);
            return new CategoryCellViewHolder(view, this);
        }

    }

    @Override
    public void onPositionChanged(int position, int actionTag) {
    }


    class FocusHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private PositionListener listener;
        private ImageView image;

        public FocusHeaderViewHolder(@NonNull View itemView, PositionListener listener) {
            super(itemView);
            this.listener = listener;
            this.image = itemView.findViewById(R.id.igv_category_headerimg);
            this.image.setOnClickListener(this);

            // The header height is two thirds of the width from WindowUtils.getWidthpx, scaled by
            // 104/382. Example: 1080 * 2 / 3 = 720, then 720 * 104 / 382 = 196 with integer
            // division.
            int height = WindowUtils.getWidthpx(itemView.getContext()) * 2 / 3;
            int imageH = 104;
            int width = 382;
            height = height * imageH / width;
            this.image.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        @Override
        public void onClick(View v) {
            listener.onPositionChanged(getAdapterPosition(), 1001);
        }
    }

    class CategoryCellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private ImageView iconView;
        private ItemCallback listener;
        CategoryNode category;

        public CategoryCellViewHolder(@NonNull View itemView, ItemCallback listener) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.iv_wikicat_title);
            this.iconView = itemView.findViewById(R.id.iv_wikicat_icon);

            // The icon height is 132/720 of the same width. Example: 1080 * 132 / 720 = 198.
            int height = WindowUtils.getWidthpx(itemView.getContext()) * 132 / 720;
            this.iconView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));

            itemView.setOnClickListener(this);
            this.listener = listener;

        }

        /**
         * Called on every bind, so a recycled holder reports the category it currently shows.
         */
        public void setCategory(CategoryNode category) {
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            // Sends the category url as name and its code as sign, with action tag 1002 and index
            // 2. A holder that was never bound has no category and sends nothing.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && category != null) {
                listener.onItemSelected(category.getUrl(), category.getCode(), 1002, category, 2);
            }
        }
    }
}
