/*
 * Handles every click in the task box: TaskBoxFragment gives each listener instance a tag, and
 * onClick dispatches on it. "layout_" tags toggle the matching row's detail layout at index 0 to
 * 5, and "action_" tags either start a sign-in task or open another activity. A user whose id
 * equals the default user id gets a toast instead of any of these.
 */
package com.lorrorex.onlinestudy.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.activity.index.SettingActivity;
import com.lorrorex.onlinestudy.activity.mine.UserManActivity;
import com.lorrorex.onlinestudy.config.SignInPrefs;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.TimeUtil;

import github.toolkit.util.PrefsUtil;
import github.toolkit.util.ToastUtil;

final class TaskBoxClickListener implements View.OnClickListener {

	/**
	 * Fixed at construction; a tag that matches no branch makes the click do nothing.
	 */
	private String actionTag;
	
	final TaskBoxFragment fragment;

	public TaskBoxClickListener(TaskBoxFragment  fragment,String actionTag) {
		this.fragment = fragment;
		this.actionTag = actionTag;
	}

	// expands the given row if it is collapsed, collapses it otherwise, and collapses all other rows
	private void toggleRow(int row) {
		
		// Example: row 1 open and row 3 tapped gives row 3 VISIBLE and row 1 GONE; tapping row 3
		// again leaves every row GONE, so at most one row is ever open.
		for (int i = 0; i < fragment.rowLayouts.size(); i++) {
			if (i == row && ((LinearLayout) fragment.rowLayouts.get(i)).getVisibility() == View.GONE) {
				((LinearLayout) fragment.rowLayouts.get(i)).setVisibility(View.VISIBLE);
				// For the last two rows, scrollMessage goes to the handler 30 ms later.
				if (row >= 4) {
					fragment.handler.sendEmptyMessageDelayed(fragment.scrollMessage, 30);
				}
			} else if (i == row && ((LinearLayout) fragment.rowLayouts.get(i)).getVisibility() == View.VISIBLE) {
				((LinearLayout) fragment.rowLayouts.get(i)).setVisibility(View.GONE);
			} else if (i != row && ((LinearLayout) fragment.rowLayouts.get(i)).getVisibility() == View.VISIBLE) {
				((LinearLayout) fragment.rowLayouts.get(i)).setVisibility(View.GONE);
			}
		}
	}

	public void onClick(View v) {
		// Guest check: while the stored user id is still the default one, no row opens and no
		// action runs.
		if (UserPrefs.getDefaultUserId().equalsIgnoreCase(UserPrefs.getUserId())){
			ToastUtil.showLong(fragment.getActivity(), "注册再使用！");
		}
		else if ("layout_block_taskbox_kind2_row1".equals(actionTag)) {
			toggleRow(0);
			// The default "-1" never equals today's date, so with no stored sign-in date the sign
			// button keeps its normal look.
			final String latestSignDate = PrefsUtil.getString(fragment.getActivity(), SignInPrefs.latestSignDate, "-1");
			final String todayDate = TimeUtil.today();
			if (latestSignDate.equals(todayDate)) {
				((TextView) fragment.actionViews.get(0)).setText("已签到");
				((TextView) fragment.actionViews.get(0)).setTextColor(Color.parseColor("#AFAFAF"));
				((TextView) fragment.actionViews.get(0)).setBackgroundColor(Color.parseColor("#ECECEC"));
			}
		}  else if ("action_block_taskbox_kind2_row1".equals(actionTag)) {
			// A new SignInTask per click, as an AsyncTask instance can execute only once.
			new SignInTask(fragment).execute();
		} else if ("layout_block_taskbox_kind2_row2".equals(actionTag)) {
			toggleRow(1);
		} else if ("action_block_taskbox_kind2_row2".equals(actionTag)) {
			Intent target = new Intent(fragment.getActivity(), IndexActivity.class);
			fragment.startActivity(target);
			// The task box's own activity is finished after IndexActivity starts, unlike the
			// settings and user screens, where back returns here.
			fragment.getActivity().finish();
		} else if ("layout_block_taskbox_kind3_row1".equals(actionTag)) {
			toggleRow(2);
		} else if ("action_block_taskbox_kind3_row1".equals(actionTag)) {
			Intent target = new Intent(fragment.getActivity(), SettingActivity.class);
			fragment.startActivity(target);
		} else if ("layout_block_taskbox_kind3_row2".equals(actionTag)) {
			toggleRow(3);
		} else if ("action_block_taskbox_kind3_row2".equals(actionTag)) {
			Intent target = new Intent(fragment.getActivity(), UserManActivity.class);
			fragment.startActivity(target);
		}else if ("layout_block_taskbox_kind3_row3".equals(actionTag)) {
			toggleRow(4);
		}
		else if ("layout_block_taskbox_kind3_row4".equals(actionTag)) {
			toggleRow(5);
		} else if ("action_block_taskbox_kind3_row4".equals(actionTag)) {
			Intent target = new Intent(fragment.getActivity(), IndexActivity.class);
			fragment.startActivity(target);
			fragment.getActivity().finish();
		}
	}
}
