/*
 * Holds the views of one ranking row: rank, nickname, phase, school, points and a round avatar. It
 * also keeps the DayRankListAdapter passed to its constructor.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

import github.viewlib.imageview.CircleImageView;

public final class RankViewHolder {
	final DayRankListAdapter adapter;
	/** 排名 */
	public TextView rankView;
	/** 昵称 */
	public TextView nickNameView;
	/** 阶段 */
	public TextView phaseView;
	/** 学校 */
	public TextView schoolView;
	/** 积分 */
	public TextView integrationView;
	/** 头像 */
	public CircleImageView avatarView;

	protected RankViewHolder(DayRankListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
