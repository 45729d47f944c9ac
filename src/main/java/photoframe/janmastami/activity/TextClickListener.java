/*
 * Tap handler for a text sticker that deselects any shape and closes the shape opacity panel,
 * restoring the navigation menu. It then refreshes the overlays.
 */
package photoframe.janmastami.activity;

import android.view.View;

class TextClickListener implements View.OnClickListener {
        final EditActivity activity; // reference back to the activity
        
        TextClickListener(EditActivity ea) { 
            this.activity = ea; 
        }
        
        public void onClick(View v) {
            // With this false, the effect and shape handlers show a toast asking for a photo to be
            // tapped again.
            this.activity.shapeSelected = false;
            if (this.activity.opacityShapeLayout.getVisibility() == View.VISIBLE) {
                this.activity.opacityShapeLayout.setVisibility(View.GONE);
                this.activity.navigationMenu.setVisibility(View.VISIBLE);
            }
            this.activity.refreshOverlays();
        }
    }
