/*
 * Keeps a MagicIndicator in step with a ViewPager by adding a listener that passes each scroll,
 * selection and scroll-state callback through unchanged.
 */
package com.bratenor.readnote2.ui.view;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Forwards a pager's page callbacks to a MagicIndicator.
 */
public final class ViewPagerBinder {
    private ViewPagerBinder() {
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // The listener is added and never removed, so binding the same pager twice sends each
        // callback to the indicator twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
