/*
 * List view that stops intercepting a gesture once the gesture's summed horizontal movement
 * outruns its summed vertical movement, leaving horizontal swipes to child views.
 */
package com.lorrorex.onlinestudy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TouchEventListView extends ListView {

	public TouchEventListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TouchEventListView(Context context) {
		super(context);
	}

	public TouchEventListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 横向累计滑动距离大于纵向时不拦截，交给子控件处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture resets both sums and the last point, because ACTION_DOWN starts each
			// touch sequence.
			sumAbsDx = 0;
			sumAbsDy = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curMoveX = event.getX();
			float curMoveY = event.getY();
			float dx = Math.abs(curMoveX - lastX);
			float dy = Math.abs(curMoveY - lastY);
			sumAbsDx += dx;
			sumAbsDy += dy;
			lastX = curMoveX;
			lastY = curMoveY;
			// The sums are compared, not the single step: moves of (5,2) then (1,6) give 5>2, then
			// 6<8, so the second move goes back to ListView's own interception.
			if (sumAbsDx > sumAbsDy) {
				return false;
			}
			break;
		}

		return super.onInterceptTouchEvent(event);
	}

	private float lastX, lastY;
	private float sumAbsDx;
	private float sumAbsDy;
}
