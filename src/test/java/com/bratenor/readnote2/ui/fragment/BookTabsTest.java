/*
 * Drives the home screen's book, bookshelf, note and shelf tabs under Robolectric against rows
 * written straight into the book database. Each test seeds the library through the static book
 * helper or the record managers, then calls openTab to build a fresh HomeActivity and click one
 * tab. It reaches the shown fragment through find and asserts on its views. Lists are forced
 * through laidOut before any row is read, and each screen a tap opens is checked through started.
 * The database outlives each test, so setUp and tearDown both call emptyLibrary, and
 * GlideOkHttpTest calls it too.
 */
package com.bratenor.readnote2.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.ui.activity.book.book.BookShelfDetailActivity;
import com.bratenor.readnote2.ui.activity.book.note.BookNotePreviewActivity;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivity;
import com.bratenor.readnote2.ui.activity.time.ReadTimingActivity;
import com.bratenor.readnote2.utils.SpUtils;
import com.pritedor.appbase.Screens;
import com.pritedor.module.home.activity.HomeActivity;
import com.readnote.module.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.book.db.BookInfoManager;
import app.book.db.BookShelfManager;
import app.book.db.ReadRecordManager;
import app.book.db.RecordNoteManager;

import static com.pritedor.appbase.Screens.click;
import static com.pritedor.appbase.Screens.findText;
import static com.pritedor.appbase.Screens.nextStarted;
import static com.pritedor.appbase.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The home screen's four book tabs over a library put into the book database. */
@RunWith(RobolectricTestRunner.class)
public class BookTabsTest {
    /**
     * The current time in the app's own date format. Records stamped with it fall in the current
     * week: the 45-minute record below counts toward this week's total, while the 30-minute record
     * dated 2020 does not.
     */
    static final String NOW = com.bratenor.readnote2.utils.DateUtils.getInstance().formatDateTime(System.currentTimeMillis());
    /**
     * Set only by openTab. tearDown reads it to close the activity, so a test that never opens a
     * tab leaves it null.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        // The library is cleared before each test as well as after it, in case an earlier class
        // left rows behind.
        emptyLibrary();
    }

    /** The book database outlives a test in this JVM: every test starts from an empty library. */
    public static void emptyLibrary() {
        // Clears all four tables the tabs read. It is public and static so other test classes
        // sharing this JVM's database can start from the same empty state.
        com.xiaorichang.greendao.diarynotes.DiaryNotesSession session = app.book.db.DatabaseManager.getInstance().getDaoSession();
        session.getBookInfoBeanDao().deleteAll();
        session.getBookShelfBeanDao().deleteAll();
        session.getReadRecordBeanDao().deleteAll();
        session.getRecordNoteBeanDao().deleteAll();
    }

    @After
    public void tearDown() {
        // Runs the activity's lifecycle back down in order, pause then stop then destroy, before
        // the rows its fragments read are deleted.
        if (controller != null) controller.pause().stop().destroy();
        emptyLibrary();
    }

    /**
     * Saves and returns a book with a fixed total of 200 pages and the given current page. The one
     * date fills all three date fields, and the author is built from the id, so book 1's author is
     * 作者1. The state picks the bookshelf page: 0 appears on the first page, 2 on the second, and 1
     * on neither when wantReadShow is off. The bean is returned so callers can change fields and
     * save it again.
     */
    static BookInfoBean book(long id, String name, int state, int page, String date) {
        BookInfoBean book = new BookInfoBean(id, "", name, "", "作者" + id, "出版社", "2012-08", 0, 0, "isbn" + id, "", "",
                200, page, state, 0L, 0, "", "", "", date, date, date, "");
        BookInfoManager.getInstance().saveBook(book);
        return book;
    }

