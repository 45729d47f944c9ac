/*
 * Builds a photo collage editor: photos are cut to a shape mask and stacked on an editing layer
 * under a chosen frame, with text and sticker overlays on a separate layer and an effect list for
 * the selected photo. onCreate binds the views and starts LoadImageTask, which loads 16 frame
 * bitmaps and decodes the passed photo on a worker thread; its onPostExecute shows the first
 * frame, adds the first shape and fills the frame, shape and effect lists. More photos go through
 * a permission request, a gallery pick and a square crop before reaching addShape, while text and
 * stickers come back from other screens through onActivityResult. The static
 * PatternUtils.shapeList holds one ShapeItem per added photo and caps photos at three, and the
 * shapesAdds, textAdds and clipArtsAdds flags tell refreshOverlays whether any selection needs
 * clearing.
 */
package photoframe.janmastami.activity;

import ad.kgac.photoframe.janmastami.MitUtils.frame.FrameBitmapProvider;
import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeItem;
import ad.kgac.photoframe.janmastami.ShapeUtils.ShapeView;
import ad.kgac.photoframe.janmastami.StickUtils.ClipArt;
import ad.kgac.photoframe.janmastami.StickUtils.StickerTextView;
import ad.kgac.photoframe.janmastami.StickUtils.StickerView;
import ad.kgac.photoframe.janmastami.crop.CropImage;
import ad.kgac.photoframe.janmastami.crop.CropImageView;
import ad.kgac.photoframe.janmastami.utils.ImageLoadUtils;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;
import ad.kgac.photoframe.janmastami.utils.ShapeResources;
import ad.kgac.photoframe.janmastami.utils.UriPathUtils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lyrebirdstudio.lyrebirdlibrary.EffectData;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.lyrebirdstudio.lyrebirdlibrary.EffectLoader;
import com.standlib.imagetasklib.bitmaputils.ToastUtils;

import java.util.ArrayList;

