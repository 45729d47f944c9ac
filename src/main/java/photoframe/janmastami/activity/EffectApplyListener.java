/*
 * Applies a chosen photo effect to the shape selected in the editor. When editLayout has exactly
 * one child, or no shape is selected, it shows a toast and stops. Otherwise it finds the entries
 * in the shared PatternUtils.shapeList whose id matches the selected position and filters a
 * bitmap. It stores that bitmap as the entry's mask source, then rebuilds the masked image and
 * sets it as the shape view's background at the opacity seek bar's level.
 */
package photoframe.janmastami.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeItem;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;

class EffectApplyListener implements com.lyrebirdstudio.lyrebirdlibrary.o.a_2 {
        final EditActivity activity; // activity which this is a controller for
        
        EffectApplyListener(EditActivity ea) { this.activity = ea; }
        
        public void a(int effectCode) {
            int selectedPosition = this.activity.getSelectedPosition();
            int shapeCount = this.activity.editLayout.getChildCount();
            if (shapeCount == 1) {
                Toast.makeText(this.activity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
            } else if (!this.activity.shapeSelected) {
                Toast.makeText(this.activity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // A selected position of -1 skips the loop entirely.
                if (selectedPosition != -1) {
                    int l = 0;
                    // The loop does not stop at the first match, so every entry carrying the
                    // selected id is processed.
                    while (l < PatternUtils.shapeList.size())  {
                        if (PatternUtils.shapeList.get(l).getId() == selectedPosition) {
                            ShapeItem shapeitem = PatternUtils.shapeList.get(l);
                            if (this.activity.effectBitmap != null) {
                                // When effectBitmap exists it is replaced by a mutable copy of
                                // currentBitmap, so each effect starts from the selected shape's
                                // bitmap instead of from the previous effect's output.
                                this.activity.effectBitmap = this.activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            }
                            // Codes above 33 skip the filter call, and the copy is stored
                            // unchanged.
                            if (effectCode <= 33 ) {
                                EffectFragment.a(effectCode, this.activity.effectBitmap);
                            }
                            
                            PatternUtils.shapeList.get(l).setMask(this.activity.effectBitmap);
                            // applyShapeMask reads back the bitmap just stored through getMask.
                            this.activity.resultImage = EditActivity.applyShapeMask(this.activity, shapeitem.getMaskIndex(), shapeitem.getMask());
                            BitmapDrawable bitmapdrawable = new BitmapDrawable(this.activity.getResources(), this.activity.resultImage);
                            ImageView imageview = shapeitem.getImageView();
                            imageview.setBackground(null);
                            imageview.setBackground(bitmapdrawable);
                            // The alpha comes from the seek bar's progress, so the new image keeps
                            // the opacity already chosen.
                            imageview.getBackground().setAlpha(this.activity.opacityShapeSeekBar.getProgress());
                            imageview.invalidate();
                            // Once the view's drawable holds the result, the activity drops its
                            // references to the intermediate bitmaps.
                            if (this.activity.resultImage != null) {
                                this.activity.resultImage = null;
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
