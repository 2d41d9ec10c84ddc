/*
 * List adapter that shows one school name per row from a list of SchoolBean. The constructor
 * creates the list it owns, and replaceItems swaps that list's contents in place and tells the
 * view to refresh. getView inflates item_school_name only when there is no row to reuse, and
 * caches its TextView in a SchoolNameViewHolder stored as the row's tag.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.register.SchoolBean;

import java.util.ArrayList;
import java.util.List;

public class SchoolNameAdapter extends BaseAdapter {
	protected Context context;
	protected List items;

	public SchoolNameAdapter(Context context) {
		this.context = context;
		// No initializer sets items, so it is null here on every construction and a new list is
		// always created.
		if (items == null) {
			items = new ArrayList();
		}
	}

	public void replaceItems(List asList) {
		// The contents are copied into the adapter's own list, so later changes to asList do not
		// reach the adapter until replaceItems is called again.
		items.clear();
		items.addAll(asList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : (SchoolBean)items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolNameViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_school_name, null);
			vh = new SchoolNameViewHolder(this);
			vh.schoolNameView = (TextView) convertView
					.findViewById(R.id.tv_school_name);
			convertView.setTag(vh);
		} else {
			vh = (SchoolNameViewHolder) convertView.getTag();
		}
		// With an empty list, the reused row keeps whatever text it already had.
		if (items == null || items.size() <= 0) {
		} else {
			vh.schoolNameView.setText(((SchoolBean)items.get(position)).schoolName);
		}
		return convertView;
	}
}
