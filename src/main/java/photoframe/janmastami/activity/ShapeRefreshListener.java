/*
 * Tap handler for one entry in the editor's shape list that reshapes the selected photo. When
 * editLayout has exactly one child, or no shape is selected, it shows a toast and stops. Otherwise
 * it writes the tapped entry's position into each matching item of the shared
 * PatternUtils.shapeList. It then rebuilds that item's masked bitmap from its mask index and mask
 * and sets the bitmap as the item's image view background, at the opacity seek bar's level.
 */
package photoframe.janmastami.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeItem;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;

class ShapeRefreshListener implements View.OnClickListener {
        final EditActivity.ShapeAdapter outer;
        final EditActivity.ShapeAdapter.ShapeViewHolder item;

        ShapeRefreshListener(EditActivity.ShapeAdapter sa, EditActivity.ShapeAdapter.ShapeViewHolder svh) {
            this.outer = sa;
            this.item = svh;
        }
        
        public void onClick(View v) {
            try {
                
                int selectedPosition = this.outer.outer.getSelectedPosition();

                int shapeCount = this.outer.outer.editLayout.getChildCount();

                if (shapeCount == 1) {
                    Toast.makeText(this.outer.outer.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else if (!this.outer.outer.shapeSelected) {
                    Toast.makeText(this.outer.outer.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    
                    // A selected position of -1 skips the loop, so nothing changes.
                    if (selectedPosition != -1) {
                        int j = 0;
                        
                        // Every entry whose id equals the selected position is updated, not only
                        // the first one found.
                        while (j < PatternUtils.shapeList.size()) {
                            
                            if (PatternUtils.shapeList.get(j).getId() == selectedPosition) {

                                ShapeItem shapeitem = PatternUtils.shapeList.get(j);
                                PatternUtils.shapeList.get(j).setPosition(item.getPosition());
                                Bitmap bitmap = EditActivity.applyShapeMask(this.outer.outer, shapeitem.getMaskIndex(), shapeitem.getMask());
                                ImageView imageview = shapeitem.getImageView();
                                imageview.setBackground(null);

                                BitmapDrawable bitmapdrawable = new BitmapDrawable(this.outer.outer.getResources(), bitmap);
                                imageview.setBackground(bitmapdrawable);
                                // The alpha comes from the seek bar's progress, so the reshaped
                                // image keeps the current opacity.
                                imageview.getBackground().setAlpha(this.outer.outer.opacityShapeSeekBar.getProgress());
                                
                                // The activity's intermediate bitmaps are released, while the new
                                // bitmap stays reachable through the view's drawable.
                                if (this.outer.outer.resultBitmap != null) {
                                    this.outer.outer.resultBitmap = null;
                                    this.outer.outer.maskBitmap = null;
                                }
                            }
                            j++;
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
