/*
 * Robolectric tests with native graphics that open EditActivity on a real PNG and check frames,
 * adding photos through the crop screen, effects and panels. photo writes an 80×60 single-colour
 * PNG to a temp file. open starts the editor with that path as FINAL_URI and waits for its dialog
 * to close. addCropped answers a crop request directly with a given result, without running the
 * crop screen. PatternUtils.shapeList is static, so it is cleared around every test to keep the
 * tests apart.
 */
package photoframe.janmastami.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.crop.CropImage;
import ad.kgac.photoframe.janmastami.crop.CropImageActivity;
import ad.kgac.photoframe.janmastami.utils.ImageLoadUtils;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding and pixels
public class EditorTest {
    EditActivity a;

    static File photo() throws Exception {
        File f = File.createTempFile("photo", ".png");
        // Removed when the JVM exits.
        f.deleteOnExit();
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // One flat colour makes any pixel change from an effect easy to detect.
        b.eraseColor(Color.rgb(200, 60, 30));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Glide has put into the view, once its background load has been handed to the main thread. */
    static Drawable glided(ImageView v) throws Exception {
        // Polls up to 250 times at 20 ms (about 5 s), idling the main looper each round so that
        // Glide's posted result gets applied.
        for (int i = 0; i < 250 && v.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return v.getDrawable();
    }

    @Before
    @After
    public void clear() {
        PatternUtils.shapeList.clear();
    }

    void open(String path) throws Exception {
        a = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("FINAL_URI", path)).setup().get();
        // Relies on the editor having shown a dialog on start, and waits up to 500 × 20 ms for it
        // to close.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    void addCropped(Intent result) {
        // startCrop launches the crop screen for a result; that intent is taken and answered with
        // the given result as if the crop had succeeded.
        a.startCrop(Uri.parse("content://media/external/images/media/1"));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    void tap(int id) {
        click(a.findViewById(id));
    }

    View item(int recycler, int position) {
        // The item must already be laid out, or findViewHolderForAdapterPosition returns null.
        return ((RecyclerView) a.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    Bitmap frameShown() {
        return ((BitmapDrawable) a.frameImage.getDrawable()).getBitmap();
    }

    Bitmap drawn(int shape) {
        // A shape's drawn picture is read from its ImageView's background.
        return ((BitmapDrawable) PatternUtils.shapeList.get(shape).getImageView().getBackground()).getBitmap();
    }

    @Test
    public void opensPhotoUnderFirstFrameOrToastsWhenUnreadable() throws Exception {
        open(photo().getPath());
        // assertSame checks that the shown frame is the very bitmap at index 0.
        assertSame(a.frameBitmaps.get(0), frameShown());
        // The opened photo becomes the first shape.
        assertEquals(1, PatternUtils.shapeList.size());
        // 16 frames and 6 shapes are expected to be offered.
        assertEquals(16, a.frameRecycler.getAdapter().getItemCount());
        assertEquals(6, a.shapeRecycler.getAdapter().getItemCount());

        // A missing file must produce the error toast and add no view.
        open("/nowhere/missing.png");
        assertEquals(a.getString(R.string.error_went_wrong), toast());
        assertEquals(0, a.editLayout.getChildCount());
    }

    @Test
    public void tappedFrameIsShown() throws Exception {
        open(photo().getPath());
        tap(R.id.btn_frameNAVMENU);
        click(item(R.id.recyclerViewFrame, 2));
        assertSame(a.frameBitmaps.get(2), frameShown());
        // Pixel (0,0) of frame 2 differs from frame 0's, so the displayed image really changed.
        assertNotEquals(a.frameBitmaps.get(0).getPixel(0, 0), frameShown().getPixel(0, 0));
    }

    @Test
    public void addsPhotoThroughSquareCropUpToThree() throws Exception {
        open(photo().getPath());
        tap(R.id.btn_addNAVMENU);
        // Without storage permission, the first tap asks for it with request code 200.
        assertEquals(200, shadowOf(a).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity, so it is taken off the
        // queue here.
        shadowOf(a).getNextStartedActivityForResult(); // the permission request

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.btn_addNAVMENU);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is handed back and must lead straight to a crop request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);

        // The real crop screen runs on the crop intent.
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        screen.findViewById(R.id.crop_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        Bitmap cropped = ImageLoadUtils.decodeBitmap(CropImage.getActivityResult(result).getUri());
        // A square crop of an 80×60 photo has the smaller side, 60.
        assertEquals(60, cropped.getWidth()); // 80 x 60 photo, square crop
        assertEquals(60, cropped.getHeight());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // The opened photo plus the cropped one.
        assertEquals(2, a.editLayout.getChildCount());

        // A third photo is added through addCropped; the next add tap must be refused with a toast
        // and start nothing.
        addCropped(result);
        tap(R.id.btn_addNAVMENU);
        assertEquals("Sorry, you can't add more than 3 photos", toast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void cropOfUnreadableImageReportsError() throws Exception {
        open(photo().getPath());
        // For an unreadable source, the crop screen's own result code and intent are passed back
        // unchanged.
        a.startCrop(Uri.fromFile(new File("/nowhere/missing.png")));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(a).receiveResult(crop.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(a.getString(R.string.error_went_wrong), toast());
        // Only the opened photo remains.
        assertEquals(1, a.editLayout.getChildCount());
    }

    @Test
    public void effectRedrawsSelectedPhotoFromItsOriginal() throws Exception {
        open(photo().getPath());
        tap(R.id.btn_effectNAVMENU);
        // With a single shape, effects are refused.
        assertEquals("Please Add More Shape", toast());
        addCropped(new Intent().setData(Uri.fromFile(photo())));
        // Selects the added photo so that the effect applies to it.
        click(a.editLayout.getChildAt(1));
        tap(R.id.btn_effectNAVMENU);
        int before = drawn(1).getPixel(30, 30);
        click(item(R.id.recyclerViewEffect, 1));
        int once = drawn(1).getPixel(30, 30);
        // Effect 1 changes pixel (30,30) of shape 1.
        assertNotEquals(before, once);
        click(item(R.id.recyclerViewEffect, 1));
        // Applying the same effect again gives the same pixel, so the effect is drawn from the
        // original and not stacked.
        assertEquals(once, drawn(1).getPixel(30, 30));
        // Shape 0 is left untouched.
        assertEquals(before, drawn(0).getPixel(30, 30));
    }

    @Test
    public void panelsOpenAndCloseAsOnClickSays() throws Exception {
        open(photo().getPath());
        tap(R.id.btn_shapeNAVMENU);
        assertEquals("Please Add More Shape", toast());
        addCropped(new Intent().setData(Uri.fromFile(photo())));
        tap(R.id.btn_shapeNAVMENU);
        // With two shapes but none selected, the shape panel asks for a tap.
        assertEquals("Please Tap to Select Image", toast());
        click(a.editLayout.getChildAt(0));
        // Each row holds the open button, the panel and the back button.
        int[][] panels = {{R.id.btn_shapeNAVMENU, R.id.layout_shape, R.id.btn_back_shape},
                {R.id.btn_frameNAVMENU, R.id.layout_frame, R.id.btn_back_frame},
                {R.id.btn_effectNAVMENU, R.id.layout_effect, R.id.btn_back_effect}};
        for (int[] p : panels) {
            tap(p[0]);
            assertEquals(View.VISIBLE, a.findViewById(p[1]).getVisibility());
            assertEquals(View.GONE, a.navigationMenu.getVisibility());
            if (p[1] == R.id.layout_shape) {
                // Shape thumbnails load through Glide, so the test waits for the first one's
                // drawable.
                assertNotNull(glided(item(R.id.recyclerViewShape, 0).findViewById(R.id.gallery_shape_imageview)));
            }
            tap(p[2]);
            assertEquals(View.GONE, a.findViewById(p[1]).getVisibility());
            assertEquals(View.VISIBLE, a.navigationMenu.getVisibility());
        }
    }
}
