/*
 * Click handler shared by both buttons of ExamFragment's update dialog, which tells them apart by
 * view id. Cancel only closes the dialog; submit closes it and opens UpdateAppActivity with the
 * fragment's newAppUrl as the newAppUrl extra.
 */
package com.lorrorex.onlinestudy.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.mine.UpdateAppActivity;

final class UpdateClickListener implements OnClickListener {
    final ExamFragment fragment;

    UpdateClickListener(ExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view do nothing.
        int id = v.getId();
        if (R.id.tv_cancle == id) {
            fragment.updateDialog.dismiss();
        } else if (R.id.tv_submit == id) {
            fragment.updateDialog.dismiss();
            Intent intent = new Intent(fragment.getActivity(), UpdateAppActivity.class);
            intent.putExtra("newAppUrl", fragment.newAppUrl);
            fragment.startActivity(intent);
        }
    }
}
