/*
 * Shows a theme-colour picker dialog and saves the colour the user taps as the theme index. The
 * grid is filled from the theme colour list, and the stored index marks the current choice. The
 * dialog is built before the click listener is attached so that the listener can dismiss it.
 */
package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pritedor.appbase.utils.ThemeUtils;
import com.pritedor.core.uikit.materialdialogs.MaterialDialog;
import com.pritedor.module.usercenter.R;
import com.pritedor.module.usercenter.adapter.ColorPickerAdapter;

import java.util.Arrays;
import java.util.List;

import app.habit.repeat.SettingsStore;

public class ThemeColorAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
        // The list order defines the indices stored as the theme index, so reordering the colour
        // list changes which colour a saved index selects.
        List<Integer> colors = Arrays.asList(ThemeUtils.THEME_COLORS);
        final ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(context, colors);
        // Marks the stored theme index so the current colour shows a check mark.
        colorPickerAdapter.setSelectedPosition(SettingsStore.getThemeIndex());

        // The panel layout's root must be a GridView, or this cast fails. It is inflated with no
        // parent because the dialog hosts it as a custom view.
        GridView contentView = (GridView) (LayoutInflater.from(context).inflate(R.layout.usercenter_layout_colors_panel, null));
        contentView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        contentView.setCacheColorHint(Color.TRANSPARENT);
        contentView.setAdapter(colorPickerAdapter);

        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("更换主题")
                .customView(contentView, false)
                .build();

        // The listener's position parameter hides the method's own position argument. It is the
        // tapped grid cell, which is saved directly as the theme index.
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                SettingsStore.setThemeIndex(position);
            }
        });

        dialog.show();
    }
}
