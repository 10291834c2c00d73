package com.mimemex.readnote2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.utils.glide.OkHttpUrlLoaderFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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

import app.lib.base.event.LoginSuccessEvent;
import app.session.cache.UserInfoCache;
import local.server.ImageFiles;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Images through the app's Glide module: OkHttp for every URL, GlideRequests as the request manager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideOkHttpTest {
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        UserInfoCache.setUserInfo(new UserInfo());
        Glide.tearDown();
    }

    /** Glide decodes on its own threads and answers on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void avatarFromTheLocalServerShowsInTheUserCentreHeader() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(ResourceIds.id.rv_note);
        ImageView avatar = list.findViewById(com.pritedor.module.usercenter.R.id.iv_head);
        Drawable before = avatar.getDrawable();
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setAvatar(server + ImageFiles.AVATAR);
        UserInfoCache.setUserInfo(user);
        EventBus.getDefault().post(new LoginSuccessEvent());
        await(() -> avatar.getDrawable() != null && avatar.getDrawable() != before);

        assertTrue(Glide.get(home).getRegistry().getModelLoaders(new GlideUrl(user.getAvatar())).get(0) instanceof OkHttpUrlLoaderFactory);
        Bitmap shown = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(shown));
        assertEquals(0xFF000000 | ImageFiles.AVATAR_RGB, shown.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
    }

    @Test
    public void theRequestManagerIsGlideRequestsHandingOutTypedBuilders() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GlideRequests requests = (GlideRequests) Glide.with(home);
        assertTrue(requests.load(server + ImageFiles.AVATAR) instanceof GlideRequestBuilder);
        assertTrue(requests.asBitmap() instanceof GlideRequestBuilder);
    }

    @Test
    public void aNotFoundImageEndsInTheErrorImage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageView view = new ImageView(home);
        view.layout(0, 0, 64, 64);
        Drawable error = new ColorDrawable(Color.RED);
        AtomicReference<GlideException> failure = new AtomicReference<>();
        ((GlideRequests) Glide.with(home)).load(server + "/images/missing.png").error(error)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        failure.set(e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(view);
        await(() -> failure.get() != null);

        assertSame(error, view.getDrawable());
        HttpException cause = (HttpException) failure.get().getRootCauses().get(0);
        assertEquals(404, cause.getStatusCode());
    }
}
