/*
 * Adds nothing to LinearLayout beyond its three constructors, so image children are measured and
 * placed by LinearLayout's own rules.
 */
package com.bratenor.readnote2.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of a note's images in note lists.
 */
public class MultiImageView extends LinearLayout {
    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
