/*
 * Ad listener for the viewer screen that only writes a log line when an ad loads or fails to load.
 * Close, open and leave-application events do nothing.
 */
package photoframe.janmastami.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ViewAdLogListener extends AdListener {
        
        // logs when the ad loads or fails to load
        final CreationViewActivity activity;  // reference to the outer activity

        ViewAdLogListener(CreationViewActivity cva) {
            super();
            this.activity = cva;
         }
        public void onAdClosed() {
        }

        /**
         * Both outcomes are logged at error level under the same tag.
         */
        public void onAdFailedToLoad(int errorCode) {
            Log.e("TAG", "onAdFailedToLoad: fail");
        }

        public void onAdLeftApplication() {
        }

        public void onAdLoaded() {
            Log.e("TAG", "onAdLoaded: loaded");
        }

        public void onAdOpened() {
        }
    }
