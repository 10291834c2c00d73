/*
 * An ARouter provider contract. Its methods return nothing, so callers learn nothing about success
 * from them.
 */
package com.pritedor.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The social module's service: sharing and its SDK set-up.
 */
public interface SocialService extends IProvider {
    void setup();

    void handleMessage(Context context, String message);

    void grantPrivacyPolicy();

    void showShare(Context context);
}
