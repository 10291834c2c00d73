package com.mimemex.readnote2;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type GlideRequests keeps as its defaults (what Glide's annotation processor
 * would generate for the app's Glide module).
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
}
