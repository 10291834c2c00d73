/* Stand-in for the TogetherAd splash listener (see AdHelperSplash). */
package com.ifmvo.togetherad.core.listener;

public interface SplashListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType);

    void onAdExposure(String providerType);

    void onAdClicked(String providerType);

    void onAdDismissed(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll();
}
