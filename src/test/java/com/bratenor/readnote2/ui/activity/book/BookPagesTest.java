/*
 * Seeds a small library in the book database, then drives the app from the home screen the way a
 * user would and checks both the screens and the stored rows. setUp empties the four book tables,
 * saves two shelves, four books, notes for the first three books and two reading records per book,
 * and only then starts HomeActivity. Each test reaches a screen by tapping visible text, takes the
 * intent the current activity started with open, tapped or Screens.nextStarted, and starts that
 * activity itself with start. Every controller built by start is kept in opened so tearDown can
 * destroy it. layout drains the main looper and forces a measure and layout pass, so RecyclerViews
 * bind their rows before the text search runs.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bratenor.readnote2.bean.book.ShareBookBean;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.book.AllBookActivity;
import com.bratenor.readnote2.ui.activity.book.book.AllTotalBooksActivity;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.ui.activity.book.book.BookShelfDetailActivity;
import com.bratenor.readnote2.ui.activity.book.book.SearchAndSelectBookForAddToShelfActivity;
import com.bratenor.readnote2.ui.activity.book.note.CatalogueNoteActivity;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivity;
import com.bratenor.readnote2.ui.activity.time.ReadTimesActivity;
import com.bratenor.readnote2.ui.activity.time.ReadTimingActivity;
import com.bratenor.readnote2.ui.fragment.BookDetailFragment;
import com.bratenor.readnote2.ui.fragment.BookHomeMainFragment;
import com.bratenor.readnote2.ui.fragment.BookShelfHomeMainFragment;
import com.bratenor.readnote2.ui.view.dialog.SortDialog;
import com.pritedor.appbase.Screens;
import com.pritedor.module.home.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.book.db.BookInfoManager;
import app.book.db.BookShelfChecker;
import app.book.db.BookShelfManager;
import app.book.db.DatabaseManager;
import app.book.db.ReadRecordManager;
import app.book.db.RecordNoteManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A book's pages, deleting and sharing it, and the shelves, each from Home on a library of four
 * books on two shelves (one loose), with notes and reading records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BookPagesTest {
    /**
     * Row i is the book with id 1000 + i, holding its title and author. The shelves and states
     * arrays in setUp use the same index, so changing the order here also changes which book is
     * loose and which has no notes.
     */
    private static final String[][] BOOKS = {{"活着", "余华"}, {"围城", "钱锺书"}, {"边城", "沈从文"}, {"背影", "朱自清"}};
    /**
     * Holds every controller that start builds, in start order, so tearDown can destroy them and
     * resume can find an activity's controller.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Started at the end of setUp, after the seed rows exist, so its tabs load the seeded library.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // Every test begins from exactly the rows saved below, whatever earlier tests left in the
        // database.
        com.xiaorichang.greendao.diarynotes.DiaryNotesSession db = DatabaseManager.getInstance().getDaoSession();
        db.getBookInfoBeanDao().deleteAll();
        db.getBookShelfBeanDao().deleteAll();
        db.getReadRecordBeanDao().deleteAll();
        db.getRecordNoteBeanDao().deleteAll();
        String now = "2026-12-14 08:00:00";
        // The shelf ids are fixed at 1 and 2 so tests can look the shelves up by id.
        BookShelfManager.getInstance().saveShelf(new BookShelfBean(1L, "小说", "", 0, now, now));
        BookShelfManager.getInstance().saveShelf(new BookShelfBean(2L, "散文", "", 0, now, now));
        // Books 1000 and 1001 go on shelf 1, book 1002 gets shelf id 0 and shows up as a loose
        // book, and book 1003 goes on shelf 2. Only 1003 gets state 1.
        long[] shelves = {1, 1, 0, 2};
        int[] states = {0, 0, 0, 1};
        for (int i = 0; i < BOOKS.length; i++) {
            long id = 1000L + i;
            // The arguments 200 and 50 * i give every book 200 pages and a progress of 50 * i.
            // Book 1001 therefore reads 50 of 200, and book 1002 reads 100 of 200, which the
            // detail page shows as 50%.
            BookInfoManager.getInstance().saveBook(new BookInfoBean(id, "http://127.0.0.1:1/" + i + ".png", BOOKS[i][0], "", BOOKS[i][1], "出版社" + i,
                    "2012-08", 0, 100000, "97870000000" + i, "", "", 200, 50 * i, states[i], shelves[i], 0, "", "", "",
                    "2026-12-0" + (i + 1) + " 08:00:00", now, now, ""));
            // The i < 3 guard gives two notes only to books 1000 to 1002, with ids 2000 + i * 10 +
            // n (for example 2010 and 2011 for book 1001) and pages "10" and "11". Book 1003 has
            // no notes, which allBooksGridAndTheShelfList relies on.
            for (int n = 0; n < 2 && i < 3; n++) {
                RecordNoteManager.getInstance().saveNote(new RecordNoteBean(2000L + i * 10 + n, id, "1" + n,
                        "心得" + n, "摘抄" + n + BOOKS[i][0], 0L, "", now, "2026-12-14 08:0" + n + ":00"));
            }
            // Each book gets two records on two different days. Their third arguments, 30 and 45,
            // add up to the 75 minutes that the dashboard shows as 1 hour 15.
            ReadRecordManager.getInstance().saveRecord(new ReadRecordBean(3000L + i, id, 30, "2026-12-13 07:00:00", 0, 20, 1, 20, now, now));
            ReadRecordManager.getInstance().saveRecord(new ReadRecordBean(3100L + i, id, 45, "2026-12-14 07:00:00", 0, 25, 21, 45, now, now));
        }
        // Launched last so the home tabs read the rows saved above.
        home = start(HomeActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        // Each controller is torn down on its own. One whose activity already finished may throw,
        // and the catch keeps that from stopping the rest.
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    // ---- jobs ----

    @Test
    public void detailPageShowsTheBookAndItsNotesAndTheEditedData() {
        // Book 1002 is seeded with progress 100 of 200 and the excerpts "摘抄0/1" followed by its
        // title, so the list shows "50%" and the page marker "P10".
        BookDetailActivity detail = openLooseBook();
        RecyclerView list = layout(detail.findViewById(R.id.rvList));
        for (String text : new String[]{"边城", "沈从文", "出版社2", "出版日期：2012-08", "50%", "摘抄1边城", "P10"}) {
            assertNotNull(text, Screens.findText(list, text));
        }

        tapText(list, "查看全部书摘");
        // The "view all" row must open the catalogue note list for the same book id.
        assertEquals(1002L, tapped(detail, CatalogueNoteActivity.class).getLongExtra("bookId", 0));

        Screens.click(detail.findViewById(R.id.ivMore));
        tapPopup("编辑");
        // The edit entry in the popup starts the edit form with the book id, and the test starts
        // that form from the captured intent.
        Intent edit = Screens.nextStarted(detail);
        assertEquals(1002L, edit.getLongExtra("bookId", 0));
        EditBookActivity form = start(EditBookActivity.class, edit);
        ((EditText) form.findViewById(R.id.bookae_et_bookname)).setText("边城新编");
        Screens.click(form.findViewById(R.id.bookae_tv_save));
        assertTrue(form.isFinishing());
        // The test hands the form's OK result back to the detail page by hand, then resumes it and
        // lays the list out again so the new name is bound.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
        resume(detail);
        assertNotNull(Screens.findText(layout(list), "边城新编"));
        // Only the name was edited. The author is still stored, so saving keeps the fields the
        // form did not touch.
        assertEquals("沈从文", BookInfoManager.getInstance().getBookById(1002).getAuthor());
    }

    @Test
    public void theBooksTabRowOpensTheReadingDashboard() {
        // Book 1001 has progress 50 of 200, 30 + 45 = 75 minutes (1 hour 15) over two days, and
        // two notes. Those are the values checked below.
        BookReadInfoActivity dashboard = openDashboard("围城");
        assertEquals(1001L, dashboard.bookId);
        assertEquals("50", text(dashboard, R.id.readinfo_tv_progress_now));
        assertEquals("200", text(dashboard, R.id.readinfo_tv_progress_total));
        assertEquals("1", text(dashboard, R.id.readinfo_tv_readtime_hour));
        assertEquals("15", text(dashboard, R.id.readinfo_tv_readtime_min));
        assertEquals("2", text(dashboard, R.id.readinfo_tv_readed_daycount));
        assertEquals("2026/12/13", text(dashboard, R.id.readinfo_tv_startdate));
        // The reading calendar holds two items, one for each seeded record.
        assertEquals(2, ((RecyclerView) dashboard.findViewById(R.id.readinfo_rv_readcalendar)).getAdapter().getItemCount());
        assertEquals("书摘(2)", text(dashboard, R.id.readinfo_tv_bottom_note));
        assertNotNull(Screens.findText(layout(dashboard.findViewById(R.id.readinfo_rv_note)), "摘抄1围城"));
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(dashboard.findViewById(R.id.readinfo_cl_bottomsheet));
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Sheet state changes settle asynchronously, so the test waits for them instead of
        // asserting at once.
        Screens.waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        // Back with the sheet expanded must fold the sheet and keep the activity open.
        dashboard.onBackPressed();
        assertFalse("back first folds the sheet", dashboard.isFinishing());
        Screens.waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED);

        // A book that is gone: nothing is bound and the buttons do nothing.
        BookReadInfoActivity missing = start(BookReadInfoActivity.class, new Intent().putExtra("bookId", 4242L));
        // Id 4242 was never seeded, so the dashboard binds nothing and its timer button starts
        // nothing.
        assertNull(missing.bookInfo);
        Screens.click(missing.findViewById(R.id.readinfo_tv_timecount));
        assertNull(Screens.nextStarted(missing));
    }

    @Test
    public void deletingABookTakesItsNotesAndRecordsAndTheTabsFollow() {
        // The books tab is shown and waited on before the delete, so the later check can see that
        // page refresh.
        tab(1, Fragment.class);
        Screens.waitUntil(() -> Screens.findText(booksTabPage(), "边城") != null);
        BookDetailActivity detail = openLooseBook();
        Screens.click(detail.findViewById(R.id.ivMore));
        tapPopup("删除");
        // The confirmation dialog must warn that the book's notes and reading data go with it.
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图书删除后，该书下的书摘、阅读数据\n都会被清空"));
        Screens.clickDialogOk();
        assertTrue(detail.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertGone(1002);
        // The loose book 1002 must also disappear from the shelves tab.
        assertNull(Screens.findText(tab(3, BookShelfHomeMainFragment.class).getView(), "边城"));
        tab(1, Fragment.class);
        Screens.waitUntil(() -> Screens.findText(booksTabPage(), "活着") != null && Screens.findText(booksTabPage(), "边城") == null);

        // Second delete path: from the dashboard's more menu, through the delete row of its dialog
        // and then the confirmation.
        BookReadInfoActivity dashboard = openDashboard("活着");
        Screens.click(dashboard.findViewById(R.id.readinfo_iv_more));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.delBookLl));
        Screens.clickDialogOk();
        assertTrue(dashboard.isFinishing());
        assertGone(1000);
        Screens.waitUntil(() -> Screens.findText(booksTabPage(), "活着") == null);
        // Book 1001 still has its two notes and two records, so a delete only clears rows of the
        // deleted book.
        assertEquals(2, RecordNoteManager.getInstance().getNotesByBook(1001).size());
        assertEquals(2, ReadRecordManager.getInstance().getRecordsByBook(1001).size());
    }

    @Test
    public void oneExcerptIsDeletedFromTheNoteSheet() {
        BookReadInfoActivity dashboard = openDashboard("围城");
        RecyclerView notes = layout(dashboard.findViewById(R.id.readinfo_rv_note));
        // The first bound row is deleted. The "书摘(n)" label updates later, which is why the test
        // waits for "书摘(1)".
        Screens.click(notes.getChildAt(0).findViewById(R.id.noteitem_tv_del));
        Screens.clickDialogOk();
        Screens.waitUntil(() -> "书摘(1)".equals(text(dashboard, R.id.readinfo_tv_bottom_note)));
        assertEquals(1, RecordNoteManager.getInstance().getNotesByBook(1001).size());
        // The separate note counter must fall to 1 as well.
        assertEquals("1", text(dashboard, R.id.readinfo_tv_notecount));
    }

    @Test
    public void aBookIsSharedAsTextAndAsAReadingCard() {
        // Text sharing wraps a plain-text send intent in a chooser. Only the start of the text is
        // checked.
        BookDetailActivity detail = openLooseBook();
        Screens.click(detail.findViewById(R.id.ivShare));
        Intent chooser = Screens.nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("忍不住要分享给你，我正在读《边城》-（沈从文著）"));

        BookReadInfoActivity dashboard = openDashboard("围城");
        Screens.click(dashboard.findViewById(R.id.readinfo_share));
        Intent cardIntent = Screens.nextStarted(dashboard);
        // The card screen gets the book as a serializable ShareBookBean under "bean". Read status
        // 0 matches states[1] in setUp.
        ShareBookBean.DataBean data = ((ShareBookBean) cardIntent.getSerializableExtra("bean")).getDataBean();
        assertEquals(0, data.getRead_status());
        BookReadShareActivity card = start(BookReadShareActivity.class, cardIntent);
        assertEquals("《围城》", text(card, R.id.share_bookName));
        assertEquals("我正在阅读这本书", text(card, R.id.share_bookOver));
        // From the seed data: 200 pages, 50 read, 75 minutes shown as 1 hour 15, 2 days, 75 / 2 =
        // 37 minutes a day after integer division, 50 / 2 = 25 pages a day, and 2 excerpts.
        assertEquals("本书共200页\n已读50页\n共用时1小时15分钟\n阅读了2天\n平均每天37分钟/25页\n记录下2条书摘\n2026/12/13开始阅读",
                text(card, R.id.share_bookDes));
        Screens.click(card.findViewById(R.id.share_share));
        // Sharing the card sends a JPEG through a chooser, with the image in EXTRA_STREAM.
        Intent image = Screens.nextStarted(card).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", image.getType());
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theDashboardOpensTheBooksTools() {
        BookReadInfoActivity dashboard = openDashboard("围城");
        // Each tool must start exactly the named activity and pass the book's id, title and page
        // total under the extra keys that screen reads.
        Intent timer = tapAndNext(dashboard, R.id.readinfo_tv_timecount, ReadTimingActivity.class);
        assertEquals(1001L, timer.getLongExtra("bookId", 0));
        assertEquals("围城", timer.getStringExtra("title"));
        assertEquals(200, timer.getIntExtra("pageTotal", 0));
        assertEquals(1001L, tapAndNext(dashboard, R.id.readinfo_add_tv, com.bratenor.readnote2.ui.activity.time.TimeDesActivity.class).getLongExtra("bookId", 0));
        Intent records = tapAndNext(dashboard, R.id.readinfo_cl_bookreadedcount, ReadTimesActivity.class);
        assertEquals(200, records.getIntExtra("pageAll", 0));
        Intent notes = tapAndNext(dashboard, R.id.readinfo_add_zhai_tv, CatalogueNoteActivity.class);
        assertEquals("围城", notes.getStringExtra("bookName"));
        assertEquals(1001L, notes.getLongExtra("bookId", 0));
        Intent write = tapAndNext(dashboard, R.id.readinfo_iv_edit, EditBookZhaiActivity.class);
        assertEquals(200, write.getIntExtra("totalPage", 0));
    }

    @Test
    public void allBooksGridAndTheShelfList() {
        // The all-books grid has three columns and lists all four books, loose and shelved alike.
        Screens.click(tab(0, BookHomeMainFragment.class).getView().findViewById(R.id.text_allbook));
        AllTotalBooksActivity grid = open(home, AllTotalBooksActivity.class);
        RecyclerView books = layout(grid.findViewById(R.id.recyclerView));
        assertEquals(3, ((GridLayoutManager) books.getLayoutManager()).getSpanCount());
        assertEquals(4, books.getAdapter().getItemCount());
        tapText(books, "背影");
        // Book 1003 has no notes, so its detail page shows the empty-notes tip string.
        BookDetailActivity noNotes = open(grid, BookDetailActivity.class);
        assertNotNull(Screens.findText(layout(noNotes.findViewById(R.id.rvList)), noNotes.getString(R.string.readnote2_note_tips)));

        // Nothing in the app starts the shelf list; it is opened here as its own screen.
        AllBookActivity shelves = start(AllBookActivity.class, new Intent());
        // Confirms the dialog this screen is expected to show when it opens, before the list is
        // read.
        Screens.clickDialogOk();
        RecyclerView rows = layout(shelves.findViewById(R.id.recyclerView));
        assertEquals(2, rows.getAdapter().getItemCount());
        // "2本" is the count on shelf 1, which holds books 1000 and 1001.
        assertNotNull(Screens.findText(rows, "2本"));
        // onLoadMore is called directly. The count must stay 2, so loading more does not add a
        // shelf that is already listed.
        shelves.onLoadMore(shelves.findViewById(R.id.refreshLayout));
        assertEquals("a load-more shows no shelf twice", 2, rows.getAdapter().getItemCount());
        tapText(rows, "小说");
        Intent shelf = Screens.nextStarted(shelves);
        assertEquals(1L, shelf.getLongExtra("id", 0));
        assertEquals("小说", shelf.getStringExtra("title"));
        // The shelf's result carries a new count and a comma-separated cover list. The row takes
        // the count 3 and the first cover, "a.png".
        shadowOf(shelves).receiveResult(shelf, Activity.RESULT_OK,
                new Intent().putExtra("bookNum", 3).putExtra("bookCover", "a.png,b.png,c.png"));
        BookShelfBean row = (BookShelfBean) ((com.bratenor.readnote2.ui.adapter.AllBookAdapter) rows.getAdapter()).getDataList().get(0);
        assertEquals(3, row.getBookNum());
        assertEquals("a.png", row.getCoverUrl());

        // The long-click is sent to the row itself, the direct child of the RecyclerView, so the
        // test climbs up from the text view to it.
        View essays = Screens.findText(layout(rows), "散文");
        while (essays.getParent() != rows) essays = (View) essays.getParent();
        essays.performLongClick();
        tapPopup("删除书架");
        // Deleting shelf 2 removes its row and the shelf record. Its book 1003 stays in the
        // database with shelf id 0.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(BookShelfManager.getInstance().getShelfById(2));
        assertEquals(0L, BookInfoManager.getInstance().getBookById(1003).getBookShelfId());
    }

    @Test
    public void aShelfOpensLosesSeveralBooksGainsFoundOnesAndIsDeleted() {
        // Shelf 1 is opened from its tile on the shelves tab and holds books 1000 and 1001.
        tapText(tab(3, BookShelfHomeMainFragment.class).getView(), "小说");
        BookShelfDetailActivity shelf = open(home, BookShelfDetailActivity.class);
        RecyclerView grid = layout(shelf.findViewById(R.id.recyclerView));
        assertEquals(2, grid.getAdapter().getItemCount());

        Screens.click(shelf.findViewById(R.id.rightIv));
        tapPopup("编辑");
        tapText(layout(grid), "活着");
        tapText(grid, "围城");
        // After both books are picked in edit mode, the remove counter reads "2".
        assertEquals("2", text(shelf, R.id.removeTv));
        Screens.click(shelf.findViewById(R.id.delLl));
        // Removing takes the books off the shelf but keeps them in the database, with shelf id 0.
        assertEquals(0, BookInfoManager.getInstance().getBooksByShelf(1).size());
        assertEquals(0L, BookInfoManager.getInstance().getBookById(1001).getBookShelfId());

        // With the shelf empty, tapping its empty tip opens the book picker.
        Screens.click(shelf.findViewById(R.id.book_empty_tv));
        SearchAndSelectBookForAddToShelfActivity pick = open(shelf, SearchAndSelectBookForAddToShelfActivity.class);
        EditText search = pick.findViewById(R.id.infoEdt);
        // The search for "城" matches books 1001 and 1002, the two titles that contain that
        // character.
        search.setText("城");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = layout(pick.findViewById(R.id.recyclerView));
        assertEquals(2, found.getAdapter().getItemCount());
        tapText(found, "围城");
        // a pick stays picked when another search replaces the list
        search.setText("边");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        tapText(layout(found), "边城");
        // Confirming adds both picks, 1001 from the first search and 1002 from the second, to
        // shelf 1 and closes the picker. The shelf grid then shows two books again.
        Screens.click(pick.findViewById(R.id.OkLl));
        assertTrue(pick.isFinishing());
        assertEquals(2, BookInfoManager.getInstance().getBooksByShelf(1).size());
        assertEquals(2, layout(grid).getAdapter().getItemCount());
        assertNull("no longer a loose book", Screens.findText(tab(3, BookShelfHomeMainFragment.class).getView(), "边城"));

        shelf.onBackPressed();
        // Going back sets a result whose "bookNum" is the shelf's current count, 2.
        Intent back = shadowOf(shelf).getResultIntent();
        assertEquals(2, back.getIntExtra("bookNum", 0));

        tapText(tab(3, BookShelfHomeMainFragment.class).getView(), "小说");
        shelf = open(home, BookShelfDetailActivity.class);
        Screens.click(shelf.findViewById(R.id.rightIv));
        // Deleting the shelf from its menu removes the shelf record and the tile, and leaves book
        // 1002 loose again.
        tapPopup("删除书架");
        Screens.clickDialogOk();
        assertTrue(shelf.isFinishing());
        assertNull(BookShelfManager.getInstance().getShelfById(1));
        assertEquals(0L, BookInfoManager.getInstance().getBookById(1002).getBookShelfId());
        assertNull(Screens.findText(tab(3, BookShelfHomeMainFragment.class).getView(), "小说"));
    }

    @Test
    public void menuItemsReachTheirListeners() {
        // The add button on the books tab leads through the add-search screen and its dialog to
        // the manual entry form.
        Screens.click(tab(1, com.bratenor.readnote2.ui.fragment.BookFragment.class).getView().findViewById(R.id.addBookIv));
        AddSearchBookActivity add = open(home, AddSearchBookActivity.class);
        Screens.click(add.findViewById(R.id.add_book_byhand));
        tapText(layout(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)), "手动录入");
        assertEquals(EditBookActivity.class.getName(), Screens.nextStarted(add).getComponent().getClassName());

        int[] checked = {0};
        // The listener stores the checked id in a one-element array, because the lambda cannot
        // assign a local variable.
        SortDialog sort = new SortDialog(home, 0, (group, id) -> checked[0] = id);
        sort.showDialog();
        Dialog shown = ShadowDialog.getLatestDialog();
        Screens.click(shown.findViewById(R.id.notesort_rb_page_dao));
        assertEquals(R.id.notesort_rb_page_dao, checked[0]);
        // Choosing a sort option also dismisses the dialog.
        assertFalse(shown.isShowing());
    }

    // ---- rules ----

    @Test
    public void shelfMembershipRules() {
        // removeBook returns false for a book that is not on the given shelf, true the first time
        // it removes the book, and false when asked again.
        assertFalse("not on that shelf", BookShelfChecker.getInstance().removeBook(2, 1000));
        assertTrue(BookShelfChecker.getInstance().removeBook(1, 1000));
        assertFalse("already off", BookShelfChecker.getInstance().removeBook(1, 1000));
        // canAddBooks refuses a count of 0 and a shelf id that does not exist. On success it
        // stores the given cover on the shelf.
        assertFalse("nothing chosen", BookShelfChecker.getInstance().canAddBooks(1, "x.png", 0));
        assertFalse("no such shelf", BookShelfChecker.getInstance().canAddBooks(9, "x.png", 1));
        assertTrue(BookShelfChecker.getInstance().canAddBooks(2, "x.png", 1));
        assertEquals("x.png", BookShelfManager.getInstance().getShelfById(2).getCoverUrl());
        // Shelf 1 started with books 1000 and 1001, so its count after the removal above is 1.
        assertEquals(1, BookShelfManager.getInstance().getShelfById(1).getBookNum());
    }

    // ---- driving ----

    private void assertGone(long bookId) {
        // A book counts as gone only when its row, its notes and its reading records are all
        // absent.
        assertNull(BookInfoManager.getInstance().getBookById(bookId));
        assertEquals(0, RecordNoteManager.getInstance().getNotesByBook(bookId).size());
        assertEquals(0, ReadRecordManager.getInstance().getRecordsByBook(bookId).size());
    }

    /** Home, the shelves tab, the loose book 边城. */
    private BookDetailActivity openLooseBook() {
        // Book 1002 has shelf id 0, so it shows up as its own tile on the shelves tab.
        tapText(tab(3, BookShelfHomeMainFragment.class).getView(), "边城");
        return open(home, BookDetailActivity.class);
    }

    /** Home, the books tab (reading page), the row of the book. */
    private BookReadInfoActivity openDashboard(String name) {
        // The books tab loads its pages asynchronously, so the test waits for the book's title
        // before tapping it.
        tab(1, Fragment.class);
        Screens.waitUntil(() -> Screens.findText(booksTabPage(), name) != null);
        tapText(booksTabPage(), name);
        BookReadInfoActivity dashboard = open(home, BookReadInfoActivity.class);
        // The dashboard fills in later. The start date leaves its "--" placeholder and the note
        // label gains its "书摘(" prefix, and only then does it count as ready.
        Screens.waitUntil(() -> !"--".equals(text(dashboard, R.id.readinfo_tv_startdate))
                && text(dashboard, R.id.readinfo_tv_bottom_note).startsWith("书摘("));
        return dashboard;
    }

    private View booksTabPage() {
        // Looks inside each top-level fragment's children for the BookDetailFragment page whose
        // user-visible hint is set, which is the page in front, and returns its laid-out list.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof BookDetailFragment && page.getUserVisibleHint()) {
                    return layout(page.getView().findViewById(R.id.recyclerView));
                }
            }
        }
        // Reached only when no visible book page exists in any child fragment manager.
        throw new AssertionError("no books tab page");
    }

    /**
     * Switches tabs through Screens, checks the fragment type, and lays out the tab's rv_list when
     * it has one so its rows are bound before any text lookup.
     */
    private Fragment tab(int index, Class<? extends Fragment> type) {
        Fragment found = Screens.showTab(home, index);
        assertTrue(type.isInstance(found));
        if (found.getView() != null) {
            View list = found.getView().findViewById(R.id.rv_list);
            if (list != null) layout(list);
        }
        return found;
    }

    /**
     * The text view found is often not the clickable one. The test climbs to the nearest ancestor
     * with a click listener and clicks that.
     */
    private static void tapText(View scope, String text) {
        View view = Screens.findText(scope, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        Screens.click(view);
    }

    private static void tapPopup(String item) {
        // Popups are tracked by the application shadow, so the latest one is whatever menu the
        // previous click opened. Its items live in a RecyclerView.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(layout(content.findViewById(R.id.recyclerView)), item);
    }

    /**
     * Draining the looper first lets posted adapter updates run. The fixed 720 by 2400 pixel pass
     * is tall enough to bind every row these small lists hold.
     */
    private static <T extends View> T layout(T view) {
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent tapAndNext(Activity from, int id, Class<?> target) {
        Screens.click(from.findViewById(id));
        return tapped(from, target);
    }

    /**
     * Asserts that the next intent targets the class by name, and returns the intent without
     * starting anything.
     */
    private static Intent tapped(Activity from, Class<?> target) {
        Intent intent = Screens.nextStarted(from);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Fails when nothing was started or something else was started, then starts the expected
     * screen from the very intent the app built.
     */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = Screens.nextStarted(from);
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Pausing and resuming the matching controller runs the activity's onResume again, which is
     * where screens reload their data.
     */
    private void resume(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) controller.pause().resume();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * setup drives the activity through create, start and resume. The controller is recorded
     * before the looper is drained, so tearDown reaches it even when a later step fails.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }
}
