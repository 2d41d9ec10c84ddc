/*
 * Caches one inflated tree row's child views, so TreeAdapter.getView can rebind a recycled row
 * without repeated findViewById calls; the holder is stored as the row view's tag.
 */
package github.viewlib.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import github.viewlib.progress.RoundCornerProgressBar;

import java.util.List;

class ViewHolder {
	final TreeAdapter adapter;

	ImageView treePoint;
	List stars;
	TextView content;
	RelativeLayout fruit;
	View treeUp,treeDown,treeDown2;
	ImageView pen;
	TextView doText,allText;
	RoundCornerProgressBar progressBar;

	ViewHolder(TreeAdapter adapter) {
		this.adapter = adapter;
	}
}
