/*
 * Caches the WebView, option name and explore views of one OptionDetailAdapter row, saved as the
 * row tag.
 */
package com.lorrorex.onlinestudy.adapter;

import android.webkit.WebView;
import android.widget.TextView;

public final class OptionDetailViewHolder {

    protected OptionDetailViewHolder(OptionDetailAdapter adapter) {
        this.adapter = adapter;
    }

    final OptionDetailAdapter adapter;

    public WebView wordView;
    public TextView optionName;
    public TextView explore;
}
