/*
 * Turns a path taken from a Uri into a file path, looking up media-store image ids in MediaStore's
 * DATA column.
 */
package ad.kgac.photoframe.janmastami.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class UriPathUtils {

    /** A file path is returned as it is; a media-store path ".../images/media/ID" gives that image's file. */
    public static String getRealPath(Context context, String path) {
        if (!path.contains("/images/media/")) {
            return path;
        }
        // path must not be null. The id is the text after the last slash, for example 42 from
        // .../images/media/42; no cursor or no matching row gives null, and the cursor is closed
        // in every case once obtained.
        String id = path.substring(path.lastIndexOf('/') + 1);
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?",
                new String[]{id}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
