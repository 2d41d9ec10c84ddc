/*
 * Holds the one text view of an AnswerSheetAdapter row, kept as the row tag for reuse.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.TextView;

public final class AnswerSheetViewHolder {

	protected AnswerSheetViewHolder(AnswerSheetAdapter adapter) {
		this.adapter = adapter;
	}
	   
    final AnswerSheetAdapter adapter;

    public TextView text;
}
