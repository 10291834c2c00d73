/*
 * Contract shared by the base activity and fragments for reaching their context and host, and for
 * showing messages.
 */
package com.bratenor.readnote2.ui.base;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface BaseView {
    Context getContext();
    FragmentActivity getFragmentActivity();
    void showErr(int code, String msg);

    void showToast(String msg);
}
