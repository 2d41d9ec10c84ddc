/*
 * Pager adapter over a fragment list that the caller supplies. setFragments replaces the list and
 * addFragment appends to it, and each then calls notifyDataSetChanged. Until a list is set, the
 * count is zero.
 */
package com.lorrorex.onlinestudy.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AddableFragmentPagerAdapter extends FragmentPagerAdapter {
	private List fragments;

	public AddableFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments == null ? null : (Fragment) fragments.get(position);
	}

	public void addFragment(Fragment f) {
		// Appends to the list passed to setFragments, so setFragments must be called first, and
		// the caller sees the appended fragment too.
		fragments.add(f);
		notifyDataSetChanged();// 通知数据已经改变
	}

	public void setFragments(List fragments) {
		this.fragments = fragments;
		notifyDataSetChanged();// notifyDataSetChanged
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
