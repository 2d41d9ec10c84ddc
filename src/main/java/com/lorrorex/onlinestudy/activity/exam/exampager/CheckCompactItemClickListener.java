package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.activity.exam.exampager.check.CheckDetailActivity;
import com.lorrorex.onlinestudy.model.check.KnowPoint;

//考点集合——ItemClickListener

 final class CheckCompactItemClickListener implements
        AdapterView.OnItemClickListener {

    final CheckCompactActivity activity;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int index, long id) {
        view.setPressed(true);
        Intent intent = new Intent(activity, CheckDetailActivity.class);
        intent.putExtra("title", ((KnowPoint)activity.items.get(index)).title);
        // cl_lore_id carries the state field of the tapped KnowPoint.
        intent.putExtra("cl_lore_id", ((KnowPoint)activity.items.get(index)).state);
        activity.startActivity(intent);
    }

    CheckCompactItemClickListener(CheckCompactActivity activity) {
        this.activity = activity;
    }
}
