/*
 * The phone's picture apps, as they answer an app that starts them for a result (the start host's
 * pick:FILE step): the gallery or file picker (ACTION_PICK, ACTION_GET_CONTENT, or a chooser of
 * them) puts the file among the phone's pictures and returns it as a content: Uri of the media
 * store (host.MediaStoreProvider) that the app's resolver reads; the camera app
 * (MediaStore.ACTION_IMAGE_CAPTURE) writes the file through the request's EXTRA_OUTPUT Uri and
 * returns OK; with no file the user cancelled.
 */
package host;

import android.app.Activity;
import android.app.Instrumentation.ActivityResult;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class Gallery {

    private Gallery() {
    }

    /** Whether one of the phone's picture apps takes the request. */
    public static boolean takes(Intent request) {
        String action = asked(request).getAction();
        return Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
    }

    /** The picture app's answer to the request, with the file picked or shot (null: the user cancelled). */
    public static ActivityResult answer(Context context, Intent request, File file) throws IOException {
        Intent asked = asked(request);
        if (file == null) return new ActivityResult(Activity.RESULT_CANCELED, null);
        if (!file.isFile()) throw new IOException("no such file: " + file);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
            return new ActivityResult(Activity.RESULT_OK, null);
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File onPhone = new File(dir, file.getName());
        dir.mkdirs();
        Files.copy(file.toPath(), onPhone.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Uri picked = MediaStoreProvider.add(context, onPhone);
        return new ActivityResult(Activity.RESULT_OK, new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The request itself, or the one a chooser offers. */
    private static Intent asked(Intent request) {
        Intent inner = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        return inner != null ? inner : request;
    }
}
