/*
 * Robolectric tests of the add-book search screen and of BookSearchServiceImpl against the local
 * server's catalogue. openSearch reaches the screen from home. search types a query, presses the
 * keyboard's search key and waits for the first of three outcomes: the empty view, listed rows or
 * a new toast. titles then lays out the list so its rows can be read. The tests cover title and
 * ISBN hits, empty and unknown queries, paging over a temporary catalogue set through a system
 * property, and a server outage. Each test that changes shared server state, the catalogue
 * property or a stopped server, undoes it in a finally block.
 */
package com.bratenor.readnote2.ui.activity.book.search;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;
import com.bratenor.readnote2.bean.book.scan.ScanBookListBean;
import com.bratenor.readnote2.ui.activity.book.EditBookActivity;
import com.bratenor.readnote2.ui.activity.book.scan.BookDetailScanActivity;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;
import com.pritedor.module.login.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.search.impl.BookSearchServiceImpl;
import app.session.cache.UserInfoCache;
import local.server.BookCatalog;
import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online book search (add-book screen) against the local server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class AddSearchBookActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        // Must be running before openSearch, since home and the search screen both load from it.
        LocalServer.start();
    }

    /** Home, the books tab's add button, the search screen it opens. */
    public static AddSearchBookActivity openSearch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 1 of the tab bar is the tab that holds the add-book button clicked next.
        Screens.click(((LinearLayout) home.findViewById(com.pritedor.module.home.ResourceIds.id.home_tab_bar)).getChildAt(1));
        Screens.click(home.findViewById(R.id.addBookIv));
        // The search activity is built from the intent the add button started, so it gets exactly
        // the extras home gave it.
        return Robolectric.buildActivity(AddSearchBookActivity.class, Screens.nextStarted(home)).setup().get();
    }

    /** Types the text, presses the keyboard's search key and waits for the answer: the titles listed. */
    static List<String> search(AddSearchBookActivity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View empty = screen.findViewById(R.id.emptylayout);
        // Hiding a VISIBLE empty view left from an earlier search keeps the wait below from ending
        // at once.
        empty.setVisibility(View.GONE);
        // The toast count is taken before the search, so only a toast shown by this search ends
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        EditText input = screen.findViewById(R.id.infoEdt);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil(() -> empty.getVisibility() == View.VISIBLE || list.getAdapter().getItemCount() > 0
                || ShadowToast.shownToastCount() > toasts);
        // A wait ended by a toast returns whatever rows the list still holds, not an empty list.
        return empty.getVisibility() == View.VISIBLE ? new ArrayList<>() : titles(list);
    }

    static List<String> titles(RecyclerView list) {
        // An exact 8000 px height lets the list lay out every row the tests read, up to index 24,
        // because only laid-out children can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void titleAndIsbnSearchListBooksAndPickingOneOpensTheFilledAddForm() {
        AddSearchBookActivity screen = openSearch();
        assertEquals(List.of("西游记"), search(screen, "西游"));
        assertEquals(List.of("小王子"), search(screen, "小王子"));
        assertEquals(List.of("百年孤独"), search(screen, "9787544201018"));

        // After the ISBN search the list holds one row, and child 0 is that book.
        Screens.click(((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0));
        BookDetailScanActivity detail = Robolectric.buildActivity(BookDetailScanActivity.class, Screens.nextStarted(screen)).setup().get();
        Screens.waitUntil(() -> ((TextView) detail.findViewById(R.id.isbnTv)).length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scanLl).getVisibility());
        assertEquals("ISBN：9787544201018", ((TextView) detail.findViewById(R.id.isbnTv)).getText().toString());
        Screens.click(detail.findViewById(R.id.scanLl));
        EditBookActivity form = Robolectric.buildActivity(EditBookActivity.class, Screens.nextStarted(detail)).setup().get();
        assertEquals("百年孤独", ((TextView) form.findViewById(R.id.bookae_et_bookname)).getText().toString());
        // The page count from the catalogue entry is carried through the lookup into the form.
        assertEquals("360", ((TextView) form.findViewById(R.id.bookae_et_totalpage)).getText().toString());
    }

    @Test
    public void emptyTextUnknownIsbnAndPaging() throws Exception {
        AddSearchBookActivity screen = openSearch();
        EditText input = screen.findViewById(R.id.infoEdt);
        input.setText("");
        // An empty query only shows a toast and sends no search, so search() is not used here.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), search(screen, "9787000000001"));   // a well-formed ISBN no book has
        assertEquals(List.of(), search(screen, "不存在的书名"));

        // a larger catalogue: 25 matches come in pages of 20
        StringBuilder books = new StringBuilder("[");
        for (int i = 1; i <= 25; i++) {
            // Builds a JSON array of 25 books with isbn "1" to "25" and titles 诗集1 to 诗集25. For
            // example, i=1 gives {"isbn":"1","title":"诗集1","author":"佚名"} with no leading comma,
            // and later entries get one.
            books.append(i > 1 ? "," : "").append("{\"isbn\":\"").append(i).append("\",\"title\":\"诗集").append(i).append("\",\"author\":\"佚名\"}");
        }
        File catalog = File.createTempFile("catalog", ".json");
        Files.write(catalog.toPath(), (books + "]").getBytes(StandardCharsets.UTF_8));
        // Points the catalogue setting at the temporary file; the finally block clears it so later
        // tests see the default catalogue.
        System.setProperty(BookCatalog.CATALOG_SETTING, catalog.getPath());
        try {
            // The first page stops at 20 of the 25 matches.
            assertEquals(20, search(screen, "诗集").size());
            SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
            // autoLoadMore returns true when it starts a load, so here it means a next page was
            // requested.
            assertTrue(refresh.autoLoadMore());
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            Screens.waitUntil(() -> list.getAdapter().getItemCount() == 25);
            // Lets main-thread work left over from the finished load run before the rows are read
            // and before load-more is asked for again.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("诗集25", titles(list).get(24));
            // With all 25 shown, a further autoLoadMore starts no load.
            assertFalse("all 25 shown: no more pages", refresh.autoLoadMore());
        } finally {
            System.clearProperty(BookCatalog.CATALOG_SETTING);
        }
    }

    /** The catalogue's search rules, as the app's own search service sees them. */
    @Test
    public void catalogueMatchesTitleOrAuthorInPagesAndIsbnIn13Or10Digits() {
        BookSearchServiceImpl service = new BookSearchServiceImpl();
        // Arguments are name, page and page size. A page size of 1 puts one of the two matches on
        // each page, and page 3 comes back empty.
        ResponseBean<ScanBookListBean> page1 = service.searchByName("老舍", 1, 1).blockingFirst();
        ResponseBean<ScanBookListBean> page2 = service.searchByName("老舍", 2, 1).blockingFirst();
        assertEquals(0, page1.getCode());
        assertEquals(2, page1.getData().total);
        assertEquals("骆驼祥子", page1.getData().bookSimpleList.get(0).title);
        assertEquals("茶馆", page2.getData().bookSimpleList.get(0).title);
        assertTrue(service.searchByName("老舍", 3, 1).blockingFirst().getData().bookSimpleList.isEmpty());
        // A query of only spaces gives an empty list, not an error.
        assertTrue(service.searchByName("  ", 1, 20).blockingFirst().getData().bookSimpleList.isEmpty());

        // The ISBN lookup accepts hyphens and also the 10-digit form.
        assertEquals("红楼梦", service.searchByIsbn("978-7-02-000101-9").blockingFirst().getData().bookInfo.getTitle());
        assertEquals("小王子", service.searchByIsbn("7532701018").blockingFirst().getData().bookInfo.getTitle());
        assertEquals("1606", service.searchByIsbn("9787020001019").blockingFirst().getData().bookInfo.getPage());
        ResponseBean<?> unknown = service.searchByIsbn("9787000000001").blockingFirst();
        // An unknown ISBN still returns code 0, but with null data, so callers must check the data
        // and not only the code.
        assertEquals(0, unknown.getCode());
        assertNull(unknown.getData());
    }

    @Test
    public void serverDownGivesTheErrorToastAndClosesTheLoadingDialog() throws Exception {
        AddSearchBookActivity screen = openSearch();
        UserInfoCache.setUserInfo(new UserInfo());
        // The login screen is opened from a separate home activity while the user cache is empty.
        LoginActivity login = Screens.openLogin(Robolectric.buildActivity(HomeActivity.class).setup().get(), "未登录");
        // With the server stopped, the search wait ends on the failure toast and not on rows.
        LocalServer.stop();
        try {
            search(screen, "西游");
            assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());

            // Login fails the same way: its loading dialog is shown, then dismissed, the toast
            // repeats and the login screen stays open.
            Screens.submitLogin(login, "13800000009", "secret");
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue("the loading dialog", loading.findViewById(R.id.loading_message_tv) != null);
            Screens.waitUntil(() -> !loading.isShowing());
            assertTrue("shown, then closed", shadowOf(loading).hasBeenDismissed());
            assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
        } finally {
            // Restarted in finally so later tests have a server; the search after it checks that
            // this screen recovers.
            LocalServer.restart();
        }
        assertEquals(List.of("西游记"), search(screen, "西游"));
    }
}
