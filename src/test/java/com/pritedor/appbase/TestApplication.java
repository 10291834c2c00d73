/*
 * Prepares the process-wide state that the real app setup needs, both before and after
 * BaseApplication.onCreate runs. The order of steps matters. First the ARouter cache is seeded and
 * the FileProvider roots are forgotten, then the local server is started, then the app's own setup
 * runs. The book database is emptied last, after that setup.
 */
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
        forgetFileProviderRoots();
        // A failure to start the server stops the app start with an IllegalStateException that
        // wraps the IOException.
        try {
            local.server.LocalServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        freshLibrary();
    }

    /**
     * A device starts each install with an empty book database; here the database manager is a
     * static that outlives one test's app, so its tables are emptied for each new app.
     */
    private static void freshLibrary() {
        com.xiaorichang.greendao.diarynotes.DiaryNotesSession session = app.book.db.DatabaseManager.getInstance().getDaoSession();
        // With true, dropAllTables drops only the tables that exist. createAllTables with false
        // creates them without an existence check, which succeeds because they were just dropped.
        com.xiaorichang.greendao.diarynotes.DiaryNotesDatabase.dropAllTables(session.getDatabase(), true);
        com.xiaorichang.greendao.diarynotes.DiaryNotesDatabase.createAllTables(session.getDatabase(), false);
        // detachAll clears each DAO's identity scope, so entities cached by an earlier test are
        // not answered in place of the rows of the emptied tables.
        for (org.greenrobot.greendao.AbstractDao<?, ?> dao : session.getAllDaos()) dao.detachAll();
    }

    /**
     * FileProvider keeps its roots in a static map that a device fills once per process; here one
     * process runs many app starts, each with its own data folder, so the map is emptied first.
     */
    private static void forgetFileProviderRoots() {
        try {
            // sCache is a private static field reached by reflection; if the field is absent,
            // getDeclaredField throws and the app start fails.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
