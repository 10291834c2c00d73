/*
 * Base model for list items that carry an optional MenuAction, which binders run when the row is
 * tapped.
 */
package com.pritedor.module.usercenter.model;

import com.pritedor.module.usercenter.action.MenuAction;

public class ActionHolder {
    private MenuAction action;

    public MenuAction getAction() {
        return action;
    }

    /**
     * Returns this, so setting the action can be chained after construction.
     */
    public ActionHolder setAction(MenuAction action) {
        this.action = action;
        return this;
    }
}
