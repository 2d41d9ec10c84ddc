/*
 * Collects a new user's nickname, school, exam time and exam type. onCreate reads phaseName before
 * initViews, so for "中考" the exam-time and area labels are renamed. The next button and the three
 * rows each get a MoreInfoClickListener with a label. onActivityResult writes the string a picker
 * returns into the matching text view.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 用户信息
 */
public class MoreInfoActivity extends Activity {
	EditText   nickNameEdit;
	TextView schoolNameView;
	TextView  examTimeView;
	TextView  examTypeView;

	String     phaseName;

	/**
	 * onActivityResult chooses the view by matching resultCode against these three values, so each
	 * picker must finish with one of them. For example, a result of 101 copies the "examTime"
	 * extra into examTimeView.
	 */
	public int schoolRequestCode = 100;
	public int examTimeRequestCode = 101;
	public int examTypeRequestCode = 102;

	private void initViews() {
		this.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		this.findViewById(R.id.tv_more_next).setOnClickListener(new MoreInfoClickListener(this, "下一步"));
		this.findViewById(R.id.ll_moreInfo_raw1).setOnClickListener(new MoreInfoClickListener(this, "ll_moreinfo_raw1"));
		this.findViewById(R.id.ll_moreInfo_raw2).setOnClickListener(new MoreInfoClickListener(this, "ll_moreinfo_raw2"));
		this.findViewById(R.id.ll_moreInfo_raw3).setOnClickListener(new MoreInfoClickListener(this, "ll_moreinfo_raw3"));

		schoolNameView = (TextView) this.findViewById(R.id.tv_moreInfo_schoolName);
		examTimeView = (TextView) this.findViewById(R.id.tv_moreInfo_examTime);
		examTypeView = (TextView) this.findViewById(R.id.tv_moreInfo_examType);
		
		// The literal is on the left, so a null phaseName keeps the default labels.
		if("中考".equalsIgnoreCase(phaseName)){//中考
			((TextView)this.findViewById(R.id.tv_examTime)).setText("中考时间");
			((TextView)this.findViewById(R.id.tv_examArea)).setText("选择城市");
		}
		
		nickNameEdit = (EditText) this.findViewById(R.id.et_moreInfo_nickName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (schoolRequestCode == resultCode) {
			String schoolName = data.getStringExtra("schoolName");
			schoolNameView.setText(schoolName);
		}

		if (examTimeRequestCode == resultCode) {
			String examTime = data.getStringExtra("examTime");
			examTimeView.setText(examTime);
		}

		if (examTypeRequestCode == resultCode) {
			String examType = data.getStringExtra("examType");
			examTypeView.setText(examType);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moreinfo);
		AppState.pushActivity(this);
		// Must come before initViews, which reads phaseName to choose the labels.
		phaseName = this.getIntent().getStringExtra("phaseName");	
		initViews();
	}
}
