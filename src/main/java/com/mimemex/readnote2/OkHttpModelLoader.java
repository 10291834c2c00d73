/*
 * Creates loaders that fetch g_2 models over OkHttp. The factory holds one Call.Factory and passes
 * it to each loader it makes. Each loader pairs every model with a new OkHttpStreamFetcher built
 * on that same Call.Factory.
 */
package com.mimemex.readnote2;

import com.bumptech.glide.load.j;
import com.bumptech.glide.load.model.m;
import com.bumptech.glide.load.model.n;
import com.bumptech.glide.load.model.q;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpModelLoader implements m<com.bumptech.glide.load.model.g_2, InputStream> {
    private final Call.Factory callFactory;

    @Override
    public m.a_2<InputStream> a(com.bumptech.glide.load.model.g_2 model, int width, int height, j options) {
        return new m.a_2<>(model, new OkHttpStreamFetcher(this.callFactory, model));
    }

    @Override
    public boolean a(com.bumptech.glide.load.model.g_2 model) {
        // Accepts every model without examining it.
        return true;
    }

    public OkHttpModelLoader(Call.Factory client) {
        this.callFactory = client;
    }

    public static class OkHttpModelLoaderFactory implements n<com.bumptech.glide.load.model.g_2, InputStream> {
        private static volatile Call.Factory defaultClient;
        private Call.Factory callFactory;

        /**
         * Without an explicit client, every factory built this way shares one process-wide
         * OkHttpClient.
         */
        public OkHttpModelLoaderFactory() {
            this(getDefaultClient());
        }

        private static Call.Factory getDefaultClient() {
            // This is double-checked locking. The volatile field lets the unlocked read see a
            // fully built client, and the second check inside the lock stops two threads from each
            // creating one.
            if (defaultClient == null) {
                synchronized(OkHttpModelLoaderFactory.class) {
                    if (defaultClient == null) {
                        defaultClient = new OkHttpClient();
                    }
                }
            }

            return defaultClient;
        }

        @Override
        public m<com.bumptech.glide.load.model.g_2, InputStream> a(q multiFactory) {
            return new OkHttpModelLoader(this.callFactory);
        }

        @Override
        public void a() {
        }

        public OkHttpModelLoaderFactory(Call.Factory client) {
            this.callFactory = client;
        }
    }
}
