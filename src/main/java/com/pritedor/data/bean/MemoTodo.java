/*
 * Plain bean for one to-do row: a no-argument constructor, a full constructor taking every field
 * in declaration order, and a getter and setter per field with no checks or conversions.
 */
package com.pritedor.data.bean;

/**
 * A to-do of table MEMO_TODO. Dates are "yyyy-MM-dd HH:mm:ss"; repeatRule is the JSON of a RepeatRule (repeatType 1).
 */
public class MemoTodo {
    /**
     * Boxed so it can hold null, unlike groupId, which is a primitive and defaults to 0.
     */
    private Long id;
    private long groupId;
    private String content;
    private String detail;
    private int status;
    private int orderNum;
    /**
     * The fixed-width date format puts the largest unit first, so comparing two date strings as
     * text gives their time order; a month 09 string sorts before a month 10 one.
     */
    private String createDate;
    private String updateDate;
    private String startDate;
    private int priority;
    private String color;
    private int repeatType;
    /**
     * Kept as plain text; nothing in this class parses it or checks it against repeatType.
     */
    private String repeatRule;
    private String excuteDate;
    private int conditionsType;
    private int conditionsTimes;
    private int conditionsMinite;
    private String icon;
    private int active;
    /**
     * areaStartTime and areaEndTime are plain strings; this class enforces no format on them.
     */
    private String areaStartTime;
    private String areaEndTime;
    private int completeDay;
    private int showNote;
    private int noteSize;
    /**
     * Boxed like id, so "no tag" can be stored as null rather than 0.
     */
    private Long memoTagId;

    /**
     * Leaves every String and Long field null and every int and long 0.
     */
    public MemoTodo() {
    }

    /**
     * Takes 25 arguments in field order. Many same-typed ints and Strings sit next to each other,
     * so swapping two of them still compiles.
     */
    public MemoTodo(Long id, long groupId, String content, String detail, int status, int orderNum, String createDate, String updateDate, String startDate, int priority, String color, int repeatType, String repeatRule, String excuteDate, int conditionsType, int conditionsTimes, int conditionsMinite, String icon, int active, String areaStartTime, String areaEndTime, int completeDay, int showNote, int noteSize, Long memoTagId) {
        this.id = id;
        this.groupId = groupId;
        this.content = content;
        this.detail = detail;
        this.status = status;
        this.orderNum = orderNum;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.startDate = startDate;
        this.priority = priority;
        this.color = color;
        this.repeatType = repeatType;
        this.repeatRule = repeatRule;
        this.excuteDate = excuteDate;
        this.conditionsType = conditionsType;
        this.conditionsTimes = conditionsTimes;
        this.conditionsMinite = conditionsMinite;
        this.icon = icon;
        this.active = active;
        this.areaStartTime = areaStartTime;
        this.areaEndTime = areaEndTime;
        this.completeDay = completeDay;
        this.showNote = showNote;
        this.noteSize = noteSize;
        this.memoTagId = memoTagId;
    }

    /**
     * May return null, so unboxing it straight into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns 0 for a to-do made with the empty constructor that was never given a group.
     */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    public void setRepeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    public String getExcuteDate() {
        return excuteDate;
    }

    public void setExcuteDate(String excuteDate) {
        this.excuteDate = excuteDate;
    }

    public int getConditionsType() {
        return conditionsType;
    }

    public void setConditionsType(int conditionsType) {
        this.conditionsType = conditionsType;
    }

    public int getConditionsTimes() {
        return conditionsTimes;
    }

    public void setConditionsTimes(int conditionsTimes) {
        this.conditionsTimes = conditionsTimes;
    }

    public int getConditionsMinite() {
        return conditionsMinite;
    }

    public void setConditionsMinite(int conditionsMinite) {
        this.conditionsMinite = conditionsMinite;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getAreaStartTime() {
        return areaStartTime;
    }

    public void setAreaStartTime(String areaStartTime) {
        this.areaStartTime = areaStartTime;
    }

    public String getAreaEndTime() {
        return areaEndTime;
    }

    public void setAreaEndTime(String areaEndTime) {
        this.areaEndTime = areaEndTime;
    }

    public int getCompleteDay() {
        return completeDay;
    }

    public void setCompleteDay(int completeDay) {
        this.completeDay = completeDay;
    }

    public int getShowNote() {
        return showNote;
    }

    public void setShowNote(int showNote) {
        this.showNote = showNote;
    }

    public int getNoteSize() {
        return noteSize;
    }

    public void setNoteSize(int noteSize) {
        this.noteSize = noteSize;
    }

    /**
     * May return null, like getId; check it before unboxing.
     */
    public Long getMemoTagId() {
        return memoTagId;
    }

    public void setMemoTagId(Long memoTagId) {
        this.memoTagId = memoTagId;
    }
}
