/*
 * Save button handler for the editor's dialog: it clears shape, sticker and clip-art selection,
 * captures the edit and sticker layouts into a shared bitmap and opens the final screen.
 */
package photoframe.janmastami.activity;

import android.content.DialogInterface;
import android.content.Intent;

import ad.kgac.photoframe.janmastami.utils.PatternUtils;

class EditSaveListener implements DialogInterface.OnClickListener {
            final EditActivity activity;
            
            EditSaveListener(EditActivity ea) { this.activity = ea; }
            public void onClick(DialogInterface dialoginterface, int i) {
                // These three calls run before captureLayouts, so the capture sees the layouts
                // with selection cleared.
                this.activity.clearShapeSelection();
                this.activity.hideStickerControls();
                this.activity.clearClipArtSelection();
                // The result is kept in a static field of PatternUtils rather than passed in the
                // Intent.
                PatternUtils.savedBitmap = PatternUtils.captureLayouts(this.activity.editLayout, this.activity.stickerLayout);
                Intent intent = new Intent(this.activity, FinalActivity.class);
                this.activity.startActivity(intent);
                dialoginterface.dismiss();
            }
        }
