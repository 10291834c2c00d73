package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class c_2<T> {
    // Notified by c() when the data or the preselection changes.
    interface a_2
	{
		void a();
	}
	
	private List<T> a;
	private a_2 b;
	// Preselected positions.
	private HashSet<Integer> c = new HashSet<>();
	
	public c_2(List<T> datas)
	{
		// The caller's list is kept without copying, so later changes to it show up in a() and
		// a(int).
		this.a = datas;
	}

	public c_2(T[] datas)
	{
		// This copies the array into a new ArrayList, so later writes to the array are not seen.
		this.a = new ArrayList<>(Arrays.asList(datas));
	}

	public boolean a(int position, T item)
	{
		return false;
	}

	void a(a_2 listener)
	{
		this.b = listener;
	}

	HashSet<Integer> b()
	{
		return c;
	}

	public void c()
	{
		// Throws NullPointerException if no listener was set through a(a_2).
		b.a();
	}

	/**
	 * Adds to the current preselection. Repeated positions are stored once.
	 */
	public void a(int... poses)
	{
		for(int i=0;i<poses.length;i++){
			c.add(poses[i]);
		}
		c();
	}

	public void a(Set<Integer> set)
	{
		// Replaces the preselection. A null set clears it.
		c.clear();
		if(set!=null)
			c.addAll(set);
		c();
	}

	public int a()
	{
		// A null list counts as zero items.
		return a == null ? 0 : a.size();
	}

	public T a(int position)
	{
		return a.get(position);
	}

	public abstract View a(FlowLayout parent, int position, T t);


}
