/*
 * Handles a tap on one pattern swatch in AddtextActivity. It decodes the pattern drawable at the
 * index given at construction, sets it as a tiling BitmapShader on the preview text's paint, and
 * records pattern mode and the index in the activity's fields so the result can report them.
 */
package photoframe.janmastami.activity;

import ad.kgac.photoframe.janmastami.utils.PatternUtils;

import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

/**
 * Fills the preview text with pattern i, repeated, and makes the pattern the active fill.
 */
class PatternClickListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int i;

    PatternClickListener(AddtextActivity aa, int i) {
        this.activity = aa;
        this.i = i;
    }

    public void onClick(View v) {
        // The bitmap is decoded anew on each tap; REPEAT in both directions tiles it across text
        // larger than the pattern.
        BitmapShader shader = new BitmapShader(BitmapFactory.decodeResource(activity.getResources(),
                PatternUtils.patternList.get(i).getDrawableId()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.previewText.getPaint().setShader(shader);
        activity.previewText.invalidate();
        activity.patternEnabled = true;
        activity.patternPos = i;
        // Setting this shader replaced any gradient on the paint, so the gradient flag is cleared
        // to match.
        activity.shaderEnabled = false;
    }
}
