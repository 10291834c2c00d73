/*
 * Narrows a built TimePickerView to the few calls the app uses: its dialog, the dialog's container
 * layout, and show.
 */
package com.bratenor.readnote2.ui.view.picker;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.view.TimePickerView;

/**
 * A duration picker made by {@link DurationPickerBuilder}; the picked length comes back to the
 * builder's listener as a time of day.
 */
public class DurationPickerView {
    private final TimePickerView picker;

    /**
     * Package-private, so only DurationPickerBuilder in this package creates one.
     */
    DurationPickerView(TimePickerView picker) {
        this.picker = picker;
    }

    public Dialog getDialog() {
        return picker.getDialog();
    }

    public ViewGroup getDialogContainerLayout() {
        return picker.getDialogContainerLayout();
    }

    public void show(View v) {
        picker.show(v);
    }
}
