/*
 * Fills the home screen's icon grid with IndexHomePointDTO entries, each showing a label and an
 * icon. The remoteIcons flag picks where icons come from: URLs loaded through ImageLoader, or
 * bundled drawables chosen by position. Each row's view stores its DTO as its tag, and the adapter
 * itself is the click listener for all rows, so a tap sends that DTO to the
 * OnHomeItemClickListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.IndexHomePointDTO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 首页上面九宫格采用的适配器
 *
 */

public class HomeFullClassAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<IndexHomePointDTO> items;
    /**
     * When true, icons are loaded from each item's URL; when false, icons are bundled drawables
     * chosen by the row's position.
     */
    private boolean remoteIcons;
    private OnHomeItemClickListener listener;

    public HomeFullClassAdapter(Context context, List<IndexHomePointDTO> items, boolean remoteIcons, OnHomeItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.remoteIcons = remoteIcons;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HomeFullClassAdapter.HomeFullHolder fullHolder = (HomeFullClassAdapter.HomeFullHolder) holder;
        fullHolder.textView.setText(items.get(position).getIconName());

        // The DTO stored here is what onClick reads back, so the callback gets the item without
        // looking up a position.
        fullHolder.itemView.setTag(items.get(position));
        if (remoteIcons) {
            // Loads the icon from the item's URL, with head_default passed as the fallback image.
            ImageLoader.loadWithFallback(items.get(position).getIcon(), fullHolder.imageView, R.drawable.head_default);
        } else {
            // Only positions 0 to 4 have bundled drawables; a row at position 5 or later sets no
            // image and keeps whatever its recycled holder showed before.
            if (position == 0) {
                fullHolder.imageView.setImageResource(R.drawable.icon_xc);
            } else if (position == 1) {
                fullHolder.imageView.setImageResource(R.drawable.icon_oil);
            } else if (position == 2) {
                fullHolder.imageView.setImageResource(R.drawable.icon_store_new);
            } else if (position == 3) {
                fullHolder.imageView.setImageResource(R.drawable.icon_repair_new);
            } else if (position == 4) {
                fullHolder.imageView.setImageResource(R.drawable.icon_sq);
            }
        }
        // The same adapter instance handles clicks for every row, and the tag tells the rows
        // apart.
        fullHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag always holds the DTO set in onBindViewHolder, because this listener is attached
        // only there.
        IndexHomePointDTO tag = (IndexHomePointDTO) v.getTag();
        listener.onHomeItemClick(tag);
    }

    //创建每一个item

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View item = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_home_item_homefull, parent, false);
        return new HomeFullClassAdapter.HomeFullHolder(item);
    }

    public class HomeFullHolder extends RecyclerView.ViewHolder {
        private CircleImageView imageView;
        private TextView textView;

        public HomeFullHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.text);
        }
    }

    public interface OnHomeItemClickListener {
        void onHomeItemClick(IndexHomePointDTO iconIndexDTO);
    }
}
