package com.google.ads;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdRequest.ErrorCode;

/**
 * Stand-in for the old AdMob SDK, which no registry serves: an empty banner view. There is no ad
 * server here, so loadAd tells its listener onFailedToReceiveAd; destroy hides the banner.
 */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onFailedToReceiveAd(this, ErrorCode.NETWORK_ERROR);
        }
    }

    public void destroy() {
        setVisibility(View.GONE);
    }
}
