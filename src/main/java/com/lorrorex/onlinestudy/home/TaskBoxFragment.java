/*
 * Builds the task box screen. onAttach creates the handler and the seven view lists, onCreateView
 * inflates the layout once and fills the lists through bindRowViews and bindTaskViews, and
 * onResume starts a TaskListLoadTask each time the fragment returns. Click listeners, the dialog's
 * key listener and the load tasks all get the fragment itself and work on its package-private
 * fields. The lists must exist before the bind methods add to them, which the order onAttach then
 * onCreateView gives.
 */
package com.lorrorex.onlinestudy.home;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;

import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The task box holds six collapsible rows, each with a header and a detail layout.
 * TaskListLoadTask fills the rows' text from the server's task list.
 */
public class TaskBoxFragment extends Fragment {
	
	/**
	 * Set in initViews; null until the first onCreateView.
	 */
	ScrollView taskScrollView; 
    
	/**
	 * Created once per fragment instance and kept when the fragment attaches again.
	 */
	PagerScrollHandler handler;
	
	/**
	 * TaskBoxClickListener sends scrollMessage to handler when row 4 or 5 is expanded.
	 */
	public int scrollMessage=-100;
	public int expandMessage = 100;
	
	/**
	 * Built in onCreateView before the rows are bound; LoadingCancelListener dismisses it on back.
	 */
	Dialog loadingDialog;
	
	/**
	 * Kept after onDestroyView, so a later onCreateView returns the same view without binding the
	 * lists a second time.
	 */
	private View rootView;
	
	/**
	 * These are parallel lists indexed 0 to 5 in the order kind2_row1, kind2_row2, kind3_row1 to
	 * kind3_row4. TaskListLoadTask and TaskBoxClickListener index them by position, so the order
	 * of the add calls matters.
	 */
	List actionViews;
	List hidden1Views;
	List hidden2Views;
	List rowTextViews;
	List titleViews;
	List valueViews;
	List rowLayouts;
	
	/**
	 * The scroll view is looked up before the rows are bound.
	 */
	private void initViews() {
		taskScrollView = (ScrollView) rootView.findViewById(R.id.sv_taskBox);
		bindRowViews();
		bindTaskViews();
	}
	
	/**
	 * Each header gets a listener whose tag TaskBoxClickListener maps to a toggleRow index,
	 * kind2_row1 to 0 through kind3_row4 to 5.
	 */
	private void bindRowViews() {
		rootView.findViewById(R.id.rl_block_taskbox_kind2_row1).setOnClickListener(new TaskBoxClickListener(this, "layout_block_taskbox_kind2_row1"));
        rootView.findViewById(R.id.rl_block_taskbox_kind2_row2).setOnClickListener(new TaskBoxClickListener(this, "layout_block_taskbox_kind2_row2"));
        rootView.findViewById(R.id.rl_block_taskbox_kind3_row1).setOnClickListener(new TaskBoxClickListener(this, "layout_block_taskbox_kind3_row1"));
        rootView.findViewById(R.id.rl_block_taskbox_kind3_row2).setOnClickListener(new TaskBoxClickListener(this, "layout_block_taskbox_kind3_row2"));
        rootView.findViewById(R.id.rl_block_taskbox_kind3_row3).setOnClickListener(new TaskBoxClickListener(this, "layout_block_taskbox_kind3_row3"));
        rootView.findViewById(R.id.rl_block_taskbox_kind3_row4).setOnClickListener(new TaskBoxClickListener(this, "layout_block_taskbox_kind3_row4"));
        
        // The add order must match those toggleRow indexes: kind3_row1, for example, is added
        // third and so is index 2.
        rowLayouts.add((LinearLayout)rootView.findViewById(R.id.ll_block_taskbox_kind2_row1));
        rowLayouts.add((LinearLayout)rootView.findViewById(R.id.ll_block_taskbox_kind2_row2));
        rowLayouts.add((LinearLayout)rootView.findViewById(R.id.ll_block_taskbox_kind3_row1));
        rowLayouts.add((LinearLayout)rootView.findViewById(R.id.ll_block_taskbox_kind3_row2));
        rowLayouts.add((LinearLayout)rootView.findViewById(R.id.ll_block_taskbox_kind3_row3));
        rowLayouts.add((LinearLayout)rootView.findViewById(R.id.ll_block_taskbox_kind3_row4));
        
        rowTextViews.add((TextView)rootView.findViewById(R.id.tv_task_kind2_row1));
        rowTextViews.add((TextView)rootView.findViewById(R.id.tv_task_kind2_row2));
        rowTextViews.add((TextView)rootView.findViewById(R.id.tv_task_kind3_row1));
        rowTextViews.add((TextView)rootView.findViewById(R.id.tv_task_kind3_row2));
        rowTextViews.add((TextView)rootView.findViewById(R.id.tv_task_kind3_row3));
        rowTextViews.add((TextView)rootView.findViewById(R.id.tv_task_kind3_row4));
	}

