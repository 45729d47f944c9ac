/*
 * Turns a FrameLayout holding one content view into a draggable sticker with a strip of control
 * items. Touches drive everything: a drag beyond the touch slop moves the view, and a tap calls
 * performClick and then showControlItems. Opacity hands one SeekBar, shared with the caller, to
 * this sticker and shows the opacity panel in place of the navigation, shape, frame and effect
 * panels. Subclasses must assign mainView, the view the default opacity methods act on, or
 * override those methods.
 */
package ad.kgac.photoframe.janmastami.StickUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A sticker that can be dragged over the picture. A tap runs its click listener first, then shows
 * the control items: Delete removes the sticker, Opacity opens the opacity panel bound to it.
 * ShapeView builds on it without Delete, keeping its alpha in its photo's background.
 */
public class StickerView extends FrameLayout {
    protected View mainView;
    LinearLayout controlItems;
    SeekBar seekBar;
    LinearLayout opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout;
    /**
     * Raw screen position of the finger and the view's x and y at ACTION_DOWN; moves are measured
     * from these, not from the previous event.
     */
    float downX, downY, startX, startY;
    boolean moved;

    public StickerView(Context context, SeekBar seekBar, LinearLayout opacityLayout, LinearLayout navigationMenu,
                       LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        this(context, true, seekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
    }

    protected StickerView(Context context, boolean deletable, SeekBar seekBar, LinearLayout opacityLayout,
                          LinearLayout navigationMenu, LinearLayout shapeLayout, LinearLayout frameLayout,
                          LinearLayout effectLayout) {
        super(context);
        this.seekBar = seekBar;
        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.shapeLayout = shapeLayout;
        this.frameLayout = frameLayout;
        this.effectLayout = effectLayout;
        controlItems = new LinearLayout(context);
        if (deletable) {
            // Delete removes the sticker from whatever parent holds it, and it is added only when
            // deletable is true.
            controlItems.addView(controlItem(context, "Delete", Color.rgb(229, 57, 53), v -> ((ViewGroup) getParent()).removeView(this)));
        }
        controlItems.addView(controlItem(context, "Opacity", Color.rgb(63, 81, 181), v -> showOpacity()));
        addView(controlItems);
        setControlItemsHidden();
    }

    static TextView controlItem(Context context, String label, int color, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(label);
        item.setTextColor(Color.WHITE);
        item.setBackgroundColor(color);
        item.setPadding(12, 6, 12, 6);
        item.setOnClickListener(listener);
        return item;
    }

    void showOpacity() {
        opacityLayout.setVisibility(View.VISIBLE);
        navigationMenu.setVisibility(View.GONE);
        shapeLayout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        seekBar.setMax(255);
        seekBar.setProgress(getOpacity());
        // The listener replaces any earlier one on the shared bar, so the bar drives only the
        // sticker that last opened the panel.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                setOpacity(progress);
            }
            public void onStartTrackingTouch(SeekBar s) {}
            public void onStopTrackingTouch(SeekBar s) {}
        });
    }

    /** Alpha 0..255 that the opacity panel shows and sets. */
    protected int getOpacity() {
        // View alpha runs from 0 to 1 and is scaled to the bar's 0 to 255: 0.5 gives 127.5, which
        // rounds to 128.
        return Math.round(mainView.getAlpha() * 255);
    }

    protected void setOpacity(int alpha) {
        mainView.setAlpha(alpha / 255f);
    }

    protected void showControlItems() {
        controlItems.setVisibility(View.VISIBLE);
    }

    public void setControlItemsHidden() {
        controlItems.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates stay put while the view moves under the finger, whereas
                // view-relative ones would shift with every setX.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once past the slop, the drag keeps following even small moves. Example with a
                // slop of 8: down at raw x 100 with the view at x 40, then a move to 130 gives dx
                // 30, so x becomes 70.
                if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    moved = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                    showControlItems();
                }
                break;
        }
        // Returning true claims the whole gesture so that MOVE and UP keep arriving.
        return true;
    }
}
