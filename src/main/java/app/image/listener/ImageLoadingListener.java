/*
 * Callbacks for the stages of loading one image into a view: start, failure with a reason,
 * completion with the bitmap, or cancellation.
 */
package app.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import app.image.model.ImageLoadingFailReason;

public interface ImageLoadingListener {
	void onLoadingStarted(String imageUri, View view);

	void onLoadingFailed(String imageUri, View view, ImageLoadingFailReason failReason);

	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	void onLoadingCancelled(String imageUri, View view);
}
