/*
 * Draws text as a draggable sticker whose colour, font and fill the caller sets after
 * construction. A pattern fill tiles a drawable from PatternUtils.patternList over the glyphs, and
 * a gradient fill uses one of GradientColorUtils' 14 colour arrays. Each one replaces the paint's
 * shader, so the last one set wins, and while a shader is set the paint takes its colours from the
 * shader rather than from the text colour.
 */
package ad.kgac.photoframe.janmastami.StickUtils;

import ad.kgac.photoframe.janmastami.utils.GradientColorUtils;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** A text sticker: the text in a colour and font, optionally filled with a pattern or a gradient. */
public class StickerTextView extends StickerView {
    TextView textView;

    public StickerTextView(Context context, SeekBar seekBar, LinearLayout opacityLayout, LinearLayout navigationMenu,
                           LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        super(context, seekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(40);
        mainView = textView;
        // Index 0 keeps the text under the control items the base class already added;
        // MATCH_PARENT lets the centred text span the whole sticker.
        addView(textView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * A false flag leaves the current shader in place; patternPos must be a valid index into
     * PatternUtils.patternList.
     */
    public void setshader(int patternPos, boolean patternEnabled) {
        if (patternEnabled) {
            textView.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    PatternUtils.patternList.get(patternPos).getDrawableId()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            // Changing the paint alone does not redraw the view, so invalidate is needed for the
            // new fill to appear.
            textView.invalidate();
        }
    }

    /** The gradient AddtextActivity.applyShader shows for the same position. */
    public void setColorCombinationShaderAddText(int gradientPos, boolean gradientEnabled) {
        if (gradientEnabled) {
            int[][] gradients = {GradientColorUtils.getRainbowColors(), GradientColorUtils.getYellowOrangeColors(),
                    GradientColorUtils.getRedBlueColors(), GradientColorUtils.getOrangePinkColors(),
                    GradientColorUtils.getTealGreyColors(), GradientColorUtils.getCyanBlueColors(),
                    GradientColorUtils.getYellowGreenColors(), GradientColorUtils.getLightBlueGreenColors(),
                    GradientColorUtils.getDeepOrangeBlueGreyColors(), GradientColorUtils.getDeepOrangePurpleColors(),
                    GradientColorUtils.getTealPinkColors(), GradientColorUtils.getPurpleOrangeColors(),
                    GradientColorUtils.getTealLightBlueColors(), GradientColorUtils.getCyanLightGreenColors()};
            // The colours are spaced evenly (null positions) over 150 px downward from the top,
            // and MIRROR reflects the run beyond that, so taller text sees the gradient go back
            // and forth. gradientPos 0 to 13 selects the array in the order listed; any other
            // value throws.
            Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, 150.0f, gradients[gradientPos], null, Shader.TileMode.MIRROR);
            Matrix matrix = new Matrix();
            matrix.setRotate(180.0f);
            shader.setLocalMatrix(matrix);
            textView.getPaint().setShader(shader);
            textView.invalidate();
        }
    }
}
