package photoframe.janmastami.activity;

import android.view.View;

import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeItem;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;

/**
 * Controller to respond to actions performed on the displayed shapes.
 * In particular, select the shape, thus making it editable by changing
 * image, adding effect, or opacity
 */
class ShapeSelectClickListener implements View.OnClickListener {
        final EditActivity activity;   // reference back to the EditActivity
        
        ShapeSelectClickListener(EditActivity ea) {
            this.activity = ea; 
         }
        
        public void onClick(View v) {
            // The selection flag is set and overlays refreshed before the matching shape is looked
            // up.
            this.activity.shapeSelected = true;
            this.activity.refreshOverlays();
            // The opacity panel is closed and the navigation menu restored when a shape is picked.
            if (this.activity.opacityShapeLayout.getVisibility() == View.VISIBLE) {
                this.activity.opacityShapeLayout.setVisibility(View.GONE);
                this.activity.navigationMenu.setVisibility(View.VISIBLE);
            }
            // The loop matches by view id and does not break. If several items share the id, the
            // last one's bitmap and mask index win.
            for (int j=0; j<PatternUtils.shapeList.size(); j++) {

                if (PatternUtils.shapeList.get(j).getId() == v.getId()) {

                    // The selected position stored here is the view id, not the list index.
                    this.activity.setSelectedPosition(v.getId());
                    ShapeItem shapeitem = PatternUtils.shapeList.get(j);
                    
                    // remember the selected shape's bitmap and mask index
                    this.activity.currentBitmap = shapeitem.getBitmap();
                    this.activity.pendingFrameSet = shapeitem.getMaskIndex(); 
                }
            }
        }
    }
