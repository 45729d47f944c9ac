/*
 * Dialog button handler for the viewer that calls deleteImage on the activity and then dismisses
 * the dialog.
 */
package photoframe.janmastami.activity;

import android.content.DialogInterface;

class ViewDeleteListener implements DialogInterface.OnClickListener {
        final CreationViewActivity activity;

        ViewDeleteListener(CreationViewActivity cva) {
            this.activity = cva;
         }
        public void onClick(DialogInterface dialoginterface, int i) {
            this.activity.deleteImage();
            dialoginterface.dismiss();
        }
    }
