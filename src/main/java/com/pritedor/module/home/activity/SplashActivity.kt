package com.pritedor.module.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import b.q.a.a.g.d_2
import b.q.a.a.h.f_2
import b.q.a.a.j.c_2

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
        d_2.b_4.a(b.q.a.a.e.b.c_2())
        // Provider type mapping; currently unused
        val map = mapOf(
                AdProvider.GDT.type to 3,
                AdProvider.CSJ.type to 1
        )
        // Both dismissal and all-providers-failed lead to the home screen, so the splash never
        // stays open. A single provider failure only logs, because another provider may still fill
        // the slot.
        d_2.b_4.a(this@SplashActivity,
                AdConstants.AD_SPLASH,
                findViewById<FrameLayout>(ResourceIds.id.adContainer),
                object : f_2 {
                    override fun a(providerType: String) {
                        c_2.c("onAdStartRequest: ${providerType}", TAG)
                    }

                    override fun c(providerType: String) {
                        c_2.c("onAdLoaded: ${providerType}", TAG)
                    }

                    override fun g(providerType: String) {
                        c_2.c("onAdExposure: ${providerType}", TAG)
                    }

                    override fun b(providerType: String) {
                        c_2.c("onAdClicked: ${providerType}", TAG)
                    }

                    override fun f(providerType: String) {
                        c_2.c("onAdDismissed: ${providerType}", TAG)
                        // Zero delay: after a dismissed ad the home screen opens straight away.
                        actionHome(0L)
                    }

                    override fun a(providerType: String, errorMessage: String?) {
                        c_2.b("onAdFailed: ${providerType}: ${errorMessage}", TAG)
                    }

                    override fun a() {
                        c_2.b("onAdFailedAll", TAG)
                        // One second passes before the jump when every provider failed, instead of
                        // leaving at once.
                        actionHome(1000L)
                    }
                })
    }

    /**
     * Returns true when the agreement dialog is being shown. The caller must then not request the
     * ad, because the dialog's listener does that after consent.
     */
    fun isShowAgreeTip(): Boolean {
        val b = PrefsUtils.getBoolean3("APPConfig", "isUserAgreementDialogShow", false)
        if (!b) {
            // A null view means refusal and closes the app. Any view records consent, so the
            // dialog does not show again.
            val userAgreementDialog = UserAgreementDialog(this, View.OnClickListener { view ->

                if (null != view) {
                    // 把isUserAgreementDialogShow设置true。表示用户已经看过用户协议
                    PrefsUtils.putBoolean2("APPConfig", "isUserAgreementDialogShow", true)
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
        // The ad is requested here only when the agreement was accepted earlier.
        if (!isShowAgreeTip()) {
            requestSplashAd()
        }
    }

    /**
     * Analytics is set up here, only after consent was handled and the ad finished, and never
     * earlier in onCreate.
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

        // Home opens and the splash finishes in one posted task, so the splash is not left in the
        // back stack.
        MainThreadUtils.postDelayed({
            HomeActivity.startHomeActivity(this)
            finish()
        }, delayMillis)
    }

    /**
     * Back is ignored so the user cannot leave before the ad flow picks the next screen.
     */
    override fun onBackPressed() {
        //don't finish
    }
}
