/*
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext), whose served build extends the
 * old support library's AppCompatEditText: the same class on androidx's AppCompatEditText.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * This is a plain edit text: none of MaterialEditText's floating label, underline, error text or
 * counter is drawn.
 */
public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
