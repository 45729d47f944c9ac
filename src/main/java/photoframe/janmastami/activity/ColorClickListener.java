package photoframe.janmastami.activity;

import android.view.View;

/**
 * Applies the tapped swatch's colour, which the swatch holds as its tag.
 */
class ColorClickListener implements View.OnClickListener {
    final AddtextActivity activity;

    ColorClickListener(AddtextActivity aa) { this.activity = aa; }

    public void onClick(View v) {
        activity.applyTextColor((Integer) v.getTag());
    }
}
