/*
 * Tests UriPathUtils.getRealPath against a fake media provider registered under the "media"
 * authority. A plain file path must come back unchanged, a media path must be resolved by looking
 * up its trailing id in the DATA column, and an unknown id must give null.
 */
package ad.kgac.photoframe.janmastami.utils;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriPathUtilsTest {
    /**
     * Returns a row for one query only: the DATA column, the selection "_id=?" and id 7 yield one
     * row with its path; any other query yields an empty cursor with the requested columns.
     */
    public static class Media extends ContentProvider {
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            if (columns[0].equals(MediaStore.Images.Media.DATA) && selection.equals("_id=?") && args[0].equals("7"))
                c.addRow(new Object[]{"/dcim/7.jpg"});
            return c;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void filePathStaysAndMediaPathIsLookedUpById() {
        Robolectric.buildContentProvider(Media.class).create("media");
        var c = RuntimeEnvironment.getApplication();
        assertEquals("/tmp/a.png", UriPathUtils.getRealPath(c, "/tmp/a.png"));
        // the path of content://media/external/images/media/7
        assertEquals("/dcim/7.jpg", UriPathUtils.getRealPath(c, "/external/images/media/7"));
        // Id 8 has no row, so the empty cursor has to turn into null.
        assertNull(UriPathUtils.getRealPath(c, "/external/images/media/8"));
    }
}
