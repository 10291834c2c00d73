/*
 * Covers the app's sharing paths under Robolectric. A web page's share sheet is tried first with
 * no WeChat package installed and then with one registered, and the intents the WeChat SDK starts
 * are checked for scene and title. fromWeChat builds the intent WeChat would send back, so
 * WXEntryActivity can be driven through share results and a login code that reaches the server.
 * The last test gets the social service from ServiceManager, initialises it, and checks that
 * showShare falls back to the system share chooser.
 */
package com.bratenor.readnote2.utils.wxapi;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bratenor.readnote2.ui.activity.web.WebViewActivity;
import com.bratenor.readnote2.utils.DialogUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.mimemex.social.SicialActivity;
import com.mob.MobSDK;
import com.pritedor.appbase.Screens;
import com.pritedor.appbase.view.viewflipper.FlippingImageView;
import com.pritedor.router.service.ReadNote2Service;
import com.pritedor.router.service.SocialService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import base.arch.api.access.routing.ServiceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing: the share sheet of a web page (WeChat and QQ), WeChat's callback screen, and the social service. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    /**
     * The Robolectric application, which is new for each test.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void shareSheetOfAWebPageWithAndWithoutWeChat() {
        // showShare makes the page's right-hand icon open the share sheet.
        Intent page = new Intent(context, WebViewActivity.class).putExtra("boolean", true)
                .putExtra("url", "https://feedback.example/article").putExtra("showShare", true);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        Screens.click(web.findViewById(app.res.readnote.AppRes.id.rightIv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.click(sheet.findViewById(b.r.a.R.id.weixin));
        // With no WeChat package, tapping WeChat shows a toast, closes the sheet and starts
        // nothing.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        assertNull(Screens.nextStarted(web));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Registering a package under WeChat's name lets the app's installed check pass. The
        // sheet's buttons are then tapped again on the same dialog object.
        shadowOf(context.getPackageManager()).installPackage(weChat);
        // Paired by index: the chat button sends to the session scene, the moments button to the
        // timeline scene.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        int[] buttons = {b.r.a.R.id.weixin, b.r.a.R.id.pengyouquan};
        for (int i = 0; i < 2; i++) {
            Screens.click(sheet.findViewById(buttons[i]));
            // The SDK's request goes to WeChat's package, carrying the scene and the title the app
            // sets.
            Intent request = Screens.nextStarted(web);
            assertEquals("com.tencent.mm", request.getComponent().getPackageName());
            assertEquals(scenes[i], request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals("读书笔记-让阅读成为一种习惯", request.getStringExtra("_wxobject_title"));
        }
        // QQ: the helper builds its parameters only; no QQ SDK is called
        Screens.click(sheet.findViewById(b.r.a.R.id.qqIv));
        Screens.click(sheet.findViewById(b.r.a.R.id.qqCenterIv));
        // The QQ buttons start no screen.
        assertNull(Screens.nextStarted(web));
    }

    /** What WeChat starts the app's callback screen with: the result's bundle and the SDK's check fields. */
    private Intent fromWeChat(BaseResp resp) {
        Bundle extras = new Bundle();
        // The response writes its fields into the extras the SDK reads back on the receiving
        // screen.
        resp.toBundle(extras);
        String content = "weixin://resp";
        // The component is named by its string, which the app declares as an alias. The next test
        // checks that this alias resolves to WXEntryActivity.
        return new Intent().setComponent(new ComponentName(context, "com.bratenor.readnote2.wxapi.WXEntryActivity")).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    @Test
    public void weChatCallbackScreenHandlesShareResultsAndTheLoginCode() throws Exception {
        ComponentName called = new ComponentName(context, "com.bratenor.readnote2.wxapi.WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(), context.getPackageManager().getActivityInfo(called, 0).targetActivity);

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // A fresh response has error code 0, which shows the success toast and closes the screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(shared)).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // The same response object is reused with the cancel code, and a new screen is built from
        // it.
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(shared)).setup().get();
        assertEquals("取消操作", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code-1";
        // created only: the server's answer waits in the main looper until the test lets it run
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(auth)).create().get();
        // The login code is stored under the "openId" preference as soon as the screen is created.
        assertEquals("wx-code-1", SpUtils.get(context, "openId", ""));
        // the loading dialog shows a spinning icon once laid out
        assertTrue(DialogUtils.loadingDialog.isShowing());
        View decor = DialogUtils.loadingDialog.getWindow().getDecorView();
        // Until measured and laid out, the spinner has no animation attached.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        FlippingImageView spinner = find(decor);
        assertNotNull(spinner.getAnimation());
        // the code reaches the server, which knows no such sign-in: its message, and the screen closes
        Screens.waitUntil(login::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(DialogUtils.loadingDialog);
    }

    private static FlippingImageView find(View view) {
        // A depth-first search that returns the first FlippingImageView in the tree, or null. A
        // null result makes the assertion above fail with a NullPointerException.
        if (view instanceof FlippingImageView) return (FlippingImageView) view;
        // The loop condition checks for a ViewGroup on every pass, so a leaf view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FlippingImageView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void socialServiceSetUpByTheModuleServiceSharesThroughTheSystemSheet() {
        SocialService social = ServiceManager.getInstance().getService(SocialService.class);
        // ARouter hands its providers the Application once per JVM; each test has a new one
        social.init(context);
        // The module service's setup is what hands the application to MobSDK, as the next line
        // checks.
        ServiceManager.getInstance().getService(ReadNote2Service.class).initServices();
        assertEquals(context, MobSDK.getContext());
        // Sharing requires the privacy policy grant to have been recorded first.
        social.grantPrivacyPolicy();
        assertTrue(MobSDK.isPolicyGranted());
        SicialActivity screen = Robolectric.buildActivity(SicialActivity.class).setup().get();
        social.showShare(screen);
        // The service starts the system chooser. Its wrapped send intent carries the share text
        // with the link on a second line.
        Intent chooser = Screens.nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我是分享文本\nhttp://sharesdk.cn", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
