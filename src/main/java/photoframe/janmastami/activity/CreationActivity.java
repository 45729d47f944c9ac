/*
 * Lists the saved pictures of the app's external Pictures/Creations folder in a three-column grid
 * and reloads it on each resume. The add button asks for storage permissions, then opens a gallery
 * pick, and the picked image's URI goes to EditActivity as FINAL_URI. Selection state lives in
 * selectionMode and a set of adapter positions: toggleSelection flips one position and rebinds
 * only that cell, which onBindViewHolder dims. Deleting needs a confirmation dialog whose YES
 * handler calls exitCreation, which removes the selected files and then leaves selection mode,
 * clearing the set and reloading the grid.
 */
package photoframe.janmastami.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.kgac.photoframe.janmastami.R;

/**
 * The launcher: a grid of the saved pictures. A long press starts selection mode, in which taps
 * select pictures for deletion; the add button starts a new picture from a gallery image.
 */
public class CreationActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to recognise the gallery pick's result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Passed through requestAppPermissions; onPermissionsGranted does not check the code, so any
     * granted request opens the gallery.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    boolean selectionMode;
    String filePath;
    View addButton, deleteButton;
    RecyclerView grid;
    CreationItemAdapter adapter;
    final ItemHelper itemHelper = new ItemHelper();
    /**
     * Holds adapter positions, not files, so they index adapter.items and stay meaningful only
     * until the list is reloaded; leaveSelectionMode clears them before reloading.
     */
    final Set<Integer> selected = new HashSet<>();

    /** The one saved-pictures folder; FinalActivity saves into it. */
    static String folderPath(Context context) {
        // mkdirs creates the folder on first use; its return value is not checked, so an existing
        // folder passes through unchanged.
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Creations");
        folder.mkdirs();
        return folder.getPath();
    }

    /** The pictures of a folder in name order (the saving order), for both the grid and the viewer. */
    static File[] listImages(String path) {
        File[] files = new File(path).listFiles();
        // Sorting by path puts FinalActivity's Frame_<millis> names in time order as long as the
        // stamps have the same number of digits.
        Arrays.sort(files);
        return files;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        filePath = folderPath(this);
        addButton = findViewById(R.id.btn_add);
        deleteButton = findViewById(R.id.btn_delete);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        grid = (RecyclerView) findViewById(R.id.recycler_creation);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // A change animation would fade a (de)selected cell back to full alpha.
        ((SimpleItemAnimator) grid.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CreationItemAdapter();
        grid.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a picture saved meanwhile shows.
        reload();
    }

    private void reload() {
        // Replaces the whole list, so any position kept from before refers to the new order
        // afterwards.
        adapter.items = Arrays.asList(listImages(filePath));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                askPermissions();
                break;
            case R.id.btn_delete:
                new AlertDialog.Builder(this, R.style.AlertNativeStyle)
                        .setMessage("Delete the selected pictures?")
                        .setPositiveButton("YES", new CreationDeleteListener(this))
                        .setNegativeButton("CANCEL", new CreationCancelListener(this))
                        .show();
                break;
        }
    }

    void toggleSelection(int position) {
        // Set.remove returns false when the position was absent, so one call either unselects or
        // falls through to select; tapping position 4 twice adds it and then removes it.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        // Rebinds just that cell so onBindViewHolder restyles it.
        adapter.notifyItemChanged(position);
    }

    /** Deletes the selected pictures, leaves selection mode and reloads the grid. */
    void exitCreation() {
        // The positions are resolved against the list as currently shown; the list is replaced
        // only afterwards, in reload, so each index still points at the file the user selected.
        for (int i : selected) {
            adapter.items.get(i).delete();
        }
        leaveSelectionMode();
    }

    private void leaveSelectionMode() {
        selectionMode = false;
        selected.clear();
        deleteButton.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        reload();
    }

    @Override
    public void onBackPressed() {
        // Back first cancels selection without deleting anything; only outside selection mode does
        // it close the screen.
        if (selectionMode) {
            leaveSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void askPermissions() {
        // Both storage permissions are requested together; if both are already held, the base
        // class calls onPermissionsGranted at once.
        requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // ACTION_PICK on the images content URI lets the user choose one gallery picture, which
        // comes back in onActivityResult.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick carries no data, so the result code is checked before data.getData() is
        // read.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, EditActivity.class);
            // The content URI travels as a string under FINAL_URI.
            intent.putExtra("FINAL_URI", data.getData().toString());
            startActivity(intent);
        }
    }

    /** Gives the adapter position of an item view of the grid. */
    class ItemHelper {
        int positionOf(View v) {
            // Gives RecyclerView.NO_POSITION for a view that is not bound to the grid.
            return grid.getChildAdapterPosition(v);
        }
    }

    /** The grid's adapter over the folder's pictures. */
    class CreationItemAdapter extends RecyclerView.Adapter<CreationItemAdapter.CreationItem> {
        final CreationActivity outer = CreationActivity.this;
        /**
         * Empty until the first reload in onResume.
         */
        List<File> items = Arrays.asList(new File[0]);

        @Override
        public CreationItem onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_item, parent, false);
            CreationItem item = new CreationItem(v);
            v.setOnClickListener(new CreationItemClickListener(this, item));
            v.setOnLongClickListener(new CreationItemLongClickListener(this));
            return item;
        }

        @Override
        public void onBindViewHolder(CreationItem item, int position) {
            // Selection is keyed by position, so the styling follows whatever file is at that
            // position when the cell binds.
            boolean isSelected = selected.contains(position);
            item.itemView.setSelected(isSelected);
            // Selected cells drop to 40% opacity; onCreate turns off change animations so this
            // alpha is not faded back.
            item.itemView.setAlpha(isSelected ? 0.4f : 1f);
            // Glide loads the file asynchronously, and the cast requires the creation_item
            // layout's root to be an ImageView.
            Glide.with(outer).load(items.get(position)).into((ImageView) item.itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** One grid cell; getPosition() is its position in the grid. */
        class CreationItem extends RecyclerView.ViewHolder {
            CreationItem(View v) {
                super(v);
            }
        }
    }
}
