/*
 * A centered, single-line text label filling a RelativeLayout, styled from the owning indicator.
 */
package github.caiyanglib;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TabView extends RelativeLayout {

	private TextView label;

	public TextView getLabel() {
		return this.label;
	}

	final LineTabIndicator indicator;

	public TabView(LineTabIndicator indicator, Context context) {
		super(context);
		this.indicator = indicator;
		initViews();
	}

	private void initViews() {

		this.label = new TextView(getContext());
		this.label.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
		// setTextSize takes sp, and sp grows with the user's font scale, so dividing by fontScale
		// cancels it. At scale 1.3, 16 becomes about 12.3 sp, which draws like 16 unscaled.
		this.label.setTextSize(indicator.textSize / getResources().getConfiguration().fontScale);
		
		this.label.setSingleLine(true);
		this.label.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(this.label, params);
	}
}