    private void openTab(int index) {
        // A new activity per call, so database rows written before the call are what the tabs
        // load.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Lets the posts queued during setup run, so the tab bar and its first fragment exist
        // before a tab is clicked.
        ShadowLooper.idleMainLooper();
        LinearLayout tabBar = home.findViewById(com.pritedor.module.home.ResourceIds.id.home_tab_bar);
        // Index 0 is the reading tab, 1 the bookshelf, 2 the notes and 3 the shelves, as the tests
        // below use them.
        click(tabBar.getChildAt(index));
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Returns the first fragment of the type, or null. Callers use the result directly, so a
        // missing fragment fails the test with a NullPointerException.
        for (Fragment f : manager.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // With no item animator, rows that are added or removed take effect at the next layout
        // instead of waiting for an animation.
        list.setItemAnimator(null);
        // A fixed 720 by 8000 pixel size is tall enough that every row in these tests is bound as
        // a child. getChildCount then matches the rows shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list;
    }

    private Intent started(Class<?> screen) {
        // Takes the next intent Screens.nextStarted reports for the home activity and checks its
        // target class name, then hands it back so extras can be checked.
        Intent intent = nextStarted(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void readingTabPagesTheFiveLastReadBooksAndThisWeeksTime() {
        // Six reading books dated the 1st to the 6th, with book i at page 30·i. Book 6 is the most
        // recently read, at 180 of 200 pages.
        for (int i = 1; i <= 6; i++) book(i, "书" + i, 0, 30 * i, "2026-01-0" + i + " 08:00:00");
        ReadRecordManager.getInstance().saveRecord(new ReadRecordBean(1L, 6L, 45, NOW, 1, 20, 1, 20, NOW, NOW));
        // The same book read in 2020: outside this week, so the total stays at 45 minutes, not 75.
        ReadRecordManager.getInstance().saveRecord(new ReadRecordBean(2L, 6L, 30, "2020-01-01 08:00:00", 1, 20, 1, 20, "2020-01-01 08:00:00", "2020-01-01 08:00:00"));
        openTab(0);
        BookHomeMainFragment main = find(home.getSupportFragmentManager(), BookHomeMainFragment.class);

        // Six books are stored but the pager holds five. The oldest, 书1, is left out.
        assertEquals(5, main.viewpager.getAdapter().getCount());
        assertEquals("本周阅读时长45分钟", main.textLeft.getText().toString());
        assertEquals("查看全部6本书", main.textAllbook.getText().toString());
        // Child fragment 0 is the newest book: 180 of 200 pages gives 90%.
        BookHomePagerListFragment page = (BookHomePagerListFragment) main.getChildFragmentManager().getFragments().get(0);
        assertEquals("书6", page.bookname.getText().toString());
        assertEquals("90%", page.tvProgress.getText().toString());

        click(page.btnGoRead);
        // The reading timer gets the book's id and its total of 200 pages.
        Intent timing = started(ReadTimingActivity.class);
        assertEquals(6L, timing.getLongExtra("bookId", 0));
        assertEquals(200, timing.getIntExtra("pageTotal", 0));
        click(page.bookcover);
        assertEquals(6L, started(BookDetailActivity.class).getLongExtra("bookId", 0));
    }

    @Test
    public void everyAddBookButtonOfAnEmptyLibraryOpensTheAddBookChooser() {
        openTab(0);
        BookHomeMainFragment main = find(home.getSupportFragmentManager(), BookHomeMainFragment.class);
        // An empty library shows the placeholder view in place of the book data.
        assertEquals(View.VISIBLE, main.emptyBookView.getVisibility());
        assertEquals(View.GONE, main.bookdataLayout.getVisibility());

        click(main.emptyBookView);
        // The placeholder opens the book search screen with source type "1".
        assertEquals("1", started(AddSearchBookActivity.class).getStringExtra("source_type"));
        // The same chooser is reached from the bookshelf tab's add button. The shelves tab's
        // button opens AddBookActivity instead.
        click(((BookFragment) Screens.showTab(home, 1)).addBookIv);
        started(AddSearchBookActivity.class);
        click(((BookShelfHomeMainFragment) Screens.showTab(home, 3)).addBook);
        started(com.bratenor.readnote2.ui.activity.book.book.AddBookActivity.class);
    }

    private static List<String> titles(RecyclerView list) {
        // Lays the list out first so rows from the latest adapter data are attached, then reads
        // each row's title from top to bottom.
        laidOut(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.titleTv)).getText().toString());
        }
        return titles;
    }

