/*
 * Caches the views of one AnalyzeCompactAdapter row so getView can rebind a recycled row without
 * calling findViewById; stars holds star1 to star5 in that order.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class AnalyzeCompactViewHolder {

    protected AnalyzeCompactViewHolder(AnalyzeCompactAdapter adapter) {
        this.adapter = adapter;
    }

    final AnalyzeCompactAdapter adapter;

    public TextView knowPoint;
    public TextView nickName;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public List stars;
}
