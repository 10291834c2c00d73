/*
 * Holds a list of tag items and a set of preselected positions; subclasses build one View per item
 * in getView. Changing the preselection through setSelectedList calls notifyDataChanged, which
 * forwards to the single listener set by package code, so that listener must be set before any
 * selection change.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    // Notified by notifyDataChanged() when the data or the preselection changes.
    interface OnDataChangedListener
	{
		void onChanged();
	}
	
	private List<T> mTagDatas;
	private OnDataChangedListener mOnDataChangedListener;
	// Preselected positions.
	private HashSet<Integer> mCheckedPosList = new HashSet<>();
	
	public TagAdapter(List<T> datas)
	{
		// The caller's list is kept without copying, so later changes to it show up in getCount()
		// and getItem(int).
		this.mTagDatas = datas;
	}

	public TagAdapter(T[] datas)
	{
		// This copies the array into a new ArrayList, so later writes to the array are not seen.
		this.mTagDatas = new ArrayList<>(Arrays.asList(datas));
	}

	/**
	 * Returns false here; subclasses may override it to mark an item as selected.
	 */
	public boolean setSelected(int position, T item)
	{
		return false;
	}

	void setOnDataChangedListener(OnDataChangedListener listener)
	{
		this.mOnDataChangedListener = listener;
	}

	HashSet<Integer> getPreCheckedList()
	{
		// Returns the live set, not a copy, so changes made through it skip notification.
		return mCheckedPosList;
	}

	public void notifyDataChanged()
	{
		// Throws NullPointerException if no listener was set through setOnDataChangedListener.
		mOnDataChangedListener.onChanged();
	}

	/**
	 * Adds to the current preselection. Repeated positions are stored once.
	 */
	public void setSelectedList(int... poses)
	{
		// For example, with {1} already stored, setSelectedList(3, 1) leaves {1, 3}; positions are
		// not checked against getCount().
		for(int i=0;i<poses.length;i++){
			mCheckedPosList.add(poses[i]);
		}
		notifyDataChanged();
	}

	public void setSelectedList(Set<Integer> set)
	{
		// Replaces the preselection. A null set clears it.
		mCheckedPosList.clear();
		if(set!=null)
			mCheckedPosList.addAll(set);
		notifyDataChanged();
	}

	public int getCount()
	{
		// A null list counts as zero items.
		return mTagDatas == null ? 0 : mTagDatas.size();
	}

	public T getItem(int position)
	{
		return mTagDatas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);


}
