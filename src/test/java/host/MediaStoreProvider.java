/*
 * The phone's media store (the "media" authority), as the system's is from Android 10 for an app
 * that targets it: a row the app inserts gets a file of the store's own among the phone's pictures,
 * named as its DISPLAY_NAME or its id, whatever DATA path the app gives; the gallery's rows (add)
 * name the pictures the phone holds. A query of a row gives its DATA, and the row's Uri opens the
 * file (written by a camera, read by the app). Robolectric's own media provider, put in place of it
 * here by install (host.Phone.setUp), refuses a row given only its DATA path.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.TreeMap;

public class MediaStoreProvider extends ContentProvider {

    /** Marks a row of the gallery's own, for a picture that the phone holds. */
    private static final String GALLERY_FILE = "host_gallery_file";

    private final Map<Long, ContentValues> rows = new TreeMap<>();
    private long lastId;

    /** Puts the phone's media store in place of Robolectric's. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** A row for a picture on the phone, as the gallery lists it: its content: Uri. */
    static Uri add(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(GALLERY_FILE, file.getAbsolutePath());
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = ++lastId;
        String path = row.getAsString(GALLERY_FILE);
        row.remove(GALLERY_FILE);
        if (path == null) { // an app's row: the store names the file
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            path = new File(pictures, name != null ? name : id + ".jpg").getAbsolutePath();
        }
        row.put(MediaStore.MediaColumns.DATA, path);
        if (!row.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)) {
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
        }
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** The row the Uri names (…/media/ID), or all rows. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            if (id(uri) >= 0 && id(uri) != row.getKey()) continue;
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = MediaStore.MediaColumns._ID.equals(columns[i]) ? row.getKey()
                        : MediaStore.MediaColumns.MIME_TYPE.equals(columns[i]) ? getType(uri) : row.getValue().get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = rows.get(id(uri));
        String path = row == null ? null : row.getAsString(MediaStore.MediaColumns.DATA);
        String type = path == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        return type != null ? type : "image/jpeg";
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(id(uri));
        if (row != null) row.putAll(values);
        return row == null ? 0 : 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(id(uri)) == null ? 0 : 1;
    }

    /** The row's file, made (with its folders) when opened for writing, as the system's store did. */
    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(id(uri));
        String path = row == null ? null : row.getAsString(MediaStore.MediaColumns.DATA);
        if (path == null) throw new FileNotFoundException("no file for " + uri);
        File file = new File(path);
        if (mode.contains("w")) file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private static long id(Uri uri) {
        try {
            return ContentUris.parseId(uri);
        } catch (RuntimeException notARow) {
            return -1;
        }
    }
}
