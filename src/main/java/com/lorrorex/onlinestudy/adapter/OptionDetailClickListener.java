/*
 * Opens ExploreActivity for one OptionDetailAdapter row, passing the option's caseId with the
 * three values stored by the adapter's setExploreArgs.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.activity.exam.exampager.analyze.ExploreActivity;
import com.lorrorex.onlinestudy.bean.analyze.CoachOption;

final class OptionDetailClickListener implements View.OnClickListener {

    private int position;

    public OptionDetailClickListener(OptionDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final OptionDetailAdapter adapter;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExploreActivity.class);
        // The option is fetched from the adapter's list when tapped, using the position captured
        // at bind time.
        intent.putExtra("po_case_id", ((CoachOption) adapter.items.get(position)).caseId);
        intent.putExtra("c_id", adapter.caseId);
        intent.putExtra("cq_id", adapter.cqId);
        intent.putExtra("l_type", adapter.lType);
        adapter.context.startActivity(intent);
    }

}
