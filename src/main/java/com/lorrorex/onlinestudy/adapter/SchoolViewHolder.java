/*
 * Keeps the school-name TextView of one row so SchoolAdapter can rebind a recycled view.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

/**
 * 业务说明 填写适配器
 *	
 */
public final class SchoolViewHolder {
	final SchoolAdapter adapter;

	protected SchoolViewHolder(SchoolAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView schoolName; // 学校名称
}
