/*
 * A horizontally scrolling strip of text tabs kept in step with a ViewPager, with an underline, a
 * sliding indicator line and optional dividers drawn over it. setViewPager must come first: it
 * installs a TabPageListener on the pager and builds one TabView per adapter page. While the pager
 * scrolls, that listener writes currentPosition and positionOffset here, scrolls the strip and
 * invalidates, so onDraw moves the indicator between two tabs. Tab clicks go through
 * TabClickListener back to the pager. expandEnabled is read only when tabs are added, so set it
 * before setViewPager or call populateTabs again.
 */
package github.caiyanglib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class LineTabIndicator extends HorizontalScrollView {
	public LineTabIndicator(Context context) {
		this(context, null);
	}

	public LineTabIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineTabIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill-viewport stretches the tab container to the scroll view's width, so weighted tabs
		// can share the full width.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and the lines are drawn there.
		setWillNotDraw(false);

		DisplayMetrics dm = getResources().getDisplayMetrics();

		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The container's height is fixed at 50 dp in pixels, which overrides the MATCH_PARENT
		// given above.
		params.height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50, dm);
		tabContainer.setLayoutParams(params);
		addView(tabContainer);

		// Field initializers have already run, so these fields hold dp values here and are
		// replaced with pixels. For example, at density 2.0, tabPadding goes from 52 to 104; the
		// int cast drops any fraction.
		tabPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				tabPadding,
				dm);
		dividerPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dividerPadding,
				dm);
		tabHorizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				tabHorizontalPadding, dm);
		dividerWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dividerWidth,
				dm);
		indicatorHeight = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, indicatorHeight,
				dm);
		underlineHeight = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, underlineHeight,
				dm);

		underlinePaint = new Paint();
		underlinePaint.setAntiAlias(true);
		underlinePaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		// The stroke width is set once, from the pixel value just computed.
		dividerPaint.setStrokeWidth(dividerWidth);

	}

	ViewPager viewPager;

	LinearLayout tabContainer;

	public ViewPager.OnPageChangeListener pageListener;

	/**
	 * Written by TabPageListener.onPageScrolled along with positionOffset and used as a child
	 * index in onDraw.
	 */
	int currentPosition = 0;

	/**
	 * Set from the adapter in populateTabs. At 0, onDraw and scrollToChild return at once.
	 */
	private int tabCount;

	// current position offset.
	float positionOffset = 0;

	// indicator color.
	private int indicatorColor = 0xff52b800;

	// underline color.
	private int underlineColor = 0x1A000000;

	// divider color.
	private int dividerColor = 0x1A000000;

	private int selectedTextColor = 0xff52b800;

	private int unselectedTextColor = 0xff808080;

	// whether tabs have same width.
	private boolean expandEnabled = true;

	// whether should draw divider line.
	private boolean dividerEnabled = false;

	private boolean indicatorOnTop = false;

	/**
	 * Passed to ViewPager.setCurrentItem both here and in TabClickListener.
	 */
	boolean scrollWithAnimation = true;

	/**
	 * Read by each new TabView as its label size.
	 */
	int textSize = 16;

	private int tabPadding = 52;

	private float indicatorHeight = 1.5f;

	private float underlineHeight = 1f;

	private int dividerPadding = 12;

	private int tabHorizontalPadding = 24;

	private int dividerWidth = 1;

	/**
	 * The last target passed to scrollTo, kept so that repeated scroll callbacks with the same
	 * target do not scroll again.
	 */
	private int lastScrollX = 0;

	public void setIndicatorOnTop(boolean indicatorOnTop) {
		this.indicatorOnTop = indicatorOnTop;
	}

	public void setEnableExpand(boolean expandEnabled) {
		this.expandEnabled = expandEnabled;
	}

	public void setEnableDivider(boolean dividerEnabled) {
		this.dividerEnabled = dividerEnabled;
	}

	public void setViewPagerScrollWithAnimation(boolean scrollWithAnimation) {
		this.scrollWithAnimation = scrollWithAnimation;
	}

	public boolean getViewPagerScrollWithAnimation() {
		return scrollWithAnimation;
	}

	/**
	 * The position is used as the child index, and populateTabs adds tabs in order 0 to n-1, so
	 * index and page stay equal.
	 */
	private void addTab(final int position, String title) {
		TabView tabView = new TabView(this, getContext());
		tabView.getLabel().setText(title);

		tabView.setFocusable(true);
		tabView.setOnClickListener(new TabClickListener(this, position));

		if (!expandEnabled) {
			tabView.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
		}
		
		// Expanded tabs take width 0 and weight 1 so they share the width equally. Otherwise each
		// tab wraps its label plus horizontal padding.
		LinearLayout.LayoutParams params = expandEnabled ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F)
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

		tabContainer.addView(tabView, position, params);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isInEditMode() || tabCount == 0) {
			return;
		}

		final int height = getHeight();

		// draw underline
		underlinePaint.setColor(underlineColor);
		if (indicatorOnTop) {
			// The underline spans the whole tab container, on the top or bottom edge.
			canvas.drawRect(0, 0, tabContainer.getWidth(), underlineHeight, underlinePaint);
		} else {
			canvas.drawRect(0, height - underlineHeight, tabContainer.getWidth(), height, underlinePaint);
		}

		// draw indicator line
		underlinePaint.setColor(indicatorColor);
		View currentTab = tabContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();

		// if there is an offset, start interpolating left and right coordinates
		// between current and next tab
		if (positionOffset > 0f && currentPosition < tabCount - 1) {

			View nextTab = tabContainer.getChildAt(currentPosition + 1);
			final float nextTabLeft = nextTab.getLeft();
			final float nextTabRight = nextTab.getRight();

			lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
			lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
		}

		if (indicatorOnTop) {
			canvas.drawRect(lineLeft, 0, lineRight, indicatorHeight, underlinePaint);
		} else {
			canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, underlinePaint);
		}

		// draw divider line
		if (dividerEnabled) {
			dividerPaint.setColor(dividerColor);
			// One divider goes at the right edge of each tab except the last, inset dividerPadding
			// from the top and bottom.
			for (int i = 0; i < tabCount - 1; i++) {
				View tab = tabContainer.getChildAt(i);
				canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height
						- dividerPadding, dividerPaint);
			}
		}
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item, scrollWithAnimation);
	}

	/**
	 * The target is the tab's left edge plus the pixel offset into it. Except at the first tab
	 * with no offset, tabPadding is taken off so that space is left before the tab. Example: left
	 * 300, offset 40, tabPadding 104 gives 236.
	 */
	void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}

		int newScrollX = tabContainer.getChildAt(position).getLeft() + offset;

		if (position > 0 || offset > 0) {
			newScrollX -= tabPadding;
		}

		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}

	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
	}

	/**
	 * Every child is a TabView added by addTab, so the casts hold. Exactly one tab, or none if
	 * position is out of range, gets the selected color.
	 */
	final void updateTabSelection(int position) {
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			View view = tabContainer.getChildAt(i);
			boolean isSelected = (i == position);
			view.setSelected(isSelected);
			if (isSelected) {
				((TabView) view).getLabel().setTextColor(selectedTextColor);
			} else {
				((TabView) view).getLabel().setTextColor(unselectedTextColor);
			}
		}
	}

	private void updateTabStyles() {

		for (int i = 0; i < tabCount; i++) {
			View v = tabContainer.getChildAt(i);
			
			v.setBackgroundColor(Color.TRANSPARENT);
		}

		updateTabSelection(viewPager.getCurrentItem());
	}

	/**
	 * Any listener already set on the pager is replaced. Outside listeners are passed through
	 * setOnPageChangeListener here instead.
	 */
	public void setViewPager(ViewPager pager) {
		this.viewPager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		pager.setOnPageChangeListener(new TabPageListener(this));

		populateTabs();
	}
	
	/**
	 * Existing tabs are cleared first, so this can be called again when the adapter changes. The
	 * adapter must give a non-null title for each page, since toString is called on it.
	 */
	public void populateTabs() {
		tabContainer.removeAllViews();

		tabCount = viewPager.getAdapter().getCount();

		for (int i = 0; i < tabCount; i++) {
			addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
		}

		updateTabStyles();
	}
	
	private Paint underlinePaint;

	private Paint dividerPaint;

	TabReselectListener reselectListener;

	public void setOnTabReselectedListener(TabReselectListener listener) {
		this.reselectListener = listener;
	}
}
