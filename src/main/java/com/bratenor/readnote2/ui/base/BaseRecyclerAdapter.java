/*
 * Adapter base holding a list of items plus two optional click callbacks: a long-click interface
 * declared here and an OnItemClickListener. Subclasses bind items from dataList. None of the list
 * methods notify the RecyclerView, so callers must do that after changing the data.
 */
package com.bratenor.readnote2.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface ItemClickListener {
        void onItemLongClick(View v, int position);
    }

    public ItemClickListener itemClickListener;

    public List<T> dataList = new ArrayList<>();

    public OnItemClickListener onItemClickListener;


    /**
     * Recreates an empty list if setDataList(null) cleared it, so callers never get null.
     */
    public List<T> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Keeps the caller's list itself, so later changes made to it show up here.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    public void addData(List<T> content) {
        if (dataList != null) {
            dataList.addAll(content);
        }
    }


    /**
     * 添加数据
     */
    public void appendData(List<T> dataList2) {
        dataList.addAll(dataList2);
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
