// Stand-in for the image loader's callback base (github.image.loader.core.listener.SimpleImageLoadingListener); ImageLoader calls it on the main thread.
package github.image.loader.core.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import github.image.loader.core.DisplayOptions;

/**
 * By default a loaded bitmap goes into the view when it is an ImageView; a subclass that overrides
 * onLoadingComplete sets it itself (or not, e.g. when the view now shows another row).
 */
public class SimpleImageLoadingListener {

	public void onLoadingComplete(View view, String imageUri, Bitmap loadedImage, DisplayOptions options, LoadedFrom from) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(loadedImage);
		}
	}

	/** failDrawable is null: no fallback image is configured. */
	public void onLoadingFailed(View view, String imageUri, Drawable failDrawable) {
	}
}
