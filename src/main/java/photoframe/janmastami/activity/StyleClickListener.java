/*
 * Handles a tap on one font entry: it loads the typeface file at index i from the assets' style
 * folder onto the preview text and stores i in typefacePos for the result.
 */
package photoframe.janmastami.activity;

import ad.kgac.photoframe.janmastami.utils.PatternUtils;

import android.graphics.Typeface;
import android.view.View;

/**
 * Sets the preview's font to fontFiles[i] and remembers i.
 */
class StyleClickListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int i;

    StyleClickListener(AddtextActivity aa, int i) {
        this.activity = aa;
        this.i = i;
    }

    public void onClick(View v) {
        // A new Typeface is created from the asset on every tap.
        activity.previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "style/" + PatternUtils.fontFiles[i]));
        activity.typefacePos = i;
    }
}
