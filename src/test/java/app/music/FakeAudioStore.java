/*
 * Serves MediaStore's authority in Robolectric tests. install registers a new provider holding the
 * given rows, and every query then returns a cursor over all of them, whatever projection,
 * selection or sort order is asked for. Writes change nothing.
 */
package app.music;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

/** MediaStore's audio table for tests: it holds the rows a test installs, which the app's queries read. */
public class FakeAudioStore extends ContentProvider {
    /**
     * Each installed row must give its values in this order and with this count, since
     * MatrixCursor.addRow rejects a row of a different length.
     */
    private static final String[] COLUMNS = {"_id", "title", "artist", "album", "album_id", "_size", "duration", "_data",
            "relative_path"};

    /**
     * Kept as passed, so one install serves every later query.
     */
    private final Object[][] rows;

    private FakeAudioStore(Object[][] rows) {
        this.rows = rows;
    }

    /** Registers a table with these rows, each in the order of COLUMNS, as MediaStore. */
    public static void install(Object[]... rows) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new FakeAudioStore(rows));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A new cursor is built per query, so each reader starts before the first row. Selection,
        // args and sortOrder are not applied, so any filtering or ordering seen by a test comes
        // from the reading code.
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
