/*
 * Holds the title and time text views of one HistoryCompactAdapter row, saved as the row tag.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

public final class HistoryCompactViewHolder {

	protected HistoryCompactViewHolder(HistoryCompactAdapter adapter) {
		this.adapter = adapter;
	}
	   
    final HistoryCompactAdapter adapter;

    public TextView title;
    public TextView time;
}
