/*
 * Caches the portrait and the five TextViews of one rank-list row so RankListAdapter can rebind a
 * recycled row without repeating findViewById.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

import github.viewlib.imageview.CircleImageView;

/***
 * 头像 昵称 年级 学校 倍 名次 排行榜样式适配器
 *
 */
public final class RankListViewHolder {
	final RankListAdapter adapter;

	protected RankListViewHolder(RankListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public CircleImageView portrait;
	public TextView nickName;
	public TextView school;
	public TextView phase;
	public TextView integration;
	public TextView ranking;
}
