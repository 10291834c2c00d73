/*
 * Stand-in for the TogetherAd splash-ad aggregator (not served by a package registry). No ad
 * network can be reached here, so every request ends the way a device without fill does: each
 * provider fails, then onAdFailedAll is called on the main thread.
 */
package com.ifmvo.togetherad.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ifmvo.togetherad.core.custom.splashSkip.SplashSkipViewSimple1;
import com.ifmvo.togetherad.core.listener.SplashListener;

public final class AdHelperSplash {
    public static final AdHelperSplash INSTANCE = new AdHelperSplash();
    /** The providers a request goes through, in order. */
    private static final String[] PROVIDERS = {"gdt", "csj"};

    private SplashSkipViewSimple1 customSkipView;

    private AdHelperSplash() {
    }

    public void setCustomSkipView(SplashSkipViewSimple1 customSkipView) {
        this.customSkipView = customSkipView;
    }

    public void show(Activity activity, String alias, ViewGroup container, final SplashListener listener) {
        // activity, alias and container are never read and nothing is added to container; the
        // library shows the splash ad in it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String provider : PROVIDERS) {
                    listener.onAdStartRequest(provider);
                    listener.onAdFailed(provider, "no ad network reachable");
                }
                listener.onAdFailedAll();
            }
        });
    }
}
