/*
 * Caches the views of one CheckKnowPointAdapter row so a recycled row can be rebound without
 * lookups; stars holds star1 to star5 in order for the lighting loop.
 */
package com.lorrorex.onlinestudy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class CheckKnowPointViewHolder {

	protected CheckKnowPointViewHolder(CheckKnowPointAdapter adapter) {
		this.adapter = adapter;
	}
	   
    final CheckKnowPointAdapter adapter;

    public TextView knowPoint;
    public TextView nickName;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public List stars;
}
