/*
 * Tests the save-and-browse flow on real files in the folder given by CreationActivity.folderPath.
 * EditActivity's confirm button asks through an AlertDialog; a yes stores the canvas in
 * PatternUtils.savedBitmap and starts FinalActivity, which writes the file. CreationActivity shows
 * the folder as a grid with a long-press selection mode and a delete button, and
 * CreationViewActivity pages through the files and deletes them one at a time. Test pictures are
 * blank 40x30 PNGs written straight into the folder, and CreationActivity.listImages reads back
 * what is on disk.
 */
package photoframe.janmastami.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPicturesTest {
    /**
     * Taken from the Robolectric application context; every test writes to and lists this folder.
     */
    final String folder = CreationActivity.folderPath(RuntimeEnvironment.getApplication());

    /**
     * Writes a blank 40x30 ARGB PNG to f. try-with-resources closes the stream before f is
     * returned.
     */
    static File picture(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    void pictures(String... names) throws Exception {
        for (String n : names) picture(new File(folder, n));
    }

    /**
     * The button must open an AlertDialog. which is a DialogInterface button constant, and the
     * looper is drained afterwards so work posted by that click has run.
     */
    static void answer(View button, int which) {
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmSavesCapturedPicture() throws Exception {
        // Cleared so the read below can only see the bitmap stored by this confirm.
        PatternUtils.savedBitmap = null;
        File photo = EditorTest.photo();
        EditActivity e = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("FINAL_URI", photo.getPath())).setup().get();
        // A no-op task on AsyncTask.SERIAL_EXECUTOR runs only after the tasks queued there before
        // it. Waiting up to 10 s for it therefore waits for earlier AsyncTask work from the
        // editor, and idle then runs the results posted to the main thread.
        FutureTask<Void> loaded = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded);
        loaded.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, e.editLayout.getChildCount()); // the photo is on the canvas
        View confirm = e.findViewById(R.id.btn_confirmNAVMENU);
        // A "no" closes the dialog and starts nothing.
        answer(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(e).getNextStartedActivity());
        answer(confirm, DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(e).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = PatternUtils.savedBitmap;
        // Building FinalActivity writes savedBitmap to the folder. sameAs then compares its size
        // and pixels with the decoded PNG.
        Robolectric.buildActivity(FinalActivity.class, next).setup();
        File[] files = CreationActivity.listImages(folder);
        assertEquals(1, files.length);
        assertTrue(saved.sameAs(BitmapFactory.decodeStream(new FileInputStream(files[0]))));
    }

    @Test
    public void gridOpensSelectsAndDeletes() throws Exception {
        // The files are created in the order c, a, b, yet the adapter holds b.png at index 1.
        pictures("c.png", "a.png", "b.png");
        CreationActivity c = Robolectric.buildActivity(CreationActivity.class).setup().get();
        RecyclerView grid = c.findViewById(R.id.recycler_creation);
        assertEquals(new File(folder, "b.png"), c.adapter.items.get(1));
        assertNotNull(EditorTest.glided((ImageView) grid.getChildAt(1)));
        // A tap outside selection mode opens the viewer with the folder, the file count 3 and the
        // tapped position 1.
        grid.getChildAt(1).performClick();
        Intent view = shadowOf(c).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(folder, view.getStringExtra("filepath"));
        assertEquals(3, view.getIntExtra("size", 0));
        assertEquals(1, view.getIntExtra("position", -1));

        // A long press on cell 0 starts selection mode and selects it, so the tap on cell 2 adds
        // to the selection instead of opening the viewer. Selected cells report isSelected with
        // alpha 0.4, and the others stay at 1.
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the grid's animations
        for (int i = 0; i < 3; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(i != 1, cell.isSelected());
            assertEquals(i != 1 ? 0.4f : 1f, cell.getAlpha(), 0.01f);
        }
        assertEquals(View.GONE, c.addButton.getVisibility());
        // Confirming the delete removes the selected files, leaving only b.png. It also ends
        // selection mode, shows the add button again, hides the delete button and shrinks the
        // adapter to one item.
        answer(c.deleteButton, DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new File[]{new File(folder, "b.png")}, CreationActivity.listImages(folder));
        assertFalse(c.selectionMode);
        assertEquals(View.VISIBLE, c.addButton.getVisibility());
        assertEquals(View.GONE, c.deleteButton.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());

        // Back in selection mode leaves selection mode instead of finishing the activity.
        grid.getChildAt(0).performLongClick();
        c.onBackPressed();
        assertFalse(c.selectionMode);
        assertEquals(View.VISIBLE, c.addButton.getVisibility());
        assertFalse(c.isFinishing());
    }

    @Test
    public void viewerCountsPagesAndDeletesToTheEnd() throws Exception {
        pictures("a.png", "b.png", "c.png");
        Intent i = new Intent().putExtra("filepath", folder).putExtra("size", 3).putExtra("position", 1);
        CreationViewActivity v = Robolectric.buildActivity(CreationViewActivity.class, i).setup().get();
        TextView info = v.findViewById(R.id.txt_pageinfo);
        // Position 1 is shown one-based over the count, as "2 / 3".
        assertEquals("2 / 3", info.getText().toString());
        assertNotNull(EditorTest.glided((ImageView) v.viewPager.getChildAt(0)));
        v.viewPager.setCurrentItem(0);
        assertEquals("1 / 3", info.getText().toString());
        View delete = v.findViewById(R.id.btn_delete);
        // Deleting page 0 of three leaves "1 / 2" with b.png current, as read from the static
        // images array.
        answer(delete, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1 / 2", info.getText().toString());
        assertEquals("b.png", CreationViewActivity.images[v.viewPager.getCurrentItem()].getName());
        // Two more deletes empty the folder, and the viewer finishes once no picture is left.
        answer(delete, DialogInterface.BUTTON_POSITIVE);
        answer(delete, DialogInterface.BUTTON_POSITIVE);
        assertTrue(v.isFinishing());
        assertEquals(0, new File(folder).list().length);
    }
}
