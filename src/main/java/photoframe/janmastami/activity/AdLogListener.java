package photoframe.janmastami.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener of the text screen: logs load success and failure only.
 */
class AdLogListener extends AdListener {
    final AddtextActivity activity;

    AdLogListener(AddtextActivity aa) { this.activity = aa; }

    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
