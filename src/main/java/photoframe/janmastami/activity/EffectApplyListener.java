package photoframe.janmastami.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeItem;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;

class EffectApplyListener implements com.lyrebirdstudio.lyrebirdlibrary.o.a_2 {
        final EditActivity activity; // activity which this is a controller for
        
        EffectApplyListener(EditActivity ea) { this.activity = ea; }
        
        /**
         * An effect needs more than one child in editLayout, a selected image, and a selected
         * position other than -1.
         */
        public void a(int effectCode) {
            int k = this.activity.getSelectedPosition();
            int shapeCount = this.activity.editLayout.getChildCount();
            if (shapeCount == 1) {
                // Toast duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.activity.getApplicationContext(), "Please Add More Shape", 0).show();
            } else if (!this.activity.imageSelected) {
                Toast.makeText(this.activity.getApplicationContext(), "Please Tap to Select Image", 0).show();
            } else {
                if (k != -1) {
                    int l = 0;
                    // There is no break here, so every shape item whose id equals the selected
                    // position is processed.
                    while (l < PatternUtils.shapeItems.size())  {
                        if (PatternUtils.shapeItems.get(l).getId() == k) {
                            ShapeItem shapeitem = PatternUtils.shapeItems.get(l);
                            if (this.activity.effectBitmap != null) {
                                this.activity.effectBitmap = this.activity.currentBitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
                            }
                            // Only codes up to 33 are passed to EffectFragment.a. Higher codes
                            // leave effectBitmap as it is, but it is still stored as the mask.
                            if (effectCode <= 33 ) {
                                EffectFragment.a(effectCode, this.activity.effectBitmap);
                            }
                            
                            PatternUtils.shapeItems.get(l).setMask(this.activity.effectBitmap);
                            // Masking uses the item's mask index and the mask just stored, so the
                            // effect result becomes the new shape image.
                            this.activity.originalBitmap = this.activity.applyMask(shapeitem.getMaskIndex(), shapeitem.getMask());
                            BitmapDrawable bitmapdrawable = new BitmapDrawable(this.activity.getResources(), this.activity.originalBitmap);
                            ImageView imageview = shapeitem.getImageView();
                            // The old background is cleared before the new drawable is set.
                            imageview.setBackground(null);
                            imageview.setBackground(bitmapdrawable);
                            // Alpha follows the opacity seek bar. Drawable alpha is 0–255, where
                            // 255 is fully opaque.
                            imageview.getBackground().setAlpha(this.activity.opacitySeekBar.getProgress());
                            imageview.invalidate();
                            // Only the activity's references are dropped. The drawable set above
                            // still holds the masked bitmap.
                            if (this.activity.originalBitmap != null) {
                                this.activity.originalBitmap = null;
                                this.activity.resultBitmap = null;
                                this.activity.maskBitmap = null;
                            }
                        }
                        l++;
                    }
                }
            }
        }
    }
