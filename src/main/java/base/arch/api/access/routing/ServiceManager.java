/*
 * Singleton wrapper that asks ARouter for the provider registered under a class; ARouter must be
 * initialised before getService is called.
 */
package base.arch.api.access.routing;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds a module's service (an ARouter provider) by its interface.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
