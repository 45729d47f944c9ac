/*
 * Pager listener for the viewer that refreshes the page info through updatePageInfo each time a
 * page is selected, and ignores scroll events.
 */
package photoframe.janmastami.activity;

import android.support.v4.view.ViewPager;

class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
        final CreationViewActivity activity;
        
        ViewPageChangeListener(CreationViewActivity cva) {
            this.activity = cva;
         }
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageSelected(int position) {
            try {
                // The refresh is skipped when the static images array is empty. Any exception it
                // throws is printed and swallowed.
                if (CreationViewActivity.images.length > 0) {
                    this.activity.updatePageInfo();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
