/*
 * Tap handler for one entry in the editor's frame list. It records that entry's position as the
 * activity's lastPosition and shows that frame.
 */
package photoframe.janmastami.activity;

import android.view.View;

class FrameClickListener implements View.OnClickListener {
        final EditActivity.FrameAdapter outer;
        final int position;
        
        FrameClickListener(EditActivity.FrameAdapter fa, int position) {
            this.outer = fa; 
            this.position = position; 
        }
        
        public void onClick(View v) {
            EditActivity activity = this.outer.outer;
            activity.lastPosition = this.position;
            activity.showFrame(activity.lastPosition);
        }
    }
