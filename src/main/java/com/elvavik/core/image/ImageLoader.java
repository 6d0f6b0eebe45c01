/*
 * Static helpers that start Glide requests for an ImageView, each with a fixed mix of placeholder,
 * fallback, error image, crop, disk-cache strategy and optional transformation. Most URL variants
 * first append a resize query whose square size comes from the screen width (full or half) via
 * ScreenUtils2, or from the view's own size, so a smaller image is requested. Some hand the image
 * straight to the view with into(iv). Others use a SimpleTarget whose callbacks set the drawable
 * or the fallback resource themselves. Every method returns early on a null view, and prints and
 * swallows any exception thrown while building the request.
 */
package com.elvavik.core.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.cytaza.base_common.log.AppLogger;
import com.elvavik.core.R;
import com.elvavik.core.image.transform.ImageTransformation;

public class ImageLoader {
    /**
     * Loads the given resource id as an animated GIF, fitted to the view, and keeps the source
     * bytes in the disk cache; if it cannot be loaded as a GIF, the default head drawable is
     * shown.
     */
    public static void loadGif(int url, final ImageView iv) {
        // A null view has no context to start Glide from, so the call quietly does nothing.
        if (iv == null) return;
        try {
            Glide.with(iv.getContext())
                    .load(url)
                    .asGif()
                    .fitCenter()
                    .error(R.drawable.head_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        } catch (Exception e) {
            // Exceptions thrown while building the request, such as Glide rejecting a destroyed
            // activity context, are only printed, and the view keeps its current image.
            e.printStackTrace();
        }
    }

    /**
     * Loads the URL as given, with no resize query, center-cropped, showing the default head
     * drawable while loading and on failure, and keeping the original download on disk.
     */
    public static void loadCenterCrop(String url, final ImageView iv) {
        if (iv == null) return;
        try {
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(R.drawable.head_default)
                    .centerCrop()
                    .error(R.drawable.head_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪加载网络图片
     */
    public static void loadWithFallback(String url, final ImageView iv, final int fallback) {
        // Requests a square half the screen width on a side: a 1080-pixel-wide screen gives 540,
        // so w_540,h_540 is appended. A null or empty URL is passed on unchanged, and for a null
        // one Glide shows the fallback drawable.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                int screenWidth = ScreenUtils2.getScreenWidth(iv.getContext()) / 2;
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", screenWidth, screenWidth);
            }
            // With DiskCacheStrategy.NONE nothing goes to disk, so each call downloads again
            // unless the image is still in Glide's memory cache.
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(fallback)
                    .centerCrop()
                    .fallback(fallback)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(fallback)
                    .into(new SimpleTarget<GlideDrawable>() {
                        // SimpleTarget does nothing on failure by itself, so this override is what
                        // puts the fallback on the view; the errorDrawable argument is not used.
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            iv.setImageResource(fallback);
                        }

                        // A SimpleTarget is not bound to the view's size, so Glide decodes at the
                        // image's own size and the result is set on the view as is.
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            iv.setImageDrawable(glideDrawable);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 裁剪加载网络图片，默认头像占位
     */
    public static void loadThumbnail(String url, final ImageView iv, boolean isSourceCache) {
        // Requests a square as wide as the full screen. isSourceCache only chooses between keeping
        // the original download on disk (SOURCE) and no disk caching (NONE); the two branches are
        // otherwise the same.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                // The full screen width is used here, not half: a 720-pixel screen asks for
                // w_720,h_720.
                int size = ScreenUtils2.getScreenWidth(iv.getContext());
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
            }
            if (isSourceCache) {
                Glide.with(iv.getContext())
                        .load(url)
                        .placeholder(R.drawable.head_default)
                        .centerCrop()
                        .fallback(R.drawable.head_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv);
            } else {
                Glide.with(iv.getContext())
                        .load(url)
                        .placeholder(R.drawable.head_default)
                        .centerCrop()
                        .fallback(R.drawable.head_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不裁剪加载网络图片
     */
    public static void loadThumbnailFallback(String url, final ImageView iv, boolean isSourceCache) {
        // Same as loadThumbnail but with no centerCrop, so into(iv) lets Glide choose crop or fit
        // from the view's own scale type.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                int size = ScreenUtils2.getScreenWidth(iv.getContext());
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
            }
            if (isSourceCache) {
                Glide.with(iv.getContext())
                        .load(url)
                        .placeholder(R.drawable.head_default)
                        .fallback(R.drawable.head_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv);
            } else {
                Glide.with(iv.getContext())
                        .load(url)
                        .placeholder(R.drawable.head_default)
                        .fallback(R.drawable.head_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪加载网络图片，自定义占位图
     */
    public static void loadWithCache(String url, final ImageView iv, final int fallback, boolean isSourceCache) {
        // Same as loadThumbnail, except the caller supplies the drawable used while loading and
        // for a null URL.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                int size = ScreenUtils2.getScreenWidth(iv.getContext());
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
            }
            if (isSourceCache) {
                Glide.with(iv.getContext())
                        .load(url)
                        .placeholder(fallback)
                        .centerCrop()
                        .fallback(fallback)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv);
            } else {
                Glide.with(iv.getContext())
                        .load(url)
                        .placeholder(fallback)
                        .centerCrop()
                        .fallback(fallback)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载本地图片并变换
    public static void loadRoundedResource(int resourceId, final ImageView iv, final int fallback) {
        // Loads a local drawable resource through ImageTransformation with no disk caching. Only
        // onResourceReady is overridden, so if the load fails the view keeps whatever it showed
        // before.
        if (iv == null) return;
        try {
            Glide.with(iv.getContext())
                    .load(resourceId)
                    .placeholder(fallback)
                    .error(fallback)
                    .centerCrop()
                    .fallback(fallback)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new ImageTransformation(iv.getContext()))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            iv.setImageDrawable(glideDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载网络图片并变换
    public static void loadRoundedUrl(String url, final ImageView iv, final int fallback) {
        // Resizes to half the screen width, applies ImageTransformation and skips the disk cache.
        // Unlike the other SimpleTarget variants, it also shows the placeholder while loading.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                int size = ScreenUtils2.getScreenWidth(iv.getContext()) / 2;
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
            }
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(fallback)
                    .error(fallback)
                    .centerCrop()
                    .fallback(fallback)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new ImageTransformation(iv.getContext()))
                    .into(new SimpleTarget<GlideDrawable>() {
                        // SimpleTarget ignores the placeholder by default, so setting it here is
                        // what makes the fallback appear on the view while the request runs.
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            iv.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            iv.setImageResource(fallback);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            iv.setImageDrawable(glideDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载网络图片并变换，缓存原图
    public static void loadRoundedUrlCached(String url, final ImageView iv, final int fallback) {
        // Same as loadRoundedUrl, but keeps the original download on disk; the transformed result
        // is not stored and is rebuilt on each decode. onLoadStarted is not overridden, so no
        // placeholder is shown while loading.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                int size = ScreenUtils2.getScreenWidth(iv.getContext()) / 2;
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
            }
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(fallback)
                    .error(fallback)
                    .centerCrop()
                    .fallback(fallback)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new ImageTransformation(iv.getContext()))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            iv.setImageResource(fallback);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            iv.setImageDrawable(glideDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载监听
    public static void loadWithListener(String url, final ImageView iv) {
        // Half-screen resize, default head drawable while loading and for a null URL, no disk
        // cache, plus a listener that logs load errors.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                int size = ScreenUtils2.getScreenWidth(iv.getContext()) / 2;
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
            }
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(R.drawable.head_default)
                    .centerCrop()
                    .fallback(R.drawable.head_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // The exception can be null, so its message is guarded; in that case
                            // the log reads "onException: null".
                            AppLogger.debug("onException: " + (e == null ? null : e.getMessage()));
                            // Returning false leaves Glide's normal failure handling in place, so
                            // the view still gets its error or placeholder drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide put the resource on the view as usual.
                            return false;
                        }
                    })
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //placeholder
    public static void loadPlaceholder(String url, final ImageView iv, final int fallback) {
        // Builds the same request as loadWithFallback but loads it straight into the view, so
        // Glide shows the placeholder, error and fallback drawables itself and sizes the request
        // to the view.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                int size = ScreenUtils2.getScreenWidth(iv.getContext()) / 2;
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
            }
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(fallback)
                    .centerCrop()
                    .fallback(fallback)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(fallback)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //cache
    public static void loadAllCache(String url, final ImageView iv, final int fallback) {
        // No resize query: the URL is loaded as given. With ALL, both the original and the
        // processed result are kept on disk.
        if (iv == null) return;
        try {
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(fallback)
                    .centerCrop()
                    .fallback(fallback)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            iv.setImageResource(fallback);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            iv.setImageDrawable(glideDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载fit
    public static void loadFitSize(String url, final ImageView iv, final int fallback) {
        // Sizes the resize query from the view's current size rather than from the screen.
        if (iv == null) return;
        try {
            if (!TextUtils.isEmpty(url)) {
                int size = Math.max(iv.getWidth(), iv.getHeight());
                // Before layout, width and height are both 0, so 300 is used and the request asks
                // for w_300,h_300. A view of 400 by 250 asks for w_400,h_400.
                size = size > 0 ? size : 300;
                url = url + String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
            }
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(fallback)
                    .centerCrop()
                    .fallback(fallback)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            iv.setImageResource(fallback);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            iv.setImageDrawable(glideDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
