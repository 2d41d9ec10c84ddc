/*
 * Feeds CityEntry rows to a list view, showing each row's title and, on the first row of each
 * letter group, a header with that letter. A section is the character code of a row's letter's
 * first character. Rows sharing a letter therefore appear together under one header only when the
 * list is already sorted by letter. setCities swaps in the list and refreshes the view, and
 * getCount treats a null list as empty.
 */
package com.lorrorex.onlinestudy.view.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;

import java.util.List;

/**
 * 城市选择适配器
 * 
 */
@SuppressLint("DefaultLocale")
public class CityListAdapter extends BaseAdapter implements SectionIndexer {
	private List<CityEntry> cities = null;
	private Context context;

	public CityListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void setCities(List<CityEntry> list) {
		this.cities = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.cities == null ? 0 : this.cities.size();
	}

	public Object getItem(int position) {
		return this.cities == null ? null : this.cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final CityEntry city = cities.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_examtype_city, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) convertView
					.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// With letters A, A, B: position 1 maps to section 65, whose first row is 0, so its header
		// is hidden; position 2 maps to 66, first found at 2, so "B" is shown.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(city.getLetter());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		viewHolder.titleView.setText(this.cities.get(position).getTitle());

		return convertView;
	}

	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letter = cities.get(i).getLetter();
			char firstChar = letter.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// Gives -1 when no row's letter starts with that character.
		return -1;
	}

	public int getSectionForPosition(int position) {
		return cities.get(position).getLetter().charAt(0);
	}

	public Object[] getSections() {
		return null;
	}

}
