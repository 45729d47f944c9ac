/*
 * Robolectric tests that drive AddtextActivity through its buttons and check the preview text, the
 * activity's state fields and the result intent. tap clicks a view and then drains the main looper
 * so that posted work runs. dialog opens the add-text dialog, types into editText and presses one
 * button. The style, colour and pattern lists are scroll views whose first child is the row of
 * entries, which row unwraps.
 */
package photoframe.janmastami.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.utils.GradientColorUtils;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddtextActivityTest {
    AddtextActivity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(AddtextActivity.class).setup().get();
    }

    void tap(int id) {
        a.findViewById(id).performClick();
        // Runs whatever the click posted to the main thread before the assertions look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog dialog(String typed, int button) {
        tap(R.id.btn_addnewtext);
        // The latest dialog is the one the add-text button just opened.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Typed after the dialog is shown, because the OK handler reads editText when it is
        // pressed.
        a.editText.setText(typed);
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    ViewGroup row(ViewGroup scroll) {
        // Relies on the scroll view holding a single row whose children are the entries.
        return (ViewGroup) scroll.getChildAt(0);
    }

    int shown(View v) {
        return v.getVisibility();
    }

    @Test
    public void addTextDialogOkSetsTextEmptyKeepsItCancelCloses() {
        // OK both sets the text and closes the dialog.
        assertFalse(dialog("Jai", DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals("Jai", a.previewText.getText().toString());
        // An empty entry after "Jai" leaves "Jai" in place.
        dialog("", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Jai", a.previewText.getText().toString());
        // Cancel closes the dialog without changing the preview.
        assertFalse(dialog("other", DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals("Jai", a.previewText.getText().toString());
    }

    @Test
    public void styleTapSetsTypefaceAndPos() {
        tap(R.id.btn_setstyletext);
        ViewGroup styles = row(a.styleScrollView);
        // One entry per font file.
        assertEquals(PatternUtils.fontFiles.length, styles.getChildCount());
        styles.getChildAt(2).performClick();
        assertEquals(2, a.typefacePos);
        // Each entry is drawn in its own font, so the preview's typeface must equal entry 2's and
        // differ from entry 0's.
        assertEquals(((TextView) styles.getChildAt(2)).getTypeface(), a.previewText.getTypeface());
        assertNotEquals(((TextView) styles.getChildAt(0)).getTypeface(), a.previewText.getTypeface());
    }

    @Test
    public void colourTapAppliesColourAndClearsGradientAndPattern() {
        // A gradient and then a pattern are applied first, so the colour tap has both to clear.
        tap(R.id.btn_rainbowcolorADDTEXT);
        row(a.patternScrollView).getChildAt(1).performClick();
        tap(R.id.btn_setcolortext);
        ViewGroup swatches = row(a.colorScrollView);
        assertEquals(GradientColorUtils.getColorList().size(), swatches.getChildCount());
        swatches.getChildAt(3).performClick();
        // Colour 3 reaches both the TextView and the textColor field.
        assertEquals((int) GradientColorUtils.getColorList().get(3), a.previewText.getCurrentTextColor());
        assertEquals((int) GradientColorUtils.getColorList().get(3), a.textColor);
        // No shader remains on the paint, so the plain colour shows.
        assertNull(a.previewText.getPaint().getShader());
        assertFalse(a.shaderEnabled || a.patternEnabled);
    }

    @Test
    public void gradientButtonSetsShaderAndPos() {
        tap(R.id.btn_tealpinkcolorADDTEXT);
        assertTrue(a.shaderEnabled);
        // This button is expected to select gradient index 10.
        assertEquals(10, a.shaderPos);
        assertTrue(a.previewText.getPaint().getShader() instanceof LinearGradient);
    }

    @Test
    public void patternTapSetsPatternAndClearsGradient() {
        tap(R.id.btn_rainbowcolorADDTEXT);
        tap(R.id.btn_setpatterntext);
        ViewGroup patterns = row(a.patternScrollView);
        // The test expects exactly 52 pattern entries.
        assertEquals(52, patterns.getChildCount());
        patterns.getChildAt(5).performClick();
        assertTrue(a.patternEnabled);
        assertEquals(5, a.patternPos);
        // The gradient set just before is cleared by the pattern tap.
        assertFalse(a.shaderEnabled);
        assertTrue(a.previewText.getPaint().getShader() instanceof BitmapShader);
    }

    @Test
    public void doneReturnsExtrasBackReturnsNone() {
        dialog("Om", DialogInterface.BUTTON_POSITIVE);
        // Entries are tapped directly without opening their panels; the gradient comes after the
        // pattern, so the result reports both as enabled.
        row(a.styleScrollView).getChildAt(1).performClick();
        row(a.colorScrollView).getChildAt(3).performClick();
        row(a.patternScrollView).getChildAt(7).performClick();
        tap(R.id.btn_cyanbluecolorADDTEXT);
        tap(R.id.btn_done);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("Om", r.getStringExtra("TEXT"));
        assertEquals((int) GradientColorUtils.getColorList().get(3), r.getIntExtra("TEXT_COLOR", -1));
        assertEquals(1, r.getIntExtra("TEXT_TYPEFACE_POS", -1));
        assertEquals(7, r.getIntExtra("TEXT_PATTERN_POS", -1));
        assertTrue(r.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        // The cyan-blue button is expected to select gradient index 5.
        assertEquals(5, r.getIntExtra("TEXT_SHADER_POS", -1));
        assertTrue(r.getBooleanExtra("TEXT_SHADER_ENABLED", false));

        // A fresh activity is used to check the back button.
        AddtextActivity b = Robolectric.buildActivity(AddtextActivity.class).setup().get();
        b.findViewById(R.id.btn_back).performClick();
        assertTrue(b.isFinishing());
        // Back finishes without setting a result intent.
        assertNull(shadowOf(b).getResultIntent());
    }

    @Test
    public void panelsToggleAsOnClickSays() {
        View style = a.styleScrollView, pattern = a.patternScrollView;
        View colour = a.colorPlatterLayout, multi = a.multiColorPlatterLayout;
        // Tapped before the colour panel is open, the multicolour button leaves its panel hidden.
        tap(R.id.btn_multicolorcolorselectADDTEXT);
        assertEquals(View.GONE, shown(multi));
        tap(R.id.btn_setstyletext);
        assertEquals(View.VISIBLE, shown(style));
        tap(R.id.btn_setpatterntext);
        assertEquals(View.VISIBLE, shown(pattern));
        // Opening one panel hides the one opened before it.
        assertEquals(View.GONE, shown(style));
        tap(R.id.btn_setcolortext);
        assertEquals(View.VISIBLE, shown(colour));
        assertEquals(View.GONE, shown(pattern));
        tap(R.id.btn_multicolorcolorselectADDTEXT);
        assertEquals(View.VISIBLE, shown(multi));
        assertEquals(View.GONE, shown(colour));
        tap(R.id.btn_backmulticolorplatterADDTEXT);
        assertEquals(View.VISIBLE, shown(colour));
        assertEquals(View.GONE, shown(multi));
        tap(R.id.btn_backcolorplatterADDTEXT);
        assertEquals(View.GONE, shown(colour));
        tap(R.id.btn_setstyletext);
        // A second tap on the same button closes its panel.
        tap(R.id.btn_setstyletext);
        assertEquals(View.GONE, shown(style));
    }
}
