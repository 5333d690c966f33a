package app.support;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

/**
 * Where the device keeps the cover of a local track or album, as a Uri for Glide to load (Glide
 * shows the caller's error placeholder when there is none).
 */
public final class AlbumArtLoader {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private AlbumArtLoader() {
    }

    /**
     * The album's cover when the track has an album, else the cover embedded in the track itself.
     * Glide sizes the image, so the two flags change nothing here.
     */
    public static Uri loadAlbumArt(Context context, long songId, long albumId, boolean allowDefault, boolean large) {
        if (albumId > 0) {
            return ContentUris.withAppendedId(ALBUM_ART, albumId);
        }
        return Uri.parse("content://media/external/audio/media/" + songId + "/albumart");
    }

    /**
     * The cover of a local album set, by its id.
     */
    public static Uri getSetCover(Context context, String setId) {
        try {
            return ContentUris.withAppendedId(ALBUM_ART, Long.parseLong(setId));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
