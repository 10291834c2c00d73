/*
 * Plugs the OkHttp fetcher into Glide for GlideUrl models. The nested factory supplies a
 * Call.Factory, which by default is one OkHttpClient shared by all factories built with the
 * no-argument constructor. Each build() wraps that factory in a loader, and the loader creates a
 * fresh OkHttpFetcher for every load.
 */
package com.bratenor.readnote2.utils.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoaderFactory implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory callFactory;

    public OkHttpUrlLoaderFactory(Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl itself serves as the cache key, so width, height and options do not change
        // which entry is used.
        return new ModelLoader.LoadData<>(model, new OkHttpFetcher(this.callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl, so this loader is tried for all of them.
        return true;
    }

    public static class OkHttpClientFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private static volatile Call.Factory internalClient;
        private Call.Factory client;

        public OkHttpClientFactory() {
            this(getInternalClient());
        }

        /**
         * Double-checked locking on a volatile field creates the shared OkHttpClient at most once,
         * even when several factories are constructed at the same time.
         */
        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized(OkHttpClientFactory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }

            return internalClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoaderFactory(this.client);
        }

        @Override
        public void teardown() {
        }

        public OkHttpClientFactory(Call.Factory client) {
            this.client = client;
        }
    }
}
