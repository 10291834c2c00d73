/*
 * Implements note storage on the DAO session: notes, note groups, and note items that belong to a
 * note through noteId. Inserts use insertOrReplace, so saving an entity whose key already exists
 * overwrites that row. Deleting a note also bulk-deletes its items. getNotePage is the only
 * asynchronous call: it pages status-0 notes, newest first, on the IO scheduler and delivers on
 * the main thread.
 */
package data.repository.impl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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

public class NoteRepositoryImpl implements NoteRepository {
    private DaoSession daoSession;
    public NoteRepositoryImpl() {
        daoSession = DatabaseManager.getInstance().getDaoSession();
    }

    @Override
    public Long insertNote(Note note) {
        return daoSession.getNoteDao().insertOrReplace(note);
    }

    @Override
    public Note getNote(Long noteId) {
        return daoSession.getNoteDao().queryBuilder().where(NoteDao.Properties.id.eq(noteId)).unique();
    }

    @Override
    public void deleteNote(Long noteId) {
        // Items are deleted by noteId even when no note row had that key.
        daoSession.getNoteDao().deleteByKey(noteId);
        //同时删除属于该笔记的所有笔记子项
        deleteNoteItems(noteId);
    }

    @Override
    public NoteItem getFirstNoteItem(Long noteId) {
        // The earliest item by id among those with type 1 and sync 1; null when none matches.
        List<NoteItem> noteItems = daoSession.getNoteItemDao().queryBuilder().where(NoteItemDao.Properties.noteId.eq(noteId),
                NoteItemDao.Properties.type.eq(1),
                NoteItemDao.Properties.sync.eq(1))
                .orderAsc(NoteItemDao.Properties.id)
                .limit(1)
                .list();
        if (noteItems != null && noteItems.size() > 0) {
            return noteItems.get(0);
        }
        return null;
    }

    @Override
    public Long insertNoteGroup(NoteGroup group) {
        return daoSession.getNoteGroupDao().insertOrReplace(group);
    }

    @Override
    public Long insertNoteItem(NoteItem item) {
        return daoSession.getNoteItemDao().insertOrReplace(item);
    }

    @Override
    public List<NoteGroup> getNoteGroups() {
        List<NoteGroup> data = new ArrayList<>();
        // Returns all groups, with the newest createDate first.
        data.addAll(daoSession.getNoteGroupDao().queryBuilder()
                .orderDesc(NoteGroupDao.Properties.createDate)
                .list());
        return data;
    }

    @Override
    public List<NoteItem> getNoteItems(Long noteId) {
        List<NoteItem> noteItems = daoSession.getNoteItemDao().queryBuilder().where(NoteItemDao.Properties.noteId.eq(noteId)).list();
        // Callers always get a list, never null.
        return noteItems == null ? new ArrayList<>() : noteItems;
    }

    @Override
    public void updateNote(Note note) {
        daoSession.getNoteDao().update(note);
    }


    @Override
    public Observable<ResponseBean<List<Note>>> getNotePage(final int page, final int size) {
        return Observable.create(new ObservableOnSubscribe<ResponseBean<List<Note>>>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseBean<List<Note>>> e) throws Exception {
                // Pages start at 1; for example, page 3 with size 10 skips the first 20 notes.
                int offset = (page - 1) * size;
                List<Note> data = new ArrayList<>();
                List<Note> notes = daoSession.getNoteDao().queryBuilder().where(NoteDao.Properties.status.eq(0)).orderDesc(NoteDao.Properties.createDate)
                        .offset(offset).limit(size).list();
                if (notes != null) {
                    data.addAll(notes);
                }
                // Emits one response with code 0 and the page, then completes; an exception from
                // the query reaches the subscriber through onError.
                e.onNext(new ResponseBean<List<Note>>(0, "", data));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void deleteNoteItems(Long noteId) {
        // Deletes in one SQL statement without detaching item entities already cached in the
        // session.
        daoSession.getNoteItemDao().queryBuilder().where(NoteItemDao.Properties.noteId.eq(noteId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void updateNoteItem(NoteItem item) {
        daoSession.getNoteItemDao().update(item);
    }
}
