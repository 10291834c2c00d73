package data.repository.impl;

import c.a.b0;
import c.a.d0;
import c.a.e0;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.dao.DaoSession;
import com.pritedor.data.dao.NoteDao;
import com.pritedor.data.dao.NoteGroupDao;
import com.pritedor.data.dao.NoteItemDao;
import com.pritedor.data.dao.bean.Note;
import com.pritedor.data.dao.bean.NoteGroup;
import com.pritedor.data.dao.bean.NoteItem;
import com.pritedor.data.dao.local.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import data.repository.NoteRepository;

/**
 * Notes, note groups and note items in the local database.
 */
public class NoteRepositoryImpl implements NoteRepository {
    private DaoSession daoSession;
    public NoteRepositoryImpl() {
        daoSession = DatabaseManager.getInstance().getDaoSession();
    }

    @Override
    public Long insertNote(Note note) {
        return daoSession.getNoteDao().i(note);
    }

    @Override
    public Note getNote(Long noteId) {
        return daoSession.getNoteDao().p().a(NoteDao.Properties.id.a(noteId)).n();
    }

    @Override
    public void deleteNote(Long noteId) {
        // Items are removed after the note, keyed by the same note id.
        daoSession.getNoteDao().c(noteId);
        //同时删除属于该笔记的所有笔记子项
        deleteNoteItems(noteId);
    }

    @Override
    public NoteItem getFirstNoteItem(Long noteId) {
        // Only items with type 1 and sync 1 are considered.
        List<NoteItem> noteItems = daoSession.getNoteItemDao().p().a(NoteItemDao.Properties.noteId.a(noteId),
                NoteItemDao.Properties.type.a(1),
                NoteItemDao.Properties.sync.a(1))
                .a(NoteItemDao.Properties.id)
                .a(1)
                .g();
        if (noteItems != null && noteItems.size() > 0) {
            return noteItems.get(0);
        }
        return null;
    }

    @Override
    public Long insertNoteGroup(NoteGroup group) {
        return daoSession.getNoteGroupDao().i(group);
    }

    @Override
    public Long insertNoteItem(NoteItem item) {
        return daoSession.getNoteItemDao().i(item);
    }

    @Override
    public List<NoteGroup> getNoteGroups() {
        List<NoteGroup> data = new ArrayList<>();
        data.addAll(daoSession.getNoteGroupDao().p()
                .b(NoteGroupDao.Properties.createDate)
                .a(1)
                .g());
        return data;
    }

    @Override
    public List<NoteItem> getNoteItems(Long noteId) {
        List<NoteItem> noteItems = daoSession.getNoteItemDao().p().a(NoteItemDao.Properties.noteId.a(noteId)).g();
        // Never returns null; an empty list stands for no items.
        return noteItems == null ? new ArrayList<>() : noteItems;
    }

    @Override
    public void updateNote(Note note) {
        daoSession.getNoteDao().n(note);
    }


    @Override
    public b0<ResponseBean<List<Note>>> getNotePage(final int page, final int size) {
        return b0.a(new e0<ResponseBean<List<Note>>>() {
            @Override
            public void a(d0<ResponseBean<List<Note>>> e) throws Exception {
                // Pages start at 1: page 2 with size 10 gives offset 10. Only notes with status 0
                // are listed.
                int offset = (page - 1) * size;
                List<Note> data = new ArrayList<>();
                List<Note> notes = daoSession.getNoteDao().p().a(NoteDao.Properties.status.a(0)).b(NoteDao.Properties.createDate)
                        .b(offset).a(size).g();
                if (notes != null) {
                    data.addAll(notes);
                }
                // Always code 0 with an empty message; a null result becomes an empty list.
                e.onNext(new ResponseBean<List<Note>>(0, "", data));
                e.onComplete();
            }
        }).c(c.a.e1.b_2.b()).a(c.a.s0.d.a_2.a());
    }

    @Override
    public void deleteNoteItems(Long noteId) {
        daoSession.getNoteItemDao().p().a(NoteItemDao.Properties.noteId.a(noteId)).d().b();
    }

    @Override
    public void updateNoteItem(NoteItem item) {
        daoSession.getNoteItemDao().n(item);
    }
}
