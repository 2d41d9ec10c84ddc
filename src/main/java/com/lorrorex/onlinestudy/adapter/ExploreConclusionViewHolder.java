/*
 * Caches the step number text view and the WebView of one ExploreConclusionAdapter row, stored as
 * the row tag.
 */
package com.lorrorex.onlinestudy.adapter;

import android.webkit.WebView;
import android.widget.TextView;

public final class ExploreConclusionViewHolder {

	protected ExploreConclusionViewHolder(ExploreConclusionAdapter adapter) {
		this.adapter = adapter;
	}
	   
    final ExploreConclusionAdapter adapter;

    public TextView stepNum;
    public WebView explain;
}
