/*
 * Shows the first-level categories as a list of rows and reports which row was tapped. Each row is
 * bound from the categories list. The row whose url, as text, equals the stored selected id gets
 * the highlighted style. A tap goes from the row holder to the adapter itself, which passes the
 * position on unchanged to the listener given at construction. The adapter never changes the
 * selection by itself, so the caller sets the selected id and refreshes the list.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.callback2.PositionListener;
import com.velnetro.risense.carwash.CategoryTree.CategoryNode;

import java.util.ArrayList;
import java.util.List;

public class CategoryFirstAdapter extends RecyclerView.Adapter implements PositionListener {

    /**
     * Starts as an empty list. setCategories replaces the reference and may set null, in which
     * case getItemCount reports 0.
     */
    private List<CategoryNode> categories;
    private Context context;
    /**
     * Null or empty means no row is highlighted.
     */
    private String selectedId;
    PositionListener listener;


    public CategoryFirstAdapter(Context context, PositionListener listener) {
        this.context = context;
        categories = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Returns null when the list is null or the position is outside 0..size-1, so binding can skip
     * the row instead of throwing.
     */
    public CategoryNode getCategory(int position) {
        if (categories != null && categories.size() > position && position >= 0) {
            return categories.get(position);
        }
        return null;
    }


    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setCategories(List<CategoryNode> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Only stores the id. Rows already on screen keep their style until they are bound again, so
     * set the id before calling setCategories or another refresh.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        if (categories != null) return categories.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryFirstViewHolder) {
            CategoryFirstViewHolder categoryFirstViewHolder = (CategoryFirstViewHolder) holder;

            CategoryNode categoryNode = getCategory(position);
            if (categoryNode == null) return;
            // With no selected id, every row takes the unselected style.
            // A row counts as selected when its url as text equals the selected id; concatenating
            // with "" turns a null url into "null". The selected style shows the icon and the bold
            // name on a grey background, and the other style shows the plain name on white.
            if (!TextUtils.isEmpty(selectedId) && selectedId.equals(categoryNode.getUrl() + "")) {
                categoryFirstViewHolder.selectIcon.setVisibility(View.VISIBLE);
                categoryFirstViewHolder.categoryName.setVisibility(View.GONE);
                categoryFirstViewHolder.boldName.setVisibility(View.VISIBLE);
                categoryFirstViewHolder.boldName.setText(categoryNode.getCode());
                categoryFirstViewHolder.wholeLayout.setBackgroundColor(context.getResources().getColor
                        (R.color.color_eee));
                categoryFirstViewHolder.boldName.setTextColor(context.getResources().getColor(R.color.main_red_color));
            } else {
                // Every view that the selected branch changes is reset here. A recycled holder
                // keeps whatever state the row it showed before left in it.
                categoryFirstViewHolder.selectIcon.setVisibility(View.GONE);
                categoryFirstViewHolder.categoryName.setVisibility(View.VISIBLE);
                categoryFirstViewHolder.boldName.setVisibility(View.GONE);
                categoryFirstViewHolder.categoryName.setText(categoryNode.getCode());
                categoryFirstViewHolder.wholeLayout.setBackgroundColor(context.getResources().getColor
                        (R.color.white));
                categoryFirstViewHolder.boldName.setTextColor(context.getResources().getColor(R.color
                        .text_black));
            }


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_category_suggest,
                parent, false);
        // The adapter passes itself as the holder's listener, so taps come back through
        // onPositionChanged below.
        return new CategoryFirstViewHolder(view, this);
    }


    class CategoryFirstViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout wholeLayout;
        private TextView categoryName;
        private ImageView selectIcon;
        private TextView boldName;
        private PositionListener listener;

        public CategoryFirstViewHolder(@NonNull View itemView, PositionListener listener) {
            super(itemView);

            this.wholeLayout = itemView.findViewById(R.id.ry_first_whole);
            this.wholeLayout.setOnClickListener(this);
            this.categoryName = itemView.findViewById(R.id.tv_first_category);
            this.selectIcon = itemView.findViewById(R.id.igv_wikiproduct_select);
            this.boldName = itemView.findViewById(R.id.tv_first_category_bold);
            this.listener = listener;


        }


        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or is not laid out yet, so the tap is
            // dropped. The view type sent as the action tag is 0, because this adapter keeps
            // RecyclerView's default single view type.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onPositionChanged(getAdapterPosition(), getItemViewType());
            }
        }
    }


    @Override
    public void onPositionChanged(int position, int actionTag) {
        listener.onPositionChanged(position, actionTag);
    }
}
