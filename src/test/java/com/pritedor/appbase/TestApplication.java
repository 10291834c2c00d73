package com.pritedor.appbase;

/**
 * The manifest's Application under Robolectric. On a device ARouter finds its generated routes by
 * scanning the APK's dex files; here the host writes ARouter's own route cache first, then the
 * real onCreate runs.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ARouterRoutes.seedCache(this);
        super.onCreate();
    }
}
