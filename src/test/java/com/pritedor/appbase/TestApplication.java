package com.pritedor.appbase;

/**
 * The manifest's Application under Robolectric. On a device ARouter finds its generated routes by
 * scanning the APK's dex files; here the host writes ARouter's own route cache first, then the
 * real onCreate runs. The local server (the backend and cloud storage stand-in) is up before the
 * app's setup reads their addresses (AppDelegate starts the storage client at once).
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ARouterRoutes.seedCache(this);
        try {
            local.server.LocalServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
