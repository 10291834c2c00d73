/*
 * A plain data holder for one countdown-day row, with eleven fields set either all at once through
 * the full constructor or one by one through setters after the empty constructor. Getters return
 * the fields unchanged. Nothing checks a field or ties one field to another. Unset fields keep
 * Java's defaults: null for the object fields and zero for the int fields.
 */
package com.pritedor.data.dao.bean;

/**
 * A countdown day of table DEC_DAY.
 */
public class DecDay {
    /**
     * Boxed, so it can be null, unlike the int fields below, which read zero until set.
     */
    private Long id;
    private String title;
    private String content;
    private String bgColor;
    private String bgContent;
    /**
     * A plain int code; any value is accepted, as with repeatType, cardType and sync.
     */
    private int bgType;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String targetDate;
    private int repeatType;
    private int cardType;
    private int sync;
    /**
     * Stored as given; nothing in this class keeps it unique or in sequence.
     */
    private int orderNum;

    public DecDay() {
    }

    /**
     * Assigns every argument with no validation, and the parameters follow the field order.
     * Swapping two String or two int arguments still compiles and puts the values into the wrong
     * fields.
     */
    public DecDay(Long id, String title, String content, String bgColor, String bgContent, int bgType, String targetDate, int repeatType, int cardType, int sync, int orderNum) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.bgColor = bgColor;
        this.bgContent = bgContent;
        this.bgType = bgType;
        this.targetDate = targetDate;
        this.repeatType = repeatType;
        this.cardType = cardType;
        this.sync = sync;
        this.orderNum = orderNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgContent() {
        return bgContent;
    }

    public void setBgContent(String bgContent) {
        this.bgContent = bgContent;
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
