/*
 * Logs a test account in against the local server, opens the account page from the user centre,
 * and checks the nickname, avatar and bind-phone flows. The server and the account are created
 * once for the class. Each test starts from an empty cached user and token, builds the home
 * screen, logs in and taps the row showing the nickname. Child screens are started for result and
 * built from the captured intent. Their results are handed back to the account page by hand, and
 * then the cached user and the visible rows must agree.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.session.cache.UserInfoCache;
import lib.res.readnote.R;
import local.server.AccountRoutes;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account page from the user centre's header: nickname, avatar and the bind-phone page. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    /**
     * The home screen built in setUp. account() uses the intent it started when the nickname row
     * was tapped.
     */
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, so account changes persist between tests. setUp finds the
        // row through the cached nickname rather than a fixed string.
        LocalServer.start();
        AccountRoutes.addAccount("13600000004", "pass4", "旧昵称");
    }

    @Before
    public void setUp() {
        // An empty user and token make the home screen start logged out, so logIn can use the
        // "未登录" row.
        UserInfoCache.setUserInfo(new UserInfo());
        UserInfoCache.setToken("");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.logIn(home, "未登录", "13600000004", "pass4");
        // The row is found by the nickname the login put in the cache.
        Screens.tapRow(home, UserInfoCache.getUserInfo().getNickName());
    }

    private AccountBindActivity account() {
        return Robolectric.buildActivity(AccountBindActivity.class, Screens.nextStarted(home)).setup().get();
    }

    @Test
    public void nicknameIsSavedAndShownAndThePhoneRowOpensBinding() {
        AccountBindActivity account = account();
        assertEquals("旧昵称", ((TextView) account.findViewById(R.id.name_tv)).getText().toString());
        Screens.click(account.findViewById(R.id.name_ll));
        // The name page is started for result, so its result can be delivered back further down.
        Intent request = shadowOf(account).getNextStartedActivityForResult().intent;
        SettingNameActivity name = Robolectric.buildActivity(SettingNameActivity.class, request).setup().get();
        EditText edit = name.findViewById(R.id.nameTv);
        assertEquals("旧昵称", edit.getText().toString());
        edit.setText("新昵称");
        // shareRl saves the name and must close the page.
        Screens.click(name.findViewById(R.id.shareRl));
        assertTrue(name.isFinishing());
        shadowOf(account).receiveResult(request, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        // The account page may update after the result arrives, so it is polled.
        Screens.waitUntil(() -> "新昵称".equals(((TextView) account.findViewById(R.id.name_tv)).getText().toString()));
        // The home screen's user centre must show the new name too.
        assertNotNull(Screens.findText(Screens.userCentre(home), "新昵称"));

        Screens.click(account.findViewById(R.id.phone_ll));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, Screens.nextStarted(account)).setup().get();
        assertEquals("立即绑定", ((TextView) bind.findViewById(R.id.true_tv)).getText().toString());
        ((EditText) bind.findViewById(R.id.phone_edt)).setText("13600000004");
        ((EditText) bind.findViewById(R.id.sms_edt)).setText("1234");
        // With a phone and a code entered, the button uses the bg_shape_148e8e background.
        assertEquals(R.drawable.bg_shape_148e8e, shadowOf(bind.findViewById(R.id.true_tv).getBackground()).getCreatedFromResId());
        Screens.click(bind.findViewById(R.id.back_iv));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A solid 100 by 100 PNG gives the upload non-empty bytes.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelector.setDeviceFile(picture.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        AccountBindActivity account = account();
        Screens.click(account.findViewById(R.id.head_ll));
        Intent request = shadowOf(account).getNextStartedActivityForResult().intent;
        SettingHeadActivity head = Robolectric.buildActivity(SettingHeadActivity.class, request).setup().get();
        Screens.click(head.findViewById(R.id.rightRl));
        // The options sit in the latest popup window. Its list is measured and laid out here so
        // its rows are bound before the search.
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 720, 1000);
        View gallery = Screens.findText(items, "相册");
        while (gallery.getParent() != items) gallery = (View) gallery.getParent();
        Screens.click(gallery);
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // The selector's result goes back to the head page, which then uploads the picture and
        // finishes with a toast.
        shadowOf(head).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        Screens.waitUntil(head::isFinishing);
        assertEquals("加载成功，请点击保存", ShadowToast.getTextOfLatestToast());

        String url = shadowOf(head).getResultIntent().getStringExtra("headUrl");
        // The returned URL must serve the uploaded bytes from the local server.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        shadowOf(account).receiveResult(request, shadowOf(head).getResultCode(), shadowOf(head).getResultIntent());
        // Once the account page handles the result, the cached avatar must equal the same URL.
        Screens.waitUntil(() -> url.equals(UserInfoCache.getUserInfo().getAvatar()));
    }
}
