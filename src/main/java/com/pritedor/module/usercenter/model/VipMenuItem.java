/*
 * A menu item that VipItemBinder draws with the VIP row layout.
 */
package com.pritedor.module.usercenter.model;

public class VipMenuItem extends MenuItem {
    // vip 条目
    public VipMenuItem(String title) {
        super(title);
    }
}
