/*
 * Size arithmetic for image decoding. It computes an integer sample size that shrinks a source
 * toward a target, a float scale for a further resize, a sample size that keeps a source under the
 * cap, and a target size taken from a view. The sample-size methods both respect maxBitmapSize,
 * which the static block sets once when the class loads.
 */
package app.image.util;

import android.opengl.GLES10;

import app.image.model.ImageScaleType;
import app.image.model.ImageSize;
import app.image.aware.ImageAware;

public final class ImageSizeUtils {

    /**
     * Square cap on decoded dimensions, shared by the sample-size methods.
     */
    private static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // The cap is never below 2048 per side, so 2048 is used if the query returns less or
        // leaves 0.
        int maxBitmapDimension = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(maxBitmapDimension, maxBitmapDimension);
    }


    public static int computeImageSampleSize(ImageSize srcSize, ImageSize targetSize, ImageScaleType viewScaleType, boolean powerOf2Scale) {
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        int scale = 1;
        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    int halfWidth = srcWidth / 2;
                    int halfHeight = srcHeight / 2;
                    // Doubles the scale while either half-size still exceeds the target. For
                    // example, 4000x3000 into 500x500 gives halves of 2000x1500, and the scale
                    // goes 2, then 4, where 500 and 375 no longer exceed the target.
                    while ((halfWidth / scale > targetWidth || halfHeight / scale > targetHeight)) {
                        scale *= 2;
                    }
                } else {
                    // 4000x3000 into 500x500 gives max(8, 6) = 8 here, and min(8, 6) = 6 in the
                    // CROP branch.
                    scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;
            case CROP:

                if (powerOf2Scale) {
                    int halfWidth = srcWidth / 2;
                    int halfHeight = srcHeight / 2;
                    // Doubles only while both halves exceed the target; the same 4000x3000 into
                    // 500x500 also stops at 4.
                    while (halfWidth / scale > targetWidth && halfHeight / scale > targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;

            default:
                break;
        }

        // Integer division gives 0 when the source is smaller than the target, for example
        // 300/500.
        if (scale < 1) {
            scale = 1;
        }
        scale = computeMaxSampleSize(srcWidth, srcHeight, scale, powerOf2Scale);

        return scale;
    }


    public static float computeImageScale(ImageSize srcSize, ImageSize targetSize, ImageScaleType viewScaleType, boolean stretch) {
        int destWidth = srcSize.getWidth();
        int destHeight = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        float widthScale = ((float) destWidth) / targetWidth;
        float heightScale = ((float) destHeight) / targetHeight;

        // FIT_INSIDE fits by the larger ratio and CROP by the smaller one, and the other side is
        // then derived. For example, 1000x500 into 200x200 with FIT_INSIDE gives ratios 5 and 2.5,
        // so the target becomes 200x100 and 0.2 is returned.
        if (viewScaleType == ImageScaleType.FIT_INSIDE && widthScale >= heightScale || viewScaleType == ImageScaleType.CROP && widthScale < heightScale) {
            targetHeight = (int) (destHeight / widthScale);
        } else {
            targetWidth = (int) (destWidth / heightScale);
        }
        // Without stretch, only a shrink is returned: 100x50 into 200x200 derives 200x100, which
        // is not smaller, so the result is 1. With stretch, the same case returns 2.0.
        if ((!stretch && targetWidth < destWidth && targetHeight < destHeight)
                || (stretch && targetWidth != destWidth && targetHeight != destHeight)) {
            return ((float) targetWidth) / destWidth;
        }
        return 1;
    }


    public static int computeMinSampleSize(ImageSize imageSize) {
        int height = imageSize.getWidth();
        int width = imageSize.getHeight();
        int targetHeight = maxBitmapSize.getWidth();
        int targetWidth = maxBitmapSize.getHeight();

        // Takes the ceiling of each side divided by the cap, and the larger wins: 5000x3000 with a
        // 2048 cap gives 3 and 2, so 3.
        int scaleW = (int) Math.ceil(height / (float) targetHeight);
        int scaleH = (int) Math.ceil(width / (float) targetWidth);

        return Math.max(scaleW, scaleH);
    }

    // Grows the sample size until the decoded size fits within the maximum bitmap size
    private static int computeMaxSampleSize(int width, int height, int scale, boolean powerOf2Scale) {
        int destWidth = maxBitmapSize.getWidth();
        int destHeight = maxBitmapSize.getHeight();

        // A source 10000 pixels wide with a 2048 cap goes 1, 2, 4, 8 in power-of-2 mode, or steps
        // up to 5 otherwise.
        while (width / scale > destWidth || height / scale > destHeight) {
            if (powerOf2Scale) {
                scale *= 2;
            } else {
                scale++;
            }
        }
        return scale;
    }

    public static ImageSize getImageSizeFromAware(ImageAware imageAware, ImageSize maxImageSize) {
        int width = imageAware.getWidth();
        // Each side independently falls back to the matching side of maxImageSize when the view
        // reports 0 or less.
        if (width <= 0) width = maxImageSize.getWidth();

        int height = imageAware.getHeight();
        if (height <= 0) height = maxImageSize.getHeight();

        return new ImageSize(width, height);
    }
}
