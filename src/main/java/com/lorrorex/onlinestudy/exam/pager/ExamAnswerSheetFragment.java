/*
 * Shows the answer sheet: a grid with one numbered cell per entry of AppState.pageList, each
 * marked by whether that page was answered, and a submit button that opens the result screen.
 * onAttach reads the exam arguments and installs an AnswerSheetHandler as AppState.handler, so
 * recordAnswer on a question page can make this sheet rebuild its cells. onCreateView builds the
 * views once and keeps rootView when the view is recreated. onResume rebuilds the cells each time
 * the sheet becomes visible.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.exampager.ExamResultActivity;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.bean.ItemState;
import com.lorrorex.onlinestudy.adapter.AnswerSheetAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡Fragment
 */
public class ExamAnswerSheetFragment extends Fragment {

	private boolean singleQuest;
	/**
	 * Integer id lists taken from the arguments and handed to the result screen as they are.
	 */
	private ArrayList listCId;
	private ArrayList listCqId;
	private String lType;
	protected View rootView;
	private GridView answerGrid;
	private AnswerSheetAdapter adapter;
	private String examTitle;
	private AnswerSheetHandler handler;
	
	/**
	 * 初始化组件
	 */
	private void initViews() {
		answerGrid = (GridView) rootView.findViewById(R.id.gv_answerSheet);
		TextView tv = (TextView) rootView.findViewById(R.id.tv_answerSheetFragment_title);
		tv.setText(examTitle);
		adapter = new AnswerSheetAdapter(getActivity());
		answerGrid.setAdapter(adapter);
		answerGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		answerGrid.setOnItemClickListener(new AnswerItemClickListener(this));
		rootView.findViewById(R.id.ll_answerSheetFragment_submit).setOnClickListener(
				new SubmitClickListener(this, "提交答题卡"));
	}

	/**
	 * 刷新答题状态
	 */
	final void refreshAnswerStates() {
		List items = new ArrayList();
		// A null pageList gives an empty grid. The cast expects each entry to be a Boolean, so
		// [true, false] gives cell "1" selected and cell "2" not.
		for (int i = 0; AppState.pageList != null && i < AppState.pageList.size(); i++) {
			ItemState state = new ItemState();
			state.value = "" + (i + 1);
			state.selected = (Boolean) AppState.pageList.get(i);
			items.add(state);
		}
		adapter.setItems(items);
	}

	/**
	 * 打开答题结果页面
	 */
	final void openExamResult() {
		Intent it = new Intent(getActivity(), ExamResultActivity.class);
		it.putIntegerArrayListExtra("listC_id", listCId);
		it.putExtra("singleQuest", singleQuest);
		it.putIntegerArrayListExtra("listCq_id", listCqId);
		it.putExtra("l_type", lType);
		it.putExtra("examTitle", examTitle);
		startActivity(it);
		// The host activity finishes after the result screen starts, so Back does not return to
		// the exam.
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView survives onDestroyView, so a recreated view reuses the same grid and adapter
		// instead of inflating again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_answersheet, null);
			initViews();
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listCId = getArguments().getIntegerArrayList("listC_id");
		listCqId = getArguments().getIntegerArrayList("listCq_id");
		singleQuest = getArguments().getBoolean("singleQuest");
		lType = getArguments().getString("l_type");
		examTitle = getArguments().getString("examTitle");
		handler = new AnswerSheetHandler(this);
		AppState.handler = handler;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshAnswerStates();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}
}
