/*
 * Holds the phase-name and description TextViews of one item_register_phase row, reused by
 * RegisterPhaseAdapter through the row's tag.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

/**
 * 业务说明 填写适配器
 *	
 */
public final class RegisterPhaseViewHolder {
	final RegisterPhaseAdapter adapter;

	protected RegisterPhaseViewHolder(RegisterPhaseAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView phaseName; // 乐学阶段
	public TextView description; // 乐学阶段描述
}
