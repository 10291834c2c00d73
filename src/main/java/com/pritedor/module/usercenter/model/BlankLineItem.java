package com.pritedor.module.usercenter.model;

/**
 * Marker type for a blank spacer row in the list.
 */
public class BlankLineItem {
    // 空行 RecyclerView 间距
}
