package photoframe.janmastami.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import com.standlib.imagetasklib.bitmaputils.ToastUtils;

import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;

/**
 * Shows the picture the editor captured and saves it as a PNG into the saved-pictures folder.
 */
public class FinalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        ((ImageView) findViewById(R.id.img_final)).setImageBitmap(PatternUtils.savedBitmap);
        // The time stamp makes the name unique and keeps the name order the order of saving.
        File file = new File(CreationActivity.folderPath(this), "Frame_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            PatternUtils.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getApplicationContext(), R.string.error_went_wrong);
        }
    }
}
