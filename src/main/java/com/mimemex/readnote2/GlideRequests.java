/*
 * Narrows the inherited request manager's return types so that callers get GlideRequestBuilder and
 * GlideRequests without casting. Only as(Class) builds a builder itself. Every other as, load and
 * download overload calls the superclass and downcasts the result, and the default-option setters
 * downcast the returned manager. setRequestOptions turns any plain RequestOptions into
 * GlideRequestOptions before the superclass stores them.
 */
package com.mimemex.readnote2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * The casts in this class only succeed if the superclass builds every request through as(Class)
 * below; any other builder type throws ClassCastException.
 */
public class GlideRequests extends RequestManager {
    /**
     * Hands every argument to the superclass, which sets the inherited glide and context fields
     * that as(Class) reads.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle requestTracker, @NonNull RequestManagerTreeNode connectivityMonitorFactory, @NonNull Context context) {
        super(glide, requestTracker, connectivityMonitorFactory, context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The raw cast drops the superclass's type argument, and the declared return type puts it
        // back as an unchecked conversion.
        return (GlideRequestBuilder)super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder)super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder)super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder)super.asGif();
    }

    /**
     * The builder type matches asFile, but the superclass sets it up to download only; the cast
     * changes only the static type.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder)super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // For example, as(Bitmap.class) yields a GlideRequestBuilder<Bitmap> tied to this
        // manager's Glide instance and context.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder)super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder)super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder)super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder)super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder)super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer reso) {
        return (GlideRequestBuilder)super.load(reso);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        return (GlideRequestBuilder)super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequestBuilder)super.load(bytes);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object o) {
        // Java picks the more specific overloads above at compile time, so this one runs only when
        // the static argument type matches none of them.
        return (GlideRequestBuilder)super.load(o);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> download(@Nullable Object o) {
        // Unlike load, this gives a File builder, so the model is fetched into a file instead of
        // being decoded into a Drawable.
        return (GlideRequestBuilder)super.download(o);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        // The superclass returns itself for chaining, and the cast keeps chained calls typed as
        // GlideRequests.
        return (GlideRequests)super.addDefaultRequestListener(listener);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are already the subclass are stored as they are.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // A new GlideRequestOptions with the given options applied over its defaults, so a
            // plain RequestOptions is never stored directly.
            super.setRequestOptions((new GlideRequestOptions()).apply(options));
        }

    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
        // Synchronized on this manager, as setDefaultRequestOptions is, so updates to the default
        // options do not interleave.
        return (GlideRequests)super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests)super.setDefaultRequestOptions(options);
    }
}
