/*
 * Lists VersionBean entries as school names in item_school_name rows, reusing each row's
 * SchoolViewHolder from its tag. addItems appends entries and asks the list to redraw.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.register.VersionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写 学校名称 适配器
 */
public class SchoolAdapter extends BaseAdapter {

	protected Context context;
	/**
	 * A raw list that addItems fills; every element must be a VersionBean.
	 */
	protected List items; // 数据集合

	/**
	 * 
	 * 构造
	 *
	 * @param context
	 */
	public SchoolAdapter(Context context) {
		super();
		this.context = context;
		// The field has no initializer, so this always creates the empty list.
		if (items == null) {
			items = new ArrayList<Object>();
		}
	}

	/**
	 * 添加集合，到一个ADAPTER中去
	 * 
	 * @param resItem
	 */
	public void addItems(List resItem) {
		// Elements are copied into this adapter's own list, so later changes to resItem are not
		// seen.
		this.items.addAll(resItem);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Items must be VersionBean, or the cast throws ClassCastException.
		return items == null ? null : (VersionBean) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SchoolViewHolder holder = null;
		if (convertView == null) {
			holder = new SchoolViewHolder(this);
			// Inflated only when no recycled view is offered; after that, the tag supplies the
			// holder.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_school_name, null);
			holder.schoolName = (TextView) convertView.findViewById(R.id.tv_school_name);
			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}

		// Guards the empty list; when rows exist, position must be below items.size().
		if (items != null && items.size() > 0) {
			// The school name comes from VersionBean.versionName.
			holder.schoolName.setText(((VersionBean) items.get(position)).versionName);
		}

		return convertView;
	}
}
