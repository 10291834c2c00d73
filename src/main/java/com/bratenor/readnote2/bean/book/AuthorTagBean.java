/*
 * A tag list with a time stamp. Each DataBean holds an id, a name and a selected flag for the
 * filter.
 */
package com.bratenor.readnote2.bean.book;

import java.util.List;
import java.util.Objects;

/**
 * Author or publisher tags for the shelf filter; one DataBean per book, equal by name.
 */
public class AuthorTagBean {
    private String time_stamp;
    private List<DataBean> data;

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long id;
        private String name;
        private boolean selected;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Equality and hash look only at name; id and selected are ignored. Two tags with the same
         * name but different ids count as one entry in a set, and two null names are equal.
         * contains and remove on a list also match by name.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof DataBean && Objects.equals(name, ((DataBean) o).name);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(name);
        }
    }
}
