/*
 * Lists CoachOption entries in rows of item_option_detail_activity, each with the option name, the
 * option's process text in a WebView and an explore link. setExploreArgs stores three values that
 * OptionDetailClickListener reads when the link is tapped, together with the tapped option's
 * caseId, to start ExploreActivity. addItems appends options and notifies the list; getView reuses
 * an OptionDetailViewHolder kept in the row tag.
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
import com.lorrorex.onlinestudy.bean.analyze.CoachOption;
import com.lorrorex.onlinestudy.parser.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

public class OptionDetailAdapter extends BaseAdapter {

    protected Context context;

    protected List items;

    /**
     * These three stay 0, 0 and null until setExploreArgs runs; the click listener reads them at
     * tap time, so a call made after the rows are shown still takes effect.
     */
    int caseId;
    int cqId;
    String lType;
    
    public OptionDetailAdapter(Context context) {
        this.context = context;
        if (null == items) {
            // Always true in the constructor; the list starts empty.
            items = new ArrayList();
        }

    }
    
    public void setExploreArgs(int caseId, int cqId, String lType){
        this.caseId = caseId;
        this.cqId = cqId;
        this.lType = lType;
    }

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
        return null == items ? null : (CoachOption) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OptionDetailViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_option_detail_activity,
                    null);
            holder = new OptionDetailViewHolder(this);
            holder.wordView = (WebView) convertView.findViewById(R.id.wv_parger_word);
            holder.optionName = (TextView) convertView.findViewById(R.id.tv_optionName);
            holder.explore = (TextView) convertView.findViewById(R.id.tv_explore);
            convertView.setTag(holder);

        } else {
            holder = (OptionDetailViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {
            
            // Empty process clears the view and skips WebViewUtil.configure.
            if(!TextUtils.isEmpty(((CoachOption) items.get(position)).process)){
                holder.wordView.loadDataWithBaseURL(WebViewUtil.spaceA, ((CoachOption) items.get(position)).process,
                        WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
                WebViewUtil.configure(holder.wordView);
            } else {
                holder.wordView.loadDataWithBaseURL(WebViewUtil.spaceA, "", WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
            }
           
            holder.optionName.setText((((CoachOption) items.get(position)).option));
            // A flag of 0 makes the link INVISIBLE, so it keeps its space in the row, and any
            // other value shows it; both cases are set on every bind, so a recycled row does not
            // keep the previous state.
            if (((CoachOption) items.get(position)).exploreFlag == 0) {
                holder.explore.setVisibility(View.INVISIBLE);
            } else {
                holder.explore.setVisibility(View.VISIBLE);
            }
            
            // A new listener is made on each bind and replaces the one set before, so a recycled
            // row opens the option now at its position.
            holder.explore.setOnClickListener(new OptionDetailClickListener(this, position));
        }
        
        return convertView;
    }
}
