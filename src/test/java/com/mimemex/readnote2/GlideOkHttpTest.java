/*
 * Checks that images load through the app's Glide module with OkHttp, fetching from a local server
 * started once for the class. A user avatar is set and a login event posted, and the header's
 * drawn pixels are compared with the served image. A missing book cover is expected to fail into
 * the placeholder drawable. await polls background decoding while pumping the main looper.
 * tearDown resets the cached user and Glide itself between tests.
 */
package com.mimemex.readnote2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.utils.glide.OkHttpUrlLoaderFactory;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.fragment.BookFragment;
import com.bratenor.readnote2.ui.fragment.BookTabsTest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.load.model.GlideUrl;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.ResourceIds;
import com.pritedor.module.home.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.book.db.BookInfoManager;
import app.lib.base.event.LoginSuccessEvent;
import app.session.cache.UserInfoCache;
import local.server.ImageFiles;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Images through the app's Glide module: OkHttp for every URL, GlideRequests as the request manager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideOkHttpTest {
    /**
     * The local server's base URL. Image paths are appended to it.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        // An empty UserInfo stops the avatar URL set by one test from reaching the next.
        UserInfoCache.setUserInfo(new UserInfo());
        // Dropping the Glide singleton makes the next test build it again, with its own registry
        // and request manager.
        Glide.tearDown();
    }

    /** Glide decodes on its own threads and answers on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. Each round gives Glide's threads time
        // to work, then runs what they posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void avatarFromTheLocalServerShowsInTheUserCentreHeader() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = Screens.userCentre(home);
        ImageView avatar = list.findViewById(com.pritedor.module.usercenter.R.id.iv_head);
        // Kept so the wait below ends only once a new drawable has replaced the one shown before
        // login.
        Drawable before = avatar.getDrawable();
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setAvatar(server + ImageFiles.AVATAR);
        UserInfoCache.setUserInfo(user);
        // The login event makes the user centre reload its header from the cached user info.
        EventBus.getDefault().post(new LoginSuccessEvent());
        await(() -> avatar.getDrawable() != null && avatar.getDrawable() != before);

        // The app's module puts its OkHttp factory first among the loaders for a GlideUrl.
        assertTrue(Glide.get(home).getRegistry().getModelLoaders(new GlideUrl(user.getAvatar())).get(0) instanceof OkHttpUrlLoaderFactory);
        Bitmap shown = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(shown));
        // The server's image is one solid color. Its RGB value with full alpha set should be the
        // pixel at the avatar's center. Native graphics mode is what makes drawing produce real
        // pixels.
        assertEquals(0xFF000000 | ImageFiles.AVATAR_RGB, shown.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
    }

    @Test
    public void theRequestManagerIsGlideRequestsHandingOutTypedBuilders() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The cast fails if the module's generated request manager is not the one Glide hands out.
        GlideRequests requests = (GlideRequests) Glide.with(home);
        assertTrue(requests.load(server + ImageFiles.AVATAR) instanceof GlideRequestBuilder);
        assertTrue(requests.asBitmap() instanceof GlideRequestBuilder);
    }

    @Test
    public void aNotFoundCoverFailsIntoThePlaceholderOnTheBookTab() throws Exception {
        BookTabsTest.emptyLibrary();
        // A reading book whose cover URL points at a path the server does not have.
        BookInfoManager.getInstance().saveBook(new BookInfoBean(1L, server + "/images/missing.png", "活着", "", "余华", "", "",
                0, 0, "", "", "", 200, 10, 0, 0L, 0, "", "", "", "2026-12-14 08:00:00", "", "2026-12-14 08:00:00", ""));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((LinearLayout) home.findViewById(ResourceIds.id.home_tab_bar)).getChildAt(1).performClick();
        AtomicReference<ImageView> cover = new AtomicReference<>();
        // The bookshelf page's rows appear only after its data loads. The search is repeated until
        // a cover view exists, and AtomicReference lets the lambda store it.
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof BookFragment)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    View row = page.getView() == null ? null : page.getView().findViewById(R.id.bookIv);
                    if (row != null) cover.set((ImageView) row);
                }
            }
            return cover.get() != null;
        });
        // A new target on the same view reads back the request Glide stored on that view.
        Request request = new DrawableImageViewTarget(cover.get()).getRequest();
        await(() -> request != null && !request.isRunning());

        // A request that has stopped running without completing has failed.
        assertFalse("the 404 reached Glide's failure path", request.isComplete());
        Bitmap shown = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // The drawable is given bounds before drawing. The center pixel of the 64-pixel square is
        // compared with the placeholder's color.
        cover.get().getDrawable().setBounds(0, 0, 64, 64);
        cover.get().getDrawable().draw(new Canvas(shown));
        assertEquals("the placeholder img_book_empty", 0xFFE6E6E6, shown.getPixel(32, 32));
        // No @After clears the library in this class, so this test clears it itself.
        BookTabsTest.emptyLibrary();
    }
}
