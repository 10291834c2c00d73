/*
 * Keeps one static AppDelegate for the whole process, creates it on the first lifecycle callback
 * and forwards both attach and create to it. Other code can call notifyDelegate to release it.
 */
package com.pritedor.appbase;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.pritedor.appbase.ui.delegate.AppDelegate;

public class BaseApplication extends MultiDexApplication {
    private static AppDelegate delegate;

    /**
     * Both callbacks call this, but only the first call creates the delegate. It is therefore
     * built with the base context from attachBaseContext, not with the application instance.
     */
    private void initDelegate(Context context) {
        if (delegate == null) {
            delegate = new AppDelegate(context);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initDelegate(base);
        delegate.onAttach(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDelegate(this);
        delegate.onCreate(this);
    }

    /**
     * Does nothing if no delegate exists. After a release the field stays set, so initDelegate
     * will not build a new delegate.
     */
    public static void notifyDelegate() {
        if (delegate != null) {
            delegate.release();
        }
    }
}
