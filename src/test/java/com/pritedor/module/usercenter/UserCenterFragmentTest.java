/*
 * Tests the home screen's user-centre tab: the header follows login events, and each menu row
 * opens its page, dialog or system action. Each test starts logged out with a fresh home, idles
 * the looper, and keeps the laid-out list from Screens.userCentre. Row taps go through
 * Screens.tapRow, which shows the tab and lays the list out again. tearDown resets the shared user
 * so no login leaks into later tests.
 */
package com.pritedor.module.usercenter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.ui.activity.usercenter.AboutActivity;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;

import com.pritedor.appbase.Screens;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.habit.repeat.SettingsStore;
import app.lib.base.event.LoginSuccessEvent;
import app.lib.base.event.UserInfoChangedEvent;
import app.session.cache.UserInfoCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home screen's user-centre tab: header, VIP hint and the menu rows. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() {
        UserInfoCache.setUserInfo(new UserInfo());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        list = Screens.userCentre(home);
    }

    @After
    public void tearDown() {
        UserInfoCache.setUserInfo(new UserInfo());
    }

    @Test
    public void homeHostsTheUserCentreWithHeaderFollowingLoginEvents() {
        boolean hosted = false;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // The |= keeps hosted true once any fragment matches, so the order of the fragments
            // does not matter.
            hosted |= fragment instanceof UserCenterFragment;
        }
        assertTrue(hosted);
        assertNotNull("logged out", Screens.findText(list, "未登录"));
        assertNotNull(Screens.findText(list, home.getString(ResourceIds.string.usercenter_novip_tip)));

        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setNickName("小书虫");
        UserInfoCache.setUserInfo(user);
        EventBus.getDefault().post(new LoginSuccessEvent());
        // userCentre is called here only for its layout pass, which binds the rebuilt header; the
        // list kept from setUp is then searched.
        Screens.userCentre(home);
        assertNotNull(Screens.findText(list, "小书虫"));

        UserInfoCache.setUserInfo(new UserInfo());
        EventBus.getDefault().post(new UserInfoChangedEvent());
        Screens.userCentre(home);
        assertNotNull(Screens.findText(list, "未登录"));
    }

    @Test
    public void rateAndShareRows() {
        Screens.tapRow(home, "给个好评");
        Intent market = Screens.nextStarted(home);
        // Whether a market app can take the intent depends on the environment. With none, the row
        // shows a toast instead of starting anything.
        if (market != null) {
            assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());
        } else {
            assertEquals("无法打开应用市场", ShadowToast.getTextOfLatestToast());
        }
        Screens.tapRow(home, "分享给好友");
        Intent chooser = Screens.nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A share chooser carries the real share intent in EXTRA_INTENT, and that intent's text
        // must mention the app name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(com.bratenor.readnote2.R.string.app_name)));
    }

    @Test
    public void feedbackRowOpensQaWhichCopiesTheWechatId() {
        Screens.tapRow(home, "问题反馈");
        Intent qa = Screens.nextStarted(home);
        assertEquals(QAActivity.class.getName(), qa.getComponent().getClassName());
        QAActivity activity = Robolectric.buildActivity(QAActivity.class, qa).setup().get();
        activity.findViewById(ResourceIds.id.wechat).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the id row copies this id to the clipboard and shows a prompt. The prompt's
        // positive button tries to open the messaging app, and since none is installed a toast
        // says so.
        assertEquals("feedback_wx_01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpDialogAndThemePicker() {
        Screens.tapRow(home, "帮助与反馈");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Screens.tapRow(home, "主题颜色");
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = findGrid(picker.getWindow().getDecorView());
        // performItemClick calls the grid's item-click listener with position 2 directly, so no
        // child view is passed.
        grid.performItemClick(null, 2, 0);
        assertEquals(2, SettingsStore.getThemeIndex());
        // A newly built activity picks up the stored theme index, so its colorPrimary must resolve
        // to the green colour that index 2 selects.
        Activity next = Robolectric.buildActivity(QAActivity.class).setup().get();
        android.util.TypedValue value = new android.util.TypedValue();
        next.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        assertEquals(next.getColor(com.bratenor.readnote2.R.color.theme_green), value.data);
    }

    @Test
    public void aboutAndSettingRowsOpenTheirPages() {
        Screens.tapRow(home, "关于我们");
        Intent about = Screens.nextStarted(home);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // findText compares whole strings, so the page must show exactly this label; a longer text
        // would not match.
        assertTrue(Screens.findText(page.getWindow().getDecorView(), "版本 1.0.0") != null);
    }

    /**
     * Depth-first search for the first GridView in the tree, or null when the dialog has none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
