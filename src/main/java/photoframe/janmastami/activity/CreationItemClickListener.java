/*
 * Tap handler for one item in the creation grid. Outside selection mode it opens the full-screen
 * viewer at that item, passing the folder path, the adapter's item count and the item's position
 * as extras. In selection mode it toggles the selection of the tapped item instead.
 */
package photoframe.janmastami.activity;

import android.content.Intent;
import android.view.View;

class CreationItemClickListener implements View.OnClickListener {
        final CreationActivity.CreationItemAdapter outer;                       // adapter that created this listener
        final CreationActivity.CreationItemAdapter.CreationItem item;           // the CreationItem which this listener is responding for
   
        CreationItemClickListener(CreationActivity.CreationItemAdapter h, CreationActivity.CreationItemAdapter.CreationItem creationItem) {
           this.outer = h;
           this.item = creationItem;
        }
        public void onClick(View v) {
            try {
                // selectionMode is switched on by the long-press handler, so after a long press
                // later taps select items instead of opening them.
                if (!this.outer.outer.selectionMode) {
                    Intent intent = new Intent(this.outer.outer.getApplicationContext(), CreationViewActivity.class);
                    intent.putExtra("filepath", this.outer.outer.filePath);
                    intent.putExtra("size", this.outer.items.size());
                    intent.putExtra("position", this.item.getPosition());
                    this.outer.outer.startActivity(intent);
                } else {
                    // The index comes from the view's position in the list, not from the item's
                    // stored position.
                    this.outer.outer.toggleSelection(this.outer.outer.itemHelper.positionOf(v));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
}
