/*
 * Supplies the left-hand category column of a two-list view to a RecyclerView and forwards row
 * taps outward. A tap on a row's root layout goes to its holder. The holder passes the adapter
 * position and view type to this adapter, acting as a LeftItemClickListener, and the adapter
 * relays them to the listener given at construction. Highlighting follows a category id set
 * through setSelectedCategory, not taps, so the caller must push the chosen id back in to move the
 * highlight.
 */
package com.elvavik.widget.doublelistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.widget.R;
import com.elvavik.widget.doublelistview.callback.LeftItemClickListener;
import com.elvavik.widget.doublelistview.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class DoubleLeftAdapter extends RecyclerView.Adapter implements LeftItemClickListener {

    /**
     * Held by reference; setCategories swaps in the caller's list and may set it to null, which
     * getItemCount reports as zero rows.
     */
    List<CategoryItem> categories;
    private Context context;
    /**
     * Category id of the highlighted row, compared against each item's categoryId at bind time. It
     * starts at 0, so before any call a category whose id is 0 shows as selected; a negative value
     * skips all row styling in onBindViewHolder.
     */
    private int selectedId;
    LeftItemClickListener listener;


    public DoubleLeftAdapter(Context context, LeftItemClickListener listener) {
        this.context = context;
        categories = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0..size-1, so binding
     * such a position leaves the row untouched.
     */
    public CategoryItem getCategory(int pos) {

        if (categories != null && categories.size() > pos && pos >= 0) {
            return categories.get(pos);
        }
        return null;
    }

    /**
     * Rebinds every row because both the old and the new highlighted rows must restyle, and the
     * adapter keeps no record of which position held the old id.
     */
    public void setSelectedCategory(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    public void setCategories(List<CategoryItem> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            CategoryItem category = getCategory(position);
            if (category != null) {
                if (selectedId >= 0) {
                    // Matching is by id, so duplicate ids in the list highlight every matching
                    // row. Each branch sets visibility on both labels because holders are recycled
                    // and may still carry the other state from an earlier bind.
                    if (selectedId == category.getCategoryId()) {
                        viewHolder.name.setVisibility(View.GONE);
                        viewHolder.boldName.setVisibility(View.VISIBLE);
                        viewHolder.boldName.setText(category.getCategoryName());
                        viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                        viewHolder.boldName.setTextColor(context.getResources().getColor(R.color.main_red_color));
                    } else {
                        viewHolder.selectIcon.setVisibility(View.GONE);
                        viewHolder.name.setVisibility(View.VISIBLE);
                        viewHolder.boldName.setVisibility(View.GONE);
                        viewHolder.name.setText(category.getCategoryName());
                        viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f8));
                        viewHolder.boldName.setTextColor(context.getResources().getColor(R.color.text_black));
                    }

                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doublelist_leftitem, parent, false);
        // Passes the adapter itself as the holder's listener, so clicks pass through
        // onPositionChanged below before reaching the outer listener.
        return new CategoryViewHolder(itemview, this);
    }

    @Override
    public void onPositionChanged(int pos, int type) {
        // type is the holder's view type; getItemViewType is not overridden here, so
        // RecyclerView's default of 0 arrives for every row.
        listener.onPositionChanged(pos, type);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rootLayout;
        private TextView name;
        private ImageView selectIcon;
        private TextView boldName;


        private LeftItemClickListener listener;

        public CategoryViewHolder(View itemView, LeftItemClickListener listener) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ry_first_whole);
            rootLayout.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_first_category);
            selectIcon = itemView.findViewById(R.id.igv_wikiproduct_select);
            boldName = itemView.findViewById(R.id.tv_first_category_bold);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Clicks on a holder that has been removed or not yet laid out report NO_POSITION and
            // are dropped rather than forwarded with -1.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onPositionChanged(getAdapterPosition(), getItemViewType());
        }

    }

}
