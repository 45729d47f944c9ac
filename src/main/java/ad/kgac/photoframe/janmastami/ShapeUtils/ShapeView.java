package ad.kgac.photoframe.janmastami.ShapeUtils;

import ad.kgac.photoframe.janmastami.StickUtils.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A photo cut to a shape, shown as the background of its ImageView. It drags like a sticker; a tap
 * runs its click listener first, then shows a border and the Opacity control, which opens the
 * opacity panel bound to the background's alpha.
 */
public class ShapeView extends StickerView {
    ImageView imageView;
    GradientDrawable border = new GradientDrawable();

    public ShapeView(Context context, Bitmap masked, SeekBar seekBar, LinearLayout opacityLayout, LinearLayout navigationMenu,
                     LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        super(context, false, seekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
        imageView = new ImageView(context);
        imageView.setBackground(new BitmapDrawable(getResources(), masked));
        mainView = imageView;
        addView(imageView, 0);
        border.setColor(Color.TRANSPARENT);
        border.setStroke(4, Color.rgb(255, 193, 7));
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected int getOpacity() {
        return imageView.getBackground().getAlpha();
    }

    @Override
    protected void setOpacity(int alpha) {
        imageView.getBackground().setAlpha(alpha);
    }

    @Override
    protected void showControlItems() {
        super.showControlItems();
        setForeground(border);
    }

    @Override
    public void setControlItemsHidden() {
        super.setControlItemsHidden();
        setForeground(null);
    }

    public void clearSelection() {
        setControlItemsHidden();
    }
}
