/*
 * Builds both rows of image buttons in code: the category row once in onCreate, using each
 * category's first sticker as its icon, and the sticker row anew on each showCategory call. A
 * sticker tap finishes the screen with RESULT_OK and an intent holding the 1-based category as a
 * string under CATAGORY_NAME and the 0-based index under SELECT_SMILEY_POSITION. Leaving with back
 * sets no result.
 */
package photoframe.janmastami.activity;

import ad.kgac.photoframe.janmastami.R;
import ad.kgac.photoframe.janmastami.utils.ShapeResources;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Clip-art picker: a row of the 8 sticker categories and the stickers of the chosen one. A tapped
 * sticker returns its category ("1".."8") and its index in that category.
 */
public class SmileyActivity extends AppCompatActivity {
    /**
     * Order matters: array index c is reported as category c+1.
     */
    final Integer[][] categories = {ShapeResources.stickers1, ShapeResources.stickers2, ShapeResources.stickers3,
            ShapeResources.stickers4, ShapeResources.stickers5, ShapeResources.stickers6, ShapeResources.stickers7,
            ShapeResources.stickers8};
    LinearLayout categoryLayout, stickerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smiley);
        categoryLayout = (LinearLayout) findViewById(R.id.layout_smiley_categories);
        stickerLayout = (LinearLayout) findViewById(R.id.layout_smiley_stickers);
        for (int c = 0; c < categories.length; c++) {
            // Copied into a final local so the lambda captures this iteration's value.
            final int category = c;
            // Element 0 of each category is used as its icon, so every category array must be
            // non-empty.
            ImageView button = addImage(categoryLayout, categories[c][0]);
            button.setBackgroundResource(R.drawable.btn_bg);
            button.setOnClickListener(v -> showCategory(category));
        }
        showCategory(0);
    }

    void showCategory(int category) {
        for (int c = 0; c < categoryLayout.getChildCount(); c++) {
            // Marks the chosen category's button as selected and clears the selected state of the
            // others.
            categoryLayout.getChildAt(c).setSelected(c == category);
        }
        // Cleared first so that switching category replaces the stickers instead of adding to
        // them.
        stickerLayout.removeAllViews();
        for (int i = 0; i < categories[category].length; i++) {
            final int position = i;
            addImage(stickerLayout, categories[category][i]).setOnClickListener(v -> {
                Intent intent = new Intent();
                // The third sticker (index 2) of the second category returns "2" and 2.
                intent.putExtra("CATAGORY_NAME", String.valueOf(category + 1));
                intent.putExtra("SELECT_SMILEY_POSITION", position);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }

    ImageView addImage(LinearLayout parent, int drawableId) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(drawableId);
        imageView.setPadding(8, 8, 8, 8);
        // Width 0 with weight 1 gives every image an equal share of the row.
        parent.addView(imageView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return imageView;
    }
}
