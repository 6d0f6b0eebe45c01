/*
 * Receives current and total progress counts while an image for a view loads.
 */
package app.image.listener;

import android.view.View;

public interface ImageLoadingProgressListener {

	void onProgressUpdate(String imageUri, View view, int current, int total);
}
