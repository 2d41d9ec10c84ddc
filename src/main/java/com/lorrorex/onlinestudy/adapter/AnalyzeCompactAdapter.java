/*
 * Feeds a list view with AnalyzeRecord rows: addItems appends records and notifies the list, and
 * getView binds the record at a position into a row inflated from item_analyze_compact. Each new
 * row gets an AnalyzeCompactViewHolder that caches its two text views and five star images and is
 * stored as the row's tag, so a recycled row skips the lookups. The star images also go into an
 * ordered list, which lets one loop colour them all from the record's level.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.analyze.AnalyzeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for AnalyzeRecord rows, each showing content, nickname and up to five star images.
 */
public class AnalyzeCompactAdapter extends BaseAdapter {

    /**
     * Used by getView to inflate rows; set once in the constructor.
     */
    protected Context context;

    protected List items;

    public AnalyzeCompactAdapter(Context context) {
        this.context = context;
        // The field has no initializer, so this branch always runs here and the list starts empty,
        // with room for ten records before it grows.
        if (null == items) {
            items = new ArrayList(10);
        }

    }

    /**
     * Appends without clearing, so calling it twice with the same records shows them twice; the
     * notify call makes the list redraw with the new count.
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
        return null == items ? null : (AnalyzeRecord) items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is the position; since addItems only appends, a row already shown keeps its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AnalyzeCompactViewHolder holder;
        // A null convertView means the list has no row to recycle, so a row is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analyze_compact, null);
            holder = new AnalyzeCompactViewHolder(this);
            holder.knowPoint = (TextView) convertView.findViewById(R.id.tv_checkKnowPoint);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_nickName);
            holder.star1 = (ImageView) convertView.findViewById(R.id.iv_checkStar1);
            holder.star2 = (ImageView) convertView.findViewById(R.id.iv_checkStar2);
            holder.star3 = (ImageView) convertView.findViewById(R.id.iv_checkStar3);
            holder.star4 = (ImageView) convertView.findViewById(R.id.iv_checkStar4);
            holder.star5 = (ImageView) convertView.findViewById(R.id.iv_checkStar5);

            // The order star1 to star5 matters: the loop below lights the star at index i only
            // when i is below the count.
            holder.stars = new ArrayList<ImageView>();
            holder.stars.add(holder.star1);
            holder.stars.add(holder.star2);
            holder.stars.add(holder.star3);
            holder.stars.add(holder.star4);
            holder.stars.add(holder.star5);

            convertView.setTag(holder);
        } else {
            holder = (AnalyzeCompactViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {
            holder.knowPoint.setText(((AnalyzeRecord) items.get(position)).content);

            // Caps the count at five. Level 7 gives 5 stars, level 3 gives 3, and zero or below
            // gives none; the stars past the count are reset to grey for a reused row.
            int starNum = ((AnalyzeRecord) items.get(position)).level >= 5 ? 5 : ((AnalyzeRecord) items.get(position)).level;

            for (int i = 0; i < holder.stars.size(); i++) {
                ((ImageView) holder.stars.get(i)).setImageResource(i < starNum ? R.drawable.ic_chalou_star_selector : R.drawable.ic_exam_orange_gry);
            }

            holder.nickName.setText(((AnalyzeRecord) items.get(position)).nickname);

        }
        return convertView;
    }
}
