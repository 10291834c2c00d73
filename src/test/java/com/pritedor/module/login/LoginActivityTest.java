/*
 * Tests login through the login screen that the user centre's gated rows open, against one account
 * the local server holds for the whole class. Each test starts logged out with an empty token and
 * a fresh home screen. Screens does the taps, and waitUntil covers replies that arrive from the
 * server on another thread. Input checks answer at once with a toast, a wrong password keeps the
 * screen open, and a right one finishes it.
 */
package com.pritedor.module.login;

import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.session.cache.UserInfoCache;
import local.server.AccountRoutes;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login from the user centre's login-gated rows, against the local server's accounts. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
        AccountRoutes.addAccount("13800000001", "secret1", "小书虫");
    }

    @Before
    public void setUp() {
        // UserInfoCache is used through static methods, so its state outlasts a single test and is
        // reset here.
        UserInfoCache.setUserInfo(new UserInfo());
        UserInfoCache.setToken("");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void loginFromTheHeaderShowsTheNicknameInTheUserCentre() {
        // "未登录" is the header text of a logged-out user centre, and tapping that header is one of
        // the gated rows.
        Screens.logIn(home, "未登录", "13800000001", "secret1");

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfoCache.getUserInfo().isUserLogin());
        assertFalse(UserInfoCache.getToken().isEmpty());
        assertNotNull(Screens.findText(Screens.userCentre(home), "小书虫"));
        // saved: a restart finds the login again
        UserInfoCache.setUserInfo(new UserInfo());
        // The in-memory user is cleared and then loaded back, which shows the login was saved
        // rather than only held in memory.
        UserInfoCache.loadUserInfo();
        assertEquals("小书虫", UserInfoCache.getUserInfo().getNickName());
    }

    @Test
    public void inputChecksAndWrongPasswordKeepTheUserLoggedOut() {
        // The VIP hint row is found through its string resource rather than a literal.
        LoginActivity login = Screens.openLogin(home, home.getString(com.bratenor.readnote2.R.string.usercenter_novip_tip));
        Screens.submitLogin(login, "", "secret1");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        Screens.submitLogin(login, "13800000001", "  ");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The dash makes the account fail the digits-only check.
        Screens.submitLogin(login, "138-0000", "secret1");
        assertEquals("账号只允许是数字", ShadowToast.getTextOfLatestToast());

        Screens.submitLogin(login, "13800000001", "wrong");
        // The wrong-password answer comes from the server, so the test waits for its toast.
        Screens.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoCache.getUserInfo().isUserLogin());
        // a failed try does not block the next one
        Screens.submitLogin(login, "13800000001", "secret1");
        Screens.waitUntil(login::isFinishing);
    }

    @Test
    public void weChatSignInWithoutWeChatInstalled() {
        LoginActivity login = Screens.openLogin(home, "未登录");
        // Under Robolectric the required app is not installed, so the tap only shows a toast and
        // the screen stays open.
        Screens.click(login.findViewById(ResourceIds.id.wxIv));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserInfoCache.getUserInfo().isUserLogin());
    }

    @Test
    public void backupRowIsLoginGated() {
        // openLogin itself asserts the toast and the started login intent, so this test needs no
        // further check.
        Screens.openLogin(home, "数据备份");
    }
}
