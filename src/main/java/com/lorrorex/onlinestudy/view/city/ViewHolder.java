/*
 * Caches one city row's title and header views, stored as the row's tag.
 */
package com.lorrorex.onlinestudy.view.city;

import android.widget.TextView;

final class ViewHolder {
	TextView titleView;
	TextView catalogView;
}
