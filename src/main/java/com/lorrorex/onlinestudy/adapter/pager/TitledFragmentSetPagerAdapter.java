/*
 * Pager adapter whose fragments and page titles are two constructor lists matched by position. If
 * the fragment list is null, the count is zero. Otherwise every fragment position needs a title
 * entry, and that entry must be a CharSequence.
 */
package com.lorrorex.onlinestudy.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TitledFragmentSetPagerAdapter extends FragmentPagerAdapter {
	private List fragments;
	private List titles;

	public TitledFragmentSetPagerAdapter(FragmentManager fm,
			List fragments, List titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments == null ? null : (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With fragments [a, b] and titles ["One", "Two"], position 1 shows fragment b under the
		// title "Two".
		return (CharSequence) titles.get(position);
	}
}
