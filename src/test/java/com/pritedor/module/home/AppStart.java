/*
 * Starts the app from the launcher intent the manifest declares, accepts the first-run agreement
 * if it shows, and follows the splash to the home screen, saving a screenshot at each step. The
 * paused main looper is advanced by set amounts: one second for the splash to start home, one
 * second for the guide to show, and three more for the guide to close. Before home is built,
 * seedLibrary saves a shelf, three books, notes and read records through the app's managers, so
 * the tabs have content. shoot draws a view into a bitmap at its laid-out size and writes it to
 * target/screens.
 */
package com.pritedor.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.pritedor.module.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The start command (README): runs the app as Android would, from the manifest's launcher
 * activity, taps through the first-run agreement, and writes a PNG of each screen it shows to
 * target/screens/. Not part of the ordinary test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // The launcher is taken from the intent rather than named, so the test follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        Dialog agreement = ShadowDialog.getLatestDialog();
        // The agreement only shows on a first run. When it was already accepted, the latest dialog
        // is null or closed and this step is skipped.
        if (agreement != null && agreement.isShowing()) {
            shoot(agreement.getWindow().getDecorView(), "1_agreement_dialog");
            agreement.findViewById(ResourceIds.id.OkTv).performClick();
        }
        ShadowLooper.idleMainLooper();
        shoot(splash.getWindow().getDecorView(), "2_splash");

        // In paused looper mode, delayed posts only run when the clock is advanced; one second
        // lets the splash's delayed start of home fire.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash goes on to the home screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Must run before home is built, so its pages find the saved library when they are
        // created.
        seedLibrary();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        android.widget.LinearLayout tabBar = home.findViewById(ResourceIds.id.home_tab_bar);
        // The first-run guide over the add-book button shows once the 书籍 tab does, and closes itself after 2 s.
        tabBar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        shoot(home.getWindow().getDecorView(), "3_home_guide");
        // Three more seconds pass, so the guide, which closes after 2 s, is gone before the tabs
        // are shot.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).performClick();
            // Thirty rounds of a 10 ms sleep and an idle give images loaded off the main thread
            // about 300 ms to arrive and be posted back.
            for (int wait = 0; wait < 30; wait++) { // covers: Glide loads them on its own threads
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            shoot(home.getWindow().getDecorView(), "3_home_tab" + (i + 1));
        }
    }

    /** A small library put in through the app's own managers, so the tabs have something to show. */
    private static void seedLibrary() throws Exception {
        String now = "2026-12-14 08:00:00";
        // start() is called again here, and its result is joined with the avatar path to form the
        // one cover address all three books share.
        String cover = local.server.LocalServer.start() + local.server.ImageFiles.AVATAR;
        com.bratenor.readnote2.db.bean.BookShelfBean shelf = new com.bratenor.readnote2.db.bean.BookShelfBean(1L, "小说", "", 0, now, now);
        app.book.db.BookShelfManager.getInstance().saveShelf(shelf);
        String[][] books = {{"活着", "余华", "作家出版社"}, {"围城", "钱锺书", "人民文学出版社"}, {"边城", "沈从文", "北岳文艺出版社"}};
        for (int i = 0; i < books.length; i++) {
            // Ids start at 1000 for books, 2000 for notes and 3000 for read records, so the three
            // kinds never clash. For example, i = 1 gives book 1001, note 2001 and record 3001,
            // with 0 taken from {120, 0, 200} and read state 1.
            long id = 1000L + i;
            // read states as BookInfoManager.STATE_*: 活着 reading (0), 围城 wanted (1), 边城 read (2)
            com.bratenor.readnote2.db.bean.BookInfoBean book = new com.bratenor.readnote2.db.bean.BookInfoBean(id, cover, books[i][0], "",
                    books[i][1], books[i][2], "2012-08", 0, 0, "97870000000" + i, "", "", 200, new int[]{120, 0, 200}[i], i,
                    i < 2 ? 1L : 0L, 0, "", "", "", now, now, "2026-12-1" + i + " 20:00:00", "");
            app.book.db.BookInfoManager.getInstance().saveBook(book);
            // Each note takes its created and updated times from its book's read date.
            app.book.db.RecordNoteManager.getInstance().saveNote(new com.bratenor.readnote2.db.bean.RecordNoteBean(2000L + i, id,
                    "12", "摘抄：" + books[i][0] + "的一句话", "心得", 0L, "", book.getReadDate(), book.getReadDate()));
            app.book.db.ReadRecordManager.getInstance().saveRecord(new com.bratenor.readnote2.db.bean.ReadRecordBean(3000L + i, id,
                    30, "2026-12-14 07:00:00", 0, 20, 1, 20, now, now));
        }
    }

    static void shoot(View root, String name) throws Exception {
        File out = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens for the first shot; its result is ignored when the folder
        // already exists.
        out.getParentFile().mkdirs();
        shoot(root, out);
        System.out.println("[AppStart] wrote " + out);
    }

    /** A PNG of the view as it is drawn on screen. */
    public static void shoot(View root, File out) throws Exception {
        ShadowLooper.idleMainLooper();
        // The bitmap takes the root's laid-out size, so the view must already be measured and laid
        // out, and the idle above lets pending layout run first. A zero width or height makes
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
