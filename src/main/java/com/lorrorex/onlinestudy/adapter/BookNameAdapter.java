/*
 * Lists plain strings in rows of item_bookname, one text view per row. setItems replaces the
 * contents and notifies the list; getView binds the string at a position and reuses the
 * BookNameViewHolder saved as the row tag.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;

import java.util.ArrayList;
import java.util.List;

public class BookNameAdapter extends BaseAdapter {

    protected Context context;

    protected List items;

    public BookNameAdapter(Context context) {
        this.context = context;
        if (null == items) {
            items = new ArrayList(10);
        }

    }

    /**
     * Clears first, so each call replaces the list; the items must be strings, as getItem and
     * getView cast them.
     */
    public void setItems(List listItems) {
        items.clear();
        items.addAll(listItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : (String) items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BookNameViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bookname, null);
            holder = new BookNameViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.tv_version);
            convertView.setTag(holder);
        } else {
            holder = (BookNameViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {
            // The text colour is set from the colour resource on every bind, not only when the row
            // is inflated.
            holder.name.setTextColor(context.getResources().getColor(R.color.字体蓝黑));
            holder.name.setText((CharSequence) items.get(position));
        }
        return convertView;
    }
}
