package ad.kgac.photoframe.janmastami.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A photo cut to a shape, shown as the background of its ImageView. It can be dragged; a tap runs
 * its click listener first, then shows a border and the Opacity control, which opens the opacity
 * panel bound to the photo's alpha.
 */
public class ShapeView extends FrameLayout {
    ImageView imageView;
    TextView opacityControl;
    GradientDrawable border = new GradientDrawable();
    SeekBar seekBar;
    LinearLayout opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout;
    float downX, downY, startX, startY;
    boolean moved;

    public ShapeView(Context context, Bitmap masked, SeekBar seekBar, LinearLayout opacityLayout, LinearLayout navigationMenu,
                     LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        super(context);
        this.seekBar = seekBar;
        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.shapeLayout = shapeLayout;
        this.frameLayout = frameLayout;
        this.effectLayout = effectLayout;
        imageView = new ImageView(context);
        imageView.setBackground(new BitmapDrawable(getResources(), masked));
        addView(imageView);
        opacityControl = new TextView(context);
        opacityControl.setText("Opacity");
        opacityControl.setTextColor(Color.WHITE);
        opacityControl.setBackgroundColor(Color.rgb(63, 81, 181));
        opacityControl.setPadding(12, 6, 12, 6);
        opacityControl.setOnClickListener(v -> showOpacity());
        addView(opacityControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        border.setColor(Color.TRANSPARENT);
        border.setStroke(4, Color.rgb(255, 193, 7));
        clearSelection();
    }

    public ImageView getImageView() {
        return imageView;
    }

    void showOpacity() {
        opacityLayout.setVisibility(View.VISIBLE);
        navigationMenu.setVisibility(View.GONE);
        shapeLayout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        seekBar.setMax(255);
        seekBar.setProgress(imageView.getBackground().getAlpha());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                imageView.getBackground().setAlpha(progress);
            }
            public void onStartTrackingTouch(SeekBar s) {}
            public void onStopTrackingTouch(SeekBar s) {}
        });
    }

    public void clearSelection() {
        setForeground(null);
        opacityControl.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    moved = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                    setForeground(border);
                    opacityControl.setVisibility(View.VISIBLE);
                }
                break;
        }
        return true;
    }
}
