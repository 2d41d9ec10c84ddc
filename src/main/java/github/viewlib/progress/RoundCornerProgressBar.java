/*
 * Builds a two-layer bar in code: an outer LinearLayout with a rounded background and uniform
 * padding, holding an inner rounded fill whose width grows from 0. Radius, padding, max, initial
 * progress and both colours come from styled attributes, with defaults of 5dp, 0, 100, 0, grey and
 * orange. The fill width is computed from backgroundWidth, which nothing in this class assigns. A
 * global layout listener on the outer layout is handed this view, so it can reach the
 * package-private fields and apply progress once the real size is known. Until then, setProgress
 * stores the clamped value but sizes the fill to zero width.
 */
package github.viewlib.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.lorrorex.onlinestudy.ViewStyleables;

/**
 * A rounded bar filled from the left in proportion to progress / max (max 100 by default).
 * The background and the fill are built in code; ProgressLayoutListener sizes them after layout.
 */
public class RoundCornerProgressBar extends LinearLayout {
	/**
	 * Package-private together with backgroundWidth, backgroundHeight and progress, so code in the
	 * same package, such as ProgressLayoutListener, can read and update them.
	 */
	LinearLayout backgroundLayout;
	private LinearLayout progressView;
	/**
	 * Stays 0 until it is assigned from outside this class, which makes every fill width 0 before
	 * then.
	 */
	int backgroundWidth = 0;
	int backgroundHeight = 0;
	float progress;
	private float max;
	private int padding;

	public RoundCornerProgressBar(Context context) {
		this(context, null);
	}

	public RoundCornerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleables.RoundCornerProgress);
		// The corner radius defaults to 5dp and is cut to whole pixels.
		int radius = (int) a.getDimension(ViewStyleables.RoundCornerProgress_backgroundRadius, dp2px(5));
		padding = (int) a.getDimension(ViewStyleables.RoundCornerProgress_backgroundPadding, 0);
		max = a.getFloat(ViewStyleables.RoundCornerProgress_max, 100);
		progress = a.getFloat(ViewStyleables.RoundCornerProgress_progress, 0);
		int backgroundColor = a.getColor(ViewStyleables.RoundCornerProgress_backgroundColor, Color.parseColor("#dddddd"));
		int progressColor = a.getColor(ViewStyleables.RoundCornerProgress_progressColor, Color.parseColor("#ff9900"));
		a.recycle();

		backgroundLayout = new LinearLayout(context);
		backgroundLayout.setPadding(padding, padding, padding, padding);
		backgroundLayout.setBackgroundDrawable(roundRect(backgroundColor, radius));
		progressView = new LinearLayout(context);
		// The fill's radius is the outer radius minus the padding, so the two curves stay
		// concentric; a padding larger than the radius gives square fill corners.
		progressView.setBackgroundDrawable(roundRect(progressColor, Math.max(0, radius - padding)));
		// Width 0 with MATCH_PARENT height: the fill starts empty and its width is set only by
		// setProgress.
		backgroundLayout.addView(progressView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
		addView(backgroundLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		backgroundLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener(this));
	}

	private static GradientDrawable roundRect(int color, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	float dp2px(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * Clamps to 0..max and sizes the fill; before the first layout the width is 0 and
	 * ProgressLayoutListener applies the stored progress again.
	 */
	public void setProgress(float progress) {
		// Clamped to max, then to 0; for example, with max 100, values of 150 and -5 become 100
		// and 0.
		progress = progress > max ? max : progress;
		progress = progress < 0 ? 0 : progress;
		this.progress = progress;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressView.getLayoutParams();
		// The usable track is the width minus the padding on both sides; 300px wide, 10px padding
		// and progress 50 of 100 give 280 * 50 / 100 = 140px. The Math.max keeps the width from
		// going negative when the padding exceeds half the width.
		params.width = Math.max(0, (int) ((backgroundWidth - padding * 2) * progress / max));
		progressView.setLayoutParams(params);
	}
}
