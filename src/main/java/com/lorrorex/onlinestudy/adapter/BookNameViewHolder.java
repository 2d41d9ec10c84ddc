/*
 * Holds the name text view of a BookNameAdapter row, kept as the row tag.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

public final class BookNameViewHolder {

	protected BookNameViewHolder(BookNameAdapter adapter) {
		this.adapter = adapter;
	}
	   
    final BookNameAdapter adapter;

    public TextView name;
}
