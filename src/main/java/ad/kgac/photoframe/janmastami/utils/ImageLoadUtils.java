/*
 * Decodes an image file in two passes: the first reads only its size, and the second decodes with
 * a power-of-two sample size chosen from that size.
 */
package ad.kgac.photoframe.janmastami.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoadUtils {

    private static final int MAX_SIDE = 1024;

    /** Decodes the file at uri's path, sampled down so no side exceeds 1024 px; null if unreadable. */
    public static Bitmap decodeBitmap(Uri uri) {
        String path = uri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        // A failed bounds pass, such as a missing file or non-image data, leaves no positive size.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Example: for 4000 by 3000, sample sizes 1 and 2 still leave 4000 and 2000, both over
        // 1024, so the loop stops at 4, giving about 1000 by 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
