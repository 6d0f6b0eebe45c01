/*
 * Image loader for the youth banner library. displayImage treats each banner item as an
 * AppRollAdDto and loads its image URL, and createImageView supplies a Fresco SimpleDraweeView for
 * each page.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other item type makes this cast throw ClassCastException.
        com.elvavik.core.image.ImageLoader.loadThumbnail(((AppRollAdDto) path).getImage(), imageView, false);
    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        return simpleDraweeView;
    }
}
