// Stands in for Google Play services' downloadable-fonts provider (authority "com.google.android.gms.fonts").
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v4.provider.FontsContractCompat.Columns;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class FontProvider extends ContentProvider {
    private static final String[] COLUMNS = {Columns._ID, Columns.FILE_ID, Columns.TTC_INDEX, Columns.VARIATION_SETTINGS,
            Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE};
    private final List<File> files = new ArrayList<>(); // file id = index + 1

    @Override public boolean onCreate() { return true; }

    // FontsContractCompat asks with selection "query = ?" and the query "name=<Family>&weight=...".
    @Override public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String family = "";
        // Only the name= part is read; the requested weight is ignored and every row reports
        // weight 400, not italic, while the Play services provider serves the weight asked for.
        for (String part : selectionArgs[0].split("&")) {
            if (part.startsWith("name=")) family = part.substring(5);
        }
        File font = new File("stubs/fonts", family + ".ttf");
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (font.isFile()) {
            if (!files.contains(font)) files.add(font);
            long id = files.indexOf(font) + 1;
            cursor.addRow(new Object[]{id, id, 0, null, 400, 0, Columns.RESULT_CODE_OK});
        } else {
            cursor.addRow(new Object[]{0, 0, 0, null, 400, 0, Columns.RESULT_CODE_FONT_NOT_FOUND});
        }
        return cursor;
    }

    @Override public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public String getType(Uri uri) { return "font/ttf"; }

    @Override public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
}
