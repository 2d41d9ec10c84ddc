/*
 * Lists ExamInfoBean entries in item_register_phase rows. Each row shows rangeName as the phase
 * name and rangeCode as its description, and rows are reused through RegisterPhaseViewHolder tags.
 * addItems appends entries and refreshes the list.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.register.ExamInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写乐学阶段信息 适配器
 */
public class RegisterPhaseAdapter extends BaseAdapter {

	protected Context context;
	/**
	 * A raw list whose elements must be ExamInfoBean, since getItem and getView cast to it.
	 */
	protected List items; // 数据集合

	/**
	 * 
	 * 构造
	 * 
	 * @param context
	 */
	public RegisterPhaseAdapter(Context context) {
		super();
		this.context = context;
		if (items == null) {
			// The capacity of 10 is only a sizing hint; the list still grows past it.
			items = new ArrayList<Object>(10);
		}
	}

	/**
	 * 添加集合，到一个ADAPTER中去
	 * 
	 * @param resItem
	 */
	public void addItems(List resItem) {
		// Elements are copied into this adapter's own list; a null resItem throws
		// NullPointerException before any notification.
		this.items.addAll(resItem);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Items must be ExamInfoBean, or the cast throws ClassCastException.
		return items == null ? null : (ExamInfoBean) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RegisterPhaseViewHolder holder = null;
		if (convertView == null) {
			holder = new RegisterPhaseViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_register_phase, null);
			holder.phaseName = (TextView) convertView.findViewById(R.id.tv_lorrorexPhase);
			holder.description = (TextView) convertView.findViewById(R.id.tv_description);
			// Storing the holder as the tag lets later calls skip inflation and lookup.
			convertView.setTag(holder);
		} else {
			holder = (RegisterPhaseViewHolder) convertView.getTag();
		}

		// Guards the empty list; when rows exist, position must be below items.size().
		if (items != null && items.size() > 0) {
			holder.phaseName.setText(((ExamInfoBean) items.get(position)).rangeName);
			// The description line shows rangeCode.
			holder.description.setText(((ExamInfoBean) items.get(position)).rangeCode);
		}

		return convertView;
	}
}
