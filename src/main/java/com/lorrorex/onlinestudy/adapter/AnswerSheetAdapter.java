/*
 * Shows ItemState entries as rows of item_answersheet, each with its value as text and a style
 * that follows its selected flag. setItems replaces the whole list and notifies the list view;
 * getView reuses an AnswerSheetViewHolder stored in the row tag, so a recycled row only has its
 * text and style reset.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.ItemState;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAdapter extends BaseAdapter {

    protected Context context;

    protected List items;

    public AnswerSheetAdapter(Context context) {
        this.context = context;
        if (null == items) {
            items = new ArrayList(10);
        }

    }

    /**
     * Clears before adding, so each call replaces the previous items; passing an empty list
     * empties the sheet.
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
        return null == items ? null : (ItemState) items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AnswerSheetViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_answersheet, null);
            holder = new AnswerSheetViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.tv_thinkappraise);
            convertView.setTag(holder);
        } else {
            holder = (AnswerSheetViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {
            holder.text.setText(((ItemState) items.get(position)).value);

            // The two branches cover both flag values, so every bound row gets a text colour and
            // background: unselected shows #0099FF text on the normal background, selected shows
            // white text on the selected one.
            if (!((ItemState) items.get(position)).selected) {
                holder.text.setTextColor(Color.parseColor("#0099FF"));
                holder.text.setBackgroundResource(R.drawable.bg_exampager_option_normal);
            } else if (((ItemState) items.get(position)).selected) {
                holder.text.setTextColor(Color.parseColor("#FFFFFF"));
                holder.text.setBackgroundResource(R.drawable.bg_exampager_option_selected);
            }
        }
        return convertView;
    }
}
