/*
 * Holds the data for one menu row. It is built with a title and optionally an icon, then
 * configured through setters that return the item so calls can be chained. setIcon alone returns
 * nothing, so it cannot sit in such a chain.
 */
package com.pritedor.module.usercenter.model;

import com.pritedor.module.usercenter.action.MenuAction;

/**
 * A menu row: title, icon resource, an optional divider below it, and the action run on tap.
 */
public class MenuItem {
    private String title;
    /**
     * Zero means no icon, since the binder passes it straight to the compound drawable.
     */
    private int icon;
    private boolean divider = false;
    private MenuAction action;

    public MenuItem(String title) {
        this.title = title;
    }

    public MenuItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDivider() {
        return divider;
    }

    public MenuItem setDivider(boolean divider) {
        this.divider = divider;
        return this;
    }

    public MenuAction getAction() {
        return action;
    }

    /**
     * Unlike the one-argument constructor, this sets an icon; the other leaves it at zero.
     */
    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    /**
     * A null action makes the row do nothing on tap.
     */
    public MenuItem setAction(MenuAction action) {
        this.action = action;
        return this;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
