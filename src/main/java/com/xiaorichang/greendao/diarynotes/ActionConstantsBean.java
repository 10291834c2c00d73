/*
 * A plain holder for one constant row: a primitive long id that is never null, plus a name and a
 * value that may be null, set through either constructor or setters.
 */
package com.xiaorichang.greendao.diarynotes;

/**
 * A named constant kept in the book database.
 */
public class ActionConstantsBean {
    private long id;
    private String name;
    private String value;

    public ActionConstantsBean(long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public ActionConstantsBean() {
    }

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
