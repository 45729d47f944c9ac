package photoframe.janmastami.activity;

import android.content.DialogInterface;

/**
 * Puts the typed text into the preview; an empty entry keeps the old text.
 */
class OkClickListener implements DialogInterface.OnClickListener {
    final AddtextActivity activity;

    OkClickListener(AddtextActivity aa) { this.activity = aa; }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.setPreviewText(activity.editText.getText().toString());
    }
}