/**
 * Every navigation button, back button and panel registered in bindViews routes its taps to
 * onClick, which dispatches on the view id.
 */
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult matches to the gallery pick, the text screen and the
     * sticker screen; 200 is matched only in onPermissionsGranted.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int ADD_TEXT_REQUEST = 2;
    private static final int ADD_SMILEY_REQUEST = 3;
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * editLayout holds the ShapeView photos and stickerLayout holds text and clip-art overlays;
     * the clear and hide methods walk the children of these two layouts.
     */
    RelativeLayout editLayout,stickerLayout;

    ShapeView shapeView;
    ImageView frameImage,shapeBackButton,frameBackButton,effectBackButton;

    LinearLayout navigationMenu,shapeLayout,frameLayout,effectLayout;

    Bitmap maskBitmap, resultImage;

    EffectLoader effectLoader;

    //this variable use for default shape added with image in activity
    int shapeIndex = 0;
    boolean shapesAdds = false;
    /**
     * Incremented before use, so the first photo gets id 1; the same number is given to the view
     * and its ShapeItem, which links the two.
     */
    int shapeCount = 0;

    boolean clipArtsAdds = false;
    ClipArt mCurrentView;
    /**
     * Id counter for clip arts, post-incremented so the first clip art gets id 0.
     */
    int count = 0;


    boolean textAdds = false;
    StickerTextView addTextView;
    /**
     * Id counter for text overlays, also starting at 0, kept apart from the clip-art counter.
     */
    int countTextView = 0;
    /**
     * Set to -1 when the empty editing area is tapped.
     */
    int selectedPosition = 0;

    FrameAdapter mFrameAdapter;
    ShapeAdapter mShapeAdapter;
    RecyclerView frameRecycler,shapeRecycler,effectRecycler;
    FrameBitmapProvider mFrameBitmaps;

    Activity mActivity;
    /**
     * Index of the frame that LoadImageTask shows first.
     */
    int framenum = 0;

    SeekBar opacityShapeSeekBar;
    LinearLayout opacityShapeLayout;

    Uri imageUri;
    Bitmap bitmap;
    ArrayList<Bitmap> frameBitmaps;
    LinearLayout addNAVMenu,shapeNAVMenu,frameNAVMenu,effectNAVMenu;
    LinearLayout stickerNAVMenu,textNAVMenu,saveNAVMenu;


    Bitmap resultBitmap;
    Bitmap effectBitmap;

    /**
     * Reset to 0 when a photo is about to be added and in onDestroy.
     */
    int pendingFrameSet = 0;

    int lastPosition = 0;
    int currentPosition;

    /**
     * Gates the shape and effect panels in onClick; it is cleared whenever text, a sticker or a
     * new photo is added or the empty area is tapped.
     */
    boolean shapeSelected = false;
    Bitmap currentBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        // Views must be bound before the load task starts, because its onPostExecute writes into
        // the recyclers and layouts.
        bindViews();
        Log.e("TAG", "create");
        mActivity = this;

        // The provider must exist before the task runs, since loadFrames reads from it on the
        // worker thread.
        mFrameBitmaps = new FrameBitmapProvider(mActivity);

        try {
            Intent i = getIntent();
            if (i != null) {
                // image Uri found then it will process rendering others create shape view with image
                imageUri = Uri.parse(i.getStringExtra("FINAL_URI"));
                new LoadImageTask(imageUri).execute();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        // A separate manager is made for each recycler because a layout manager can be attached to
        // only one RecyclerView.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        shapeRecycler.setLayoutManager(layoutManager);
        frameRecycler.setLayoutManager(layoutManager2);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecycler.setLayoutManager(mLayoutManager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shapeList is static, so it outlives this activity; clearing it here stops old photos
        // from counting toward the three-photo limit on the next visit.
        if (PatternUtils.shapeList.size() != 0)
        {
            PatternUtils.shapeList.clear();
            frameBitmaps.clear();
            bitmap = null;
            effectBitmap = null;
            shapeSelected = false;
            pendingFrameSet = 0;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The adapter captures whatever frameBitmaps list the field holds at this moment.
            mFrameAdapter = new FrameAdapter(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Acts only once a photo has been decoded; it makes a mutable copy for effects, sets up the
     * shared effect data on first use, then builds the effect list adapter with listeners that
     * hold this activity.
     */
    public void loadEffects() {
        try {

            if (bitmap != null) {

                if (effectBitmap == null)
                {
                    // The copy is made only while effectBitmap is null, so later photos do not
                    // replace it until onDestroy resets it; an OutOfMemoryError from the copy is
                    // caught below.
                    effectBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                if (EffectFragment.sharedEffects == null)
                {
                    EffectFragment.initSharedEffects();
                }
                effectLoader = new EffectLoader(EffectData.effects, new EffectApplyListener(this),
                        R.color.colorWhite, R.color.colorWhite, 100, false);
                effectLoader.setOpacityListener(new OpacityChangeListener(this));
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    /**
     * Loads frames and decodes the photo off the main thread, then builds the editing screen on
     * the main thread; a progress dialog that cannot be dismissed covers the load.
     */
    private class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {
        ProgressDialog progressDialog;
        private Uri uri;

        public LoadImageTask(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected Bitmap doInBackground(Object[] object) {
            Bitmap bitmap = null;
            try {
                // Assigns the frameBitmaps field on the worker thread; onPostExecute reads it only
                // after this method returns.
                loadFrames();
                // The URI path is turned into a file path and parsed back into a Uri for decoding;
                // any exception leaves the result null, which leads to the error toast.
                bitmap = ImageLoadUtils.decodeBitmap(Uri.parse(UriPathUtils.getRealPath(getApplicationContext(), uri.getPath())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                // Shows frame 0 behind the first photo before the shape is added.
                showFrame(framenum);

                addShape(bitmap);

                // The frame and shape lists get adapters only when they have entries.
                if (frameBitmaps.size() != 0)
                {
                    mFrameAdapter = new FrameAdapter(mActivity);
                    frameRecycler.setAdapter(mFrameAdapter);

                }
                if (ShapeResources.shapes.length > 0) {
                    mShapeAdapter = new ShapeAdapter(getApplicationContext(), ShapeResources.shapes);
                    shapeRecycler.setAdapter(mShapeAdapter);
                }

                // loadEffects must run first so effectLoader holds an adapter built from the photo
                // stored by addShape.
                loadEffects();
                effectRecycler.setAdapter(effectLoader);

            } else {
                ToastUtils.showToast(getApplicationContext(), R.string.error_went_wrong);
            }
            // The dialog is dismissed on both the success and the failure path.
            if(progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please wait while loading image...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * v indexes frameBitmaps; an index out of range or a missing list is caught and shown as the
     * error toast instead of crashing.
     */
    final void showFrame(int v) {
        try {
            if (frameBitmaps.size() != 0) {
                frameImage.setImageBitmap(frameBitmaps.get(v));
            }
        } catch (Exception e) {
            ToastUtils.showToast(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Lists frame thumbnails; it shares the activity's frameBitmaps list, so clearing that list
     * also empties this adapter.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        final EditActivity outer = EditActivity.this;
        Context context;
        ArrayList<Bitmap> frameBitmaps;

        public FrameAdapter(Context context) {
            this.context = context;
            frameBitmaps = EditActivity.this.frameBitmaps;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_frame_row, viewGroup, false);

            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder viewHolder, final int i) {

            // Each bind makes a new unfiltered 250x100 copy, so every thumbnail is stretched to
            // that size whatever the frame's shape; the click listener gets this adapter and the
            // row position.
            Bitmap bitmap = Bitmap.createScaledBitmap(frameBitmaps.get(i), 250, 100, false);
            viewHolder.imageView.setImageBitmap(bitmap);
            viewHolder.itemView.setOnClickListener(new FrameClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return frameBitmaps.size();
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

    /**
     * The item count comes from the shapes array but thumbnails come from
     * ShapeResources.shapeThumbs at the same position, so shapeThumbs needs at least as many
     * entries as shapes or binding throws.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

        final EditActivity outer = EditActivity.this;
        private Context context;
        private Integer[] shapes;

        public ShapeAdapter(Context context, Integer[] shapes) {
            this.context = context;
            this.shapes = shapes;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            ShapeViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.gallery_shape_imageview);
            }
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_shape_row, viewGroup, false);
            return new ShapeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ShapeViewHolder holder, final int position) {

            Glide.with(context)
                    .load(ShapeResources.shapeThumbs[position])
                    .fitCenter()
                    .into(holder.imageView);

            // The listener gets the holder rather than a fixed position, so the position can be
            // read when the tap happens.
            holder.itemView.setOnClickListener(new ShapeRefreshListener(this,holder));
        }

        @Override
        public int getItemCount() {
            return shapes.length;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                try {
                    // A picked image goes to the square cropper first; the crop result, handled
                    // below, adds the photo.
                    Uri selectedImage = data.getData();
                    startCrop(selectedImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode == ADD_TEXT_REQUEST) {
            if (resultCode == RESULT_OK) {
                String text = data.getStringExtra("TEXT");
                // Missing extras fall back to 0 or false, which selects the first font, pattern
                // and shader with both effects off.
                int color = data.getIntExtra("TEXT_COLOR", 0);
                int typefacePos = data.getIntExtra("TEXT_TYPEFACE_POS",0);
                int patternPos = data.getIntExtra("TEXT_PATTERN_POS",0);
                boolean patternEnabled = data.getBooleanExtra("TEXT_PATTERN_ENABLED",false);
                int shaderPos = data.getIntExtra("TEXT_SHADER_POS",0);
                boolean shaderEnabled = data.getBooleanExtra("TEXT_SHADER_ENABLED",false);
                addText(text, color,typefacePos,patternPos,patternEnabled,shaderPos,shaderEnabled);
            }
        }else if (requestCode == ADD_SMILEY_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The category string, "1" to "8", picks the sticker array and the index picks the
                // sticker within it.
                String group = data.getStringExtra("CATAGORY_NAME");
                int selectedIndex = data.getIntExtra("SELECT_SMILEY_POSITION", 0);
                addSmiley(group,selectedIndex);
            }

        }

        // Checked on its own rather than in the chain above, and the crop result is read before
        // the result code is tested.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                try {

                    Uri resultUri = result.getUri();
                        // Same path round trip as in LoadImageTask, but run on the main thread
                        // here.
                        Uri imageUri  = Uri.parse(UriPathUtils.getRealPath(getApplicationContext(), resultUri.getPath()));
                        Bitmap bitmap = ImageLoadUtils.decodeBitmap(imageUri);
                        // addShape stores this photo in the bitmap field and masks it with the
                        // current shapeIndex.
                        addShape(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Only an explicit crop error is reported; a cancelled crop is ignored.
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.btn_stickerNAVMENU:
                Intent i = new Intent(getApplicationContext(),SmileyActivity.class);
                startActivityForResult(i, ADD_SMILEY_REQUEST);
                break;
            case R.id.btn_textNAVMENU:
                // Every selection is cleared before the text screen opens.
                clearShapeSelection();
                clearClipArtSelection();
                hideStickerControls();
                Intent t = new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(t, ADD_TEXT_REQUEST);
                break;
            case R.id.btn_addNAVMENU:
                shapeSelected = false;
                pendingFrameSet = 0;

                // shapeList size counts the photos already added; at three the request is refused
                // with a toast, otherwise the flow goes permission, gallery pick, crop, then
                // addShape.
                if (PatternUtils.shapeList.size() ==3)
                {
                    ToastUtils.showToast(getApplicationContext(),"Sorry, you can't add more than 3 photos");
                }else {
                    askPermissions();
                }
                break;
            case R.id.btn_confirmNAVMENU:
                try {
                    // The dialog cannot be dismissed by tapping outside, so the user must choose;
                    // YES and CANCEL are handled by listener classes that hold this activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertNativeStyle);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogView = inflater.inflate(R.layout.native_dialoglayout, null);
                    final CheckBox dialogCheckBox = (CheckBox) dialogView.findViewById(R.id.chk_deletecreation);
                    final TextView dialogTitle = (TextView) dialogView.findViewById(R.id.txt_titleAlert);
                    final TextView dialogMessage = (TextView) dialogView.findViewById(R.id.txt_titleMessage);
                    dialogTitle.setText(R.string.native_confirmationtitle);
                    dialogMessage.setText(R.string.native_confirmmessage);
                    dialogCheckBox.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // One params object, with a 35 px left margin, is shared by the title, message
                    // and checkbox.
                    layoutParams.leftMargin = 35;
                    layoutParams.topMargin = 2;
                    layoutParams.bottomMargin = 2;
                    dialogTitle.setLayoutParams(layoutParams);
                    dialogMessage.setLayoutParams(layoutParams);
                    dialogCheckBox.setLayoutParams(layoutParams);

                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    builder.setPositiveButton("YES", new EditSaveListener(this));
                    builder.setNegativeButton("CANCEL", new EditCancelListener(this));
                    builder.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.relative_edit:
                opacityShapeLayout.setVisibility(View.GONE);
                // Tapping the empty editing area brings the menu back only if neither the shape
                // nor the frame panel is open, then deselects everything.
                if (shapeLayout.getVisibility() == View.VISIBLE || frameLayout.getVisibility() == View.VISIBLE) {
                    navigationMenu.setVisibility(View.GONE);
                } else {
                    navigationMenu.setVisibility(View.VISIBLE);
                }
                shapeSelected = false;
                refreshOverlays();
              setSelectedPosition(-1);
                break;
            case R.id.btn_back_shape:
                // Each back button scrolls its list to the start so the panel opens there next
                // time.
                shapeRecycler.scrollToPosition(0);
                shapeLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back_frame:
                frameRecycler.scrollToPosition(0);
                frameLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back_effect:
                effectRecycler.scrollToPosition(0);
                effectLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.relative_stickerview:
                clearClipArtSelection();
                break;

            case R.id.btn_effectNAVMENU:
                // A child count of exactly one blocks the panel with a toast; otherwise a photo
                // must already be selected.
                if (editLayout.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else {
                    if (shapeSelected) {
                        navigationMenu.setVisibility(View.GONE);
                        effectLayout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_shapeNAVMENU:
                if (editLayout.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else {
                    if (shapeSelected) {
                        navigationMenu.setVisibility(View.GONE);
                        shapeLayout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    final void refreshOverlays() {
        // The flags avoid walking the layouts when nothing has been added yet.
        if ((textAdds) || (shapesAdds) || (clipArtsAdds)) {
            clearShapeSelection();
            clearClipArtSelection();
            hideStickerControls();
        }
    }
    public void clearShapeSelection() {
        // Only ShapeView children are deselected; other children of the layout are skipped.
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if (editLayout.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayout.getChildAt(i)).clearSelection();
            }
        }
    }
    public void clearClipArtSelection() {
        // Only ClipArt children are deselected; text overlays are handled by hideStickerControls.
        for(int i = 0; i < stickerLayout.getChildCount(); i++)
        {
            if (stickerLayout.getChildAt(i) instanceof ClipArt)
            {
                ((ClipArt)stickerLayout.getChildAt(i)).clearSelection();
            }
        }
    }
    public void hideStickerControls() {
        try {
            // Any exception while hiding the controls is caught and printed, so the remaining
            // caller steps still run.
            for (int i = 0; i < stickerLayout.getChildCount(); i++) {
                if (stickerLayout.getChildAt(i) instanceof StickerView)
                {
                    ((StickerView) stickerLayout.getChildAt(i)).setControlItemsHidden();
            }
        }}catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Masks the photo with the current shape, wraps it in a ShapeView that gets the shared panel
     * views, and records it in shapeList; if masking fails nothing is added and the list is
     * unchanged.
     */
    private void addShape(Bitmap mBitmap) {
        clearShapeSelection();
        try {
            if (editLayout.getChildCount() != 0) {
                clearShapeSelection();
            }
            /* Create Bitmap Source or set selected image in bitmap*/
            bitmap = mBitmap;

            Bitmap srcBitmap = applyMask(shapeIndex, mBitmap); // image cut to the current shape
            if (srcBitmap == null) {
                return;
            }
            shapeView = new ShapeView(getApplicationContext(),srcBitmap,opacityShapeSeekBar,opacityShapeLayout,navigationMenu,shapeLayout,frameLayout,effectLayout);
            editLayout.addView(shapeView);
            shapeCount++;
            shapeView.setId(shapeCount);
            ShapeItem shape = new ShapeItem();
            shape.setImageView(shapeView.getImageView());
            shape.setId(shapeCount);
            shape.setOriginalBitmap(mBitmap);
            // The ShapeItem keeps both the original and the masked bitmap plus the mask index, so
            // the shape can be re-cut from the original later.
            shape.setShapeBitmap(srcBitmap);
            shape.setShapeIndex(shapeIndex);
            shape.setSourceBitmap(bitmap);
            // Appending here is what the three-photo limit in onClick counts.
            PatternUtils.shapeList.add(shape);
            shapesAdds = true;
            refreshOverlays();
            shapeView.setOnClickListener(new ShapeSelectClickListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    // lets the listener classes apply the private shape mask
    static Bitmap applyShapeMask(EditActivity activity, int shapeIndex, Bitmap bitmap) {
        // Forwards to the instance method, so each call overwrites that activity's resultBitmap
        // and maskBitmap fields.
        return activity.applyMask(shapeIndex, bitmap);
    }

    /**
     * Cuts the photo to the outline of shape number shapeIndex. The mask is scaled to the photo's
     * own size, so a 1000x800 photo gives a 1000x800 ARGB_8888 result of about 3.2 MB (1000 * 800
     * * 4 bytes), plus a mask of the same size. An OutOfMemoryError is caught here rather than
     * thrown. A null photo or an OutOfMemoryError gives null.
     */
    private Bitmap applyMask(int shapeIndex, Bitmap photo) {
        // Reset first so a null photo returns null instead of the previous result.
        resultBitmap = null;
        if (photo != null) {
            try {

                int currentbitmapWidth = photo.getWidth();
                int currentbitmapHeight = photo.getHeight();

                // A blank transparent canvas the same size as the photo.
                resultBitmap = Bitmap.createBitmap(currentbitmapWidth, currentbitmapHeight, Bitmap.Config.ARGB_8888);

                // The shape resource is decoded at its own size and scaled with filtering to the
                // photo's size, so a square shape on a 1000x800 photo is stretched to 1000x800.
                maskBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), ShapeResources.shapes[shapeIndex]),
                        currentbitmapWidth, currentbitmapHeight, true);

                Canvas tempCanvas = new Canvas(resultBitmap);
                Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the pixels already drawn, scaled by the mask's alpha: mask alpha
                // 255 keeps the photo pixel, 0 makes it transparent, and 128 leaves it about half
                // transparent.
                tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                // Draw the photo as the source first.
               tempCanvas.drawBitmap(photo, 0, 0, null);
                // The mask is drawn second, as the source, which is why the photo has to be drawn
                // first.
                tempCanvas.drawBitmap(maskBitmap, 0, 0, tempPaint);

                tempPaint.setXfermode(null);
                tempPaint.setStyle(Paint.Style.STROKE);
            }catch (OutOfMemoryError e){ e.printStackTrace(); resultBitmap = null;}
        }
        return resultBitmap;
    }

    /**
     * Builds a new list each call holding frames 0 to 15 from the provider; it runs on the worker
     * thread of LoadImageTask.
     */
    private void loadFrames(){
        frameBitmaps = new ArrayList<>();

        if (frameBitmaps.size() == 0) {
            for (int i = 0; i < 16; i++) {
                frameBitmaps.add(mFrameBitmaps.getFrameBitmap(i));
            }
        }
    }

    /**
     * Matches the category case-insensitively; an unknown category leaves sticker null, so
     * unboxing it throws, and the catch drops the request without adding anything, as it does for
     * an index out of range.
     */
    private void addSmiley(String catagory,int index){

        try {
            Integer sticker = null;
            if (catagory.equalsIgnoreCase("1")){
                sticker = ShapeResources.stickers1[index];
            }
            else if (catagory.equalsIgnoreCase("2")){
                sticker = ShapeResources.stickers2[index];
            }
            else if (catagory.equalsIgnoreCase("3")){
                sticker = ShapeResources.stickers3[index];
            }
            else if (catagory.equalsIgnoreCase("4")){
                sticker = ShapeResources.stickers4[index];
            }
            else if (catagory.equalsIgnoreCase("5")){
                sticker = ShapeResources.stickers5[index];
            }
            else if (catagory.equalsIgnoreCase("6")){
                sticker = ShapeResources.stickers6[index];
            }
            else if (catagory.equalsIgnoreCase("7")){
                sticker = ShapeResources.stickers7[index];
            }
            else if (catagory.equalsIgnoreCase("8")){
                sticker = ShapeResources.stickers8[index];
            }
            Drawable stickerDrawable = ContextCompat.getDrawable(getApplicationContext(),sticker);
            addClipArt(stickerDrawable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only this request code leads to the gallery pick.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            pickImage();
        }
    }

    private void pickImage() {
        try {
            // Opens the external image store with a picker; if no app can handle it, the catch
            // shows the error toast.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, REQUEST_PICK_IMAGE);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    @Override
    public void askPermissions() {
        // Asks for both storage permissions under one request code, which onPermissionsGranted
        // matches.
        requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},PERMISSION_REQUEST_CODE);
    }

    /**
     * Finds each view and registers this activity as the click listener for the buttons and
     * panels.
     */
    private void bindViews()
    {
        frameImage =  (ImageView)findViewById(R.id.imageFrame);

        editLayout = (RelativeLayout)findViewById(R.id.relative_edit);
        stickerLayout = (RelativeLayout)findViewById(R.id.relative_stickerview);


        frameRecycler = (RecyclerView)findViewById(R.id.recyclerViewFrame);
        shapeRecycler = (RecyclerView)findViewById(R.id.recyclerViewShape);
        effectRecycler = (RecyclerView)findViewById(R.id.recyclerViewEffect);

        navigationMenu = (LinearLayout)findViewById(R.id.layout_navigation_menu);
        shapeLayout = (LinearLayout)findViewById(R.id.layout_shape);
        frameLayout = (LinearLayout)findViewById(R.id.layout_frame);
        effectLayout = (LinearLayout)findViewById(R.id.layout_effect);
        opacityShapeLayout = (LinearLayout)findViewById(R.id.layout_opacity_shape);

        addNAVMenu = (LinearLayout)findViewById(R.id.btn_addNAVMENU);
        shapeNAVMenu = (LinearLayout)findViewById(R.id.btn_shapeNAVMENU);
        frameNAVMenu = (LinearLayout)findViewById(R.id.btn_frameNAVMENU);
        effectNAVMenu = (LinearLayout)findViewById(R.id.btn_effectNAVMENU);
        stickerNAVMenu = (LinearLayout)findViewById(R.id.btn_stickerNAVMENU);
        textNAVMenu = (LinearLayout)findViewById(R.id.btn_textNAVMENU);
        saveNAVMenu = (LinearLayout)findViewById(R.id.btn_confirmNAVMENU);


        shapeBackButton  = (ImageView)findViewById(R.id.btn_back_shape);
        frameBackButton = (ImageView)findViewById(R.id.btn_back_frame);
        effectBackButton = (ImageView)findViewById(R.id.btn_back_effect) ;

        opacityShapeSeekBar = (SeekBar)findViewById(R.id.seekbar_opacity_shape);

        addNAVMenu.setOnClickListener(this);
        shapeNAVMenu.setOnClickListener(this);
        frameNAVMenu.setOnClickListener(this);
        effectNAVMenu.setOnClickListener(this);
        stickerNAVMenu.setOnClickListener(this);
        textNAVMenu.setOnClickListener(this);
        saveNAVMenu.setOnClickListener(this);

        shapeBackButton.setOnClickListener(this);
        frameBackButton.setOnClickListener(this);
        effectBackButton.setOnClickListener(this);

        // These panels consume taps once a listener is set, and their ids match no case in
        // onClick, so nothing more happens.
        navigationMenu.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
    }

    /**
     * Builds a text overlay from the options returned by the text screen, with the font loaded
     * from the style asset folder at index textTypeface; a bad index or missing asset is caught
     * and nothing is added.
     */
    private void addText(String text,int color,int textTypeface,int patternPos,boolean patternEnabled,int shaderPos,boolean shaderEnabled) {
        try {
            addTextView = new StickerTextView(this,opacityShapeSeekBar,opacityShapeLayout,navigationMenu,shapeLayout,frameLayout,effectLayout);
            addTextView.settext(text);
            addTextView.settextcolor(color);
            addTextView.settypeface(Typeface.createFromAsset(getAssets(),
                    "style/" + PatternUtils.fontFiles[textTypeface]));

            addTextView.setshader(patternPos,patternEnabled);

            addTextView.setColorCombinationShaderAddText(shaderPos,shaderEnabled);

            // Each text overlay starts as a fixed 400 by 250 pixel box centred in the sticker
            // layer.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    400,
                    250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            stickerLayout.addView(addTextView, params);
            // The id is the counter's old value, so the first text overlay gets 0.
            addTextView.setId(countTextView++);
            textAdds = true;
            // Adding text deselects the photo, so the shape and effect panels stay closed until a
            // photo is tapped again.
            shapeSelected = false;
            refreshOverlays();
            addTextView.setOnClickListener(new TextClickListener(this));

           } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the cropper locked to a 1:1 aspect ratio with guidelines on and auto-zoom off; its
     * result returns to onActivityResult under the cropper's request code.
     */
    public void startCrop(Uri uri) {
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAutoZoomEnabled(false)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(this);
    }

    /**
     * Adds the sticker to the sticker layer at the ClipArt's own default layout and clears the
     * other selections.
     */
    private void addClipArt(Drawable stickerDrawable) {
        try {

            mCurrentView = new ClipArt(this,stickerDrawable,opacityShapeSeekBar,navigationMenu,opacityShapeLayout,shapeLayout,frameLayout,effectLayout);
            stickerLayout.addView(mCurrentView);
            shapeSelected = false;
            clipArtsAdds = true;
            // The id is the counter's old value, starting at 0.
            mCurrentView.setId(count++);
            refreshOverlays();
            // The click handler holds this activity so it can reach the shared selection state.
            mCurrentView.setOnClickListener(new ClipArtClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {}

}
