/*
 * Offers three exam-time choices. Each TextView gets its own ExamTimeClickListener, tagged with
 * the name of its view id, so the listener can tell which one was tapped. onCreate pushes this
 * activity onto AppState's activity list before wiring the views.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 考试时间
 */
public class ExamTimeActivity extends Activity {
	String examTime;

	private void initViews() {
		this.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		((TextView) this.findViewById(R.id.tv_examTime_1)).setOnClickListener(new ExamTimeClickListener(this, "tv_examTime_1"));
		((TextView) this.findViewById(R.id.tv_examTime_2)).setOnClickListener(new ExamTimeClickListener(this, "tv_examTime_2"));
		((TextView) this.findViewById(R.id.tv_examTime_3)).setOnClickListener(new ExamTimeClickListener(this, "tv_examTime_3"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examtime);
		AppState.pushActivity(this);
		initViews();
	}
}
