/*
 * Robolectric tests that drive EditActivity through its menu buttons, touch events and faked
 * activity results, then check the canvas children, the static lists in PatternUtils and which
 * panels are shown. Photos sit as ShapeView children of editLayout, and text and clip-art stickers
 * sit in stickerLayout. setUp clears PatternUtils.shapeList and starts the editor with a photo
 * path in the "FINAL_URI" extra, then waits until that photo is on the canvas. tearDown clears
 * patternList. Both lists are static and shared, so without these clears one test's shapes or
 * patterns would carry into the next.
 */
package photoframe.janmastami.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.ShapeUtils.PatternItem;
import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeItem;
import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeView;
import ad.kgac.photoframe.janmastami.StickUtils.ClipArt;
import ad.kgac.photoframe.janmastami.StickUtils.StickerTextView;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorViewsTest {
    /**
     * Rebuilt by setUp before each test, with the first photo already in editLayout.
     */
    EditActivity a;

    /**
     * Runs the tasks queued on the main looper, so UI work posted by a click or a result has
     * happened before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        PatternUtils.shapeList.clear();
        a = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("FINAL_URI", EditorTest.photo().getPath())).setup().get();
        // The photo is not on the canvas right after setup(), so this polls up to 200 times at 20
        // ms (about 4 s) and stops as soon as editLayout has a child.
        for (int i = 0; i < 200 && a.editLayout.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @After
    public void tearDown() {
        PatternUtils.patternList.clear();
    }

    /**
     * xy holds x,y pairs: the first pair is ACTION_DOWN, the last is ACTION_UP and any pair
     * between is ACTION_MOVE. For example, (5,5,55,45,55,45) gives DOWN at (5,5), MOVE to (55,45)
     * and UP at (55,45), and two equal pairs make a tap. A single pair sends only DOWN.
     */
    static void touch(View v, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
        idle();
    }

    /**
     * Walks one child index per level, so (1,1) is the second child of the second child; each step
     * before the last must be a ViewGroup, or the cast throws.
     */
    static View child(View v, int... path) {
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return v;
    }

    ShapeView shape(int i) {
        return (ShapeView) a.editLayout.getChildAt(i);
    }

    /**
     * With a single photo the shape menu only toasts. A second photo is added, and once it is
     * selected the menu's list sets a mask on that photo alone.
     */
    @Test
    public void tappedPhotoTakesTheShapeTappedInTheShapePanel() throws Exception {
        a.findViewById(R.id.btn_shapeNAVMENU).performClick();
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
        Uri second = Uri.fromFile(EditorTest.photo());
        // startCrop opens an activity for result; the next line answers it with RESULT_OK and the
        // same uri as though cropping returned it, which adds the photo as shape(1).
        a.startCrop(second);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(second));
        touch(shape(1), 5, 5, 5, 5);
        assertTrue(a.shapeSelected);
        a.findViewById(R.id.btn_shapeNAVMENU).performClick();
        idle();
        Drawable before = shape(1).getImageView().getBackground();
        // The list's third child; the assertions show it gives mask index 2 to the selected
        // shape's entry, shapeList index 1, while entry 0 keeps mask 0.
        child(a.findViewById(R.id.recyclerViewShape), 2).performClick();
        ShapeItem item = PatternUtils.shapeList.get(1);
        assertEquals(2, item.getMaskIndex());
        assertNotSame(before, item.getImageView().getBackground());
        assertEquals(0, PatternUtils.shapeList.get(0).getMaskIndex());
    }

    @Test
    public void photoDragsAndItsOpacityControlSetsItsAlpha() {
        ShapeView s = shape(0);
        // A drag from (5,5) to (55,45) moves the photo 50 in x, so getX reads 50; a drag does not
        // select the shape.
        touch(s, 5, 5, 55, 45, 55, 45);
        assertEquals(50f, s.getX(), 0.01);
        assertFalse(a.shapeSelected);
        // A tap with no movement shows the shape's control view, child 1, whose first child opens
        // the opacity panel and hides the navigation menu.
        touch(s, 5, 5, 5, 5);
        View control = child(s, 1);
        assertEquals(View.VISIBLE, control.getVisibility());
        child(control, 0).performClick();
        assertEquals(View.VISIBLE, a.opacityShapeLayout.getVisibility());
        assertEquals(View.GONE, a.navigationMenu.getVisibility());
        // The bar starts at 255, and setting it to 100 gives the background alpha 100, so progress
        // maps one-to-one onto alpha.
        assertEquals(255, a.opacityShapeSeekBar.getProgress());
        a.opacityShapeSeekBar.setProgress(100);
        assertEquals(100, s.getImageView().getBackground().getAlpha());
        // A click on the empty canvas closes the panel, hides the controls and clears the
        // selection.
        a.editLayout.performClick();
        assertEquals(View.GONE, a.opacityShapeLayout.getVisibility());
        assertEquals(View.GONE, control.getVisibility());
        assertFalse(a.shapeSelected);
    }

    @Test
    public void textAndClipArtResultsBecomeStickersWithControls() {
        // patternList gets one entry before the text result, which sets TEXT_PATTERN_ENABLED;
        // tearDown removes it again.
        PatternUtils.patternList.add(new PatternItem(R.drawable.pattern1));
        a.findViewById(R.id.btn_textNAVMENU).performClick();
        Intent text = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("TEXT", "Jai").putExtra("TEXT_COLOR", 0xFF00FF00)
                .putExtra("TEXT_PATTERN_ENABLED", true).putExtra("TEXT_SHADER_POS", 3).putExtra("TEXT_SHADER_ENABLED", true));
        // Index 1, because stickerLayout already holds one child before the text sticker is added;
        // the sticker's child 0 is its TextView.
        StickerTextView t = (StickerTextView) a.stickerLayout.getChildAt(1);
        TextView tv = (TextView) child(t, 0);
        assertEquals("Jai", tv.getText().toString());
        // With TEXT_SHADER_ENABLED set, the text paint ends up with a LinearGradient shader.
        assertTrue(tv.getPaint().getShader() instanceof LinearGradient);

        a.findViewById(R.id.btn_stickerNAVMENU).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // SmileyActivity is built from the pick intent. Tapping category child 2, then sticker
        // child 1, finishes it with CATAGORY_NAME "3" and SELECT_SMILEY_POSITION 1, and feeding
        // that result back adds a ClipArt at index 2.
        SmileyActivity smiley = Robolectric.buildActivity(SmileyActivity.class, pick).setup().get();
        child(smiley.categoryLayout, 2).performClick();
        child(smiley.stickerLayout, 1).performClick();
        assertTrue(smiley.isFinishing());
        Intent result = shadowOf(smiley).getResultIntent();
        assertEquals("3", result.getStringExtra("CATAGORY_NAME"));
        assertEquals(1, result.getIntExtra("SELECT_SMILEY_POSITION", -1));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        ClipArt clip = (ClipArt) a.stickerLayout.getChildAt(2);

        touch(clip, 5, 5, 5, 5);
        View controls = child(clip, 1);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Tapping the text sticker hides the clip art's controls, so selecting one sticker hides
        // the other's controls.
        touch(t, 5, 5, 5, 5);
        assertEquals(View.GONE, controls.getVisibility());
        // The text sticker's second control opens the same opacity panel. Here progress 51 sets
        // the TextView alpha to 51/255 = 0.2, not a background alpha as it does for photos.
        child(t, 1, 1).performClick();
        assertEquals(View.VISIBLE, a.opacityShapeLayout.getVisibility());
        a.opacityShapeSeekBar.setProgress(51);
        assertEquals(0.2f, tv.getAlpha(), 0.01);
        // The clip art's first control removes it, leaving two children.
        child(clip, 1, 0).performClick();
        assertEquals(2, a.stickerLayout.getChildCount());
    }
}
