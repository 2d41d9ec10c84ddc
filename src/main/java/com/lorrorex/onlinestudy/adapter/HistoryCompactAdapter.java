/*
 * Binds IdeaBean entries into rows of item_history_compact with two text views. addItems appends
 * entries and notifies the list, and getView reuses a HistoryCompactViewHolder saved as the row
 * tag so only the texts are reset on a recycled row.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.idea.IdeaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for IdeaBean rows, showing pointName in the title view and time in the time view.
 */
public class HistoryCompactAdapter extends BaseAdapter {

    protected Context context;

    protected List items;

    public HistoryCompactAdapter(Context context) {
        this.context = context;
        // Always true in the constructor, as the field has no initializer; the list starts empty.
        if (null == items) {
            items = new ArrayList(10);
        }

    }

    /**
     * Appends without clearing, so calling it again with the same entries shows them twice.
     */
    public void addItems(List listItems) {
        items.addAll(listItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : (IdeaBean) items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are positions, unchanged for existing rows because entries are only appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryCompactViewHolder holder;
        // Views are looked up only for a freshly inflated row; a recycled one brings its holder in
        // the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_compact, null);
            holder = new HistoryCompactViewHolder(this);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_titleName);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (HistoryCompactViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {
            holder.title.setText(((IdeaBean) items.get(position)).pointName);
            // The time view shows the time field as sent; nothing here formats it.
            holder.time.setText(((IdeaBean) items.get(position)).time);

        }
        return convertView;
    }

}
