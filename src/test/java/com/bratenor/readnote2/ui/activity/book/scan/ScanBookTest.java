/*
 * Robolectric tests of the path from the search screen's scan option through the scanner to the
 * ISBN lookup screen and the edit form, with each camera frame given as a PNG file drawn from an
 * EAN-13 barcode. The helpers run in order: set the device image with frame, open the scanner with
 * tapScan and openScanner, then advance it with runCamera. The local server is started once per
 * class, and the cached user is reset before each test. The ReadStatusManager scan count is not
 * reset, so a test that needs the scanner signs in as VIP when other tests have used up the free
 * scans.
 */
package com.bratenor.readnote2.ui.activity.book.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;
import com.bratenor.readnote2.ui.activity.book.EditBookActivity;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivity;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivityTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.book.db.ReadStatusManager;
import app.session.cache.UserInfoCache;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ISBN scan (camera frames are image files), lookup of the scanned ISBN, adding the book, the scan quota. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanBookTest {
    /**
     * Started once for the whole class, because every lookup in these tests goes to this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Replaces any user a previous test signed in, so VIP state never carries from one test
        // into the next.
        UserInfoCache.setUserInfo(new UserInfo());
        // The application holds the camera permission before any scanner screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the device plays its beep
    }

    /** A picture the camera sees: the EAN-13 barcode of the ISBN, or a blank page for null. */
    static String frame(String isbn) throws Exception {
        // The bitmap is the same 400x160 size passed to encode, so each BitMatrix cell maps to
        // exactly one pixel and the loops cover the whole matrix.
        Bitmap bitmap = Bitmap.createBitmap(400, 160, Bitmap.Config.ARGB_8888);
        // Bars are painted black only where the matrix is set, so a null isbn leaves an all-white
        // page with nothing to decode.
        bitmap.eraseColor(0xFFFFFFFF);
        if (isbn != null) {
            // The 13-digit ISBN is encoded as is, so test values must be valid EAN-13 input,
            // including the check digit.
            BitMatrix bars = new EAN13Writer().encode(isbn, BarcodeFormat.EAN_13, 400, 160);
            for (int x = 0; x < 400; x++) for (int y = 0; y < 160; y++) if (bars.get(x, y)) bitmap.setPixel(x, y, 0xFF000000);
        }
        File file = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so bar edges stay pure black and white; Android ignores the quality
            // argument for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The search screen's "手动添加" menu, its first item "扫描条形码". */
    static void tapScan(AddSearchBookActivity search) {
        Screens.click(search.findViewById(R.id.add_book_byhand));
        // The menu is the RecyclerView inside the dialog that the previous click opened.
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // A RecyclerView has no child views until it is measured and laid out, so this gives it
        // 720 px of width and up to 1000 px of height to lay out its rows.
        menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 720, 1000);
        assertEquals("扫描条形码", ((TextView) Screens.findText(menu, "扫描条形码")).getText().toString());
        // Child 0 is the first menu item, whose label the line above has just checked.
        Screens.click(menu.getChildAt(0));
    }

    /** Lets the camera run for a while: the decode thread works in real time, frames follow on the main clock. */
    static void runCamera(Activity scanner, long millis) throws InterruptedException {
        // Runs in 100 ms steps and stops early once the scanner is finishing. Each step gives the
        // decode thread 100 ms of real time and then moves the main clock 300 ms so posted frames
        // run. For example, millis 3000 allows up to 30 steps: 3 s of real time and 9 s of main
        // clock.
        for (long t = 0; t < millis && !scanner.isFinishing(); t += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    static ScanActivity openScanner(Intent intent) {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        // Calls surfaceCreated with the preview view's holder so the scanner goes on as if its
        // surface had become ready.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder()); // the device's preview surface
        return scan;
    }

    @Test
    public void scannedBarcodeGoesOnToTheLookupAndABlankFrameFindsNothing() throws Exception {
        // VIP flag 1 lifts the scan limit, as the quota test shows, so this test passes whatever
        // test order left the count at.
        if (ReadStatusManager.getInstance().isScanLimited()) signIn(1); // the free scans went in another test
        AddSearchBookActivity search = AddSearchBookActivityTest.openSearch();
        // The blank frame is set before the scanner opens, so the first frames it gets carry no
        // barcode.
        CameraManager.setDeviceImage(frame(null));
        tapScan(search);
        Intent started = Screens.nextStarted(search);
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        ScanActivity scan = openScanner(started);
        runCamera(scan, 1000);
        assertFalse("no barcode: still scanning", scan.isFinishing());
        assertNull(Screens.nextStarted(scan));

        // The image is swapped while the scanner runs, so later frames carry the barcode. The 3000
        // ms gives the decoder time, and the loop stops once the scanner finishes.
        CameraManager.setDeviceImage(frame("9787532701018"));
        runCamera(scan, 3000);
        assertTrue(scan.isFinishing());
        Intent lookup = Screens.nextStarted(scan);
        assertEquals(BookDetailScanActivity.class.getName(), lookup.getComponent().getClassName());
        assertEquals("9787532701018", lookup.getStringExtra("isbn"));

        // the scanner-view screen does the same
        CameraManager.setDeviceImage(frame("9787020001026"));
        // Built with no intent, it reads whatever device image is set at that moment.
        NewScanActivity newScan = Robolectric.buildActivity(NewScanActivity.class).setup().get();
        runCamera(newScan, 3000);
        assertEquals("9787020001026", Screens.nextStarted(newScan).getStringExtra("isbn"));
    }

    /**
     * Sets user id "1001" and the given VIP flag on a new UserInfo; 1 is the flag value that gets
     * past the scan quota.
     */
    static void signIn(int vipFlag) {
        UserInfo user = new UserInfo();
        user.setUserId("1001");
        user.setVipFlag(vipFlag);
        UserInfoCache.setUserInfo(user);
    }

    static BookDetailScanActivity lookUp(String isbn) {
        // Carries the same "isbn" extra the scanner sets, plus fixed addType "0" and from 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailScanActivity.class)
                .putExtra("isbn", isbn).putExtra("addType", "0").putExtra("from", 0);
        BookDetailScanActivity detail = Robolectric.buildActivity(BookDetailScanActivity.class, intent).setup().get();
        // Waits for either outcome, a title filled in or the no-result layout shown, so the helper
        // returns for known and unknown ISBNs alike.
        Screens.waitUntil(() -> ((TextView) detail.findViewById(R.id.bookNameTv)).length() > 0
                || detail.findViewById(R.id.no_result_ll).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void lookedUpBookIsAddedOnceThenShownAsAlreadyInTheLibrary() {
        BookDetailScanActivity detail = lookUp("9787532701032");
        assertEquals("老人与海", ((TextView) detail.findViewById(R.id.bookNameTv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scanLl).getVisibility());
        Screens.click(detail.findViewById(R.id.scanLl));
        Intent addIntent = Screens.nextStarted(detail);
        EditBookActivity form = Robolectric.buildActivity(EditBookActivity.class, addIntent).setup().get();
        Screens.click(form.findViewById(R.id.bookae_tv_save));
        assertTrue(form.isFinishing());
        // Delivers RESULT_OK for the add intent to the lookup screen by hand, and that result is
        // what makes the lookup close.
        shadowOf(detail).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue("the lookup closes with the added book", detail.isFinishing());

        // The same ISBN a second time now counts as already added, so the add button is gone and a
        // dialog says the book is in the library.
        BookDetailScanActivity again = lookUp("9787532701032");
        assertEquals(View.GONE, again.findViewById(R.id.scanLl).getVisibility());
        Dialog added = ShadowDialog.getLatestDialog();
        assertTrue(added.isShowing());
        assertNotNull(Screens.findText(added.getWindow().getDecorView(), "该书已添加至书架"));
    }

    @Test
    public void unknownIsbnSaysSoAndOffersTheBlankForm() {
        // No catalogue entry has this well-formed ISBN, so the lookup shows its failure text.
        BookDetailScanActivity detail = lookUp("9787000000001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_result_ll).getVisibility());
        assertEquals("获取图书信息失败", ((TextView) detail.findViewById(R.id.infoTv)).getText().toString());
        Screens.click(detail.findViewById(R.id.scanLl));
        Intent blank = Screens.nextStarted(detail);
        assertEquals(EditBookActivity.class.getName(), blank.getComponent().getClassName());
        // Source type "2" with no "bean" extra means the form opens empty and is not filled from a
        // lookup result.
        assertEquals("2", blank.getStringExtra("source_type"));
        assertFalse(blank.hasExtra("bean"));
    }

    @Test
    public void pastTheFreeScansOnlyAVipScansOthersGetThePrompt() {
        while (!ReadStatusManager.getInstance().isScanLimited()) ReadStatusManager.getInstance().recordScan();
        AddSearchBookActivity search = AddSearchBookActivityTest.openSearch();
        tapScan(search);
        // Once limited, tapping scan starts nothing and shows the limit prompt instead.
        assertNull("no scanner", Screens.nextStarted(search));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(search.getString(R.string.readnote2_book_scan_isbn_limit_tip),
                ((TextView) prompt.findViewById(R.id.dialog_content_tv)).getText().toString());
        Screens.click(prompt.findViewById(R.id.dialog_draw_tv));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(search).getComponent().getClassName());

        // The same screen, tapped again after a VIP sign-in, now starts the scanner.
        signIn(1);
        tapScan(search);
        assertEquals(ScanActivity.class.getName(), Screens.nextStarted(search).getComponent().getClassName());
    }
}
