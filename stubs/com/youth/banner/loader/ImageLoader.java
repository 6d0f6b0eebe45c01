// Stand-in for Youth Banner 1.4.x (com.youth.banner, not on Maven Central): loader.ImageLoader, which draws one image into a page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
