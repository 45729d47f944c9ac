package photoframe.janmastami.activity;

import android.view.View;

class ClipArtClickListener implements View.OnClickListener {
        final EditActivity activity;

        ClipArtClickListener(EditActivity ea) { 
            this.activity = ea; 
        }
        
        /**
         * Same steps as a tap on a text sticker: deselect, close the opacity panel, then refresh
         * overlays.
         */
        public void onClick(View v) {
            this.activity.shapeSelected = false;
            if (this.activity.opacityShapeLayout.getVisibility() == View.VISIBLE) {
                this.activity.opacityShapeLayout.setVisibility(View.GONE);
                this.activity.navigationMenu.setVisibility(View.VISIBLE);
            }
            this.activity.refreshOverlays();
        }
    }
