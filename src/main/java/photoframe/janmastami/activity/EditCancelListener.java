/*
 * Dialog button handler for the editor that only dismisses the dialog, so editing continues where
 * it was.
 */
package photoframe.janmastami.activity;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnClickListener {
            final EditActivity activity;

            EditCancelListener(EditActivity ea) { this.activity = ea; }
            public void onClick(DialogInterface dialoginterface, int i) {
                dialoginterface.dismiss();
            }
        }
