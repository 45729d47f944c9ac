/*
 * Draws a bitmap scaled to fit and centred, dims everything outside a crop window, and lets one
 * finger drag that window within the image. resetWindow recomputes both rectangles whenever the
 * bitmap, the ratio or the view size changes. It does nothing until a bitmap and a non-zero size
 * are both known, so those calls may come in any order. getCroppedImage maps the window back to
 * bitmap pixels with the same scale.
 */
package ad.kgac.photoframe.janmastami.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Shows a bitmap fitted to the view with a crop window of a fixed aspect ratio that can be dragged. */
public class CropImageView extends View {

    /**
     * OFF draws no grid, ON_TOUCH draws it only while a finger is down, and ON draws it always.
     */
    public enum Guidelines {OFF, ON_TOUCH, ON}

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    private boolean fixAspectRatio;
    private int aspectX = 1, aspectY = 1;
    private boolean touching;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Without a fixed ratio the window covers the whole image. */
    public void setAspectRatio(boolean fixAspectRatio, int aspectX, int aspectY) {
        this.fixAspectRatio = fixAspectRatio;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        resetWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    /** Fits the image into the view and centres the largest window of the ratio inside it. */
    private void resetWindow() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1000 by 800 view and a 2000 by 1000 bitmap give scale 0.5 and a 1000 by 500
        // image at top 150; with a 1:1 ratio, the window is 500 by 500 from x 250.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        if (fixAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            // When the image is wider than the ratio, the window keeps the image's full height;
            // otherwise it keeps the full width.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        window.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        invalidate();
    }

    /** The part of the bitmap under the crop window. */
    public Bitmap getCroppedImage() {
        // Needs a bitmap already laid out by resetWindow. Continuing the example, scale 2 turns
        // the window into x 500, y 0, 1000 by 1000 bitmap pixels; the min and max keep rounding
        // from stepping outside the bitmap.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((window.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((window.top - imageRect.top) * scale));
        int w = Math.min(bitmap.getWidth() - x, Math.round(window.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(window.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        paint.setStyle(Paint.Style.FILL);
        // Black at alpha 0x99 is about 60 percent. The top and bottom bands span the image width
        // and the side bands only the window height, so no area is darkened twice.
        paint.setColor(0x99000000);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, paint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            paint.setStrokeWidth(1);
            // Two lines each way split the window into thirds.
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3, y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, paint);
                canvas.drawLine(window.left, y, window.right, y, paint);
            }
        }
        paint.setStrokeWidth(4);
        canvas.drawRect(window, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN does not move the window; lastX and lastY are set after every event, so the
                // first MOVE is measured from the touch point.
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The window moves with the finger but stays inside the image.
                float dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, event.getY() - lastY));
                window.offset(dx, dy);
                break;
            default:
                // UP, CANCEL and any other action end the touch, which hides ON_TOUCH guidelines.
                touching = false;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
