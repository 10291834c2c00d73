package com.mimemex.readnote2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.annotation.j;
import androidx.annotation.l0;
import androidx.annotation.q;

import b.d.a.f_2;
import b.d.a.p;
import b.d.a.u.h_2;
import b.d.a.u.m;

import java.io.File;
import java.net.URL;

/**
 * The casts in this class only succeed if the superclass builds every request through a(Class)
 * below; any other builder type throws ClassCastException.
 */
public class GlideRequests extends p {
    public GlideRequests(@h0 f_2 glide, @h0 h_2 requestTracker, @h0 m connectivityMonitorFactory, @h0 Context context) {
        super(glide, requestTracker, connectivityMonitorFactory, context);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Bitmap> a() {
        return (GlideRequestBuilder)super.a();
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> b() {
        return (GlideRequestBuilder)super.b();
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<File> c() {
        return (GlideRequestBuilder)super.c();
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.b_2> d() {
        return (GlideRequestBuilder)super.d();
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<File> e() {
        return (GlideRequestBuilder)super.e();
    }

    @h0
    @Override
    @j
    public <ResourceType> GlideRequestBuilder<ResourceType> a(@h0 Class<ResourceType> resourceClass) {
        // This is the only place this class constructs a GlideRequestBuilder. The other overrides
        // cast what the superclass returns.
        return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b_4);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> a(@i0 Bitmap bitmap) {
        return (GlideRequestBuilder)super.a(bitmap);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> d(@i0 Drawable drawable) {
        return (GlideRequestBuilder)super.d(drawable);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> a(@i0 String string) {
        return (GlideRequestBuilder)super.a(string);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> a(@i0 Uri uri) {
        return (GlideRequestBuilder)super.a(uri);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> a(@i0 File file) {
        return (GlideRequestBuilder)super.a(file);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> a(@i0 @l0 @q Integer reso) {
        return (GlideRequestBuilder)super.a(reso);
    }

    @Override
    @Deprecated
    @j
    public GlideRequestBuilder<Drawable> a(@i0 URL url) {
        return (GlideRequestBuilder)super.a(url);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> a(@i0 byte[] bytes) {
        return (GlideRequestBuilder)super.a(bytes);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<Drawable> a(@i0 Object o) {
        return (GlideRequestBuilder)super.a(o);
    }

    @h0
    @Override
    @j
    public GlideRequestBuilder<File> b(@i0 Object o) {
        return (GlideRequestBuilder)super.b(o);
    }

    @h0
    @Override
    public GlideRequests a(b.d.a.w.g_2<Object> listener) {
        return (GlideRequests)super.a(listener);
    }

    @Override
    protected void c(@h0 b.d.a.w.h_2 options) {
        // Options of any other type are wrapped in a new GlideRequestOptions, so the superclass
        // always receives a GlideRequestOptions.
        if (options instanceof GlideRequestOptions) {
            super.c(options);
        } else {
            super.c((new GlideRequestOptions()).a(options));
        }

    }

    @h0
    @Override
    public synchronized GlideRequests a(@h0 b.d.a.w.h_2 options) {
        return (GlideRequests)super.a(options);
    }

    @h0
    @Override
    public synchronized GlideRequests b(@h0 b.d.a.w.h_2 options) {
        return (GlideRequests)super.b(options);
    }
}
