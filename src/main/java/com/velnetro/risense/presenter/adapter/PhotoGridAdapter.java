/*
 * Shows a grid of picked photo files followed by one camera tile for adding more. Each photo has a
 * close button that reports its position to a PhotoRemoveListener. getCount sets the number of
 * tiles, and getView treats the last position as the camera tile, hiding it once the photo limit
 * is reached.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.WindowUtils;

import java.io.File;

public class PhotoGridAdapter extends BaseAdapterEx<File> implements View.OnClickListener {


    public interface PhotoRemoveListener {

        /** item点击事件*/
        void onItemAction(View view, int position);

    }

    private int maxCount = 5;
    private PhotoRemoveListener listener;

    public void setListener(PhotoRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * One is added so the camera tile has room; for example, a limit of 5 stores 6.
     */
    public PhotoGridAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount+1;
    }

    @Override
    public int getCount() {
        // With maxCount 6: 3 photos give 4 tiles (3 photos plus the camera), 5 photos give 6
        // tiles, and larger lists stay at 6.
        return list.size() < maxCount ? list.size() + 1 : maxCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;
        View retormView;
        if (convertView == null) {
            viewHolder = new ImageViewHolder();
            retormView = inflater.inflate(R.layout.item_evaluate_image, parent, false);
            viewHolder.itemLayout = retormView.findViewById(R.id.item);
            viewHolder.photoView =  retormView.findViewById(R.id.image);
            viewHolder.closeButton = (ImageView) retormView.findViewById(R.id.btnClose);
            viewHolder.closeButton.setTag(position);
            viewHolder.closeButton.setOnClickListener(this);
            retormView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
            retormView = convertView;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.photoView.getLayoutParams();
        // Tile height is the screen width in dp minus 70, divided by 4 and converted to pixels;
        // for example, a 360 dp screen gives (360 − 70) / 4 dp.
        layoutParams.height = WindowUtils.dp2px(context, (WindowUtils.getWidthdp(context) - 70) / 4);
        viewHolder.photoView.setLayoutParams(layoutParams);
        if (position != getCount() - 1) {
            File path = list.get(position);
            Glide.with(viewHolder.photoView.getContext()).load(path).into(viewHolder.photoView);
            // The tag is refreshed here because a recycled view keeps the position it was created
            // with.
            viewHolder.closeButton.setTag(position);
            viewHolder.closeButton.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
        } else {
            //加
            Glide.with(viewHolder.photoView.getContext()).load(R.drawable.icon_camera).into(viewHolder.photoView);
            viewHolder.closeButton.setVisibility(View.GONE);
            // Once the list holds maxCount − 1 photos, which is the limit passed to the
            // constructor, the camera tile is hidden.
            if (list.size() >= maxCount -1) {
                viewHolder.itemLayout.setVisibility(View.GONE);
            } else {
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
            }

        }
        return retormView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        try {
            // Reads the position stored on the close button. Any exception, whether from reading
            // it or from the listener, is caught and ignored.
            final int position = (int) v.getTag();
            if (listener != null) {
                listener.onItemAction(v, position);
            }
        } catch (Exception e) {

        }
    }

    class ImageViewHolder {
        RelativeLayout itemLayout;
        ImageView photoView;
        ImageView closeButton;

    }
}
