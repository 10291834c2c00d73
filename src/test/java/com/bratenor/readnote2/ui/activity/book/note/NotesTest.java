/*
 * Drives the note features end to end under Robolectric, from the home screen onward. Tests store
 * their books and notes straight into the book database through book and note, then reach each
 * screen the way a user would: home tab, list row, click. Each started activity is then built from
 * the captured intent. row measures and lays out a root until a shown TextView with the wanted
 * text appears, and then returns its RecyclerView item. started, next and answer pop the next
 * recorded start and check its target class; next builds the screen, and answer also returns that
 * screen's result to the caller. Assertions read toast text, view state, and the records
 * RecordNoteManager returns.
 */
package com.bratenor.readnote2.ui.activity.book.note;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.EditBookZhaiActivity;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.ui.activity.book.search.SearchBookActivity;
import com.bratenor.readnote2.ui.fragment.BookFragment;
import com.bratenor.readnote2.ui.fragment.BookNoteHomeMainFragment;
import com.bratenor.readnote2.ui.view.dialog.NewUserWealDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;
import com.pritedor.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.book.db.BookInfoManager;
import app.book.db.DatabaseManager;
import app.book.db.ReadStatusManager;
import app.book.db.RecordNoteManager;
import app.session.cache.UserInfoCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notes from the home screen: write, edit, OCR, pictures, preview, share, a book's note list,
 * catalogues and the local search. The book database outlives a test, so each test has its own books.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotesTest {
    /**
     * Null until homeTab first needs it; JUnit makes a new instance for each test, so every test
     * gets its own home screen.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // A fresh UserInfo with no VIP flag set, so OCR limits apply;
        // usedUpOcrAsksToLogInOnlyVipGoesOn swaps in a VIP user later.
        UserInfoCache.setUserInfo(new UserInfo());
        // The free OCR uses are counted in the book database: start each test with none used.
        DatabaseManager.getInstance().getDaoSession().getActionConstantsBeanDao().deleteByKey(2L);
    }

    /**
     * Positional BookInfoBean: the tests vary only id, name, bookType, progressType and pages, and
     * derive author and ISBN from the id. As pageIsCheckedAgainstTheBook shows, progressType 1
     * turns the page mark into a percentage capped at 100.
     */
    private static void book(long id, String name, int bookType, int progressType, int pages) {
        String date = "2030-01-01 08:00:00";
        BookInfoManager.getInstance().saveBook(new BookInfoBean(id, "", name, "", "作者" + id, "出版社", "2012-08", bookType, 0,
                "978" + id, "", "", pages, 0, 0, 0L, progressType, "", "", "", date, date, date, ""));
    }

    private static void note(long id, long bookId, String page, String thoughts, String quote, long catalogId, String catalogue) {
        // id % 9 + 1 is between 1 and 9, so the day stays a single digit after the fixed 0. For
        // example, 61022 % 9 is 2, giving day 3.
        String date = "2030-01-0" + (id % 9 + 1) + " 08:00:00";
        RecordNoteManager.getInstance().saveNote(new RecordNoteBean(id, bookId, page, thoughts, quote, catalogId, catalogue, date, date));
    }

    /** The shown TextView with this text (hidden pages and tabs left out). */
    private static TextView shown(View view, String text) {
        // isShown is false if this view or any ancestor is hidden, so hidden pager pages and tabs
        // are skipped as whole subtrees; the first match in depth-first order wins.
        if (!view.isShown()) return null;
        // contentEquals compares characters only, so styled or spanned text still matches its
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows this text (lists load in the background), laid out tall enough to bind every row. */
    private static View row(View root, String text) {
        View[] found = new View[1];
        Screens.waitUntil(() -> {
            // Measuring and laying out again on every try binds rows that loaded since the last
            // try; 6000 pixels of height lets a RecyclerView bind all of its rows rather than one
            // screenful.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 6000);
            // The one-element array carries the match out of the lambda, which cannot assign a
            // local variable.
            return (found[0] = shown(root, text)) != null;
        });
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** A finger dragged sideways across the row by dx, then the row's snap animation run out. */
    private static void swipe(View row, float dx) {
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down at x, then two moves and up at x + dx. The first move lets a swiping parent
        // intercept, and that move itself only cancels the children. The second move is the one
        // that reaches the parent's onTouchEvent and translates the row.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, action == MotionEvent.ACTION_DOWN ? x : x + dx, y, 0);
            row.dispatchTouchEvent(event);
            event.recycle();
        }
        // One second of main-looper time runs the open or close animation to its end before the
        // caller reads the translation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The home screen (opened once a test has put its books in) and one of its tabs. */
    private View homeTab(int index, Class<? extends Fragment> fragment) {
        // Built lazily, so the home screen loads books and notes the test has already saved.
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
        }
        // Tabs are picked by position: 2 is the notes tab and 3 the shelves tab, as the helpers
        // below use them.
        Screens.click(((ViewGroup) home.findViewById(com.pritedor.module.home.ResourceIds.id.home_tab_bar)).getChildAt(index));
        // Returns the root view of the first matching fragment; if none is attached, the test
        // fails with an AssertionError naming the class.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError(fragment.getName());
    }

    /** The next screen started (with or without a request for its result). */
    private static ShadowActivity.IntentForResult started(Activity from) {
        // Also pops the start from the plain queue, so a later call does not see it again, and
        // returns the entry that also carries the request code.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = started(from).intent;
        // Checks the target class before building, so a wrong screen fails here rather than
        // somewhere inside setup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // setup takes the screen to resumed; idling the looper then lets its posted work and loads
        // run before the caller looks at it.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Home, the shelves tab, the book's tile: its detail page. */
    private ActivityController<BookDetailActivity> detail(String bookName) {
        Screens.click(row(homeTab(3, com.bratenor.readnote2.ui.fragment.BookShelfHomeMainFragment.class), bookName));
        return next(home, BookDetailActivity.class);
    }

    private EditBookZhaiActivity writeNote(String bookName) {
        BookDetailActivity detail = detail(bookName).get();
        Screens.click(detail.findViewById(R.id.readinfo_add_zhai_tv));
        return next(detail, EditBookZhaiActivity.class).get();
    }

    /** Home, the notes tab, the note's row: its preview. */
    private BookNotePreviewActivity preview(String noteText) {
        View row = row(homeTab(2, BookNoteHomeMainFragment.class), noteText);
        // Clicks the item's content area rather than the item root.
        Screens.click(row.findViewById(R.id.noteitem_cl));
        return next(home, BookNotePreviewActivity.class).get();
    }

    /**
     * setText still runs the field's text watchers, which pageIsCheckedAgainstTheBook relies on to
     * see input trimmed.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Runs the screen the activity started for a result and hands the answer back. */
    private static <T extends Activity> T answer(Activity from, Class<T> screen) {
        ShadowActivity.IntentForResult request = started(from);
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // The result is read right after setup, so this only works for screens that set their
        // result while starting up.
        T started = Robolectric.buildActivity(screen, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // receiveResult calls the caller's onActivityResult with the request code of the original
        // start.
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        ShadowLooper.idleMainLooper();
        return started;
    }

    private static String picture(String name, String text) throws Exception {
        // A 600 by 200 white PNG with the text drawn at size 64, baseline 120; native graphics
        // mode makes these real pixels that text recognition can read.
        Bitmap bitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        new Canvas(bitmap).drawText(text, 20, 120, paint);
        File file = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void writeNoteFromTheBookPage() {
        book(61001, "六号书甲", 0, 0, 200);
        ActivityController<BookDetailActivity> detail = detail("六号书甲");
        Screens.click(detail.get().findViewById(R.id.readinfo_add_zhai_tv));
        EditBookZhaiActivity edit = next(detail.get(), EditBookZhaiActivity.class).get();
        // Saving with the quote still empty must show the error toast and leave the editor open.
        Screens.click(edit.findViewById(R.id.save1Iv));
        assertEquals("书摘内容不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.bookZhaiEdt, "甲书里的一句话");
        type(edit, R.id.bookJiEdt, "我的想法");
        type(edit, R.id.noteedit_et_page, "12");
        Screens.click(edit.findViewById(R.id.save1Iv));

        assertTrue(edit.isFinishing());
        List<RecordNoteBean> notes = RecordNoteManager.getInstance().getNotesByBook(61001);
        assertEquals(1, notes.size());
        // The quote box is stored in experience and the thoughts box in excerpt.
        assertEquals("甲书里的一句话", notes.get(0).getExperience());
        assertEquals("我的想法", notes.get(0).getExcerpt());
        assertEquals("12", notes.get(0).getPage());
        // Pausing and resuming makes the detail page show the note just saved.
        detail.pause().resume();
        assertNotNull(row(detail.get().getWindow().getDecorView(), "甲书里的一句话"));
        assertNotNull(row(homeTab(2, BookNoteHomeMainFragment.class), "甲书里的一句话"));
    }

    @Test
    public void pageIsCheckedAgainstTheBook() {
        book(61011, "六号页数书", 0, 0, 200);
        book(61012, "六号百分书", 1, 1, 100);
        EditBookZhaiActivity pages = writeNote("六号页数书");
        type(pages, R.id.bookZhaiEdt, "一句");
        type(pages, R.id.noteedit_et_page, "201");
        Screens.click(pages.findViewById(R.id.save1Iv));
        // 201 is over the book's 200 pages, so the save is refused.
        assertEquals("页码标记 不能超过总页码200", ShadowToast.getTextOfLatestToast());

        EditBookZhaiActivity percent = writeNote("六号百分书");
        type(percent, R.id.noteedit_et_page, "45.555");
        // The third decimal is dropped as it is typed: 45.555 becomes 45.55, not 45.56.
        assertEquals("45.55", ((TextView) percent.findViewById(R.id.noteedit_et_page)).getText().toString());
        type(percent, R.id.bookZhaiEdt, "一句");
        type(percent, R.id.noteedit_et_page, "100.5");
        Screens.click(percent.findViewById(R.id.save1Iv));
        assertEquals("百分比标记不能超过100%", ShadowToast.getTextOfLatestToast());
        // 100.5 is over 100, so the toast shows and the editor stays open.
        assertFalse(percent.isFinishing());
    }

    @Test
    public void editKeepsCatalogueAndCreationDate() {
        book(61021, "六号书乙", 0, 0, 200);
        note(61022, 61021, "3", "旧想法", "乙书的一句", 2, "第二章");
        RecordNoteBean before = RecordNoteManager.getInstance().getNoteById(61022);
        BookNotePreviewActivity preview = preview("乙书的一句");
        Screens.click(preview.findViewById(R.id.tvNoteEdit));
        EditBookZhaiActivity edit = next(preview, EditBookZhaiActivity.class).get();
        assertEquals("旧想法", ((TextView) edit.findViewById(R.id.bookJiEdt)).getText().toString());
        assertEquals("第二章", ((TextView) edit.findViewById(R.id.noteedit_tv_catalogue)).getText().toString());
        type(edit, R.id.bookJiEdt, "新想法");
        Screens.click(edit.findViewById(R.id.save1Iv));

        RecordNoteBean after = RecordNoteManager.getInstance().getNoteById(61022);
        assertEquals("新想法", after.getExcerpt());
        // Editing updates the same record: creation date, catalogue id and name survive, and the
        // book still has one note.
        assertEquals(before.getCreateDate(), after.getCreateDate());
        assertEquals(2, after.getCatalogId());
        assertEquals("第二章", after.getCataName());
        assertEquals(1, RecordNoteManager.getInstance().getNotesByBook(61021).size());
    }

    @Test
    public void recogniseTextInAPhoto() throws Exception {
        book(61031, "六号识字书", 0, 0, 200);
        EditBookZhaiActivity edit = writeNote("六号识字书");
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setDeviceFile sets the picture the camera screen hands back.
        CameraActivity.setDeviceFile(picture("ocr", "HELLO"));
        Screens.click(edit.findViewById(R.id.tvCamera));
        // Clearing toasts first lets the wait below tell a new error toast apart from an earlier
        // one.
        ShadowToast.reset();
        CameraActivity camera = answer(edit, CameraActivity.class);
        assertEquals(new File(edit.getFilesDir(), "pic.jpg").getPath(), camera.getIntent().getStringExtra("outputFilePath"));
        TextView quote = edit.findViewById(R.id.bookZhaiEdt);
        // Waits for either recognised text in the quote box or an error toast, then checks
        // whichever came.
        Screens.waitUntil(() -> quote.length() > 0 || ShadowToast.getLatestToast() != null);
        // The stand-in recognises with the machine's Tesseract; without one it answers an error.
        if (quote.length() > 0) {
            assertEquals("HELLO\n", quote.getText().toString());
        } else {
            assertEquals("文字识别服务不可用", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void usedUpOcrAsksToLogInOnlyVipGoesOn() {
        book(61041, "六号限额书", 0, 0, 200);
        EditBookZhaiActivity edit = writeNote("六号限额书");
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Uses up the free quota; the count starts at zero because setUp deleted the counter's
        // row.
        for (int i = 0; i < ReadStatusManager.FREE_OCR_LIMIT; i++) ReadStatusManager.getInstance().recordOcrUse();
        Screens.click(edit.findViewById(R.id.tvCamera));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewUserWealDialog && dialog.isShowing());
        // The dialog appears in place of the camera, and nothing has been started yet.
        assertNull(shadowOf(edit).getNextStartedActivity());
        Screens.click(dialog.findViewById(R.id.dialog_draw_tv));
        assertEquals(LoginActivity.class.getName(), started(edit).intent.getComponent().getClassName());

        UserInfo vip = new UserInfo();
        vip.setUserId("61041");
        vip.setVipFlag(1);
        UserInfoCache.setUserInfo(vip);
        // Once the user is a VIP, the same button starts the camera despite the used-up quota.
        Screens.click(edit.findViewById(R.id.tvCamera));
        assertEquals(CameraActivity.class.getName(), started(edit).intent.getComponent().getClassName());
    }

    @Test
    public void insertAPictureIntoTheNote() throws Exception {
        book(61051, "六号配图书", 0, 0, 200);
        EditBookZhaiActivity edit = writeNote("六号配图书");
        Screens.click(edit.findViewById(R.id.tvAddPIc));
        assertEquals(16, shadowOf(edit).getLastRequestedPermission().requestCode);
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission answer is delivered by calling the callback directly with request code 16
        // and a granted result.
        edit.onRequestPermissionsResult(16, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        PopupWindow popup = shadowOf(edit.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        String file = picture("pick", "PICTURE");
        PictureSelector.setDeviceFile(file);
        Screens.click(row(popup.getContentView(), "相册"));
        answer(edit, PictureSelectorActivity.class);
        EditText quote = edit.findViewById(R.id.bookZhaiEdt);
        // The picked picture becomes an img tag holding the file path, and the tag is shown as a
        // single ImageSpan.
        assertEquals("<img src=\"" + file + "\"/>", quote.getText().toString());
        assertEquals(1, quote.getText().getSpans(0, quote.length(), ImageSpan.class).length);
        quote.append("配图的一句");
        Screens.click(edit.findViewById(R.id.save1Iv));
        // The saved quote keeps the tag, followed by the typed text.
        assertEquals("<img src=\"" + file + "\"/>配图的一句", RecordNoteManager.getInstance().getNotesByBook(61051).get(0).getExperience());
    }

    @Test
    public void previewShowsDecimalPagesAndFormattedText() {
        book(61061, "六号预览书", 1, 1, 100);
        note(61062, 61061, "45.55", "", "<b>粗体</b>\n第二行", 0, "");
        note(61063, 61061, "", "只有想法", "", 0, "");
        // The notes list row is found by the raw markup, while the preview shows it rendered.
        BookNotePreviewActivity preview = preview("<b>粗体</b>\n第二行");
        assertEquals("《六号预览书》 第45.55页", ((TextView) preview.findViewById(R.id.tv_bookname)).getText().toString());
        Spanned quote = (Spanned) ((TextView) preview.findViewById(R.id.tv_reference)).getText();
        // The tags are removed and the newline kept, with one StyleSpan for the bold text.
        assertEquals("粗体\n第二行", quote.toString());
        assertEquals(1, quote.getSpans(0, quote.length(), StyleSpan.class).length);

        preview.finish();
        BookNotePreviewActivity thoughts = preview("只有想法");
        // A note with thoughts and no quote hides the quote group and uses a different heading.
        assertEquals(View.GONE, thoughts.findViewById(R.id.referenceGroup).getVisibility());
        assertEquals("《六号预览书》有感", ((TextView) thoughts.findViewById(R.id.tv_contenttip)).getText().toString());
    }

    @Test
    public void shareANoteAsAnImage() throws Exception {
        book(61071, "六号分享书", 0, 0, 200);
        note(61072, 61071, "8", "分享的想法", "分享的一句", 0, "");
        BookNotePreviewActivity preview = preview("分享的一句");
        Screens.click(preview.findViewById(R.id.tvNoteShare));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_sharetip).getVisibility());
        Intent chooser = started(preview).intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file's name is the prefix, some digits and .jpg.
        assertTrue(uri.toString(), uri.getLastPathSegment().matches("share_note_info_\\d+\\.jpg"));
        Bitmap image;
        try (InputStream in = preview.getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        }
        ScrollView content = preview.findViewById(R.id.allLayout);
        assertEquals(content.getWidth(), image.getWidth());
        // The image is as wide as the scroll view and at least as tall as its whole child, so it
        // covers content beyond the visible area.
        assertTrue(image.getHeight() >= content.getChildAt(0).getHeight());
    }

    @Test
    public void aBooksNotesListDeleteAndAdd() {
        book(61081, "六号列表书", 0, 0, 200);
        note(61082, 61081, "1", "", "列表第一句", 0, "");
        note(61083, 61081, "2", "", "列表第二句", 0, "");
        BookDetailActivity detail = detail("六号列表书").get();
        Screens.click(row(detail.getWindow().getDecorView(), "查看全部书摘").findViewById(R.id.text));
        CatalogueNoteActivity list = next(detail, CatalogueNoteActivity.class).get();
        assertEquals("我的书摘", ((TextView) list.findViewById(R.id.title_bar_name)).getText().toString());
        // a swipe left shows the row's delete, one right hides it again, whatever layout passes come between
        View content = row(list.getWindow().getDecorView(), "列表第一句").findViewById(R.id.noteitem_cl);
        swipe(row(list.getWindow().getDecorView(), "列表第一句"), -300);
        // After the left swipe, the content should sit exactly one delete-button width to the
        // left, within half a pixel.
        assertEquals(-row(list.getWindow().getDecorView(), "列表第一句").findViewById(R.id.noteitem_tv_del).getWidth(), content.getTranslationX(), 0.5);
        swipe(row(list.getWindow().getDecorView(), "列表第一句"), 300);
        assertEquals(0, content.getTranslationX(), 0.5);
        for (String text : new String[]{"列表第一句", "列表第二句"}) {
            Screens.click(row(list.getWindow().getDecorView(), text).findViewById(R.id.noteitem_tv_del));
            // Each delete is confirmed in its dialog before the toast is checked.
            Screens.clickDialogOk();
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(RecordNoteManager.getInstance().getNotesByBook(61081).isEmpty());
        // With no notes left, the empty placeholder shows, and clicking it opens the editor for
        // this book.
        assertEquals(View.VISIBLE, list.findViewById(R.id.note_tv_null).getVisibility());
        Screens.click(list.findViewById(R.id.note_tv_null));
        Intent add = started(list).intent;
        assertEquals(EditBookZhaiActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(61081, add.getLongExtra("bookId", 0));
    }

    @Test
    public void chooseACatalogueForTheNote() {
        book(61091, "六号目录书", 0, 0, 200);
        EditBookZhaiActivity edit = writeNote("六号目录书");
        Screens.click(edit.findViewById(R.id.noteedit_tv_catalogue));
        ShadowActivity.IntentForResult request = started(edit);
        // The catalogue picker is started for a result with request code 0.
        assertEquals(0, request.requestCode);
        CatalogueActivity catalogues = Robolectric.buildActivity(CatalogueActivity.class, request.intent).setup().get();
        assertEquals(View.VISIBLE, catalogues.findViewById(R.id.catalogue_null).getVisibility());
        for (String name : new String[]{"", "第一章", "第二章"}) {
            Screens.click(catalogues.findViewById(R.id.catalogue_iv_add));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The name field is taken as child 1 of the sure button's grandparent.
            ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.dialog_sure_tv).getParent()).getParent();
            ((EditText) form.getChildAt(1)).setText(name);
            Screens.click(dialog.findViewById(R.id.dialog_sure_tv));
            // An empty name keeps the dialog open with a toast; a named catalogue closes it.
            assertEquals(name.isEmpty(), dialog.isShowing());
            if (name.isEmpty()) {
                assertEquals("目录名不能为空", ShadowToast.getTextOfLatestToast());
                dialog.dismiss();
            }
        }
        assertEquals(View.GONE, catalogues.findViewById(R.id.catalogue_null).getVisibility());
        Screens.click(row(catalogues.getWindow().getDecorView(), "第二章"));
        assertTrue(catalogues.isFinishing());
        // The user picks a row after setup here, so answer cannot be used; the result is fed back
        // by hand once the picker finishes.
        shadowOf(edit).receiveResult(request.intent, shadowOf(catalogues).getResultCode(), shadowOf(catalogues).getResultIntent());
        assertEquals("第二章", ((TextView) edit.findViewById(R.id.noteedit_tv_catalogue)).getText().toString());
        type(edit, R.id.bookZhaiEdt, "目录书的一句");
        Screens.click(edit.findViewById(R.id.save1Iv));
        RecordNoteBean saved = RecordNoteManager.getInstance().getNotesByBook(61091).get(0);
        // The saved note points at the second catalogue added, with id 2.
        assertEquals(2, saved.getCatalogId());
        assertEquals("第二章", saved.getCataName());
    }

    @Test
    public void searchMyBooksAndNotes() {
        book(61101, "六号纸质城", 0, 0, 200);
        book(61102, "六号电子城", 1, 0, 200);
        note(61103, 61101, "1", "想法含六号词", "", 0, "");
        note(61104, 61102, "1", "", "书摘含六号词", 0, "");
        Screens.click(homeTab(2, BookNoteHomeMainFragment.class).findViewById(R.id.et_search));
        SearchBookActivity search = next(home, SearchBookActivity.class).get();
        EditText box = search.findViewById(R.id.infoEdt);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with an empty box is refused with a toast.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        box.setText("号纸质");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View paper = row(search.getWindow().getDecorView(), "六号纸质城");
        // The partial name matches only the paper book, and the e-book row is not shown.
        assertNull(shown(search.getWindow().getDecorView(), "六号电子城"));
        box.setText("六号");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View ebook = row(search.getWindow().getDecorView(), "六号电子城");
        // The two book types get different icons.
        assertEquals(R.drawable.img_icon_book_page_book, shadowOf(((ImageView) paper.findViewById(R.id.tabaleIv)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_icon_book_dianzi_book, shadowOf(((ImageView) ebook.findViewById(R.id.tabaleIv)).getDrawable()).getCreatedFromResId());
        Screens.click(ebook);
        assertEquals(61102, started(search).intent.getLongExtra("bookId", 0));

        box.setText("六号词");
        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertNotNull(row(search.getWindow().getDecorView(), "书摘含六号词"));
        Screens.click(row(search.getWindow().getDecorView(), "想法含六号词"));
        Intent open = started(search).intent;
        assertEquals(BookNotePreviewActivity.class.getName(), open.getComponent().getClassName());
        // Opening a note result passes its id to the preview screen.
        assertEquals(61103, open.getLongExtra("noteId", 0));
    }
}
