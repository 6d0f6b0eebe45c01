/*
 * Loads an animated image from a URL into a SimpleDraweeView through Fresco with autoplay on,
 * swallowing any exception so the view keeps its previous controller.
 */
package com.velnetro.risense.common.utils;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtil {
    public static void loadGifByFresco(SimpleDraweeView imageView, String imageUrl) {
        try {
            // A fixed processing query is appended directly to imageUrl before it is parsed.
            AbstractDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(imageUrl+"?x-oss-process=image/resize,w_200/format,webp"));
            // Autoplay starts the animation as soon as the image is loaded.
            draweeControllerBuilder.setAutoPlayAnimations(true);
            imageView.setController(((PipelineDraweeControllerBuilder) draweeControllerBuilder).build());
        }catch (Exception e){
        }
    }

}
