/*
 * Robolectric tests that drive the book database managers through real saves and queries and
 * assert the exact ids, counts and order they return. emptyLibrary runs before and after every
 * test, so each starts with an empty library. The book helper saves each book as it builds it, and
 * ids turns result lists into id lists so equality checks order as well as membership.
 */
package app.book.db;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.fragment.BookTabsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The query rules of the book database managers: state filters, counts, like-search and ordering. */
@RunWith(RobolectricTestRunner.class)
public class BookManagersTest {
    private final BookInfoManager books = BookInfoManager.getInstance();

    @Before
    @After
    public void emptyLibrary() {
        BookTabsTest.emptyLibrary();
    }

    private static BookInfoBean book(long id, String name, int state, int type, String author, String press, String date) {
        // Only id, name, author, publisher, type, state and the date vary; the ISBN is "isbn" plus
        // the id, which hasBook is checked against later.
        BookInfoBean book = new BookInfoBean(id, "", name, "", author, press, "", type, 0, "isbn" + id, "", "", 200, 0, state,
                0L, 0, "", "", "", date, date, date, "");
        BookInfoManager.getInstance().saveBook(book);
        return book;
    }

    private static List<Long> ids(List<BookInfoBean> list) {
        List<Long> ids = new ArrayList<>();
        for (BookInfoBean b : list) ids.add(b.getId());
        return ids;
    }

    @Test
    public void stateFiltersWithTypeAuthorBeforePublisherAndTags() {
        book(1, "活着", BookInfoManager.STATE_READING, 0, "余华", "作家", "2026-01-01");
        book(2, "兄弟", BookInfoManager.STATE_READING, 1, "余华", "上海", "2026-01-02");
        book(3, "围城", BookInfoManager.STATE_FINISHED, 0, "钱锺书", "作家", "2026-01-03");
        book(4, "边城", BookInfoManager.STATE_WANT_READ, 0, "", "", "2026-01-04");

        // Filter "0" returns the two reading books in id order, and type "1" narrows that to book
        // 2; an author matching books 1 and 2 together with a publisher matching only book 2 still
        // gives both, so the author filter takes precedence.
        assertEquals(List.of(1L, 2L), ids(books.filterBooks("0", "", "", "-1")));
        assertEquals(List.of(2L), ids(books.filterBooks("0", "", "", "1")));
        assertEquals(List.of(1L, 2L), ids(books.filterBooks("0", "余华", "上海", "-1")));
        assertEquals(List.of(1L), ids(books.filterBooks("0", "", "作家", "-1")));
        assertEquals(List.of(3L), ids(books.getBooksByCategory(BookInfoManager.STATE_FINISHED)));
        // Status -1 spans all states: the publisher filter picks books 1 and 3 from different
        // states.
        assertEquals(List.of(1L, 3L), ids(books.filterBooksByStatus("", "作家", -1)));
        assertEquals(List.of(2L), ids(books.filterBooksByStatus("余华", "", 1)));

        // The reading books yield two author tags, the want-to-read book with an empty author
        // none, and a state with no books yields null.
        assertEquals(2, books.buildShelfTags(BookInfoManager.STATE_READING, "author").getData().size());
        assertEquals(0, books.buildShelfTags(BookInfoManager.STATE_WANT_READ, "author").getData().size());
        assertNull(books.buildShelfTags(BookInfoManager.STATE_ABANDONED, "publish"));
        assertEquals(3, books.buildAuthorTags("publish").getData().size());
    }

    @Test
    public void countsOfBooksAndShelves() {
        for (long id = 1; id <= 19; id++) book(id, "书" + id, 0, 0, "", "", "2026-01-01");
        assertFalse(books.isShelfFull());
        book(20, "书20", 0, 0, "", "", "2026-01-01");
        assertTrue(books.isShelfFull());
        assertEquals(20, books.countBooks());

        BookShelfManager shelves = BookShelfManager.getInstance();
        for (long id = 1; id <= 7; id++) shelves.saveShelf(new BookShelfBean(id, "书架" + id, "", 0, "2026-01-01", "2026-01-01"));
        books.moveBooksToShelf(1L, new ArrayList<>(List.of(1L, 2L, 3L)));
        shelves.updateShelfCover(1L, "a.png");
        shelves.updateShelfCover(1L, "b.png");
        assertEquals(7, shelves.getRecentShelves().size());
        // Moving books 1 to 3 sets shelf 1's bookNum to 3 and removes them from the unshelved
        // list, 20 - 3 = 17.
        assertEquals(3, shelves.getAllShelves().get(0).getBookNum());
        assertEquals(3, shelves.getShelfById(1L).getBookNum());
        assertEquals(17, books.getUnshelvedBooks().size());
        // Deleting the shelf returns its three books to the unshelved list and removes the shelf
        // itself.
        shelves.deleteShelf(1L);
        assertEquals(20, books.getUnshelvedBooks().size());
        assertNull(shelves.getShelfById(1L));
    }

