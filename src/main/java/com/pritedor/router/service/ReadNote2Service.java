/*
 * An ARouter provider interface, whose implementation is found through the router. Callers pass a
 * Context when saving or clearing the user data.
 */
package com.pritedor.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The reading-notes module's service: starts its cloud storage and social parts, and keeps the
 * signed-in user in its preferences.
 */
public interface ReadNote2Service extends IProvider {
    void initServices();

    void saveUserInfo(Context context);

    void clearUserInfo(Context context);
}
