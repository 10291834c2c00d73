/*
 * Adapter for the theme-colour grid. Each cell shows one colour entry and adds a check-mark image
 * on the cell whose index equals the selected position. Cells reuse inflated views through a
 * holder stored in the view tag.
 */
package com.pritedor.module.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritedor.module.usercenter.R;

import java.util.List;

public class ColorPickerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Each entry is used as a drawable resource ID for the cell image.
     */
    private final List<Integer> colors;
    /**
     * Defaults to 0 until setSelectedPosition is called, so the first cell counts as selected by
     * default.
     */
    private int selected;

    public ColorPickerAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setSelectedPosition(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        // A fresh view gets its image references looked up once and stored as the tag. A recycled
        // view reads them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.usercenter_item_circle_color, null);
            holder = new ColorViewHolder();
            holder.colorImage = (ImageView) convertView.findViewById(R.id.img_1);
            holder.doneImage = (ImageView) convertView.findViewById(R.id.img_2);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }
        // Each colour entry is used as a drawable resource ID.
        holder.colorImage.setImageResource(colors.get(position));
        // Only the cell whose index equals selected gets the done icon.
        if (selected == position) {
            holder.doneImage.setImageResource(R.drawable.common_ic_done_white);
        }
        return convertView;
    }

    static class ColorViewHolder {
        ImageView colorImage;
        ImageView doneImage;
    }
}
