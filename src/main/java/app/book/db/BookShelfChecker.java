/*
 * Decides shelf changes through the book and shelf managers and holds no state of its own.
 * canAddBooks turns away an empty selection and otherwise lets BookShelfManager set the shelf's
 * cover. removeBook clears one book's shelf id and saves the book.
 */
package app.book.db;

import com.bratenor.readnote2.db.bean.BookInfoBean;

/**
 * Checks and applies changes of which books stand on a shelf.
 */
public class BookShelfChecker {

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that happen exactly once.
     */
    private static class Holder {
        static final BookShelfChecker INSTANCE = new BookShelfChecker();
    }

    public static BookShelfChecker getInstance() {
        return Holder.INSTANCE;
    }

    private BookShelfChecker() {
    }

    /**
     * True when count books may be added to the shelf: the shelf exists and at least one book is
     * chosen. The shelf then takes coverUrl (a cover of the added books) as its cover.
     */
    public boolean canAddBooks(long shelfId, String coverUrl, int count) {
        // A count of 0 or below returns false before the shelf is touched, so the cover stays as
        // it was.
        if (count <= 0) {
            return false;
        }
        return BookShelfManager.getInstance().updateShelfCover(shelfId, coverUrl);
    }

    /**
     * Takes the book off the shelf (shelf id 0 = no shelf). False when the book is not on it.
     */
    public boolean removeBook(long shelfId, long bookId) {
        BookInfoBean book = BookInfoManager.getInstance().getBookById(bookId);
        // A missing book and a book on another shelf both give false and nothing is saved. Passing
        // 0 for a book with no shelf matches, so the book is saved again with shelf 0.
        if (book == null || book.getBookShelfId() != shelfId) {
            return false;
        }
        book.setBookShelfId(0L);
        BookInfoManager.getInstance().saveBook(book);
        return true;
    }
}
