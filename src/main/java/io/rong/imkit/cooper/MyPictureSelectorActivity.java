/*
 * A relay activity. startForResult packs the flag, the chooser title and the limit into an Intent,
 * and onCreate opens the system image chooser once. onActivityResult gathers the picked Uris,
 * copies each content Uri into the cache, stops at the limit and finishes with the list. Any
 * non-OK answer or missing data finishes with RESULT_CANCELED instead.
 */
package io.rong.imkit.cooper;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks up to maxCount images with the system picker and returns them as file:// Uris (copies in
 * the app's cache, since callers read uri.getPath()) in Intent.EXTRA_RETURN_RESULT, with the
 * boolean "sendOrigin". A cancelled pick returns RESULT_CANCELED.
 */
public class MyPictureSelectorActivity extends Activity {
    private static final String EXTRA_SEND_ORIGIN = "sendOrigin";
    private static final String EXTRA_DONE_TEXT = "doneText";
    private static final String EXTRA_MAX_COUNT = "maxCount";
    private static final int REQUEST_SYSTEM_PICKER = 1;

    /**
     * Call this only while the fragment is attached, since the Intent is built from its activity.
     */
    public static void startForResult(Fragment fragment, int requestCode, boolean sendOrigin, String doneText, int maxCount) {
        fragment.startActivityForResult(intent(fragment.getActivity(), sendOrigin, doneText, maxCount), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, boolean sendOrigin, String doneText, int maxCount) {
        activity.startActivityForResult(intent(activity, sendOrigin, doneText, maxCount), requestCode);
    }

    private static Intent intent(Activity activity, boolean sendOrigin, String doneText, int maxCount) {
        return new Intent(activity, MyPictureSelectorActivity.class)
                .putExtra(EXTRA_SEND_ORIGIN, sendOrigin)
                .putExtra(EXTRA_DONE_TEXT, doneText)
                .putExtra(EXTRA_MAX_COUNT, maxCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After a re-creation the chooser from the first start is
        // still the pending request, and opening it again would stack a second one.
        if (savedInstanceState == null) {
            // Multi-select is requested only when the limit is above 1, and the done text becomes
            // the chooser title below.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
            startActivityForResult(Intent.createChooser(pick, getIntent().getStringExtra(EXTRA_DONE_TEXT)), REQUEST_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a missing answer or an unknown request code all end as RESULT_CANCELED with no
        // data.
        if (requestCode != REQUEST_SYSTEM_PICKER || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        // Multi-select answers arrive in ClipData and a single pick arrives in getData. ClipData
        // is used whenever it is present.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        ArrayList<Uri> files = new ArrayList<>();
        for (Uri uri : picked) {
            // The picker can return more than was asked for, so the list is cut at maxCount,
            // counting only picks that produced a file. For example, a limit of 3 with the second
            // of five picks unreadable keeps picks 1, 3 and 4.
            if (files.size() >= maxCount) break;
            Uri file = toFile(uri);
            if (file != null) files.add(file);
        }
        Intent result = new Intent()
                .putParcelableArrayListExtra(Intent.EXTRA_RETURN_RESULT, files)
                .putExtra(EXTRA_SEND_ORIGIN, getIntent().getBooleanExtra(EXTRA_SEND_ORIGIN, false));
        setResult(RESULT_OK, result);
        finish();
    }

    /** A file:// Uri as is; content is copied into the cache folder "picked". Null if unreadable. */
    private Uri toFile(Uri uri) {
        // A file Uri is kept as it is, without a copy.
        if ("file".equals(uri.getScheme())) return uri;
        File dir = new File(getCacheDir(), "picked");
        // The copy is named from the current time and the Uri's hash, and always gets .jpg
        // whatever the image's real type.
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // A null stream from the resolver, or a folder that can't be created, means no file.
            // isDirectory is checked first so an existing folder is accepted without mkdirs.
            if (in == null || !(dir.isDirectory() || dir.mkdirs())) return null;
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
            }
            return Uri.fromFile(out);
        } catch (Exception e) {
            return null;
        }
    }
}
