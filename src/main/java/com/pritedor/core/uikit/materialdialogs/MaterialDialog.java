/*
 * Wraps AppCompat's AlertDialog. Builder forwards each setter to an AlertDialog.Builder; build
 * creates the dialog and wraps it; show builds and shows in one call. Each setter returns the
 * builder so calls chain, and a later call for the same part replaces the earlier one.
 */
package com.pritedor.core.uikit.materialdialogs;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

/**
 * A simple dialog with a title, a message or a custom view, and one positive button.
 */
public class MaterialDialog {
    private final AlertDialog dialog;

    private MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            // Kept only so customView can create the ScrollView.
            this.context = context;
            this.builder = new AlertDialog.Builder(context);
        }

        public Builder title(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            // The ScrollView lets long content scroll. The view must not already have a parent, or
            // addView throws.
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            builder.setView(view);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            // With a null listener, the button only closes the dialog.
            builder.setPositiveButton(text, null);
            return this;
        }

        public MaterialDialog build() {
            // Each build creates a new AlertDialog from the same settings.
            return new MaterialDialog(builder.create());
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
