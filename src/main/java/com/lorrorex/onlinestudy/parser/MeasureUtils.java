/*
 * Measures a view's natural height before layout by giving it unspecified width and height specs,
 * so it reports the full size of its content.
 */
package com.lorrorex.onlinestudy.parser;

import android.view.View;
import android.view.View.MeasureSpec;

public class MeasureUtils {

	/**
	 * Measures the view with no size limit and returns the height it wants.
	 */
	public static int measureHeight(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}
}
