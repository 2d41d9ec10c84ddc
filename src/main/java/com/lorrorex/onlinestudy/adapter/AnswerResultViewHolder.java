/*
 * Holds the one text view of an AnswerResultAdapter row, saved as the row tag for reuse.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

public final class AnswerResultViewHolder {

	protected AnswerResultViewHolder(AnswerResultAdapter adapter) {
		this.adapter = adapter;
	}
	   
    final AnswerResultAdapter adapter;

    public TextView text;
}
