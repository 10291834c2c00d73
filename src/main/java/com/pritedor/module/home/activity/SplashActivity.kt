/*
 * Shows a splash screen that first asks for a one-time user agreement, then loads a splash ad into
 * a frame container and moves on to the home screen. onCreate checks the stored agreement flag
 * through isShowAgreeTip. If the dialog is shown, the ad request waits for the dialog's callback;
 * otherwise it runs at once. Ad dismissal and total ad failure both go through actionHome, which
 * sets up analytics and then opens home after a delay.
 */
package com.pritedor.module.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.ifmvo.togetherad.core.custom.splashSkip.SplashSkipViewSimple1
import com.ifmvo.togetherad.core.helper.AdHelperSplash
import com.ifmvo.togetherad.core.listener.SplashListener
import com.ifmvo.togetherad.core.utils.loge
import com.ifmvo.togetherad.core.utils.logi

import com.pritedor.appbase.ui.BaseNoActionBarActivity
import com.pritedor.core.utils.MainThreadUtils
import com.pritedor.core.utils.PrefsUtils
import com.pritedor.module.home.ResourceIds
import com.pritedor.module.home.ad.AdConstants
import com.pritedor.module.home.ad.AdProvider
import com.pritedor.module.home.view.UserAgreementDialog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class SplashActivity : BaseNoActionBarActivity() {

    private val TAG = "SplashActivity"

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, SplashActivity::class.java)
            context.startActivity(starter)
        }
    }

    private fun requestSplashAd() {
        // Set on the shared helper before show so this request uses the custom skip view.
        AdHelperSplash.INSTANCE.setCustomSkipView(SplashSkipViewSimple1())
        // Provider type mapping; currently unused
        val map = mapOf(
                AdProvider.GDT.type to 3,
                AdProvider.CSJ.type to 1
        )
        // The container comes from the layout set in onCreate, so this must run after
        // setContentView.
        AdHelperSplash.INSTANCE.show(this@SplashActivity,
                AdConstants.AD_SPLASH,
                findViewById<FrameLayout>(ResourceIds.id.adContainer),
                object : SplashListener {
                    override fun onAdStartRequest(providerType: String) {
                        "onAdStartRequest: ${providerType}".logi(TAG)
                    }

                    override fun onAdLoaded(providerType: String) {
                        "onAdLoaded: ${providerType}".logi(TAG)
                    }

                    override fun onAdExposure(providerType: String) {
                        "onAdExposure: ${providerType}".logi(TAG)
                    }

                    override fun onAdClicked(providerType: String) {
                        "onAdClicked: ${providerType}".logi(TAG)
                    }

                    override fun onAdDismissed(providerType: String) {
                        "onAdDismissed: ${providerType}".logi(TAG)
                        // Dismissal goes home with no delay.
                        actionHome(0L)
                    }

                    // A single provider failure only logs; navigation waits for onAdFailedAll.
                    override fun onAdFailed(providerType: String, errorMessage: String?) {
                        "onAdFailed: ${providerType}: ${errorMessage}".loge(TAG)
                    }

                    override fun onAdFailedAll() {
                        "onAdFailedAll".loge(TAG)
                        // Keeps the splash layout on screen for 1000 ms before leaving.
                        actionHome(1000L)
                    }
                })
    }

    /**
     * Returns true only when the stored flag was false, meaning the dialog is being shown now.
     */
    fun isShowAgreeTip(): Boolean {
        val b = PrefsUtils.getBoolean("APPConfig", "isUserAgreementDialogShow", false)
        if (!b) {
            // A non-null view counts as acceptance: the flag is stored so later launches skip the
            // dialog, then the ad is requested; a null view finishes the activity.
            val userAgreementDialog = UserAgreementDialog(this, View.OnClickListener { view ->

                if (null != view) {
                    // 把isUserAgreementDialogShow设置true。表示用户已经看过用户协议
                    PrefsUtils.putBoolean("APPConfig", "isUserAgreementDialogShow", true)
                    requestSplashAd()
                } else
                    finish()
            })
            userAgreementDialog.show()
        }

        return !b
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.layout.activity_splash)
        // The check prevents a second ad request while the dialog is still pending.
        if (!isShowAgreeTip()) {
            requestSplashAd()
        }
    }

    /**
     * Analytics starts only on the way to home, so it always follows agreement acceptance.
     */
    private fun actionHome(delayMillis: Long) {
        // 友盟初始化
        UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                "SC000",
                UMConfigure.DEVICE_TYPE_PHONE,
                null)
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        // Runs after delayMillis on the main thread: 0 after dismissal, 1000 after all providers
        // fail.
        MainThreadUtils.postDelayed({
            HomeActivity.startHomeActivity(this)
            finish()
        }, delayMillis)
    }

    /**
     * No super call, so Back never closes the splash.
     */
    override fun onBackPressed() {
        //don't finish
    }
}
