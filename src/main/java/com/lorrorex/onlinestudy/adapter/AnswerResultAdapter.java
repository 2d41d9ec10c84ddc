/*
 * Shows AnswerMark entries as rows of item_answersheet: addItems appends marks and notifies the
 * list, and getView binds one mark's status text and picks its background from the mark's code.
 * Rows are recycled through an AnswerResultViewHolder kept in the view tag, which caches the
 * single text view.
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
import com.lorrorex.onlinestudy.bean.answer.AnswerMark;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultAdapter extends BaseAdapter {

    protected Context context;

    protected List items;

    public AnswerResultAdapter(Context context) {
        this.context = context;
        // Always true in the constructor, as the field has no initializer; the list starts empty
        // with room for ten.
        if (null == items) {
            items = new ArrayList(10);
        }

    }

    /**
     * Appends to what is already shown; nothing is removed, and the notify call redraws the list
     * with the new count.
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
        return null == items ? null : (AnswerMark) items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AnswerResultViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_answersheet, null);
            holder = new AnswerResultViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.tv_thinkappraise);
            convertView.setTag(holder);
        } else {
            holder = (AnswerResultViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {
            holder.text.setText(((AnswerMark) items.get(position)).status);

            // Only codes 1 and 0 change the style; for any other code the text colour and
            // background stay as they were, which on a recycled row are those of the mark it
            // showed before.
            if (((AnswerMark) items.get(position)).code == 1) { // 错误
                holder.text.setTextColor(Color.parseColor("#FFFFFF"));
                holder.text.setBackgroundResource(R.drawable.shape_bg_examresult_option_error);
            } else if (((AnswerMark) items.get(position)).code == 0) { // 正确
                holder.text.setTextColor(Color.parseColor("#FFFFFF"));
                holder.text.setBackgroundResource(R.drawable.shape_bg_examresult_option_right);
            }

        }
        return convertView;
    }
}
