/*
 * Click listener for one title tab. It keeps the pager, the tab's position, the indicator, the
 * tab's item binding and its title, all fixed at construction. On each click it hands them, plus
 * the clicked view, to the static TabIndicator.onTitleTabClicked, which decides what the click
 * does.
 */
package com.norlavik.android.app.base.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.binding.TabItemBinding;

public final class TabClickListener implements View.OnClickListener {
    public final ViewPager viewPager;
    public final int position;
    public final TabIndicator tabIndicator;
    public final TabItemBinding tabItem;
    public final CharSequence title;

    public TabClickListener(ViewPager viewPager, int position, TabIndicator tabIndicator, TabItemBinding tabItem, CharSequence title) {
        this.viewPager = viewPager;
        this.position = position;
        this.tabIndicator = tabIndicator;
        this.tabItem = tabItem;
        this.title = title;
    }

    @Override
    public final void onClick(final View view) {
        TabIndicator.onTitleTabClicked(this.viewPager, this.position, this.tabIndicator, this.tabItem, this.title, view);
    }
}
