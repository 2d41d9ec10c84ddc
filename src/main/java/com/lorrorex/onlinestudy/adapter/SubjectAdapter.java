/*
 * Lists SubjectBean entries in item_subject rows, recycled through SubjectViewHolder tags. Each
 * row shows subjectName and, when present, the name of the subject's version. addItems appends
 * entries and triggers a redraw.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.register.SubjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写 教材 适配器
 */
public class SubjectAdapter extends BaseAdapter {

	protected Context context;
	/**
	 * A raw list whose elements must be SubjectBean, since getItem and getView cast to it.
	 */
	protected List items; // 数据集合

	/**
	 * 
	 * 构造
	 * 
	 * @param context
	 */
	public SubjectAdapter(Context context) {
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
		// Elements are copied into this adapter's own list; a null resItem throws
		// NullPointerException.
		this.items.addAll(resItem);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Items must be SubjectBean, or the cast throws ClassCastException.
		return items == null ? null : (SubjectBean) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SubjectViewHolder holder = null;
		if (convertView == null) {
			holder = new SubjectViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subject, null);
			holder.subject = (TextView) convertView.findViewById(R.id.tv_textBook_subject);
			holder.version = (TextView) convertView.findViewById(R.id.tv_textBook_verion);
			// The holder travels with the view, so a recycled row skips inflation and lookup.
			convertView.setTag(holder);
		} else {
			holder = (SubjectViewHolder) convertView.getTag();
		}

		if (items != null && items.size() > 0) {
			// subjectName is set without a check; a null leaves the TextView empty.
			holder.subject.setText(((SubjectBean) items.get(position)).subjectName);
			// A null version or versionName shows no version.
			if (((SubjectBean) items.get(position)).version != null
					&& ((SubjectBean) items.get(position)).version.versionName != null) {
				holder.version.setText(((SubjectBean) items.get(position)).version.versionName);
			} else {
				// Clearing matters for recycled rows, which would otherwise keep the version of
				// the subject shown before.
				holder.version.setText("");
			}
		}

		return convertView;
	}
}
