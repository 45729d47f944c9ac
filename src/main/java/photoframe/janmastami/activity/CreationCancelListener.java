/*
 * Dialog button handler for the creation screen that only dismisses the dialog, leaving the
 * creation screen and its state as they were.
 */
package photoframe.janmastami.activity;

import android.content.DialogInterface;

class CreationCancelListener implements DialogInterface.OnClickListener {
    final CreationActivity activity;  // reference to the outer activity
    
    CreationCancelListener(CreationActivity ca) {
            this.activity = ca;
         }
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
