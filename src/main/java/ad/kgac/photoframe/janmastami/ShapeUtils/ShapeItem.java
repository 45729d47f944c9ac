package ad.kgac.photoframe.janmastami.ShapeUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One photo on the canvas. The shape index is also its mask index and position: one value.
 * mask is the bitmap the shape is cut from (the photo, or the photo with an effect).
 */
public class ShapeItem {
    private ImageView imageView;
    private int id;
    private int shapeIndex;
    private Bitmap originalBitmap, shapeBitmap, mask;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return originalBitmap;
    }

    public void setShapeBitmap(Bitmap bitmap) {
        shapeBitmap = bitmap;
    }

    public void setShapeIndex(int index) {
        shapeIndex = index;
    }

    public void setPosition(int position) {
        shapeIndex = position;
    }

    public int getMaskIndex() {
        return shapeIndex;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        mask = bitmap;
    }

    public void setMask(Bitmap bitmap) {
        mask = bitmap;
    }

    public Bitmap getMask() {
        return mask;
    }
}
