/*
 * Pager adapter that serves a fixed list of fragments and, optionally, a parallel list of tab
 * titles; a missing list gives zero pages or empty titles.
 */
package com.bratenor.readnote2.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Indexed by the same position as fragments, so when given it must be at least as long as that
     * list.
     */
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (null != fragments) {
            return fragments.size();
        }

        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (null != fragments) {
            return fragments.get(position);
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (null != titles) {
            return titles.get(position);
        }

        return "";
    }

    /**
     * FragmentPagerAdapter tags each created fragment with this id, so a fragment already created
     * for a position is reused, and replacing the list entry at that position won't show a new
     * fragment.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
