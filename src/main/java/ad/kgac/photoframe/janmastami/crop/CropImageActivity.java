/*
 * Loads the image named by the launching Intent, lets the user place the crop window, and returns
 * the cropped area as a PNG file. onCreate configures CropImageView from CropImage's extras before
 * handing it the bitmap. The Crop button's onClick then writes the file and finishes with its Uri.
 */
package ad.kgac.photoframe.janmastami.crop;

import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.utils.ImageLoadUtils;
import ad.kgac.photoframe.janmastami.utils.UriPathUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shows the image of the intent's Uri with a crop window; Crop returns the cropped file's Uri. */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {

    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        findViewById(R.id.crop_button).setOnClickListener(this);

        Intent intent = getIntent();
        cropImageView.setGuidelines((CropImageView.Guidelines) intent.getSerializableExtra(CropImage.EXTRA_GUIDELINES));
        // Without extras, the window is not fixed to a ratio and the ratio defaults to 1:1.
        cropImageView.setAspectRatio(intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1));
        Bitmap bitmap = null;
        try {
            // A media-store path is resolved to its file first; any failure here, including a
            // missing data Uri, leaves bitmap null.
            String path = UriPathUtils.getRealPath(this, intent.getData().getPath());
            bitmap = ImageLoadUtils.decodeBitmap(Uri.parse(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            // An unreadable image ends the screen at once with the error code, before any view
            // work.
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        // A timestamped name in the cache directory gives each crop its own file; PNG ignores the
        // quality value.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }
}
