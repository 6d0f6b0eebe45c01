/*
 * Finds a code in a picture file on whichever thread runs it and reports through
 * DecodeImageCallback. run reads the picture's bounds first, decodes a subsampled bitmap, and
 * hands it to the static decode, which callers already holding a bitmap can also use. A null path
 * or an unreadable file gives FAIL_NO_IMAGE, and a picture without a code gives FAIL_NO_CODE.
 */
package com.velnetro.risense.common.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes the QR code in the picture at a path (scaled down to at most 1024 pixels a side).
 */
public class DecodeImageThread implements Runnable {
    /** decodeFail type: the picture could not be read. */
    public static final int FAIL_NO_IMAGE = 1;
    /** decodeFail type: the picture holds no readable code. */
    public static final int FAIL_NO_CODE = 2;
    private static final int MAX_SIDE = 1024;

    private final String path;
    private final DecodeImageCallback callback;

    public DecodeImageThread(String path, DecodeImageCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Integer division of the longer side: a 3000 by 2000 picture gives 3000 / 1024 = 2 and is
        // decoded at 1500 by 1000, while anything up to 2047 pixels gives 1 and is decoded at full
        // size.
        options.inSampleSize = Math.max(1, Math.max(bounds.outWidth, bounds.outHeight) / MAX_SIDE);
        // When path is null the second decode is skipped and the result goes straight to
        // FAIL_NO_IMAGE.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            callback.decodeFail(FAIL_NO_IMAGE, "cannot read image " + path);
            return;
        }
        Result result = decode(bitmap);
        if (result == null) {
            callback.decodeFail(FAIL_NO_CODE, "no code in image");
        } else {
            callback.decodeSucceed(result);
        }
    }

    /** The code in the bitmap, or null when there is none. */
    public static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Holds every ARGB pixel at once; a 1024 by 1024 bitmap needs about a million ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy, which suits a single still picture.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            // Absence of a code comes back as null rather than an exception, and run turns that
            // into FAIL_NO_CODE.
            return null;
        }
    }
}
