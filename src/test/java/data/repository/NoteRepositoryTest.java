/*
 * Fills NoteRepositoryImpl with three notes, two groups and three items of the first note. It then
 * checks one-per-page paging, the choice of first item and the order of groups. It also checks
 * that a status change brings a note into the pages and that a delete takes the note's items
 * along.
 */
package data.repository;

import com.pritedor.data.dao.bean.Note;
import com.pritedor.data.dao.bean.NoteGroup;
import com.pritedor.data.dao.bean.NoteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import data.repository.impl.NoteRepositoryImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Notes with groups and items: the paged list, the first synced item, the newest group, delete with items. */
@RunWith(RobolectricTestRunner.class)
public class NoteRepositoryTest {

    @Test
    public void notesGroupsAndItems() throws Exception {
        NoteRepository repository = new NoteRepositoryImpl();
        Long first = repository.insertNote(new Note(null, 0, "2025-01-01 08:00:00"));
        // Status 1 keeps this note out of getNotePage: pages 1 and 2 hold the newest and the first
        // note, and page 3 is empty.
        Long hidden = repository.insertNote(new Note(null, 1, "2025-01-02 08:00:00"));
        Long newest = repository.insertNote(new Note(null, 0, "2025-01-03 08:00:00"));
        repository.insertNoteGroup(new NoteGroup(null, "2025-01-01 00:00:00"));
        repository.insertNoteGroup(new NoteGroup(null, "2025-01-05 00:00:00"));
        repository.insertNoteItem(new NoteItem(null, first, 2, 1));
        Long synced = repository.insertNoteItem(new NoteItem(null, first, 1, 1));
        repository.insertNoteItem(new NoteItem(null, first, 1, 0));

        // Page numbers start at 1, and notes come with the newest createDate first.
        List<Note> page1 = RxWait.first(repository.getNotePage(1, 1)).getData();
        List<Note> page2 = RxWait.first(repository.getNotePage(2, 1)).getData();
        assertEquals(newest, page1.get(0).getId());
        assertEquals(first, page2.get(0).getId());
        assertEquals(0, RxWait.first(repository.getNotePage(3, 1)).getData().size());

        // Of the items built with 2, 1, then 1, 1, then 1, 0, the middle one is returned.
        assertEquals(synced, repository.getFirstNoteItem(first).getId());
        // Groups come back newest first: the January 5 group precedes the January 1 one.
        assertEquals("2025-01-05 00:00:00", repository.getNoteGroups().get(0).getCreateDate());
        assertEquals(2, repository.getNoteGroups().size());

        Note note = repository.getNote(hidden);
        note.setStatus(0);
        repository.updateNote(note);
        // With status 0, the January 2 note falls between the other two notes and so takes page 2.
        assertEquals(hidden, RxWait.first(repository.getNotePage(2, 1)).getData().get(0).getId());

        repository.deleteNote(first);
        assertNull(repository.getNote(first));
        assertEquals(0, repository.getNoteItems(first).size());
    }
}
