/*
 * Reads the folder path and the starting index from the grid's extras, lists the folder into a
 * shared array, and pages through it with a ViewPager whose pages are Fragment_comman instances
 * built from each picture's path. A page-change listener and updatePageInfo keep an "n / total"
 * caption current. Deletion goes through a confirmation dialog whose YES handler calls
 * deleteImage, which removes the file, lists the folder again and rebuilds the pages. A banner ad
 * is requested when the screen is created.
 */
package photoframe.janmastami.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import ad.kgac.photoframe.janmastami.R;

/**
 * Pages through the saved pictures, starting at the one tapped in the grid, and deletes the shown
 * one on request.
 */
public class CreationViewActivity extends AppCompatActivity {

    /**
     * Static and read by the pager adapter for both count and paths; deleteImage replaces it after
     * each deletion.
     */
    static File[] images;
    String filePath;
    ViewPager viewPager;
    TextView pageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_view);
        filePath = getIntent().getStringExtra("filepath");
        images = CreationActivity.listImages(filePath);
        pageInfo = (TextView) findViewById(R.id.txt_pageinfo);
        viewPager = (ViewPager) findViewById(R.id.viewpager_creation);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPageChangeListener(this));
        // Runs after setAdapter so the pager knows its page count when jumping to the tapped
        // picture.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Sets the caption for the starting page.
        updatePageInfo();
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(CreationViewActivity.this, R.style.AlertNativeStyle)
                        .setMessage("Delete this picture?")
                        .setPositiveButton("YES", new ViewDeleteListener(CreationViewActivity.this))
                        .setNegativeButton("CANCEL", new ViewCancelListener(CreationViewActivity.this))
                        .show();
            }
        });
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new ViewAdLogListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    void updatePageInfo() {
        // Pages are 0-based but the caption is 1-based: item 2 of 5 pictures shows "3 / 5".
        pageInfo.setText((viewPager.getCurrentItem() + 1) + " / " + images.length);
    }

    /** Deletes the shown picture and shows the next one; closes the screen when none is left. */
    void deleteImage() {
        int position = viewPager.getCurrentItem();
        // The file is deleted by the index of the shown page, before the array is replaced.
        images[position].delete();
        // Listing the folder again, rather than editing the array, keeps the same sort order as
        // listImages.
        images = CreationActivity.listImages(filePath);
        // With no pictures left there is no page to show, so the screen closes instead.
        if (images.length == 0) {
            finish();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // Stays on the same index, which now holds the following picture; deleting the last of 4
        // pictures (index 3) moves the pager to index 2.
        viewPager.setCurrentItem(Math.min(position, images.length - 1));
        updatePageInfo();
    }

    class ImagePagerAdapter extends FragmentStatePagerAdapter {
        ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            Fragment_comman fragment = new Fragment_comman();
            Bundle args = new Bundle();
            // Only the path goes into the arguments, so a page the state adapter recreates can
            // reload its picture from them.
            args.putString("path", images[position].getPath());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a deletion, so each shows the picture now at its position.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /** One page: the picture whose path the arguments hold. */
    public static class Fragment_comman extends Fragment {
        ImageView imageView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            imageView = new ImageView(getActivity());
            // Binding Glide to the fragment ties the load to the page's lifecycle; the listener is
            // told how the load ended.
            Glide.with(this).load(getArguments().getString("path")).listener(new ViewImageLoadListener(this)).into(imageView);
            return imageView;
        }
    }
}
