/*
 * Decodes one of 16 frame drawables on demand from the given Activity's resources, each call
 * producing a new full-size bitmap with no caching.
 */
package ad.kgac.photoframe.janmastami.MitUtils.frame;

import ad.kgac.photoframe.janmastami.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes the editor's 16 frame pictures, index 0 to 15. */
public class FrameBitmapProvider {

    /**
     * Index i maps to the drawable numbered i + 1, so index 0 gives frame1 and 15 gives frame16;
     * any other index throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] FRAMES = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
            R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12,
            R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16};

    private final Activity activity;

    public FrameBitmapProvider(Activity activity) {
        this.activity = activity;
    }

    public Bitmap getFrameBitmap(int i) {
        return BitmapFactory.decodeResource(activity.getResources(), FRAMES[i]);
    }
}
