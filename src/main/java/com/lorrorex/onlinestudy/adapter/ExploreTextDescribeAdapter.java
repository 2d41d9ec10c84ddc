/*
 * Shows StepBean entries as numbered rows of item_explore_text_describe, each with two WebViews:
 * the title goes into the explain view and the content into the process view. addItems appends
 * steps and notifies the list. getView inflates a row only when none is recycled, keeps its views
 * in an ExploreTextDescribeViewHolder set as the tag, and then loads both strings through
 * loadDataWithBaseURL with the base URL, MIME type, encoding and history URL from WebViewUtil.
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
import com.lorrorex.onlinestudy.bean.analyze.question.StepBean;
import com.lorrorex.onlinestudy.parser.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ExploreTextDescribeAdapter extends BaseAdapter {

    protected Context context;

    protected List items;


    public ExploreTextDescribeAdapter(Context context) {
        this.context = context;
        // Always true in the constructor, since the field has no initializer; the list starts
        // empty.
        if (null == items) {
            items = new ArrayList(10);
        }

    }

    /**
     * Appends after the current steps, so the numbers of rows already shown do not change.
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
        return null == items ? null : (StepBean) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExploreTextDescribeViewHolder holder;
        if (null == convertView) {
            // Runs only when the list offers no row to recycle; the views are then found once and
            // kept in the holder.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_explore_text_describe, null);
            holder = new ExploreTextDescribeViewHolder(this);
            holder.stepNum = (TextView) convertView.findViewById(R.id.tv_stepNum);
            holder.process = (WebView) convertView.findViewById(R.id.wv_process);
            holder.explain = (WebView) convertView.findViewById(R.id.wv_explain);
            convertView.setTag(holder);
        } else {
            holder = (ExploreTextDescribeViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {
            
            String content = ((StepBean) items.get(position)).title;
            // Each WebView loads its own string, or is cleared when that string is empty, so a
            // reused row keeps nothing of the step it showed before.
            if(!TextUtils.isEmpty(content)){
                holder.explain.loadDataWithBaseURL(WebViewUtil.spaceA, content,
                        WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
            } else {
                holder.explain.loadDataWithBaseURL(WebViewUtil.spaceA, "", WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
            }
            String contentB = ((StepBean) items.get(position)).content;
            if(!TextUtils.isEmpty(contentB)){
                holder.process.loadDataWithBaseURL(WebViewUtil.spaceA, contentB,
                        WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
            } else {
                holder.process.loadDataWithBaseURL(WebViewUtil.spaceA, "", WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
            }
            // The number is position + 1 and does not come from the step itself, so the third row
            // shows 3 whatever it holds.
            holder.stepNum.setText((position + 1) + "");

        }
        return convertView;
    }

}
