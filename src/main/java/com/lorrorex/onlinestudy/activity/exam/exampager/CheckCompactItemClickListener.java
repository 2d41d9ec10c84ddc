/*
 * Opens CheckDetailActivity for a tapped knowledge point, passing its name as the title together
 * with its lore id.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.activity.exam.exampager.check.CheckDetailActivity;
import com.lorrorex.onlinestudy.bean.lesson.LessonItem;

//考点集合——ItemClickListener

 final class CheckCompactItemClickListener implements
        AdapterView.OnItemClickListener {

    final CheckCompactActivity activity;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int index, long id) {
        view.setPressed(true);
        Intent intent = new Intent(activity, CheckDetailActivity.class);
        // index is the row position, which matches the position in items because the adapter was
        // filled from that list in order.
        intent.putExtra("title", ((LessonItem)activity.items.get(index)).name);
        // cl_lore_id carries the loreId field of the tapped LessonItem.
        intent.putExtra("cl_lore_id", ((LessonItem)activity.items.get(index)).loreId);
        activity.startActivity(intent);
    }

    CheckCompactItemClickListener(CheckCompactActivity activity) {
        this.activity = activity;
    }
}
