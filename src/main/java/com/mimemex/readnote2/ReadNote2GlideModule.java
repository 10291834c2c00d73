/*
 * Changes only Glide's component registry; applyOptions and manifest parsing keep AppGlideModule's
 * defaults.
 */
package com.mimemex.readnote2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bratenor.readnote2.utils.glide.OkHttpUrlLoaderFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * The app's Glide module: every image URL Glide loads is fetched with OkHttp.
 */
@GlideModule
public final class ReadNote2GlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace, unlike append, drops Glide's other GlideUrl-to-InputStream loaders, so this
        // factory handles every such load.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoaderFactory.OkHttpClientFactory());
    }
}
