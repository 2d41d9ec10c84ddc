/*
 * Holds the subject and version TextViews of one item_subject row so SubjectAdapter can rebind a
 * recycled view without finding them again.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

/**
 * 业务说明 教材样式适配器
 *	
 */
public final class SubjectViewHolder {
	final SubjectAdapter adapter;

	protected SubjectViewHolder(SubjectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/** 教材科目 */
	public TextView subject;
	/** 教材版本 */
	public TextView version;
}
