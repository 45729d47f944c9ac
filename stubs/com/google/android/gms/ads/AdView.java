// Stand-in for Google Mobile Ads' AdView: an empty view; no ad service, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(0);
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