	/**
	 * Adds one view per row to each list in the same 0 to 5 order, and gives the action button of
	 * each row except kind3_row3 a click listener with an "action_" tag.
	 */
	private void bindTaskViews() {
		titleViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row1_title));
		rootView.findViewById(R.id.tv_block_taskbox_kind2_row1).setOnClickListener(new TaskBoxClickListener(this, "action_block_taskbox_kind2_row1"));
		actionViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row1));
		hidden1Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row1_hiden1));
		hidden2Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row1_hiden2));
		valueViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row1_value));
		
		titleViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row2_title));
		rootView.findViewById(R.id.tv_block_taskbox_kind2_row2).setOnClickListener(new TaskBoxClickListener(this, "action_block_taskbox_kind2_row2"));
		actionViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row2));
		hidden1Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row2_hiden1));
		hidden2Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row2_hiden2));
		valueViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind2_row2_value));
		
		titleViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row1_title));
		rootView.findViewById(R.id.tv_block_taskbox_kind3_row1).setOnClickListener(new TaskBoxClickListener(this, "action_block_taskbox_kind3_row1"));
		actionViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row1));
		hidden1Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row1_hiden1));
		hidden2Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row1_hiden2));
		valueViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row1_value));
		
		titleViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row2_title));
		rootView.findViewById(R.id.tv_block_taskbox_kind3_row2).setOnClickListener(new TaskBoxClickListener(this, "action_block_taskbox_kind3_row2"));
		actionViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row2));
		hidden1Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row2_hiden1));
		hidden2Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row2_hiden2));
		valueViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row2_value));
		
		titleViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row3_title));
		// kind3_row3 has no action listener, but its views are still added so that kind3_row4
		// stays at index 5 in every list.
		actionViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row3));
		hidden1Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row3_hiden1));
		hidden2Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row3_hiden2));
		valueViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row3_value));
		
		titleViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row4_title));
		rootView.findViewById(R.id.tv_block_taskbox_kind3_row4).setOnClickListener(new TaskBoxClickListener(this, "action_block_taskbox_kind3_row4"));
		actionViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row4));
		hidden1Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row4_hiden1));
		hidden2Views.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row4_hiden2));
		valueViews.add((TextView)rootView.findViewById(R.id.tv_block_taskbox_kind3_row4_value));
	}
	
	/**
	 * The dialog can be cancelled, but touches outside it don't close it, and back release goes
	 * through LoadingCancelListener, which also finishes the activity.
	 */
	private void initLoadingDialog() {
		loadingDialog = new Dialog(getActivity(), R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		// The transparent window background leaves only the loading layout visible.
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new LoadingCancelListener(this));
	}
	
	final void loadTaskList() {
		// Each call starts a new TaskListLoadTask, since an AsyncTask instance can execute only once.
		new TaskListLoadTask(this).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating and binding happen once per instance, so each list receives exactly six
		// entries.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_taskbox, null);
			initLoadingDialog();
			initViews();
		}
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The null checks keep the existing handler and lists on re-attach; new empty lists would
		// stay empty, because onCreateView does not bind again while rootView is kept.
		handler = handler == null ? new PagerScrollHandler(this) : handler;
		rowLayouts = rowLayouts == null ? new ArrayList() : rowLayouts;
		actionViews = actionViews == null ? new ArrayList() : actionViews;
		hidden1Views = hidden1Views == null ? new ArrayList() : hidden1Views;
		hidden2Views = hidden2Views == null ? new ArrayList() : hidden2Views;
		titleViews = titleViews == null ? new ArrayList() : titleViews;
		rowTextViews = rowTextViews == null ? new ArrayList() : rowTextViews;
		valueViews = valueViews == null ? new ArrayList() : valueViews;
	}

	/**
	 * A "lorrorex_today" value of 1 or more marks today's sign-in done. The sign button is greyed out
	 * and stops taking clicks.
	 */
	public void updateSignState(final String result) {
		// Example: {"lorrorex_today":2} greys the button, while 0 leaves it as it is. The view
		// found here is the same one stored at actionViews index 0.
		final int todaySigned = JsonUtil.parseInt(result, "lorrorex_today");
		if (todaySigned >= 1) {
			TextView tv_today_sign = (TextView) rootView.findViewById(R.id.tv_block_taskbox_kind2_row1);
			tv_today_sign.setText("今日已签");
			tv_today_sign.setBackgroundResource(R.drawable.shape_taskbox_goto_ed);
			tv_today_sign.setTextColor(Color.parseColor("#AFAFAF"));
			tv_today_sign.setClickable(false);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The list reloads on every resume, including the first display and the return from the
		// settings or user screens that the rows open.
		loadTaskList();
	}
	
	/**
	 * The kept rootView must leave its old parent so the next onCreateView can hand it out again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}
}
