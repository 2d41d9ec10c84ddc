/*
 * Binds LessonItem entries into rows of item_check_knowpoint: addItems appends items and notifies
 * the list, and getView writes the name and nickname and lights stars from the difficulty. A
 * CheckKnowPointViewHolder created once per inflated row caches the two text views and five star
 * images and is stored as the row tag; the images also go into an ordered list so one loop can set
 * them all.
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
import com.lorrorex.onlinestudy.bean.lesson.LessonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for LessonItem rows: name, nickname and up to five stars taken from difficulty.
 */
public class CheckKnowPointAdapter extends BaseAdapter {

    protected Context context;

    protected List items;

    public CheckKnowPointAdapter(Context context) {
        this.context = context;
        // Always true in the constructor, as the field has no initializer; the list starts empty
        // with room for ten.
        if (null == items) {
            items = new ArrayList(10);
        }
    }

    /**
     * Appends to the current items, so repeated calls grow the list and duplicates are shown
     * again.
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
        return null == items ? null : (LessonItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, which stays put for existing rows because items are only
        // appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheckKnowPointViewHolder holder;
        // Inflation and the view lookups happen only when the list has no row to recycle; a
        // recycled row already carries its holder as the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_knowpoint,
                    null);
            holder = new CheckKnowPointViewHolder(this);
            holder.knowPoint = (TextView) convertView.findViewById(R.id.tv_checkKnowPoint);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_nickName);

            holder.stars = new ArrayList<ImageView>();
            holder.star1 = (ImageView) convertView.findViewById(R.id.iv_checkStar1);
            holder.star2 = (ImageView) convertView.findViewById(R.id.iv_checkStar2);
            holder.star3 = (ImageView) convertView.findViewById(R.id.iv_checkStar3);
            holder.star4 = (ImageView) convertView.findViewById(R.id.iv_checkStar4);
            holder.star5 = (ImageView) convertView.findViewById(R.id.iv_checkStar5);

            // Index i of stars must be star i + 1, because the loop below lights the indexes below
            // the count.
            holder.stars.add(holder.star1);
            holder.stars.add(holder.star2);
            holder.stars.add(holder.star3);
            holder.stars.add(holder.star4);
            holder.stars.add(holder.star5);

            convertView.setTag(holder);

        } else {
            holder = (CheckKnowPointViewHolder) convertView.getTag();
        }

        if (null != items && items.size() > 0) {

            holder.knowPoint.setText(((LessonItem) items.get(position)).name);
            // The nickName view shows the item's nickname.
            holder.nickName.setText(((LessonItem) items.get(position)).nickname);

            int starNum = ((LessonItem) items.get(position)).difficulty;
            // Counts above five become zero, not five, and zero or below also gives none. Count 6
            // shows no stars and count 4 shows four; the stars past the count are reset to grey
            // for a reused row.
            starNum = starNum > 5 ? 0 : starNum;
            starNum = starNum <= 0 ? 0 : starNum;
            for (int i = 0; i < holder.stars.size(); i++) {
                ((ImageView) holder.stars.get(i)).setImageResource(i < starNum ? R.drawable.ic_chalou_star_selector : R.drawable.ic_exam_orange_gry);
            }
        }
        return convertView;
    }

}
