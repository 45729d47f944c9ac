package photoframe.janmastami.activity;

import android.support.v4.view.ViewPager;

class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
        final CreationViewActivity activity;
        
        ViewPageChangeListener(CreationViewActivity cva) {
            this.activity = cva;
         }
        public void onPageScrolled(int i, float f, int j) {
        }

        public void onPageScrollStateChanged(int i) {
        }

        /**
         * Page info is refreshed only while there is at least one image. Errors are printed, not
         * rethrown.
         */
        public void onPageSelected(int i) {
            try {
                if (CreationViewActivity.images.length > 0) {
                    this.activity.updatePageInfo();
                }
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