    private BookDetailFragment shownPage(BookFragment books) {
        // The child fragment list is indexed by the pager's current position. This assumes the
        // fragments were added in page order.
        BookDetailFragment page = (BookDetailFragment) books.getChildFragmentManager().getFragments().get(books.mViewPager.getCurrentItem());
        // The page's list and adapter are set up after the page is attached, so they are polled
        // until both exist.
        waitUntil(() -> page.recyclerView != null && page.recyclerView.getAdapter() != null);
        return page;
    }

    @Test
    public void bookshelfTabListsTheBooksOfEachShownStateAndOpensThem() {
        // commit() writes at once, so the preference is in place when HomeActivity builds its
        // tabs. With want-to-read hidden, book 4 (state 1) shows on no page.
        SpUtils.getUserPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("wantReadShow", false).commit();
        book(1, "活着", 0, 50, NOW);
        book(2, "围城", 0, 0, NOW);
        book(3, "边城", 2, 200, NOW);
        book(4, "想读的书", 1, 0, NOW);
        openTab(1);
        BookFragment books = find(home.getSupportFragmentManager(), BookFragment.class);
        assertEquals(List.of("正在读", "已读", "弃读"), books.createTabTitles());

        BookDetailFragment reading = shownPage(books);
        // Waits for the asynchronous load to bind both reading books before their order is
        // checked.
        waitUntil(() -> titles(reading.recyclerView).size() == 2);
        assertEquals(List.of("围城", "活着"), titles(reading.recyclerView));
        // Added after the list has loaded, so only the pull-to-refresh reload below can bring in
        // the third book.
        book(5, "兄弟", 0, 10, NOW);
        reading.onRefresh(reading.refreshLayout);
        waitUntil(() -> titles(reading.recyclerView).size() == 3);

        // findText returns the title view. Climbing to the list's direct child makes the click
        // land on the row's own listener.
        View row = findText(reading.recyclerView, "活着");
        while (row.getParent() != reading.recyclerView) row = (View) row.getParent();
        click(row);
        // Tapping the row opens the book's reading info. The readTv button inside it opens the
        // timer with read state 0.
        assertEquals(1L, started(com.bratenor.readnote2.ui.activity.book.BookReadInfoActivity.class).getLongExtra("bookId", 0));
        click(row.findViewById(R.id.readTv));
        Intent timing = started(com.bratenor.readnote2.ui.activity.time.TimeActivity.class);
        assertEquals(1L, timing.getLongExtra("bookId", 0));
        assertEquals(0, timing.getIntExtra("readState", -1));

        books.mViewPager.setCurrentItem(1);
        // Idling lets the pager attach the second page before its fragment is looked up.
        ShadowLooper.idleMainLooper();
        BookDetailFragment read = shownPage(books);
        // The second page lists only book 3, the one saved with state 2.
        waitUntil(() -> titles(read.recyclerView).equals(List.of("边城")));
    }

    /** Taps a tag of the filter dialog of the shown page: on the tab given by its id, the row with this text. */
    private static void pickTag(int tabId, String tag) {
        // The filter dialog is the latest shown. Clicking its tab view switches which tags the
        // dialog's list holds.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(tabId));
        // Laid out so the tag rows exist before one is searched for by text.
        RecyclerView tags = laidOut(dialog.findViewById(R.id.recyclerView));
        View row = findText(tags, tag);
        while (row.getParent() != tags) row = (View) row.getParent();
        click(row);
    }

