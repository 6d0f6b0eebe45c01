/*
 * Transforms one bitmap and returns the bitmap to use in its place.
 */
package app.image.process;

import android.graphics.Bitmap;

public interface BitmapProcessor {

	Bitmap process(Bitmap bitmap);
}
