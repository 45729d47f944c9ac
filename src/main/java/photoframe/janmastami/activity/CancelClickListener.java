package photoframe.janmastami.activity;

import android.content.DialogInterface;

/**
 * Closes the add-text dialog without changing the preview.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final AddtextActivity activity;

    CancelClickListener(AddtextActivity aa) { this.activity = aa; }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
