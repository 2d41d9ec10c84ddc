/*
 * Caches one row's option TextView and content WebView so AnalyzeAdapter can bind a recycled row
 * without looking the views up again.
 */
package com.lorrorex.onlinestudy.adapter;

import android.webkit.WebView;
import android.widget.TextView;

/**
 * 分析页面 样式适配器
 *
 */
public final class AnalyzeViewHolder {
	final AnalyzeAdapter adapter;

	protected AnalyzeViewHolder(AnalyzeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView title;
	
	public WebView content;

}
