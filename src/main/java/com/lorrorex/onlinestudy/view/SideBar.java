/*
 * Draws a vertical column of 27 index letters, each given an equal slice of the view's height, and
 * turns touches into letter picks. onTouchEvent maps the finger's y position to a slice index,
 * records it in chosen and redraws so that letter is painted highlighted. A listener and a preview
 * TextView are both optional; each is told only when the picked index actually changes. Lifting or
 * cancelling clears the pick, hides the preview and removes the dimmed touch background.
 */
package com.lorrorex.onlinestudy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrorex.onlinestudy.view.city.OnTouchingLetterChangedListener;

/**
 * 右侧A-Z字母索引条，"#"在最后。Touching or sliding over a letter reports it to the listener and
 * shows it in the text view; the text view hides again when the finger lifts.
 */
public class SideBar extends View {
	/**
	 * Array order is slice order, top to bottom: index i covers the i-th of 27 equal height
	 * slices, so adding a letter shrinks every slice.
	 */
	static final String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/**
	 * -1 means no letter picked; it is reset on lift, so touching the same letter again after
	 * lifting reports it again.
	 */
	private int chosen = -1;// 当前选中的字母
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float letterHeight = (float) getHeight() / letters.length;
		float density = getResources().getDisplayMetrics().density;
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Text size is 80% of a slice but capped at 14dp; for example, height 540 and density 2
		// give a 20px slice, so min(16, 28) = 16px.
		paint.setTextSize(Math.min(letterHeight * 0.8f, 14 * density));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.parseColor("#214162"));
			float x = (getWidth() - paint.measureText(letters[i])) / 2;
			// y is the text baseline, placed inside slice i with equal space above and below the
			// text size; for i = 0 with a 20px slice and 16px text, 20 - 2 = 18.
			float y = letterHeight * (i + 1) - (letterHeight - paint.getTextSize()) / 2;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// For example, height 540 and y = 100 give 100 / 540 * 27 = 5.0, so "F"; a finger dragged
		// outside the bar gives an index out of range, which the check below ignores.
		int index = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			setBackgroundColor(0x22000000);
			// Only a change of slice is reported, so sliding within one letter fires the listener
			// once.
			if (index != chosen && index >= 0 && index < letters.length) {
				chosen = index;
				if (listener != null) {
					listener.onLetterChanged(letters[index]);
				}
				if (textView != null) {
					textView.setText(letters[index]);
					textView.setVisibility(View.VISIBLE);
				}
				invalidate();
			}
			break;
		}
		// Always consumes the event so that the move and up events of the same gesture keep coming
		// here.
		return true;
	}
}
