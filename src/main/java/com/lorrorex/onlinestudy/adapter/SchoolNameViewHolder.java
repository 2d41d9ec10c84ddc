/*
 * Caches a row's school-name TextView and is stored as the row view's tag by SchoolNameAdapter.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

public final class SchoolNameViewHolder {
	final SchoolNameAdapter adapter;
	/** 学校名字 */
	public TextView schoolNameView;

	protected SchoolNameViewHolder(SchoolNameAdapter adapter) {
		this.adapter = adapter;
	}
	
}
