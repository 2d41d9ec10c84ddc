/*
 * Shows a ranking of ProgressBean rows. Each row gets a 1-based rank from its position, plus the
 * integration score, nickname, phase, school and a circular portrait. Rows are recycled through
 * RankListViewHolder tags. Portraits load through one ImageLoader with memory and disk caches
 * under StoragePaths.rootDir. Each portrait view is tagged with its photo URI, so
 * RankListImageListener paints a bitmap only if the row still shows that URI.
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
import com.lorrorex.onlinestudy.config.StoragePaths;
import com.lorrorex.onlinestudy.bean.progress.ProgressBean;

import github.image.loader.ImageLoader;
import github.image.loader.core.DisplayOptions;
import github.viewlib.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面内容说明
 */
public class RankListAdapter extends BaseAdapter{
	/**
	 * Created once in the constructor and shared by all rows.
	 */
	private ImageLoader imageLoader;
	protected Context context;
	/**
	 * A raw list whose elements must be ProgressBean; after replaceItems it is the caller's own
	 * list.
	 */
	protected List items; // 数据集合

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public RankListAdapter(Context context) {
		super();
		this.context = context;
		if (items == null) {
			items = new ArrayList<Object>();
		}
		
		initImageLoader();
	}
	
	private void initImageLoader() {

		// 32 MB, 128 MB
		imageLoader = new ImageLoader(context, StoragePaths.rootDir, 32 * 1024 * 1024, 128 * 1024 * 1024);
		// Both caches are switched on, so a portrait already fetched is served from memory or
		// disk.
		imageLoader.setMemoryCacheEnabled(true);
		imageLoader.setDiskCacheEnabled(true);
	}

	/**
	 * 添加集合，到一个ADAPTER中去
	 *
	 * @param resItem
	 */
	public void addItems(List resItem) {
		// Appends into whatever list items refers to now; after replaceItems that is the caller's
		// list, so the caller sees the added rows too.
		this.items.addAll(resItem);
		notifyDataSetChanged();
	}
	
	/**
	 * 刷新列表
	 *
	 * @param resItem
	 */
	public void replaceItems(List resItem){
		// The same list passed again is not cleared, so it keeps its rows.
		if (this.items != resItem) this.items.clear();
		// Keeps a reference to the caller's list instead of copying it, so the caller's later
		// edits show up at the next notifyDataSetChanged. The old list is cleared in place first,
		// which also empties it for whoever passed it in earlier. A null argument leaves getCount
		// returning 0.
		this.items = resItem;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : (ProgressBean) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RankListViewHolder holder = null;
		
		if (convertView == null) {
			holder = new RankListViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_ranklist, null);
			holder.ranking = (TextView) convertView.findViewById(R.id.tv_ranking);
			holder.nickName = (TextView) convertView.findViewById(R.id.tv_nickName);
			holder.phase = (TextView) convertView.findViewById(R.id.tv_phase);
			holder.school = (TextView) convertView.findViewById(R.id.tv_school);
			holder.integration = (TextView) convertView.findViewById(R.id.tv_integration);
			holder.portrait = (CircleImageView) convertView.findViewById(R.id.civ_portrait);
			convertView.setTag(holder);
		}else{
			holder = (RankListViewHolder) convertView.getTag();
		}
		
		if(items !=null && items.size() > 0){
			// Rank is position + 1, e.g. the first row shows "1", so the list order is the ranking
			// order.
			holder.ranking.setText((position+1)+"");
			// Appending "" turns the score into a String for setText.
			holder.integration.setText(((ProgressBean) items.get(position)).integration+"");
			holder.nickName.setText(((ProgressBean) items.get(position)).nickname);// 昵称
			holder.phase.setText(((ProgressBean) items.get(position)).phase);// 阶段
			holder.school.setText(((ProgressBean) items.get(position)).school);// 学校
			// The tag is set before any load starts, so a callback for an older URI on a recycled
			// view is told apart by the listener.
			holder.portrait.setTag(((ProgressBean) items.get(position)).photo);
			DisplayOptions displayOptions = new DisplayOptions();
			displayOptions.setCacheEnabled(true);
			// With no photo the placeholder replaces any image a recycled row still shows, and the
			// tag holds the null or empty photo, so a late load for an older URI is dropped.
			if (!TextUtils.isEmpty(((ProgressBean) items.get(position)).photo)) {
				holder.portrait.setTag(((ProgressBean) items.get(position)).photo);
				// Each bind creates a new listener that only holds this adapter.
				imageLoader.displayImage(holder.portrait,((ProgressBean) items.get(position)).photo, displayOptions, new RankListImageListener(this));
			} else {
				holder.portrait.setImageResource(R.drawable.logo_empty);
			}
		}
		
		return convertView;
	}

}
