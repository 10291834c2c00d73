/*
 * A plain holder for one note item: its own nullable id, the id of the note it belongs to, and two
 * int codes, all set through the constructor or setters.
 */
package com.pritedor.data.dao.bean;

/**
 * An item of a note, table NOTE_ITEM.
 */
public class NoteItem {
    private Long id;
    /**
     * A primitive long, unlike id, so it is never null and reads zero until set.
     */
    private long noteId;
    private int type;
    private int sync;

    public NoteItem() {
    }

    public NoteItem(Long id, long noteId, int type, int sync) {
        this.id = id;
        this.noteId = noteId;
        this.type = type;
        this.sync = sync;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getNoteId() {
        return noteId;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
