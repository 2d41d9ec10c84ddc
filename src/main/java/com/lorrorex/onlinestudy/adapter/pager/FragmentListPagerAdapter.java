/*
 * Pager adapter whose fragment list is set after construction. While no list is set, getCount is
 * zero and getItem returns null. setFragments keeps the caller's list itself and then notifies the
 * pager of the change.
 */
package com.lorrorex.onlinestudy.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private List fragments;

	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments==null ? null : (Fragment) fragments.get(position);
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
