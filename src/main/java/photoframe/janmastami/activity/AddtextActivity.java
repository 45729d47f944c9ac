/*
 * Lets the user build a styled line of text on a live preview and returns the choices to the
 * calling activity as intent extras; the styling can be typed text, a font, a plain colour, one of
 * fourteen gradients or a pattern. onCreate binds the views, loads an ad when a network is up, and
 * fills the style, colour and pattern strips; the pattern thumbnails need loadPatterns to fill the
 * shared static list first. Clicks on the fixed buttons come through onClick, which toggles the
 * strips and records gradient choices. The generated strip items use their own listeners, which
 * receive the activity and, for style and pattern items, the item index. State lives in textColor,
 * the two enabled flags and the three position fields, which Done packs into the result.
 */
package photoframe.janmastami.activity;

import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.ShapeUtils.PatternItem;
import ad.kgac.photoframe.janmastami.utils.GradientColorUtils;
import ad.kgac.photoframe.janmastami.utils.PatternUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Acts as the click listener for every fixed button bound in bindViews; the items generated in the
 * strips use separate listener classes instead.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    ImageView backButton, doneButton, backColorPlatterButton, backMultiColorPlatterButton, multiColorSelectButton;
    LinearLayout colorPlatterLayout, multiColorPlatterLayout;
    ImageView rainbowColorButton, yellowOrangeColorButton, redBlueColorButton, orangePinkColorButton,
            tealGreyColorButton, cyanBlueColorButton, yellowGreenColorButton, ltBlueGreenColorButton, dpOrangeBlueGreyColorButton,
            dpOrangePurpleColorButton, tealPinkColorButton,purpleOrangeColorButton, tealLightBlueColorButton, cyanLightGreenColorButton;
    ImageView addNewTextButton;
    ImageView setStyleTextButton, setColorTextButton, setPatternTextButton;

    /**
     * Preview whose text, colour and paint shader hold the current styling; Done reads its text.
     */
    TextView previewText;
    EditText editText;
    String sampleText = "hello";
    HorizontalScrollView colorScrollView, patternScrollView, styleScrollView;
    AdView adView;

    /**
     * Last plain color picked, black (as the preview starts) until one is. It is still sent on
     * done while a gradient or pattern is active, so the receiver must check the two flags first.
     */
    int textColor = Color.BLACK;
    /**
     * True while a gradient is on the preview paint. The gradient buttons set it before calling
     * applyShader, which checks it, and applyTextColor clears it.
     */
    boolean shaderEnabled = false;
    /**
     * Reported on Done as TEXT_PATTERN_ENABLED; applyTextColor clears it together with
     * shaderEnabled.
     */
    boolean patternEnabled = false;
    /**
     * shaderPos holds the index, 0 to 13, of the last gradient button pressed, and all three
     * positions start at 0; typefacePos 0 matches the font that onCreate sets on the preview.
     */
    int typefacePos, patternPos, shaderPos=0;
    /**
     * Fills the static PatternUtils.patternList with 52 drawables, but only when it is empty, so a
     * recreated activity reuses the list instead of appending a second set. A drawable's position
     * in this list is the index later handed to PatternClickListener, so reordering these lines
     * changes which drawable each index refers to.
     */
    private void loadPatterns() {
        try {
            if (PatternUtils.patternList.isEmpty()) {
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern1));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern2));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern3));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern4));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern5));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern6));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern7));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern8));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern9));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern10));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern11));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern12));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern13));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern14));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern15));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern16));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern17));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern18));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern19));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern20));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern21));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern22));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern23));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern24));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern25));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern26));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern27));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern28));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern29));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern30));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern31));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern32));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern33));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern34));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern35));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern36));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern37));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern38));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern39));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern40));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern41));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern42));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern43));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern44));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern45));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern46));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern47));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern48));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern49));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern50));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern51));
                PatternUtils.patternList.add(new PatternItem(R.drawable.pattern52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one horizontal row of 100 by 100 pixel thumbnails, one per entry of patternList, and
     * places it in patternScrollView, which can hold only one direct child. An empty list gives an
     * empty row.
     */
    private void addPatternViews() {
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i=0; i<PatternUtils.patternList.size(); i++) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Each bitmap is decoded with a requested size of 90 by 90 rather than at full
                // resolution, then centre-cropped into the 100 pixel view.
                iv.setImageBitmap(PatternUtils.decodeSampledBitmap(getResources(), PatternUtils.patternList.get(i).getDrawableId(), 90, 90));

                linearLayout.addView(iv);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);
                iv.setLayoutParams(layoutParams);
                // The loop index is the pattern's position in patternList.
                iv.setOnClickListener(new PatternClickListener(this, i));
            }

            patternScrollView.addView(linearLayout);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a plain colour on the preview and records it in textColor for Done. A shader on the
     * paint takes precedence over the text colour, so when a gradient or pattern is active the
     * shader is removed first and both flags are cleared, which makes Done report a plain colour.
     * In the other branch there is no shader to remove.
     */
    final void applyTextColor(int color)
    {
        try
        {
            if (shaderEnabled || patternEnabled)
            {
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;
            }
            else
            {
                previewText.setTextColor(color);
                textColor = color;
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog with a freshly inflated text field each time. The field is stored in
     * editText, so editText refers to the latest dialog, and the OK and Cancel listeners receive
     * this activity rather than the field itself.
     */
    final void showAddTextDialog() {
        try
        {
            View view = LayoutInflater.from(this).inflate(R.layout.addtext_edittext, null);

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this, R.style.AlertNativeStyle);

            builder.setTitle("Add New Text");
            builder.setView(view);

            editText = (EditText) view.findViewById(R.id.edt_addtext);
            editText.requestFocus();
            editText.setHint("Enter Text");
            editText.setTextColor(Color.parseColor("#4d6571"));

            builder.setPositiveButton("OK", new OkClickListener(this));
            builder.setNegativeButton("CANCEL", new CancelClickListener(this));
            builder.create().show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds one TextView per entry of PatternUtils.fontFiles to a single centred row inside
     * styleScrollView, each reading Style in the typeface loaded from assets/style/. Index i is
     * passed to StyleClickListener and lines up with fontFiles, the same array onCreate uses for
     * the default font. A missing asset throws inside the loop, and the catch only prints it, so
     * the row is never attached.
     */
    private void addStyleViews() {
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            for (int i=0; i<PatternUtils.fontFiles.length; i++) {
                TextView tv = new TextView(this);
                linearLayout.addView(tv);

                tv.setText("Style");
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(24);
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "style/"+PatternUtils.fontFiles[i]));
                tv.setPadding(20,8,20,8);
                linearLayout.setBackgroundColor(Color.parseColor("#bcbcbc"));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setOnClickListener(new StyleClickListener(this, i));
            }
            styleScrollView.addView(linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without setting a result, so the caller sees RESULT_CANCELED unless Done was
     * pressed; the back button in onClick behaves the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout; a missing id
     * yields null, and the setOnClickListener calls below then throw. Every fixed button routes to
     * onClick, which tells them apart by id.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        doneButton = (ImageView) findViewById(R.id.btn_done);
        adView = (AdView) findViewById(R.id.adView);

        colorPlatterLayout = (LinearLayout) findViewById(R.id.layout_colorplatteADDTEXT);
        multiColorPlatterLayout = (LinearLayout) findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPlatterButton = (ImageView) findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMultiColorPlatterButton = (ImageView) findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multiColorSelectButton = (ImageView) findViewById(R.id.btn_multicolorcolorselectADDTEXT);

        rainbowColorButton = (ImageView) findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColorButton = (ImageView) findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColorButton = (ImageView) findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColorButton = (ImageView) findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColorButton = (ImageView) findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColorButton = (ImageView) findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColorButton = (ImageView) findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColorButton = (ImageView) findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyColorButton = (ImageView) findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleColorButton = (ImageView) findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkColorButton = (ImageView) findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeColorButton = (ImageView) findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueColorButton = (ImageView) findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenColorButton = (ImageView) findViewById(R.id.btn_cyanlightgreencolorADDTEXT);

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        rainbowColorButton.setOnClickListener(this);
        yellowOrangeColorButton.setOnClickListener(this);
        redBlueColorButton.setOnClickListener(this);
        orangePinkColorButton.setOnClickListener(this);
        tealGreyColorButton.setOnClickListener(this);
        cyanBlueColorButton.setOnClickListener(this);
        yellowGreenColorButton.setOnClickListener(this);
        ltBlueGreenColorButton.setOnClickListener(this);
        dpOrangeBlueGreyColorButton.setOnClickListener(this);
        dpOrangePurpleColorButton.setOnClickListener(this);
        tealPinkColorButton.setOnClickListener(this);
        purpleOrangeColorButton.setOnClickListener(this);
        tealLightBlueColorButton.setOnClickListener(this);
        cyanLightGreenColorButton.setOnClickListener(this);

        addNewTextButton = (ImageView) findViewById(R.id.btn_addnewtext);
        setStyleTextButton = (ImageView) findViewById(R.id.btn_setstyletext);
        setColorTextButton = (ImageView) findViewById(R.id.btn_setcolortext);
        setPatternTextButton = (ImageView) findViewById(R.id.btn_setpatterntext);

        previewText = (TextView) findViewById(R.id.txt_previewtext);

        patternScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_pattern);
        colorScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_color);
        styleScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_style);

        addNewTextButton.setOnClickListener(this);
        setStyleTextButton.setOnClickListener(this);
        setColorTextButton.setOnClickListener(this);
        setPatternTextButton.setOnClickListener(this);

        backColorPlatterButton.setOnClickListener(this);
        backMultiColorPlatterButton.setOnClickListener(this);
        multiColorSelectButton.setOnClickListener(this);
    }

    /**
     * Builds a row of swatches from GradientColorUtils.getColorList(). Each swatch is the
     * img_color drawable tinted by multiplying with its colour, tagged with that colour int, and
     * given its list index as its view id. Nothing is added when the list is empty.
     */
    private void addColorViews() {
        try {
            if (!GradientColorUtils.getColorList().isEmpty()) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i=0; i<GradientColorUtils.getColorList().size(); i++) {
                    ImageView iv = new ImageView(this);
                    iv.setId(i);
                    iv.setTag(GradientColorUtils.getColorList().get(i));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setImageResource(R.drawable.img_color);
                    iv.setColorFilter(new PorterDuffColorFilter(GradientColorUtils.getColorList().get(i), PorterDuff.Mode.MULTIPLY));
                    linearLayout.addView(iv);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    iv.setLayoutParams(layoutParams);
                    // Swatches use their own listener, so their small ids 0, 1, 2 and so on never
                    // reach the id switch in onClick.
                    iv.setOnClickListener(new ColorClickListener(this));
                }

                colorScrollView.addView(linearLayout);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Removing Status Bar
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before bindViews looks up any view in it.
        setContentView(R.layout.activity_addtext);

        bindViews();

        activity = this;

        // The ad request is made only when a network is up; the ad listener is attached either
        // way.
        if(isNetworkAvailable()){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdLogListener(this));

        addStyleViews();
        addColorViews();
        // loadPatterns must come before addPatternViews, which iterates the list it fills.
        loadPatterns();
        addPatternViews();
        // Font 0 is shown first, matching the starting value of typefacePos; this line throws if
        // fontFiles is empty, since it is outside any try.
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/"+PatternUtils.fontFiles[0]));

    }

    /**
     * Empty input keeps the current preview: if the preview shows hello and the argument is an
     * empty string, hello is simply set again. A null argument throws on equals, which the catch
     * prints, leaving the preview unchanged.
     */
    void setPreviewText(String text) {
        try {
            if (!text.equals("")) {
                previewText.setText(text);
            } else {
                previewText.setText(previewText.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless shaderEnabled is already true, so callers set the flag first. gradientPos
     * is 0 to 13, matching shaderPos.
     */
    public void applyShader(int gradientPos) {
        try{
            if (shaderEnabled){
                // Any gradientPos outside 0 to 13 leaves this array empty, and LinearGradient
                // needs at least two colours, so the constructor throws and the catch prints it,
                // leaving the preview as it was.
                int[] mPColorList = new int[0];
                if (gradientPos == 0) {
                    mPColorList = GradientColorUtils.getRainbowColors();
                } else if (gradientPos == 1) {
                    mPColorList = GradientColorUtils.getYellowOrangeColors();
                } else if (gradientPos == 2) {
                    mPColorList = GradientColorUtils.getRedBlueColors();
                } else if (gradientPos == 3) {
                    mPColorList = GradientColorUtils.getOrangePinkColors();
                } else if (gradientPos == 4) {
                    mPColorList = GradientColorUtils.getTealGreyColors();
                } else if (gradientPos == 5) {
                    mPColorList = GradientColorUtils.getCyanBlueColors();
                } else if (gradientPos == 6) {
                    mPColorList = GradientColorUtils.getYellowGreenColors();
                } else if (gradientPos == 7) {
                    mPColorList = GradientColorUtils.getLightBlueGreenColors();
                } else if (gradientPos == 8) {
                    mPColorList = GradientColorUtils.getDeepOrangeBlueGreyColors();
                } else if (gradientPos == 9) {
                    mPColorList = GradientColorUtils.getDeepOrangePurpleColors();
                } else if (gradientPos == 10) {
                    mPColorList = GradientColorUtils.getTealPinkColors();
                } else if (gradientPos == 11) {
                    mPColorList = GradientColorUtils.getPurpleOrangeColors();
                } else if (gradientPos == 12) {
                    mPColorList = GradientColorUtils.getTealLightBlueColors();
                }else if (gradientPos == 13) {
                    mPColorList = GradientColorUtils.getCyanLightGreenColors();
                }
                // The colours are spread evenly along the y axis over 150 pixels, because the
                // positions array is null. MIRROR reflects the run beyond that length, so the
                // colour 225 pixels down equals the one at 75, and text taller than 150 pixels
                // sees the gradient run back.
                Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, 150.0f, mPColorList, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setRotate(180.0f);
                shader.setLocalMatrix(matrix);
                // This software layer stays in place after a later plain colour, since
                // applyTextColor does not change the layer type.
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                setPreviewText(previewText.getText().toString());
                previewText.getPaint().setShader(shader);

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reports true when there is an active network that is connected or connecting.
     * getActiveNetworkInfo returns null when no network is active, and that case counts as false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Switches on the clicked view's id for the fixed buttons from bindViews; any id not listed
     * falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;



            // Sends all current state back with RESULT_OK. shaderPos keeps the last gradient index
            // even after applyTextColor turns gradients off, so it is meaningful only when
            // TEXT_SHADER_ENABLED is true; the same holds for patternPos and its flag.
            case R.id.btn_done:
                Intent intent = new Intent();
                intent.putExtra("TEXT", previewText.getText().toString());
                intent.putExtra("TEXT_COLOR", textColor);
                intent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
                intent.putExtra("TEXT_PATTERN_POS", patternPos);
                intent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                intent.putExtra("TEXT_SHADER_POS", shaderPos);
                intent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;

            // Closes only the plain colour panel.
            case R.id.btn_backcolorplatterADDTEXT:
                colorPlatterLayout.setVisibility(View.GONE);
                break;

            // Returns from the gradient panel to the plain colour panel; does nothing if the
            // gradient panel is hidden.
            case R.id.btn_backmulticolorplatterADDTEXT:
                if (multiColorPlatterLayout.getVisibility() == View.VISIBLE) {
                    multiColorPlatterLayout.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.VISIBLE);
                }
                break;

            // Swaps to the gradient panel only when the plain colour panel is showing.
            case R.id.btn_multicolorcolorselectADDTEXT:
                if (colorPlatterLayout.getVisibility() == View.VISIBLE) {
                    colorPlatterLayout.setVisibility(View.GONE);
                    multiColorPlatterLayout.setVisibility(View.VISIBLE);
                }
                break;

            // Each gradient button sets shaderEnabled before calling applyShader, since
            // applyShader does nothing while the flag is false. It also records the same index in
            // shaderPos for Done and leaves patternEnabled as it is.
            case R.id.btn_rainbowcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 0;
                applyShader(0);
                break;

            case R.id.btn_yelloworangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 1;
                applyShader(1);
                break;

            case R.id.btn_redbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 2;
                applyShader(2);
                break;

            case R.id.btn_orangepinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 3;
                applyShader(3);
                break;

            case R.id.btn_tealgreycolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 4;
                applyShader(4);
                break;

            case R.id.btn_cyanbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 5;
                applyShader(5);
                break;


            case R.id.btn_yellowgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 6;
                applyShader(6);
                break;

            case R.id.btn_ltbluegreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 7;
                applyShader(7);
                break;

            case R.id.btn_dporangebluegreycolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 8;
                applyShader(8);
                break;

            case R.id.btn_dporangepurplecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 9;
                applyShader(9);
                break;

            case R.id.btn_tealpinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 10;
                applyShader(10);
                break;

            case R.id.btn_purpleorangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 11;
                applyShader(11);
                break;

            case R.id.btn_teallightbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 12;
                applyShader(12);
                break;
            case R.id.btn_cyanlightgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 13;
                applyShader(13);
                break;

            // Toggles the style strip. Opening it hides the pattern strip and both colour panels,
            // and a second press hides all four.
            case R.id.btn_setstyletext:
                if (styleScrollView.getVisibility() == View.GONE) {
                    patternScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multiColorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.VISIBLE);
                } else {
                    styleScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multiColorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                }
                break;

            // Applies the same toggle to the pattern strip, hiding the style strip and both colour
            // panels when it opens.
            case R.id.btn_setpatterntext:
                if (patternScrollView.getVisibility() == View.GONE) {
                    patternScrollView.setVisibility(View.VISIBLE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multiColorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                else
                {
                    patternScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multiColorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                break;

            // Applies the same toggle to the plain colour panel, which also hides the gradient
            // panel. The gradient panel is reachable only through the plain one.
            case R.id.btn_setcolortext:
                if (colorPlatterLayout.getVisibility() == View.GONE) {
                    colorPlatterLayout.setVisibility(View.VISIBLE);
                    multiColorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                else
                {
                    colorPlatterLayout.setVisibility(View.GONE);
                    multiColorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
