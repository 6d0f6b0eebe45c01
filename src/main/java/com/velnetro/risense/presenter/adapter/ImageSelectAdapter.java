/*
 * Grid adapter for picking images from a list of ImageItem objects, with a cap so that Bimp.drr's
 * size plus this adapter's selections reaches at most nine. getView binds each cell's thumbnail
 * through BitmapCache, whose callback sets the bitmap only if the image view's tag still equals
 * the requested image path. A tap on the image toggles the item's isSelected flag, updates the
 * tick icon and name background, adjusts selectedCount and selectedPaths, and reports the new
 * count to the listener. At the cap, selected items can still be cleared, but trying to select
 * another sends message 0 to the handler given to the constructor.
 */
package com.velnetro.risense.presenter.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Bimp;
import com.velnetro.risense.common.utils.BitmapCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSelectAdapter extends BaseAdapter {

    Activity activity;
    List<ImageListAdapter.ImageItem> items;
    BitmapCache bitmapCache;
    private Handler handler;
    //显示数目
    private OnSelectCountChangedListener selectListener = null;
    final String tag = ImageSelectAdapter.class.getSimpleName();

    /**
     * Selected image paths, stored as both key and value, so a path appears once however often it
     * is toggled.
     */
    public Map<String, String> selectedPaths = new HashMap<String, String>();

    /**
     * Count of images chosen in this adapter; it is added to Bimp.drr's size for the nine-image
     * check in the click handler.
     */
    private int selectedCount = 0;

    public ImageSelectAdapter(Activity act, List<ImageListAdapter.ImageItem> list, Handler handler) {
        activity = act;
        items = list;
        bitmapCache = new BitmapCache();
        this.handler = handler;
    }

    public void setSelectListener(OnSelectCountChangedListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (items != null) {
            count = items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A load can finish after the cell has been recycled for another item. The bitmap is applied
     * only when the path passed back in params[0] still matches the tag set in getView; otherwise
     * it is dropped and logged.
     */
    BitmapCache.ImageCallback imageCallback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    AppLogger.d("callback, bmp not match");
                }
            } else {
                AppLogger.d("callback, bmp null");
            }
        }
    };

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GridViewHolder viewHolder;
        View retormView;
        if (convertView == null) {
            viewHolder = new GridViewHolder();
            retormView = View.inflate(activity, R.layout.item_image_grid, null);
            viewHolder.imageView = (ImageView) retormView.findViewById(R.id.image);
            viewHolder.selectedIcon = retormView.findViewById(R.id.isselected);
            viewHolder.nameText = (TextView) retormView.findViewById(R.id.item_image_grid_text);
            retormView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
            retormView = convertView;
        }
        final ImageListAdapter.ImageItem item = items.get(position);
        // The tag must be set before displayBmp so the callback compares against this item's path.
        viewHolder.imageView.setTag(item.imagePath);
        bitmapCache.displayBmp(viewHolder.imageView, item.thumbnailPath, item.imagePath, imageCallback);
        // Selection state lives on the item, so recycled cells are redrawn from it on every bind.
        if (item.isSelected) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.selectedIcon.setImageResource(R.drawable.selected);
            viewHolder.nameText.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setBackgroundColor(Color.WHITE);
        }
        final GridViewHolder holder = viewHolder;
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String path = items.get(position).imagePath;
                // Example: with 3 images in Bimp.drr and 5 selected here, size is 8, so the tap
                // toggles. Selecting raises selectedCount to 6, and the next tap sees 9 and falls
                // into the cap branch.
                int size = Bimp.drr.size() + selectedCount;
                if (size < 9) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        holder.selectedIcon.setVisibility(View.VISIBLE);
                        holder.selectedIcon.setImageResource(R.drawable.selected);
                        holder.nameText.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectedCount++;
                        if (selectListener != null)
                            selectListener.onSelectCountChanged(selectedCount);
                        selectedPaths.put(path, path);
                    } else if (!item.isSelected) {
                        holder.selectedIcon.setVisibility(View.INVISIBLE);
                        holder.nameText.setBackgroundColor(Color.TRANSPARENT);
                        selectedCount--;
                        if (selectListener != null)
                            selectListener.onSelectCountChanged(selectedCount);
                        selectedPaths.remove(path);
                    }

                } else
                {

                    // At the cap only deselection is allowed. A tap on an unselected image leaves
                    // it unselected and posts an empty message with what set to 0 to the handler.
                    if (Bimp.drr.size() + selectedCount >= 9) {
                        if (item.isSelected) {
                            item.isSelected = !item.isSelected;
                            holder.selectedIcon.setVisibility(View.INVISIBLE);
                            holder.nameText.setBackgroundColor(Color.TRANSPARENT);
                            selectedCount--;
                            if (selectListener != null)
                                selectListener.onSelectCountChanged(selectedCount);
                            selectedPaths.remove(path);
                        } else {
                            holder.selectedIcon.setVisibility(View.INVISIBLE);
                            Message.obtain(handler, 0).sendToTarget();
                        }
                    }
                }
            }
        });
        return retormView;
    }


    class GridViewHolder {
        private ImageView imageView;
        private ImageView selectedIcon;
        private TextView nameText;
    }

    public interface OnSelectCountChangedListener {
        void onSelectCountChanged(int count);
    }
}
