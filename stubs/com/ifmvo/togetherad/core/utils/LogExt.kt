/* Stand-in for the TogetherAd log helpers (see AdHelperSplash): they write to the Android log. */
package com.ifmvo.togetherad.core.utils

import android.util.Log

fun String.logi(tag: String) {
    Log.i(tag, this)
}

fun String.loge(tag: String) {
    Log.e(tag, this)
}
