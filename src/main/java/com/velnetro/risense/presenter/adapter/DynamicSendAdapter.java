/*
 * Feeds a grid of picked image URIs plus one trailing add tile. It reads the URIs from
 * DynamicSendActivity2's static uris_img rather than from the adapter's own items. getCount adds
 * one slot for the add tile, and getView decides per position whether to show an image or that
 * tile.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnetro.frame.presenter.BaseAdapterEx;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.presenter.activity.DynamicSendActivity2;

public class DynamicSendAdapter extends BaseAdapterEx<Uri> {


    public DynamicSendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // With 3 URIs this returns 4: positions 0–2 are images and position 3 is the add tile.
        return DynamicSendActivity2.uris_img.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A fresh row is inflated on every call; convertView is not reused.
        View v = LayoutInflater.from(context).inflate(R.layout.item_published_grida, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) v.findViewById(R.id.item_grida_image);
        if (position == DynamicSendActivity2.uris_img.size()) {
            holder.image.setImageResource(R.mipmap.icon_addpic_unfocused);
            // When 9 URIs are held, the add tile sits at position 9 and is hidden.
            if (position == 9) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            ImageLoaderManager.loadImageSU(DynamicSendActivity2.uris_img.get(position).toString(), holder.image, R.drawable.chat6);
        }

        return v;
    }

    public class ViewHolder {

        public ImageView image;
    }
}
