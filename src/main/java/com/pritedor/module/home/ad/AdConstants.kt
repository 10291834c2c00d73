/*
 * String keys naming ad placements, such as the splash key passed to AdHelperSplash.show.
 */
package com.pritedor.module.home.ad

object AdConstants {
    const val AD_SPLASH = "ad_splash"
    const val AD_NATIVE_SIMPLE = "ad_native_simple"
    const val AD_NATIVE_RECYCLERVIEW = "ad_native_recyclerview"
    const val AD_BANNER = "ad_banner"
    const val AD_REWARD = "ad_reward"
}
