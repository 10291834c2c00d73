/*
 * Holds one order record as plain fields with getters and setters; every setter stores its
 * argument unchanged, so no field is validated or derived from another here.
 */
package com.bratenor.readnote2.bean.order;

public class OrderInfo {
    private String app;
    /**
     * Both timestamps are plain Strings in whatever format the source supplies; no parsing or
     * ordering check happens here.
     */
    private String createTime;
    /**
     * Discount price is a separate int from price; nothing here computes one from the other or
     * checks that the discount stays within the price.
     */
    private int discountPrice;
    private int itemId;
    private String orderId;
    private String payChannel;
    private String platform;
    private int price;
    /**
     * Status and user type are bare ints; the class defines no constants for them, so their
     * meanings are set wherever orders are built or read.
     */
    private int status;
    private String updateDate;
    private String userId;
    private int userType;

    public String getApp() {
        return app;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getItemId() {
        return itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
