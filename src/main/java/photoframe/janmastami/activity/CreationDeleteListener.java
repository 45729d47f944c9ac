/*
 * Dialog button handler for the creation screen that calls exitCreation on the activity and only
 * then dismisses the dialog.
 */
package photoframe.janmastami.activity;

import android.content.DialogInterface;

class CreationDeleteListener implements DialogInterface.OnClickListener {
    final CreationActivity activity;

    CreationDeleteListener(CreationActivity ca) { this.activity = ca; }
    public void onClick(DialogInterface dialoginterface, int i) {
        this.activity.exitCreation();
        dialoginterface.dismiss();
    }
}
