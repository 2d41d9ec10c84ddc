/*
 * Caches the step number text view and the process and explain WebViews of one
 * ExploreTextDescribeAdapter row, kept as the row tag.
 */
package com.lorrorex.onlinestudy.adapter;

import android.webkit.WebView;
import android.widget.TextView;

public final class ExploreTextDescribeViewHolder {

	protected ExploreTextDescribeViewHolder(ExploreTextDescribeAdapter adapter) {
		this.adapter = adapter;
	}
	   
    final ExploreTextDescribeAdapter adapter;

    public TextView stepNum;
    public WebView process;
    public WebView explain;
}
