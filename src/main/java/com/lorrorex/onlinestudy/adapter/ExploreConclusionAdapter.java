/*
 * Shows OptionStats entries as numbered rows of item_explore_conclusion, each pairing a step
 * number with the entry's label loaded as page data into a WebView. addItems appends entries and
 * notifies the list; getView reuses an ExploreConclusionViewHolder stored in the row tag, loads
 * the label through loadDataWithBaseURL with the base URL, MIME type, encoding and history URL
 * taken from WebViewUtil, and writes the number.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.analyze.question.OptionStats;
import com.lorrorex.onlinestudy.parser.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ExploreConclusionAdapter extends BaseAdapter {

    protected Context context;

    protected List items;

    public ExploreConclusionAdapter(Context context) {
        this.context = context;
        // Always true in the constructor, so the list starts empty.
        if (null == items) {
            items = new ArrayList(10);
        }

    }

    /**
     * Appends after the current entries; nothing already shown is removed.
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
        return null == items ? null : (OptionStats) items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExploreConclusionViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_explore_conclusion, null);
            holder = new ExploreConclusionViewHolder(this);
            holder.stepNum = (TextView) convertView.findViewById(R.id.tv_stepNum);
            holder.explain = (WebView) convertView.findViewById(R.id.wv_explain);

            convertView.setTag(holder);
        } else {
            holder = (ExploreConclusionViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {
            
            String content = ((OptionStats) items.get(position)).label;
            // A null or empty label clears the view.
            if(!TextUtils.isEmpty(content)){
                holder.explain.loadDataWithBaseURL(WebViewUtil.spaceA, content,
                        WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
            } else {
                holder.explain.loadDataWithBaseURL(WebViewUtil.spaceA, "", WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
            }
            
            // Numbers are one-based and follow the position, not the entry: position 0 shows 1 and
            // position 4 shows 5.
            holder.stepNum.setText((position + 1) + "");

        }
        return convertView;
    }

}
