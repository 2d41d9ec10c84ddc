/*
 * Sends a tab click to the pager, first telling the reselect listener when the tab is already the
 * current page.
 */
package github.caiyanglib;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	private final int position;

	TabClickListener(LineTabIndicator indicator, int position) {
		this.indicator = indicator;
		this.position = position;
	}

	final LineTabIndicator indicator;

	@Override
	public void onClick(View view) {
		// The reselect listener runs only when the clicked tab is the current page.
		int selectedItem = indicator.viewPager.getCurrentItem();
		if (selectedItem == position) {
			TabReselectListener reselectListener = indicator.reselectListener;
			if (reselectListener != null) {
				reselectListener.onTabReselected(position);
			}
		}
		// This runs even for a reselected tab, after the reselect callback.
		indicator.viewPager.setCurrentItem(position, indicator.scrollWithAnimation);
	}
}
