/*
 * Shows a drawable as a sticker that drags, shows Delete and Opacity on a tap, and fades through
 * StickerView's alpha handling.
 */
package ad.kgac.photoframe.janmastami.StickUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** A clip-art sticker showing one drawable. */
public class ClipArt extends StickerView {

    public ClipArt(Context context, Drawable drawable, SeekBar seekBar, LinearLayout navigationMenu, LinearLayout opacityLayout,
                   LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        // Parameters arrive with navigationMenu before opacityLayout and are handed on in
        // StickerView's order; this short constructor makes the sticker deletable.
        super(context, seekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        mainView = imageView;
        addView(imageView, 0);
    }

    public void clearSelection() {
        setControlItemsHidden();
    }
}
