/*
 * Image loader for home banner items, each of which must be an IndexHomeBannerItemDTO. A blank
 * image URL shows the moren_home_banner drawable centred. A non-blank URL is loaded with that same
 * drawable as its fallback.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.IndexHomeBannerItemDTO;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载
 */
public class HomeNewGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        IndexHomeBannerItemDTO d = (IndexHomeBannerItemDTO) path;
        if (TextUtils.isEmpty(d.getImgUrl())) {
            // CENTER draws the placeholder at its own size, without scaling it to the view.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.moren_home_banner);
        } else {
            com.elvavik.core.image.ImageLoader.loadWithFallback(d.getImgUrl(), imageView, R.drawable.moren_home_banner);
        }
    }
}
