/*
 * Callback for a tap on a row, given the tapped view and the row's position.
 */
package com.bratenor.readnote2.ui.view.listener;

import android.view.View;

/**
 * A tap on the row at position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
