/*
 * Tests data backup: cloud backup and restore through BackUpActivity against the local server, the
 * automatic-backup setting, a local JSON export read back through BackupTask, and NetManager's
 * handling of refused or unreadable answers. The server and two accounts are created once. Each
 * test starts logged out with a fresh home screen, and openBackUp logs in through the "数据备份" row
 * before opening the page. Library state is checked through BookInfoManager and by searching the
 * home screen's views.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.net.base.NetManager;
import com.bratenor.readnote2.utils.BackupManager;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.export.BackupRequest;
import com.bratenor.readnote2.utils.export.BackupTask;
import com.bratenor.readnote2.utils.export.ExportCallback;
import com.mob.MobSDK;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.book.db.BookInfoManager;
import app.book.db.DatabaseManager;
import app.session.cache.UserInfoCache;
import lib.res.readnote.R;
import local.server.AccountRoutes;
import local.server.BackupRoutes;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cloud backup from the user centre's "数据备份" row: back up now, list, restore, automatic backup, the file format. */
@RunWith(RobolectricTestRunner.class)
public class BackUpActivityTest {
    /**
     * The application context, used for preferences and the restore callback.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
        AccountRoutes.addAccount("13700000003", "pass3", "备份者");
        AccountRoutes.addAccount("13700000005", "pass5", "自动备份者");
    }

    @Before
    public void setUp() {
        UserInfoCache.setUserInfo(new UserInfo());
        UserInfoCache.setToken("");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private BackUpActivity openBackUp(String phone, String password) {
        // Logging in through the backup row and then tapping that row again opens BackUpActivity
        // from the intent home started.
        Screens.logIn(home, "数据备份", phone, password);
        Screens.tapRow(home, "数据备份");
        return Robolectric.buildActivity(BackUpActivity.class, Screens.nextStarted(home)).setup().get();
    }

    /**
     * Measures and lays out at 720 by 1280 so RecyclerView rows are bound. Id 0 only lays out and
     * returns null.
     */
    private static RecyclerView laidOut(View root, int id) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return id == 0 ? null : root.findViewById(id);
    }

    static BookInfoBean book(long id, String name) {
        String now = "2026-12-14 08:00:00";
        // The string built from the id differs from book to book.
        return new BookInfoBean(id, "", name, "", "作者", "出版社", "2012-08", 0, 0, "978000000" + id, "", "", 200, 0, 0,
                0L, 0, "", "", null, now, now, now, "");
    }

    private static boolean hasBook(String name) {
        return BookInfoManager.getInstance().getAllBooks().stream().anyMatch(b -> name.equals(b.getBookName()));
    }

    @Test
    public void backUpNowThenRestoreItOntoAChangedLibrary() {
        BookInfoManager.getInstance().saveBook(book(91L, "活着"));
        BackUpActivity backUp = openBackUp("13700000003", "pass3");
        // the app's start set up the module service: social SDK here, the storage client the upload uses
        assertNotNull(MobSDK.getContext());
        Screens.click(backUp.findViewById(R.id.habitBackup));
        Screens.waitUntil(() -> "云备份成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = backUp.findViewById(R.id.recyclerView);
        // The list refreshes after the upload, so it is polled until the single backup appears.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, backUp.findViewById(R.id.recoverTitleTv).getVisibility());
        // Rows are numbered, so the first one shows "1、".
        assertNotNull(Screens.findText(laidOut(backUp.getWindow().getDecorView(), R.id.recyclerView), "1、"));

        // The library is changed after the backup so the restore's effect can be told apart from
        // the current state.
        BookInfoManager.getInstance().deleteBook(91L);
        BookInfoManager.getInstance().saveBook(book(92L, "围城"));
        Screens.click(list.getChildAt(0));
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恢复备份文件"));
        Screens.clickDialogOk();
        Screens.waitUntil(() -> "数据恢复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(hasBook("活着"));
        // 围城 is gone, so the restore replaced the books rather than merging them with the current
        // ones.
        assertFalse(hasBook("围城"));
        View tabs = home.getWindow().getDecorView();
        // The home screen is laid out again so its lists show the restored library.
        laidOut(tabs, 0);
        assertNotNull(Screens.findText(tabs, "活着"));
        assertNull(Screens.findText(tabs, "围城"));
    }

    @Test
    public void automaticBackupIsStoredAndRunsWithoutADialogAtTheNextStart() {
        BackUpActivity backUp = openBackUp("13700000005", "pass5");
        Switch auto = backUp.findViewById(R.id.autoBackUp);
        assertFalse(auto.isChecked());
        Screens.click(auto);
        // The switch writes "autoBack" to preferences at once.
        assertTrue(SpUtils.get(app, "autoBack", false));

        // A new BackUpActivity reads the switch state back from the stored setting.
        assertTrue(((Switch) Robolectric.buildActivity(BackUpActivity.class).setup().get().findViewById(R.id.autoBackUp)).isChecked());

        // A new home screen start runs the automatic backup on its own.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.waitUntil(() -> BackupRoutes.of(UserInfoCache.getUserInfo().getUserId()).size() == 1);
        // The automatic backup must show no ProgressDialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog));
    }

    @Test
    public void localExportReadsBackAndAFailedImportKeepsTheLibrary() throws Exception {
        BookInfoManager.getInstance().saveBook(book(93L, "边城"));
        // Exports to the manager's backupPath, which is read below through reflection.
        BackupManager.getInstance().backup(app, "", false, false, null);
        Field path = BackupManager.class.getDeclaredField("backupPath");
        path.setAccessible(true);
        File dir = new File((String) path.get(BackupManager.getInstance()));
        File json = new File(dir, "book_db.json");
        // The export may finish after backup returns, so the file is polled until it parses as
        // JSON that contains the book.
        Screens.waitUntil(() -> {
            try {
                return new org.json.JSONObject(new String(Files.readAllBytes(json.toPath()))).toString().contains("边城");
            } catch (Exception e) {
                return false;
            }
        });

        BookInfoManager.getInstance().deleteBook(93L);
        assertTrue(restore(dir));
        // Detaching clears greenDAO's identity scope, so getBookById reads the restored row from
        // the database rather than a cached entity.
        DatabaseManager.getInstance().getDaoSession().getBookInfoBeanDao().detachAll();
        BookInfoBean back = BookInfoManager.getInstance().getBookById(93L);
        assertEquals("边城", back.getBookName());
        assertEquals(200, back.getTotalPages());
        // The null passed for this field in book() must come back null after the round trip.
        assertNull(back.getTagsId());

        // A BookInfo row with an unknown column must make the import fail.
        Files.write(json.toPath(), "{\"book_db\":{\"BookInfo\":[{\"no_such_column\":\"x\"}]}}".getBytes());
        assertFalse(restore(dir));
        // The failed import leaves the restored 边城 row in place.
        assertTrue(hasBook("边城"));
    }

    private boolean restore(File dir) {
        // Restores only the BookInfo entry of the "book_db" export in dir.
        BackupRequest request = new BackupRequest(DatabaseManager.getInstance().openWritableDb(), "book_db", dir);
        request.addEntry("BookInfo");
        List<Boolean> done = new ArrayList<>();
        new BackupTask(new ExportCallback() {
            public void onExportFinished(boolean success) { done.add(success); }

            public Context getContext() { return app; }
        }).execute(request);
        // BackupTask reports later through its callback, so this waits for a result and returns
        // the first one.
        Screens.waitUntil(() -> !done.isEmpty());
        return done.get(0);
    }

    @Test
    public void refusedAndUnreadableAnswersAndAnEmptyBackupAddress() {
        // a token the server does not know: the list is refused, the saved login is cleared
        SpUtils.put(app, "userId", "1");
        SpUtils.put(app, "userToken", "stale");
        Robolectric.buildActivity(BackUpActivity.class).setup();
        Screens.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal also clears the saved userId.
        assertEquals("", SpUtils.get(app, "userId", ""));

        List<String> seen = new ArrayList<>();
        NetManager.ResultListener listener = new NetManager.ResultListener() {
            public void onSuccess(String result) { seen.add("ok " + result); }

            public void onFailure(String code, String msg) { seen.add(code + " " + msg); }
        };
        // A code "0" answer passes the whole body to onSuccess, not only its data.
        NetManager.getInstance().handleActivityResponse(home, "{\"code\":\"0\",\"data\":1}", 200, listener);
        // A non-zero code passes the server's code and msg to onFailure.
        NetManager.getInstance().handleActivityResponse(home, "{\"code\":\"1002\",\"msg\":\"备份地址为空\"}", 200, listener);
        // A body that is not JSON and an HTTP 500 both become code "-1" with the generic message,
        // even when the 500 body carries code "0".
        NetManager.getInstance().handleActivityResponse(home, "<html>", 200, listener);
        NetManager.getInstance().handleActivityResponse(home, "{\"code\":\"0\"}", 500, listener);
        assertEquals(List.of("ok {\"code\":\"0\",\"data\":1}", "1002 备份地址为空", "-1 网络请求失败，请稍后重试", "-1 网络请求失败，请稍后重试"), seen);

        // An empty address stops the restore with a toast.
        BackupManager.getInstance().restoreFromCloud(home, "");
        assertEquals("恢复失败，地址为空", ShadowToast.getTextOfLatestToast());
    }
}
