package com.google.ads;

import com.google.ads.AdRequest.ErrorCode;

/**
 * Stand-in for the old AdMob SDK, which no registry serves: the banner's callbacks.
 */
public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, ErrorCode error);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