    @Test
    public void bookshelfFilterKeepsTheBooksOfATypeOrAuthorAndResets() {
        book(1, "活着", 0, 0, NOW);
        // Book 2 is turned into type 1 and given book 1's author, 作者1. Filtering by type then
        // keeps one book and filtering by author keeps two.
        BookInfoBean ebook = book(2, "兄弟", 0, 0, NOW);
        ebook.setBookType(1);
        ebook.setAuthor("作者1");
        // Saved again because book() already stored the unchanged bean.
        BookInfoManager.getInstance().saveBook(ebook);
        book(3, "围城", 0, 0, NOW);
        openTab(1);
        BookFragment books = find(home.getSupportFragmentManager(), BookFragment.class);
        BookDetailFragment reading = shownPage(books);
        waitUntil(() -> titles(reading.recyclerView).size() == 3);

        click(books.getView().findViewById(R.id.filterFl));
        pickTag(R.id.bookTypeLl, "电子书");
        waitUntil(() -> titles(reading.recyclerView).equals(List.of("兄弟")));
        click(books.getView().findViewById(R.id.filterFl));
        // Reset clears the type filter, and all three reading books come back.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reSetTv));
        waitUntil(() -> titles(reading.recyclerView).size() == 3);

        click(books.getView().findViewById(R.id.filterFl));
        pickTag(R.id.authorLl, "作者1");
        waitUntil(() -> titles(reading.recyclerView).equals(List.of("兄弟", "活着")));
        // The first row also carries the label of the filter in use.
        assertEquals("筛选: 作者1", ((android.widget.TextView) reading.recyclerView.getChildAt(0).findViewById(R.id.selectedResultTv)).getText().toString());
    }

    @Test
    public void notesTabPagesTheNotesNewestFirstAndOpensOne() {
        book(1, "活着", 0, 0, NOW);
        for (int i = 1; i <= 23; i++) {
            // Note i belongs to book 1, and its creation day is padded to two digits, so note 5 is
            // dated 2026-01-05. Note 23 is the newest.
            RecordNoteManager.getInstance().saveNote(new RecordNoteBean(i, 1L, "12", "摘抄" + i, "心得" + i, 0L, "",
                    String.format("2026-01-%02d 08:00:00", i), NOW));
        }
        openTab(2);
        BookNoteHomeMainFragment notes = find(home.getSupportFragmentManager(), BookNoteHomeMainFragment.class);
        // The first page holds 20 notes. Loading more adds the remaining 3.
        assertEquals(20, notes.rvList.getAdapter().getItemCount());
        notes.refreshLayout.autoLoadMore();
        waitUntil(() -> notes.rvList.getAdapter().getItemCount() == 23);

        RecyclerView list = laidOut(notes.rvList);
        // Newest first: the top row is note 23. Tapping it opens the preview with book id 1 and
        // note id 23.
        assertEquals("心得23", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.noteitem_tv_content)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.noteitem_cl));
        Intent preview = started(BookNotePreviewActivity.class);
        assertEquals(1L, preview.getLongExtra("bookId", 0));
        assertEquals(23L, preview.getLongExtra("noteId", 0));
    }

    @Test
    public void shelvesTabShowsEveryShelfWithItsCoversThenTheLooseBooks() {
        // Seven shelves, each saved with its id, so shelf 1 is named 书架1.
        for (long id = 1; id <= 7; id++) BookShelfManager.getInstance().saveShelf(new BookShelfBean(id, "书架" + id, "", 0, NOW, NOW));
        for (long id = 1; id <= 3; id++) {
            BookInfoBean onShelf = book(id, "书" + id, 0, 0, NOW);
            // Books 1 and 2 go on shelf 1, and book 3 on shelf id 0 stays loose.
            onShelf.setBookShelfId(id == 3 ? 0L : 1L);
            BookInfoManager.getInstance().saveBook(onShelf);
        }
        openTab(3);
        BookShelfHomeMainFragment shelves = find(home.getSupportFragmentManager(), BookShelfHomeMainFragment.class);
        RecyclerView list = laidOut(shelves.rvList);
        // Seven shelf items plus the single loose book. Book 1 shows only as a cover inside shelf
        // 1, so no row is titled 书1.
        assertEquals(8, list.getAdapter().getItemCount());
        // Shelf 1's item holds one cover URL per book on it: two.
        assertEquals(2, ((com.bratenor.readnote2.db.bean.BookShelfShowBean) ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter())
                .getItems().get(0)).bookCoverUrl.size());
        assertNotNull(findText(list, "书架7"));
        assertNotNull(findText(list, "书3"));
        assertNull(findText(list, "书1"));

        click(list.getChildAt(0));
        // Tapping the first row opens that shelf's detail, given its id and title.
        Intent shelf = started(BookShelfDetailActivity.class);
        assertEquals(1L, shelf.getLongExtra("id", 0));
        assertEquals("书架1", shelf.getStringExtra("title"));
    }
}
