/*
 * Pager adapter that reads fragments by position from a list given through setFragments. The count
 * stays zero until that call, and the stored list is the caller's own object, not a copy.
 */
package com.lorrorex.onlinestudy.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentSetPagerAdapter extends FragmentPagerAdapter {
	private List fragments;

	public FragmentSetPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Reached only when getCount is zero, so the pager has no position to request here.
		if (fragments == null) {
			return null;
		}
		return (Fragment) fragments.get(position);
	}

	public void setFragments(List fragments) {
		this.fragments = fragments;
		notifyDataSetChanged();// 通知数据已经改变
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