    @Test
    public void likeSearchWrapsTheTextWhileHasBookMatchesWholeFields() {
        book(1, "围城", 0, 0, "钱锺书", "", "2026-01-01");
        book(2, "边城", 0, 0, "沈从文", "", "2026-01-01");
        book(3, "活着", 0, 0, "余华", "", "2026-01-01");
        // Name search matches a substring anywhere in the name, while hasBook needs the whole
        // name: a one-character prefix of book 3's name fails.
        assertEquals(List.of(1L, 2L), ids(books.searchBooksByName("城")));
        assertTrue(books.hasBook("活着", "余华", "isbn3"));
        assertFalse(books.hasBook("活", "余华", "isbn3"));

        RecordNoteManager notes = RecordNoteManager.getInstance();
        notes.saveNote(new RecordNoteBean(1L, 1L, "1", "一句摘抄", "", 0L, "", "2026-01-01 08:00:00", "2026-01-01 08:00:00"));
        notes.saveNote(new RecordNoteBean(2L, 1L, "1", "", "一段心得", 0L, "", "2026-01-01 08:00:00", "2026-01-01 08:00:00"));
        notes.saveNote(new RecordNoteBean(3L, 1L, "1", "别的", "别的", 0L, "", "2026-01-01 08:00:00", "2026-01-01 08:00:00"));
        // The search text is matched in both excerpt and experience: notes 1 and 2 match, note 3
        // does not.
        assertEquals(2, notes.searchNotes("一").size());
    }

    @Test
    public void orderingOfRecentBooksShelfBooksNotePagesAndReadingDays() {
        for (int i = 1; i <= 6; i++) book(i, "书" + i, 0, 0, "", "", "2026-01-0" + i + " 08:00:00");
        // Six books dated on consecutive days: the newest five come back, newest first.
        assertEquals(List.of(6L, 5L, 4L, 3L, 2L), ids(books.getRecentBooks()));
        books.moveBooksToShelf(9L, new ArrayList<>(List.of(2L, 5L, 3L)));
        // Shelf books are ordered by date, newest first, not by the order passed to
        // moveBooksToShelf; the limit of 2 keeps the first two.
        assertEquals(List.of(5L, 3L, 2L), ids(books.getBooksByShelf(9L)));
        assertEquals(List.of(5L, 3L), ids(books.getBooksByShelfLimit(9L, 2)));

        RecordNoteManager notes = RecordNoteManager.getInstance();
        for (int i = 1; i <= 3; i++) notes.saveNote(new RecordNoteBean(i, 1L, "1", "", "", 0L, "", "2026-01-0" + i + " 08:00:00", "2026-01-0" + i + " 08:00:00"));
        // Paging by create date: an empty cursor starts at the newest note, 3, and passing note
        // 2's date returns note 1 next, so the bound is exclusive.
        List<RecordNoteBean> first = notes.getNotesLimited("", 2);
        assertEquals(3L, first.get(0).getId());
        assertEquals(1L, notes.getNotesLimited(first.get(1).getCreateDate(), 2).get(0).getId());

        ReadRecordManager records = ReadRecordManager.getInstance();
        records.saveRecord(new ReadRecordBean(1L, 1L, 20, "2026-01-02 09:00", 1, 10, 11, 20, "c", "u"));
        records.saveRecord(new ReadRecordBean(2L, 1L, 30, "2026-01-02 20:00", 1, 5, 21, 25, "c", "u"));
        records.saveRecord(new ReadRecordBean(3L, 1L, 15, "2026-01-01 09:00", 1, 7, 1, 7, "c", "u"));
        // Records of a book come back oldest date first, so record 3 leads.
        assertEquals(3L, records.getRecordsByBook(1L).get(0).getId());
        List<ReadRecordBean> days = books.getReadRecordsByBook(1L);
        assertEquals("2026-01-01", days.get(0).getDate());
        // Per-day totals: the second day sums records 1 and 2, 20 + 30 = 50 minutes and 10 + 5 =
        // 15 pages.
        assertEquals(50, days.get(1).getMinute());
        assertEquals(15, days.get(1).getPages());
    }

    @Test
    public void savingCreatesOrReplacesAndThePageMovesTheState() {
        BookInfoBean wanted = book(1, "活着", BookInfoManager.STATE_WANT_READ, 0, "", "", "2026-01-01");
        wanted.setBookName("活着（新版）");
        // Saving an existing id replaces the row instead of adding one.
        books.saveBook(wanted);
        assertEquals(1, books.countBooks());
        assertEquals("活着（新版）", books.getBookById(1L).getBookName());

        // Page 50 moves the book to reading, page 200 to finished, and page 250 leaves it
        // finished.
        books.updateCurrentPage(1L, 50);
        assertEquals(BookInfoManager.STATE_READING, books.getBookById(1L).getReadState());
        books.updateCurrentPage(1L, 200);
        assertEquals(BookInfoManager.STATE_FINISHED, books.getBookById(1L).getReadState());
        books.updateCurrentPage(1L, 250);
        assertEquals(BookInfoManager.STATE_FINISHED, books.getBookById(1L).getReadState());
        books.updateCurrentPage(7L, 10);
        assertNull(books.getBookById(7L));
    }
}
