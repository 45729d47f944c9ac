/*
 * Builds the Intent that opens CropImageActivity and turns its returned Intent back into a result.
 * ActivityBuilder puts the source Uri in the Intent's data and the options in extras under the
 * keys CropImageActivity reads. start launches it for a result with request code 203, and the
 * caller passes the returned data to getActivityResult.
 */
package ad.kgac.photoframe.janmastami.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Starts the crop screen and reads its result. */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /**
     * CropImageActivity sets this result code when the image cannot be read or the crop cannot be
     * written.
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_GUIDELINES = "CROP_GUIDELINES";
    static final String EXTRA_FIX_ASPECT_RATIO = "CROP_FIX_ASPECT_RATIO";
    static final String EXTRA_ASPECT_X = "CROP_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_ASPECT_Y";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's result, or null when there is none. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        // CropImageActivity sets a data Uri only after writing the crop, so null here means there
        // is no cropped file.
        return data == null || data.getData() == null ? null : new CropImageView.CropResult(data.getData());
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri uri) {
            intent.setData(uri);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            // The enum goes in as a Serializable extra; when it is never set, the activity reads
            // null and draws no guidelines.
            intent.putExtra(EXTRA_GUIDELINES, guidelines);
            return this;
        }

        /** The crop window never zooms the image, so there is nothing to switch. */
        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectRatioX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
