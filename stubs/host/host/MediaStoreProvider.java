// Stands in for the device's media store (the MediaStore provider at authority "media").
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] ALL = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA};
    private final List<String> paths = new ArrayList<>(); // row id = index + 1

    @Override public boolean onCreate() { return true; }

    @Override public synchronized Uri insert(Uri uri, ContentValues values) {
        String data = values == null ? null : values.getAsString(MediaStore.Images.Media.DATA);
        if (data == null) {
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            data = new File(dir, "IMG_" + (paths.size() + 1) + ".jpg").getAbsolutePath();
        }
        paths.add(data);
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Works only with a URI ending in a row id; selection and sort order are ignored, whereas
        // the platform media store also answers whole-table queries.
        long id = ContentUris.parseId(uri);
        String[] cols = projection == null ? ALL : projection;
        Object[] row = new Object[cols.length];
        for (int i = 0; i < cols.length; i++) {
            row[i] = cols[i].equals(MediaStore.Images.Media._ID) ? (Object) id
                    : cols[i].equals(MediaStore.Images.Media.DATA) ? paths.get((int) id - 1) : (Object) 0;
        }
        MatrixCursor cursor = new MatrixCursor(cols);
        cursor.addRow(row);
        return cursor;
    }

    @Override public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(paths.get((int) ContentUris.parseId(uri) - 1)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override public String getType(Uri uri) { return "image/jpeg"; }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }

    /**
     * Removes nothing and reports 0 rows, unlike the platform media store, which deletes the row.
     */
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
}
