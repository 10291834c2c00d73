/*
 * Response type extending BaseResponse that carries a list of catalogue entries and a time stamp
 * string; each entry holds an id, a name, a note count and a check flag.
 */
package com.bratenor.readnote2.bean.book;

import com.bratenor.readnote2.ui.base.BaseResponse;

import java.util.List;

public class CatalogueBean extends BaseResponse {

    private List<Catalogue> data;

    private String time_stamp;

    /**
     * The list lives in field data but is reached through getIndex_list and setIndex_list;
     * time_stamp has no accessors in this class.
     */
    public List<Catalogue> getIndex_list() {
        return data;
    }

    public void setIndex_list(List<Catalogue> data) {
        this.data = data;
    }

    public static class Catalogue {
        private int id;
        private String name;
        private int note_count;
        /**
         * Neither constructor sets isCheck, so every new entry starts unchecked.
         */
        private boolean isCheck;

        public Catalogue() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNote_count() {
            return note_count;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote_count(int note_count) {
            this.note_count = note_count;
        }

        /**
         * Sets only id and name; note_count stays 0 and isCheck stays false.
         */
        public Catalogue(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
