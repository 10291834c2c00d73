/*
 * Carries one boolean saying whether a note count changed, set at construction and changeable
 * later through setChange.
 */
package com.bratenor.readnote2.bean.book;

public class NotesNumChangeBean {
    private boolean isChange;

    public NotesNumChangeBean(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
