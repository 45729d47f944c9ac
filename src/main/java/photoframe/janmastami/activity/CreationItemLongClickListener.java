/*
 * Long-press handler for a creation item that enters selection mode, swaps the add button for the
 * delete button and toggles the pressed item.
 */
package photoframe.janmastami.activity;

import android.view.View;

class CreationItemLongClickListener implements View.OnLongClickListener {
        final CreationActivity.CreationItemAdapter outer;
        CreationItemLongClickListener(CreationActivity.CreationItemAdapter h) {
            this.outer = h;
         }
        public boolean onLongClick(View v) {
            this.outer.outer.selectionMode = true;
            this.outer.outer.addButton.setVisibility(View.GONE);
            this.outer.outer.deleteButton.setVisibility(View.VISIBLE);
            this.outer.outer.toggleSelection(this.outer.outer.itemHelper.positionOf(v));
            // Returning true consumes the press, so the click handler does not also run.
            return true;
        }
    }
