/*
 * Turns pager callbacks into indicator state, scrolling and redraws, then forwards each callback
 * unchanged to the indicator's pageListener, if one is set.
 */
package github.caiyanglib;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {

	final LineTabIndicator indicator;

	TabPageListener(LineTabIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageSelected(int i) {
		indicator.updateTabSelection(i);
		
		ViewPager.OnPageChangeListener pl = indicator.pageListener;
		if (pl != null) {
			pl.onPageSelected(i);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		indicator.currentPosition = position;
		indicator.positionOffset = positionOffset;

		// The offset in pixels is the fraction times the width of the current tab: width 200 at
		// offset 0.5 gives 100. The child-count check avoids reading a tab that has not been
		// added.
		if (indicator.tabContainer != null && indicator.tabContainer.getChildCount() > position) {
			final int offset = (int) (positionOffset * indicator.tabContainer.getChildAt(position).getWidth());
			indicator.scrollToChild(position, offset);
		}

		indicator.invalidate();

		ViewPager.OnPageChangeListener pl = indicator.pageListener;
		if (pl != null) {
			pl.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

	}

	@Override
	public void onPageScrollStateChanged(int i) {

		// When scrolling stops, the strip snaps to the current page's tab with no offset.
		if (i == ViewPager.SCROLL_STATE_IDLE) {
			indicator.scrollToChild(indicator.viewPager.getCurrentItem(), 0);
		}

		ViewPager.OnPageChangeListener pl = indicator.pageListener;
		if (pl != null) {
			pl.onPageScrollStateChanged(i);
		}
	}

}
