/*
 * Dialog button handler for the viewer that only dismisses the dialog, so the shown image is kept.
 */
package photoframe.janmastami.activity;

import android.content.DialogInterface;

class ViewCancelListener implements DialogInterface.OnClickListener {
        final CreationViewActivity activity;

        ViewCancelListener(CreationViewActivity cva) {
            this.activity = cva;
         }
        public void onClick(DialogInterface dialoginterface, int i) {
            dialoginterface.dismiss();
        }
    }
