package photoframe.janmastami.activity;

import android.view.View;

class EditDoneClickListener implements View.OnClickListener {
        final EditActivity activity;

        EditDoneClickListener(EditActivity ea) { 
            this.activity = ea; 
        }
        
        /**
         * Same steps as the close button: deselect, close the opacity panel, then refresh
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
