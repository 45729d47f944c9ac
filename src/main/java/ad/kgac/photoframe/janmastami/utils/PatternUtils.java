package ad.kgac.photoframe.janmastami.utils;

import ad.kgac.photoframe.janmastami.ShapeUtils.PatternItem;
import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeItem;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * State shared between the editor and the text screen: patterns, the photos' shapes, the fonts in
 * assets/style/ and the last captured picture.
 */
public class PatternUtils {

    public static ArrayList<PatternItem> patternList = new ArrayList<>();
    public static ArrayList<ShapeItem> shapeList = new ArrayList<>();
    public static String[] fontFiles = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};
    public static Bitmap savedBitmap;

    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Draws the photos, then the frame and the stickers over them, into one bitmap the size of the
     * canvas.
     */
    public static Bitmap captureLayouts(RelativeLayout editLayout, RelativeLayout stickerLayout) {
        Bitmap bitmap = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editLayout.draw(canvas);
        stickerLayout.draw(canvas);
        return bitmap;
    }
}
