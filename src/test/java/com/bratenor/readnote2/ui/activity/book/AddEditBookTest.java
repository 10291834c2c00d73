/*
 * Drives the book and shelf screens end to end under Robolectric, starting each test from a
 * freshly built home screen and moving between screens by reading the intent each one starts and
 * building its target with open(). Helpers lay lists out by hand before searching them, pick up
 * the latest popup or dialog, and find saved books and shelves by name through the managers, which
 * is how every test checks what a save stored. Rows saved before the home screen was built only
 * appear after it is rebuilt, so tests that seed data rebuild home first.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.ui.activity.book.book.AddBookActivity;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.ui.activity.book.book.BookShelfDetailActivity;
import com.bratenor.readnote2.ui.activity.book.scan.BookDetailScanActivity;
import com.bratenor.readnote2.ui.activity.book.scan.ScanActivity;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivity;
import com.bratenor.readnote2.ui.fragment.BookShelfHomeMainFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.ResourceIds;
import com.pritedor.module.home.activity.HomeActivity;
import com.pritedor.module.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.book.db.BookInfoManager;
import app.book.db.BookShelfManager;
import app.session.cache.UserInfoCache;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding and editing books and shelves, each from the home screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class AddEditBookTest {
    /** A stored cover URL, for the tests that do not upload one. */
    private static final String COVER = "https://storage.example/readingnote/20261214/bookcover/1.jpg";
    /**
     * Built fresh in setUp; tests that store books directly rebuild it so its tabs load the new
     * rows.
     */
    private HomeActivity home;

    /**
     * Runs once for the class, before any activity is built, since the ISBN search and the cover
     * upload below wait on its responses.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /**
     * The user cache is filled before HomeActivity is built, because the screens read it as they
     * start.
     */
    @Before
    public void setUp() {
        UserInfoCache.setUserInfo(new UserInfo());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Checks that the started intent names the expected class before building it, so a wrong
     * navigation fails on a class-name mismatch rather than running the wrong screen.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Index 1 is the 书籍 tab and 3 the 书架 tab, as the helpers below use them.
     */
    private View tab(int index) {
        return Screens.showTab(home, index).getView();
    }

    /**
     * Focuses the field before changing its text, so the field is the focused one when its text
     * changes.
     */
    private static void type(Activity screen, int id, String text) {
        screen.findViewById(id).requestFocus();
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list (a popup's, a dialog's or a tab's) that shows this text. */
    private static void tapRow(View root, String rowText) {
        // Popups and dialogs use recyclerView and the shelves tab uses rv_list, so whichever
        // exists is taken.
        RecyclerView list = root.findViewById(R.id.recyclerView) != null ? root.findViewById(R.id.recyclerView) : root.findViewById(R.id.rv_list);
        // A RecyclerView creates its rows only during layout, and nothing lays it out under the
        // test runner, so it is measured and laid out by hand at 720 wide and up to 4000 high
        // before its text is searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        View row = Screens.findText(list, rowText);
        assertNotNull(rowText, row);
        while (row.getParent() != list) row = (View) row.getParent();
        Screens.click(row);
    }

    private static View popup() {
        // Whatever popup opened last in the app, so callers must read it right after the tap that
        // opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static BookInfoBean book(String name) {
        // Linear search returning the first book with that exact name, or null; tests keep names
        // unique so the first match is the right one.
        for (BookInfoBean book : BookInfoManager.getInstance().getAllBooks()) {
            if (name.equals(book.getBookName())) return book;
        }
        return null;
    }

    private static BookShelfBean shelf(String name) {
        // Same as book(), for shelves by name; null once a shelf is renamed away.
        for (BookShelfBean shelf : BookShelfManager.getInstance().getAllShelves()) {
            if (name.equals(shelf.getName())) return shelf;
        }
        return null;
    }

    /** Home → 书架 tab → add a book: the chooser with its menu. */
    private AddBookActivity chooser() {
        Screens.click(tab(3).findViewById(R.id.add_book));
        AddBookActivity chooser = open(AddBookActivity.class, Screens.nextStarted(home));
        // Advances the main looper by a second, so tasks the chooser posts with a delay, such as
        // opening its menu, have run before callers read popup().
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return chooser;
    }

    /** Home → 书籍 tab → add a book → the search page's menu → 手动录入. */
    private EditBookActivity byHand() {
        Screens.click(tab(1).findViewById(R.id.addBookIv));
        AddSearchBookActivity search = open(AddSearchBookActivity.class, Screens.nextStarted(home));
        Screens.click(search.findViewById(R.id.add_book_byhand));
        // Tapping add_book_byhand opens a dialog, not a new screen; its 手动录入 row starts the form
        // from the search page.
        tapRow(dialog(), "手动录入");
        return open(EditBookActivity.class, Screens.nextStarted(search));
    }

    /** The 书籍 tab's page of a read state ("正在读", "想读", "已读", "弃读"), once it lists this book. */
    private View booksPage(String state, String name) {
        Fragment books = Screens.showTab(home, 1);
        Screens.click(Screens.findText(books.getView(), state));
        View[] shown = new View[1];
        // The read-state pages load their lists asynchronously, so this polls until a visible
        // child page exists and its list shows the name; the one-slot array lets the lambda hand
        // that page back.
        Screens.waitUntil(() -> {
            for (Fragment page : books.getChildFragmentManager().getFragments()) {
                // Only the page whose user-visible hint is set is the one the tapped state label
                // brought forward.
                if (page.getUserVisibleHint() && page.getView() != null) shown[0] = page.getView();
            }
            if (shown[0] == null) return false;
            View list = shown[0].findViewById(R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, 4000);
            return Screens.findText(list, name) != null;
        });
        // Returns the page's whole view, which tapRow() can search for its recyclerView.
        return shown[0];
    }

    private EditBookActivity fullForm() {
        AddBookActivity chooser = chooser();
        Screens.click(popup().findViewById(R.id.handLl));
        // The chooser's handLl item opens the same EditBookActivity as the search page's manual
        // entry.
        return open(EditBookActivity.class, Screens.nextStarted(chooser));
    }

    /**
     * The total page count goes in as text, so an empty string leaves it blank.
     */
    private static void fill(Activity form, String name, String author, String total) {
        type(form, R.id.bookae_et_bookname, name);
        type(form, R.id.bookae_et_bookauthor, author);
        type(form, R.id.bookae_et_totalpage, total);
    }

    @Test
    public void chooserOpensTheFullFormTheScannerAndTheSearch() {
        // The scanner item opens ScanActivity, so camera permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        int[] items = {R.id.handLl, R.id.scanLl, R.id.searchLl};
        Class<?>[] targets = {EditBookActivity.class, ScanActivity.class, AddSearchBookActivity.class};
        for (int i = 0; i < items.length; i++) {
            // A new chooser is built on each pass because picking any item finishes the chooser.
            AddBookActivity chooser = chooser();
            Screens.click(popup().findViewById(items[i]));
            assertEquals(targets[i].getName(), Screens.nextStarted(chooser).getComponent().getClassName());
            assertTrue("closing the menu closes the chooser", chooser.isFinishing());
        }
    }

    @Test
    public void bookTypedByHandIsSavedWithItsStateAndShownOnTheBooksAndShelvesTabs() {
        EditBookActivity form = byHand();
        Screens.click(form.findViewById(R.id.bookae_tv_save));
        // Saving an empty form is refused with the name toast, showing the name is checked first.
        assertEquals("请填写书名", ShadowToast.getTextOfLatestToast());
        fill(form, "平凡的世界", "路遥", "1200");
        type(form, R.id.bookae_et_publishclub, "北京十月文艺出版社");
        type(form, R.id.bookae_et_nowpage, "300");
        Screens.click(form.findViewById(R.id.bookae_tv_save));
        // With name and pages filled but no cover, the cover toast comes next; the cover is
        // validated after the name.
        assertEquals("请设置图书封面图", ShadowToast.getTextOfLatestToast());
        // Setting coverUrl directly skips the upload step that the gallery test covers.
        form.coverUrl = COVER;
        Screens.click(form.findViewById(R.id.bookae_tv_readstatus));
        // The popup's 正在阅读 is stored as read state 0, and that book is listed on the 书籍 tab's 正在读
        // page.
        tapRow(popup(), "正在阅读");
        Screens.click(form.findViewById(R.id.bookae_tv_save));

        // A successful save finishes the form.
        assertTrue(form.isFinishing());
        BookInfoBean saved = book("平凡的世界");
        assertEquals("路遥", saved.getAuthor());
        assertEquals("北京十月文艺出版社", saved.getPublisher());
        assertEquals(300, saved.getCurrentPage());
        assertEquals(1200, saved.getTotalPages());
        assertEquals(0, saved.getReadState());
        assertEquals(COVER, saved.getCoverUrl());
        assertNotNull(saved.getCreateDate());
        booksPage("正在读", "平凡的世界");
        View shelvesTab = tab(3);
        // tapRow fails on assertNotNull if the shelves tab does not list the new book, so this
        // also checks it appears there.
        tapRow(shelvesTab, "平凡的世界");
        assertEquals(BookDetailActivity.class.getName(), Screens.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void coverFromTheGalleryIsUploadedSavedWithTheBookAndShown() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // A flat single-colour picture, so the centre pixel of the shown cover can be compared
        // with the painted colour at the end.
        Bitmap bitmap = Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E8B57);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery pick below is expected to return this file.
        PictureSelector.setDeviceFile(picture.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        EditBookActivity form = byHand();
        Screens.click(form.findViewById(R.id.bookae_click_bookimg));
        tapRow(popup(), "相册");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The selector is built from the intent the form started, and its result code and data are
        // handed back by hand, as the system would on a device.
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(form).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Upload is asynchronous; saving before the 上传成功 toast would hit the missing-cover check.
        Screens.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        fill(form, "活着", "余华", "200");
        Screens.click(form.findViewById(R.id.bookae_tv_save));

        String url = book("活着").getCoverUrl();
        // The stored URL must point at the configured server under /readingnote/ and a /bookcover/
        // path, which shows the upload's URL, not the local file, was saved.
        assertTrue(url, url.startsWith(System.getProperty("readnote.server") + "/readingnote/") && url.contains("/bookcover/"));
        RecyclerView list = tab(3).findViewById(R.id.rv_list);
        ImageView[] cover = new ImageView[1];
        // The cover image loads asynchronously, so the test polls until the row found by its name
        // shows a bitmap; the cover view is looked up in the name view's parent.
        Screens.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, 4000);
            View name = Screens.findText(list, "活着");
            cover[0] = name == null ? null : ((View) name.getParent()).findViewById(R.id.book_cover);
            return cover[0] != null && cover[0].getDrawable() instanceof BitmapDrawable;
        });
        Bitmap shown = ((BitmapDrawable) cover[0].getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Each channel may drift by less than 8 from the painted red and green values, allowing
        // for decoding and scaling of the image.
        assertTrue(Integer.toHexString(pixel), Math.abs(android.graphics.Color.green(pixel) - 0x8B) < 8 && Math.abs(android.graphics.Color.red(pixel) - 0x2E) < 8);
    }

    @Test
    public void scannedBookIsSavedWithTheStateAndTypeChosenKeepsItsIsbnAndPriceAndIsKnownNextTime() {
        Screens.click(tab(1).findViewById(R.id.addBookIv));
        AddSearchBookActivity search = open(AddSearchBookActivity.class, Screens.nextStarted(home));
        EditText box = search.findViewById(R.id.infoEdt);
        box.setText("9787020001026");
        // The IME search action starts the lookup the same way the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil(() -> ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        tapRow(search.getWindow().getDecorView(), "西游记");
        Intent detail = Screens.nextStarted(search);
        BookDetailScanActivity page = open(BookDetailScanActivity.class, detail);
        // scanLl only shows once the page has looked up the book, so the test waits before tapping
        // it.
        Screens.waitUntil(() -> page.findViewById(R.id.scanLl).getVisibility() == View.VISIBLE);
        Screens.click(page.findViewById(R.id.scanLl));
        // The form is started for a result, so it is read from the next started-for-result intent.
        EditBookActivity form = open(EditBookActivity.class, shadowOf(page).getNextStartedActivityForResult().intent);
        // The form comes prefilled with the looked-up title.
        assertEquals("西游记", text(form, R.id.bookae_et_bookname));
        Screens.click(form.findViewById(R.id.bookae_tv_booktype));
        // 电子书 is stored as book type 1 and 弃读 as read state 3, as the checks below show.
        tapRow(popup(), "电子书");
        Screens.click(form.findViewById(R.id.bookae_tv_progresstype));
        tapRow(popup(), "百分比");
        Screens.click(form.findViewById(R.id.bookae_tv_readstatus));
        tapRow(popup(), "弃读");
        Screens.click(form.findViewById(R.id.bookae_tv_save));

        BookInfoBean saved = book("西游记");
        assertEquals(1, saved.getBookType());
        assertEquals(3, saved.getReadState());
        assertEquals("9787020001026", saved.getIsbn());
        // ISBN and price come from the lookup, not the form, and must survive the save unchanged.
        assertEquals("47.20", saved.getPrice());
        // With no cover set, the saved URL is one ending in /images/book_cover.png.
        assertTrue(saved.getCoverUrl().endsWith("/images/book_cover.png"));
        booksPage("弃读", "西游记");
        // Reopening the same detail intent checks that the page now recognises the saved book.
        BookDetailScanActivity again = open(BookDetailScanActivity.class, detail);
        // Waiting for the title first means the lookup has finished, so the GONE check is not read
        // off a page still loading.
        Screens.waitUntil(() -> ((TextView) again.findViewById(R.id.bookNameTv)).length() > 0);
        assertEquals("already in the library", View.GONE, again.findViewById(R.id.scanLl).getVisibility());
    }

    @Test
    public void editFromTheBookPageChangesOnlyTheEditedFields() {
        // The assertions after saving pin down which of these stored values must survive an edit
        // that touches only the name.
        BookInfoBean stored = new BookInfoBean(System.currentTimeMillis(), COVER, "围城", "", "钱锺书", "人民文学出版社", "1991-02",
                1, 0, "9787020024759", "", "", 100, 40, 2, 0L, 1, "19.00", "", "", "2026-01-02 10:00:00", "", "", "");
        BookInfoManager.getInstance().saveBook(stored);
        // Rebuilt because the home built in setUp loaded its tabs before this book was stored.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapRow(tab(3), "围城");
        BookDetailActivity page = open(BookDetailActivity.class, Screens.nextStarted(home));
        Screens.click(page.findViewById(R.id.ivMore));
        tapRow(popup(), "编辑");
        // The book page's 编辑 item starts the form for a result.
        EditBookActivity form = open(EditBookActivity.class, shadowOf(page).getNextStartedActivityForResult().intent);
        // The form is prefilled from the stored book.
        assertEquals("钱锺书", text(form, R.id.bookae_et_bookauthor));
        type(form, R.id.bookae_et_bookname, "围城（修订）");
        Screens.click(form.findViewById(R.id.bookae_tv_save));

        // Looked up by id rather than name because the name has just changed.
        BookInfoBean edited = BookInfoManager.getInstance().getBookById(stored.getId());
        assertEquals("围城（修订）", edited.getBookName());
        assertEquals(2, edited.getReadState());
        assertEquals(1, edited.getBookType());
        assertEquals(1, edited.getProgressType());
        assertEquals("9787020024759", edited.getIsbn());
        assertEquals("19.00", edited.getPrice());
        assertEquals("2026-01-02 10:00:00", edited.getCreateDate());
        assertEquals(40, edited.getCurrentPage());
    }

    @Test
    public void fullFormSavesEveryFieldAndGivesEachNewBookItsOwnId() {
        EditBookActivity form = fullForm();
        fill(form, "三体", "刘慈欣", "");
        Screens.click(form.findViewById(R.id.bookae_tv_booktype));
        tapRow(popup(), "电子书");
        Screens.click(form.findViewById(R.id.bookae_tv_progresstype));
        tapRow(popup(), "百分比");
        // A lone "." is completed to "0." as it is typed.
        type(form, R.id.bookae_et_ebook_curpercent, ".");
        assertEquals("0.", text(form, R.id.bookae_et_ebook_curpercent));
        // In percent mode the total is taken as 100 pages and 42.5 percent is stored as page 43,
        // while the blank total typed earlier is ignored.
        type(form, R.id.bookae_et_ebook_curpercent, "42.5");
        Screens.click(form.findViewById(R.id.bookae_tv_readstatus));
        tapRow(popup(), "想读");
        // bookae_iv_infoshow reveals the extra fields filled next.
        Screens.click(form.findViewById(R.id.bookae_iv_infoshow));
        type(form, R.id.bookae_et_isbn, "9787536692930");
        // "23.456" is saved as "23.45": cut to two decimals, not rounded.
        type(form, R.id.bookae_et_price, "23.456");
        type(form, R.id.bookae_et_translator, "无");
        type(form, R.id.bookae_et_wordscount, "300000");
        form.coverUrl = COVER;
        Screens.click(form.findViewById(R.id.bookae_tv_save));

        BookInfoBean saved = book("三体");
        assertEquals(1, saved.getBookType());
        assertEquals(1, saved.getProgressType());
        assertEquals(100, saved.getTotalPages());
        assertEquals(43, saved.getCurrentPage());
        assertEquals(1, saved.getReadState());
        assertEquals("9787536692930", saved.getIsbn());
        assertEquals("23.45", saved.getPrice());
        assertEquals("无", saved.getTranslator());
        assertEquals(300000, saved.getWordNumber());
        assertNotNull(saved.getCreateDate());

        EditBookActivity second = fullForm();
        // A second save from a new form must get a distinct id and leave the first book in place.
        fill(second, "球状闪电", "刘慈欣", "420");
        second.coverUrl = COVER;
        Screens.click(second.findViewById(R.id.bookae_tv_save));
        assertNotEquals(saved.getId(), book("球状闪电").getId());
        assertNotNull("the first book is still there", book("三体"));
    }

    @Test
    public void editFromTheDashboardKeepsTheBooksShelfAndTheTabShowsTheChange() {
        BookShelfManager.getInstance().saveShelf(new BookShelfBean(System.currentTimeMillis(), "科幻", "", 0, "", ""));
        // The shelf's id is read back by name after saving, since that is the value the book must
        // keep.
        long shelfId = shelf("科幻").getId();
        BookInfoBean stored = new BookInfoBean(System.currentTimeMillis() + 1, COVER, "流浪地球", "", "刘慈欣", "", "",
                0, 0, "9787536692930", "", "", 200, 10, 0, shelfId, 0, "28.00", "", "", "2026-01-03 09:00:00", "", "", "");
        BookInfoManager.getInstance().saveBook(stored);
        // Opening the book from the 正在读 page leads to the reading dashboard, not the detail page.
        tapRow(booksPage("正在读", "流浪地球"), "流浪地球");
        BookReadInfoActivity dashboard = open(BookReadInfoActivity.class, Screens.nextStarted(home));
        // The dashboard loads its book asynchronously, and its menu needs it loaded.
        Screens.waitUntil(() -> dashboard.bookInfo != null);
        Screens.click(dashboard.findViewById(R.id.readinfo_iv_more));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.edtBookLl));
        Intent edit = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        EditBookActivity form = open(EditBookActivity.class, edit);
        // The form shows the book's current shelf by name.
        assertEquals("科幻", text(form, R.id.bookae_tv_bookrach));
        type(form, R.id.bookae_et_bookname, "流浪地球（新版）");
        type(form, R.id.bookae_et_nowpage, "50");
        Screens.click(form.findViewById(R.id.bookae_tv_save));
        // The form's result is handed back by hand; on RESULT_OK the dashboard finishes.
        shadowOf(dashboard).receiveResult(edit, Activity.RESULT_OK, null);
        assertTrue(dashboard.isFinishing());

        BookInfoBean edited = BookInfoManager.getInstance().getBookById(stored.getId());
        // Shelf, ISBN, price and creation date are not on the edited fields and must come back
        // unchanged.
        assertEquals(shelfId, edited.getBookShelfId());
        assertEquals(50, edited.getCurrentPage());
        assertEquals("9787536692930", edited.getIsbn());
        assertEquals("28.00", edited.getPrice());
        assertEquals("2026-01-03 09:00:00", edited.getCreateDate());
        booksPage("正在读", "流浪地球（新版）");
    }

    @Test
    public void shelfCreatedFromTheFormIsSelectedAndHoldsTheBook() {
        EditBookActivity form = byHand();
        Screens.click(form.findViewById(R.id.bookae_tv_bookrach));
        // The shelf picker dialog's addLl starts a new-shelf form for a result.
        Screens.click(dialog().findViewById(R.id.addLl));
        Intent create = shadowOf(form).getNextStartedActivityForResult().intent;
        AddNewBookShelfActivity shelfForm = open(AddNewBookShelfActivity.class, create);
        type(shelfForm, R.id.bookJiaNameEdt, "文学");
        Screens.click(shelfForm.findViewById(R.id.save));
        // Handing the shelf form's result back to the book form makes the new shelf the selected
        // one.
        shadowOf(form).receiveResult(create, shadowOf(shelfForm).getResultCode(), shadowOf(shelfForm).getResultIntent());
        assertEquals("文学", text(form, R.id.bookae_tv_bookrach));

        fill(form, "边城", "沈从文", "150");
        form.coverUrl = COVER;
        Screens.click(form.findViewById(R.id.bookae_tv_save));
        BookShelfBean created = shelf("文学");
        assertEquals(created.getId(), book("边城").getBookShelfId());
        // Saving a book into a shelf raises its count to 1 and gives the shelf that book's cover.
        assertEquals(1, created.getBookNum());
        assertEquals(COVER, created.getCoverUrl());

        EditBookActivity next = byHand();
        Screens.click(next.findViewById(R.id.bookae_tv_bookrach));
        // A later form's shelf picker lists the new shelf and selecting it shows its name.
        tapRow(dialog(), "文学");
        assertEquals("文学", text(next, R.id.bookae_tv_bookrach));
    }

    @Test
    public void shelfIsCreatedAndRenamedFromTheShelvesTab() {
        Screens.click(tab(3).findViewById(R.id.add_shelf));
        AddNewBookShelfActivity create = open(AddNewBookShelfActivity.class, Screens.nextStarted(home));
        Screens.click(create.findViewById(R.id.save));
        // Saving with no name is refused with a toast and creates nothing.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.bookJiaNameEdt, "历史");
        Screens.click(create.findViewById(R.id.save));
        assertNotNull(shelf("历史"));

        tapRow(tab(3), "历史");
        BookShelfDetailActivity detail = open(BookShelfDetailActivity.class, Screens.nextStarted(home));
        Screens.click(detail.findViewById(R.id.rightIv));
        tapRow(popup(), "重命名");
        // The detail menu's 重命名 reuses AddNewBookShelfActivity, started for a result and prefilled
        // with the current name.
        AddNewBookShelfActivity rename = open(AddNewBookShelfActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals("历史", text(rename, R.id.bookJiaNameEdt));
        // Clearing the name on rename is refused the same way as on create.
        type(rename, R.id.bookJiaNameEdt, "");
        Screens.click(rename.findViewById(R.id.save));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(rename, R.id.bookJiaNameEdt, "中国历史");
        Screens.click(rename.findViewById(R.id.save));
        // Renaming changes the existing shelf in place, so no shelf keeps the old name.
        assertNull(shelf("历史"));
        assertNotNull(shelf("中国历史"));
        // tapRow asserts the tab now lists the new name.
        tapRow(tab(3), "中国历史");
    }

    @Test
    public void publishDateIsPickedOnTheWheels() {
        EditBookActivity form = byHand();
        Screens.click(form.findViewById(R.id.bookae_tv_publishtime));
        View picker = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first in view order, taken as year, month, day.
        collect(picker, wheels);
        NumberPicker year = wheels.get(0);
        year.setValue(1986);
        // NumberPicker.setValue does not call the change listener, so the test calls it itself;
        // the old value passed is 0 in each case.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 0, 1986);
        NumberPicker month = wheels.get(1);
        month.setValue(4);
        // The month wheel counts from zero: value 4 ends up as 05 in the date.
        shadowOf(month).getOnValueChangeListener().onValueChange(month, 0, 4);
        NumberPicker day = wheels.get(2);
        day.setValue(1);
        shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, 1);
        Screens.click(Screens.findText(picker, "确定"));
        // Year 1986, month value 4 and day 1 give 1986-05-01.
        assertEquals("1986-05-01", text(form, R.id.bookae_tv_publishtime));
    }

    private static void collect(View view, List<NumberPicker> out) {
        // Recurses through every ViewGroup and collects only NumberPickers.
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void twentyFirstBookAsksANonVipToLogIn() {
        List<Long> fillers = new ArrayList<>();
        // Adds books with ids from 5000 upward until the store holds 20; nothing is added if it
        // already holds that many.
        for (long id = 5_000L; BookInfoManager.getInstance().countBooks() < 20; id++) {
            BookInfoManager.getInstance().saveBook(new BookInfoBean(id, COVER, "书" + id, "", "作者", "", "",
                    0, 0, "", "", "", 100, 0, 4, 0L, 0, "", "", "", "", "", "", ""));
            // Only the ids added here are recorded, so the cleanup deletes just these.
            fillers.add(id);
        }
        try {
            long count = BookInfoManager.getInstance().countBooks();
            EditBookActivity form = byHand();
            fill(form, "第二十一本", "某人", "100");
            form.coverUrl = COVER;
            Screens.click(form.findViewById(R.id.bookae_tv_save));
            // The count is taken just before saving; an unchanged count proves the 21st book was
            // refused.
            assertEquals(count, BookInfoManager.getInstance().countBooks());
            View limit = dialog();
            assertNotNull(Screens.findText(limit, RuntimeEnvironment.getApplication().getString(R.string.readnote2_book_add_limit_tip)));
            // The limit dialog's button leads to LoginActivity.
            Screens.click(limit.findViewById(R.id.dialog_draw_tv));
            assertEquals(LoginActivity.class.getName(), Screens.nextStarted(form).getComponent().getClassName());
            assertNull(book("第二十一本"));
        } finally {
            // Deletes the fillers even when an assertion fails, so the limit is not left reached.
            for (long id : fillers) BookInfoManager.getInstance().deleteBook(id);
        }
    }
}
