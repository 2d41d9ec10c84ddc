/*
 * Measures the progress bar's background layout once after a layout pass and stores its width and
 * height on the bar. It then pins the layout's height to that value and re-applies the bar's
 * current progress, so the bar is drawn against the measured size.
 */
package github.viewlib.progress;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RoundCornerProgressBar progressBar;

	ProgressLayoutListener(RoundCornerProgressBar progressbar) {
		progressBar = progressbar;
	}

	@Override
	public void onGlobalLayout() {
		// The listener runs once: it is removed before it sets new layout params.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			progressBar.backgroundLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		else
		{
			progressBar.backgroundLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// On API 11 and above the measured size is read; older versions read the laid-out
			// width and height instead.
			progressBar.backgroundWidth = progressBar.backgroundLayout.getMeasuredWidth();
			progressBar.backgroundHeight = progressBar.backgroundLayout.getMeasuredHeight();
		}
		else
		{
			progressBar.backgroundWidth = progressBar.backgroundLayout.getWidth();
			progressBar.backgroundHeight = progressBar.backgroundLayout.getHeight();
		}
		// fall back to a default height when the layout has not been measured yet
		if (progressBar.backgroundHeight == 0)
		{
			progressBar.backgroundHeight = (int)progressBar.dp2px(30F);
		}
		// The cast requires the background layout to sit inside a LinearLayout; any other parent
		// makes this throw ClassCastException.
		LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)progressBar.backgroundLayout.getLayoutParams();
		layoutparams.height = progressBar.backgroundHeight;
		progressBar.backgroundLayout.setLayoutParams(layoutparams);
		// Re-applies the stored progress now that the width and height are known.
		progressBar.setProgress(progressBar.progress);
	}
}
