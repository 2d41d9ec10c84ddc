/*
 * Backs a ranking list whose rows show a one-based rank, points, nickname, phase, school and a
 * round avatar taken from ProgressBean items. getView inflates item_mine_ranklist only for a new
 * row view and keeps its looked-up views in a RankViewHolder stored as the view's tag. Avatars go
 * through one adapter-owned ImageLoader with memory and disk caching enabled. setItems replaces
 * the data and addItems extends it, and both refresh the list.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.progress.ProgressBean;
import com.lorrorex.onlinestudy.config.StoragePaths;

import github.image.loader.ImageLoader;
import github.image.loader.core.DisplayOptions;
import github.viewlib.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/** 排行榜适配器 */
public class DayRankListAdapter extends BaseAdapter {
	/**
	 * Rows are ProgressBean items. The list starts empty, so getCount and addItems work before any
	 * data is set.
	 */
	protected Context context;
	protected List items;
	/**
	 * Created once in the constructor and shared by every row, so its caches persist while the
	 * list scrolls.
	 */
	private ImageLoader imageLoader;
	/**
	 * One options object is reused for every avatar request.
	 */
	private DisplayOptions displayOptions;

	public DayRankListAdapter(Context context) {
		this.context = context;
		if (items == null) {
			items = new ArrayList();
		}
		initImageLoader();
	}

	private void initImageLoader() {
		// The image loader is created once per adapter and caches under the app root directory.
		// The two limits are 33,554,432 and 134,217,728 bytes (32 × 1024 × 1024 and 128 × 1024 ×
		// 1024).
		imageLoader = new ImageLoader(context,
				StoragePaths.rootDir, 32 * 1024 * 1024, 128 * 1024 * 1024);
		imageLoader.setDiskCacheEnabled(true);
		imageLoader.setMemoryCacheEnabled(true);
		displayOptions = new DisplayOptions();
		displayOptions
				.setCacheEnabled(true);
	}

	/**
	 * Appends the given elements to the held list, so later changes to the caller's list are not
	 * seen.
	 */
	public void addItems(List items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list object itself, not a copy. The same list passed again keeps its rows.
	 */
	public void setItems(List items) {
		// When a different list arrives, the previous list is emptied first. If that list came
		// from an earlier setItems call, the earlier caller's list is emptied too.
		if (this.items != items) this.items.clear();
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 when setItems was given null.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Every element must be a ProgressBean, or the cast throws ClassCastException.
		return items == null ? null : (ProgressBean) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder vh = null;
		if (convertView == null) {
			// Inflated with a null root, so the XML root's own layout_ attributes are not turned
			// into layout params here.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_mine_ranklist, null);
			// The holder receives this adapter; its view fields are filled just below.
			vh = new RankViewHolder(this);
			// The layout must contain these ids with these view types, or the casts throw
			// ClassCastException.
			vh.rankView = (TextView) convertView
					.findViewById(R.id.tv_ranking);
			vh.nickNameView = (TextView) convertView
					.findViewById(R.id.tv_nickName);
			vh.phaseView = (TextView) convertView.findViewById(R.id.tv_phase);
			vh.schoolView = (TextView) convertView
					.findViewById(R.id.tv_school);
			vh.integrationView = (TextView) convertView
					.findViewById(R.id.tv_integration);
			vh.avatarView = (CircleImageView) convertView
					.findViewById(R.id.civ_portrait);
			// 加载用户头像
			if (!TextUtils.isEmpty(((ProgressBean) items.get(position)).photo))
				imageLoader.displayImage(vh.avatarView,
						((ProgressBean) items.get(position)).photo, displayOptions,
						new TagCheckImageListener(this));
			// Storing the holder lets recycled rows skip the findViewById lookups.
			convertView.setTag(vh);
		} else {
			// A recycled view already carries the holder set on its first pass, so no lookups are
			// repeated.
			vh = (RankViewHolder) convertView.getTag();
		}
		// With a null or empty list nothing is bound and the views keep their previous contents.
		if (items == null || items.size() <= 0) {
		} else {
			// Rank is shown one-based: position 0 shows "1".
			vh.rankView.setText((position + 1) + "");
			// integration is an int, so it is concatenated into text first. TextView.setText(int)
			// would treat the number as a string resource id.
			vh.integrationView.setText(((ProgressBean) items.get(position)).integration + "");
			vh.nickNameView.setText(((ProgressBean) items.get(position)).nickname);
			vh.phaseView.setText(((ProgressBean) items.get(position)).phase);
			vh.schoolView.setText(((ProgressBean) items.get(position)).school);
			// The view's tag holds the current image URI. TagCheckImageListener compares against
			// it to drop a late load meant for a row this recycled view showed earlier.
			vh.avatarView.setTag(((ProgressBean) items.get(position)).photo);
			if (!TextUtils.isEmpty(((ProgressBean) items.get(position)).photo)) {
				vh.avatarView.setTag(((ProgressBean) items.get(position)).photo);
				// Each request gets its own TagCheckImageListener built with this adapter.
				imageLoader.displayImage(vh.avatarView,
						((ProgressBean) items.get(position)).photo, displayOptions,
						new TagCheckImageListener(this));
			} else {
				// Rows without a URI get the placeholder, since a recycled view may still hold the
				// previous row's avatar.
				vh.avatarView.setImageResource(R.drawable.logo_empty);
			}
		}
		return convertView;
	}
}
