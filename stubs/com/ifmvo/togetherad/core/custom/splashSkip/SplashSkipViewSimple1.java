/* Stand-in for the TogetherAd splash skip view (see AdHelperSplash): no ad is shown, so nothing to skip. */
package com.ifmvo.togetherad.core.custom.splashSkip;

public class SplashSkipViewSimple1 {
}
