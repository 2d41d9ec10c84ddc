/*
 * Shows two ranking lists as swipeable pages under a tab strip. initViews builds an all-time
 * fragment and a daily fragment, gives each its kind through a rankType argument, pairs them with
 * titles in a TitledFragmentSetPagerAdapter on the support fragment manager, and binds the tab
 * indicator to the pager.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.pager.TitledFragmentSetPagerAdapter;
import com.lorrorex.onlinestudy.ranklist.AllRankListFragment;
import com.lorrorex.onlinestudy.ranklist.DayRankListFragment;
import com.lorrorex.onlinestudy.ui.BackClickListener;

import github.caiyanglib.LineTabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜查看界面
 */
public class RankListActivity extends FragmentActivity {

	private LineTabIndicator tabIndicator; // 标签指示器
	private ViewPager viewPager; // 滑动界面

	/**
	 * 初始化界面控件
	 */
	@SuppressLint("InlinedApi")
	private void initViews() {
		// 返回按钮设置
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", RankListActivity.this));

		tabIndicator = (LineTabIndicator) findViewById(R.id.lti); // 标签指示器
		viewPager = (ViewPager) findViewById(R.id.vp);

		// 标题
		List<String> titles = new ArrayList<String>();
		// 构建Fragment对象
		List fragments = new ArrayList();
		AllRankListFragment rankListFragmentAllRank = new AllRankListFragment();
		DayRankListFragment rankListFragmentDayRank = new DayRankListFragment();
		// 总榜
		Bundle bundle1 = new Bundle();
		bundle1.putString("rankType", "总榜");
		// Arguments are set before the fragment goes to the adapter, since Android rejects
		// setArguments once a fragment has been added.
		rankListFragmentAllRank.setArguments(bundle1);

		fragments.add(rankListFragmentAllRank);
		// 日榜
		Bundle bundle2 = new Bundle();
		bundle2.putString("rankType", "日榜");
		rankListFragmentDayRank.setArguments(bundle2);
		// Fragments and titles are added in the same order, so index 0 pairs the all-time fragment
		// with its title and index 1 the daily one; keep both lists aligned when adding a page.
		fragments.add(rankListFragmentDayRank);
		// 标题
		titles.add("总榜");
		titles.add("日榜");

		// 构造适配器
		TitledFragmentSetPagerAdapter adapter = new TitledFragmentSetPagerAdapter(this.getSupportFragmentManager(), fragments, titles);

		// The adapter is set before the indicator is bound below, so the pager already has its
		// pages when the indicator attaches.
		viewPager.setAdapter(adapter);

		// 标签指示器
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_ranklist);

		this.initViews();
	}

}
