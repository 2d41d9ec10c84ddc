/*
 * Shows the splash pages. initPages creates one SplashFragment for each drawable in splashs, gives
 * each its position under the argument key currIndex, and hands the list to a
 * FragmentSetPagerAdapter attached to the ViewPager. onCreate must set the layout before calling
 * initPages, because the pager is found by its id in that layout.
 */
package com.lorrorex.onlinestudy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.pager.FragmentSetPagerAdapter;
import com.lorrorex.onlinestudy.home.SplashFragment;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends FragmentActivity {
	protected Context context;

	private ViewPager viewPager;
	private List pages;
	
	private void initPages() {
		// Only the array's length is read here, and it sets the page count to three, with
		// positions 0, 1 and 2.
		int[] splashs = { R.drawable.splash_1, R.drawable.splash_2,
				R.drawable.splash_3 };

		viewPager = (ViewPager) findViewById(R.id.vp);

		pages = new ArrayList();
		for (int i = 0; i < splashs.length; i++) {
			SplashFragment f = new SplashFragment();
			Bundle arg = new Bundle();
			arg.putInt("currIndex", i);
			f.setArguments(arg);
			pages.add(f);
		}

		// Bind the pager adapter to the pager.
		FragmentSetPagerAdapter pagerAdapter = new FragmentSetPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// setFragments calls notifyDataSetChanged, so the pager, which saw a count of zero when
		// the adapter was attached, now picks up all three pages.
		pagerAdapter.setFragments(pages);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		this.context = this;

		initPages();
	}
}
