/*
 * Tests the settings screen reached from the user centre's "设置" row, and the pages it opens, with
 * a local server for the account tests. setUp resets the cached user to logged out and builds
 * HomeActivity. openSettings taps the row and builds SettingActivity from the intent it started.
 * Book-list visibility is read back through prefs(), the user preferences those screens write.
 * Logout and account cancelling are checked in the cache, the saved file and preferences, and the
 * user centre's visible text.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.bratenor.readnote2.utils.SpUtils;
import com.pritedor.appbase.Screens;
import com.pritedor.core.utils.FileUtils;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;
import com.pritedor.module.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.lib.base.event.LoginSuccessEvent;
import app.session.cache.UserInfoCache;
import lib.res.readnote.R;
import local.server.AccountRoutes;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The settings screen from the user centre's "设置" row, its book-list and account pages and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Resetting the cached user and token means each test starts logged out, whatever the
        // previous test left behind.
        UserInfoCache.setUserInfo(new UserInfo());
        UserInfoCache.setToken("");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private SettingActivity openSettings() {
        Screens.tapRow(home, "设置");
        Intent intent = Screens.nextStarted(home);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private SharedPreferences prefs() {
        return SpUtils.getUserPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loggedOutSettingsOfferLoginAndTheBookListDisplay() {
        SettingActivity settings = openSettings();
        // While logged out, the exit button is hidden and the account row leads to the login
        // screen instead.
        assertEquals(View.GONE, settings.findViewById(R.id.exit_tv).getVisibility());
        Screens.click(settings.findViewById(R.id.account_safe_ll));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(settings).getComponent().getClassName());

        // Tapping the book-list row also clears its red-dot flag. It is read with default true, so
        // only a written false passes.
        Screens.click(settings.findViewById(R.id.setting_tv_booklist_show));
        assertEquals(View.GONE, settings.findViewById(R.id.redBookPointIv).getVisibility());
        assertFalse(prefs().getBoolean("redBookPointShow", true));
        Intent intent = Screens.nextStarted(settings);
        SettingBookListShowActivity lists = Robolectric.buildActivity(SettingBookListShowActivity.class, intent).setup().get();
        assertEquals("书架页管理", ((TextView) lists.findViewById(R.id.titleTv)).getText().toString());
        // Each tap on the reading toggle flips both the switch and the "readingShow" preference.
        // The second read uses default false, so only a written true passes.
        Screens.click(lists.findViewById(R.id.booklistmanage_iv_reading));
        assertFalse(((Switch) lists.findViewById(R.id.booklistmanage_sw_reading)).isChecked());
        assertFalse(prefs().getBoolean("readingShow", true));
        Screens.click(lists.findViewById(R.id.booklistmanage_iv_reading));
        assertTrue(prefs().getBoolean("readingShow", false));
    }

    @Test
    public void theLastShownListCannotBeHidden() {
        // Built without an intent, straight from a clean state where every list shows.
        SettingBookListShowActivity lists = Robolectric.buildActivity(SettingBookListShowActivity.class).setup().get();
        // Reading, want-read and read are hidden in turn. The fourth tap, on the last list still
        // shown, is refused: abandoned stays true and checked, and a dialog asks to keep one list.
        Screens.click(lists.findViewById(R.id.booklistmanage_iv_reading));
        Screens.click(lists.findViewById(R.id.booklistmanage_iv_wantread));
        Screens.click(lists.findViewById(R.id.booklistmanage_iv_readed));
        Screens.click(lists.findViewById(R.id.booklistmanage_iv_abandonread));
        assertTrue(prefs().getBoolean("abandonReadShow", true));
        assertFalse(prefs().getBoolean("readedShow", true));
        assertTrue(((Switch) lists.findViewById(R.id.booklistmanage_sw_abandonread)).isChecked());
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请至少保留一个列表显示"));
    }

    @Test
    public void logoutClearsTheSavedLoginAndTheUserCentreShowsLoggedOut() {
        // A logged-in user is placed straight in the cache and saved, then LoginSuccessEvent is
        // posted so the user centre shows the nickname without any server call.
        UserInfo user = new UserInfo();
        user.setUserId("9");
        user.setNickName("读书人");
        UserInfoCache.setUserInfo(user);
        UserInfoCache.setToken("t9");
        UserInfoCache.saveUserInfo();
        EventBus.getDefault().post(new LoginSuccessEvent());
        assertNotNull(Screens.findText(Screens.userCentre(home), "读书人"));

        SettingActivity settings = openSettings();
        Screens.click(settings.findViewById(R.id.exit_tv));
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要退出吗？"));
        // Confirms the "确定要退出吗？" dialog.
        Screens.clickDialogOk();

        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertFalse(UserInfoCache.getUserInfo().isUserLogin());
        assertEquals("", UserInfoCache.getToken());
        // Logout must clear every copy of the login: the in-memory user and token, the saved
        // user-info file and the "userToken" preference. The preference is read with default null,
        // so a missing key would fail.
        assertEquals("", FileUtils.readFile(home.getFilesDir() + "/sunframe_user_info_cache"));
        assertEquals("", prefs().getString("userToken", null));
        assertNotNull(Screens.findText(Screens.userCentre(home), "未登录"));
    }

    @Test
    public void accountPageShowsThePhoneAndCancelsTheAccount() {
        // Two accounts are registered so the end of the test can show that only the cancelled one
        // is gone.
        AccountRoutes.addAccount("13900000001", "pass1", "书友");
        AccountRoutes.addAccount("13900000002", "pass2", "读书人");
        Screens.logIn(home, "未登录", "13900000002", "pass2");

        SettingActivity settings = openSettings();
        Screens.click(settings.findViewById(R.id.account_safe_ll));
        Intent intent = Screens.nextStarted(settings);
        AccountBindActivity account = Robolectric.buildActivity(AccountBindActivity.class, intent).setup().get();
        assertEquals("13900000002", ((TextView) account.findViewById(R.id.phone_tv)).getText().toString());

        Screens.click(account.findViewById(R.id.quitTv));
        Screens.clickDialogOk();
        // Cancelling goes through the server, so the test waits for the toast before checking the
        // token and the screens.
        Screens.waitUntil(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs().getString("userToken", ""));
        assertTrue(account.isFinishing());
        assertNotNull(Screens.findText(Screens.userCentre(home), "未登录"));
        // a new start finds no saved login
        UserInfoCache.setUserInfo(new UserInfo());
        UserInfoCache.loadUserInfo();
        assertFalse(UserInfoCache.getUserInfo().isUserLogin());

        // the server has forgotten the account, not the other one
        LoginActivity again = Screens.openLogin(home, "未登录");
        // The cancelled account's credentials are now refused, while the other account still logs
        // in and its nickname shows.
        Screens.submitLogin(again, "13900000002", "pass2");
        Screens.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Screens.submitLogin(again, "13900000001", "pass1");
        Screens.waitUntil(again::isFinishing);
        assertNotNull(Screens.findText(Screens.userCentre(home), "书友"));
    }
}
