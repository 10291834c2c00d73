/*
 * Checks what process start and SplashActivity do. The application context and ARouter routes are
 * set up, and a saved login survives a fresh AppDelegate setup. The first-run agreement dialog
 * stores consent on OK, finishes the splash on cancel, and its privacy link opens a web page. Each
 * test builds the splash itself and reads the latest dialog from ShadowDialog. Consent is read
 * back from the APPConfig preferences, where a second start finds it and shows no dialog.
 */
package com.pritedor.module.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.bratenor.readnote2.ui.activity.usercenter.CommonWebViewActivity;
import com.pritedor.appbase.ui.delegate.AppDelegate;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;
import com.pritedor.module.home.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.base.AppContext;
import app.session.cache.UserInfoCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Process start, the first-run agreement, its links, and the splash that leads home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Defaults to false, so it answers false on a fresh app where the agreement was never
     * accepted.
     */
    private boolean consentSaved() {
        return app.getSharedPreferences("APPConfig", Context.MODE_PRIVATE).getBoolean("isUserAgreementDialogShow", false);
    }

    @Test
    public void processStartSetsUpContextRouterAndSavedLogin() {
        assertEquals(app, AppContext.getContext());
        // The user-centre fragment can only be resolved through the router if its route classes
        // were registered at init.
        assertNotNull("ARouter was initialised with the routes",
                new app.router.RouterHub().getUserCenterRouter().getUserCenterFragment());

        UserInfo user = new UserInfo();
        user.setUserId("42");
        user.setNickName("读者");
        UserInfoCache.setUserInfo(user);
        UserInfoCache.setToken("t");
        UserInfoCache.saveUserInfo();
        // The in-memory user is cleared before the fresh AppDelegate setup, so the name and token
        // checked below must come from what saveUserInfo stored.
        UserInfoCache.setUserInfo(new UserInfo());
        new AppDelegate(app).onCreate(RuntimeEnvironment.getApplication());
        assertEquals("读者", UserInfoCache.getUserInfo().getNickName());
        assertEquals("t", UserInfoCache.getToken());
    }

    @Test
    public void okRemembersConsentAndGoesHomeAfterTheAdFails() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ResourceIds.id.OkTv).performClick();
        assertTrue(consentSaved());

        // At 500 ms home must not yet be started. The next 600 ms carries the clock past one
        // second, so by 1100 ms home has been started.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull("home waits a second after every ad provider failed", shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the recorded dialogs, so a dialog from the first start cannot be mistaken for one
        // from the second.
        ShadowDialog.reset();
        // The consent saved above stays in the preferences within this test, so this start must
        // skip the dialog.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull("a second start shows no dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelClosesTheApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.cancelTv).performClick();
        assertTrue(controller.get().isFinishing());
        // Cancel leaves nothing saved, so the agreement would show again on the next start.
        assertFalse(consentSaved());
    }

    @Test
    public void agreementLinksOpenTheWebPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ResourceIds.id.to_private_agreement_tv).performClick();
        // The link starts the web page from the splash activity, so the splash's shadow records
        // it.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy.html", intent.getStringExtra("url"));
        assertEquals("隐私政策", intent.getStringExtra("title"));

        // Building the page from that intent checks that it reads the url extra and loads it into
        // its WebView.
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        android.webkit.WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Depth-first search that answers the first WebView in the tree, or null when there is none.
     */
    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
