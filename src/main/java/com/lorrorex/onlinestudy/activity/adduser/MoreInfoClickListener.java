/*
 * Handles taps on MoreInfoActivity, with the branch chosen by the action label given at
 * construction. "下一步" checks the nickname length and that school, exam time and exam area have all
 * been picked. It then stores the nickname in the shared AppState.registerBean and moves on to
 * TextBookActivity. The three row actions open picker screens for a result, each under its own
 * request code from the activity.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.parser.Validator;

import github.toolkit.util.ToastUtil;

final class MoreInfoClickListener implements android.view.View.OnClickListener {
	final MoreInfoActivity activity;
	private String action;

	public MoreInfoClickListener(MoreInfoActivity moreInfoActivity, String action) {
		activity = moreInfoActivity;
		this.action = action;
	}

	public void onClick(View view) {
		if ("下一步".equals(action)) {
			String nickName = activity.nickNameEdit.getText().toString();
			// Checks stop at the first failure, which shows its own toast and returns, so a tap
			// produces at most one message.
			if (!Validator.isValidLength(nickName, 2, 10)) {
				ToastUtil.showShort(activity, "昵称长度非法");
				return;
			}
			if (TextUtils.isEmpty(activity.schoolNameView.getText().toString())) {
				ToastUtil.showShort(activity, "学校未选择");
				return;
			}
			if (TextUtils.isEmpty(activity.examTimeView.getText().toString())) {
				ToastUtil.showShort(activity, "考试时间未选择");
				return;
			}
			if (TextUtils.isEmpty(activity.examTypeView.getText().toString())) {
				ToastUtil.showShort(activity, "考区未选择");
				return;
			}
			AppState.registerBean.nickname = activity.nickNameEdit.getText().toString();
			Intent intent = new Intent(activity, TextBookActivity.class);
			activity.startActivity(intent);
		}

		if ("ll_moreinfo_raw1".equals(action)) {
			Intent schoolIntent = new Intent(activity, SchoolActivity.class);
			activity.startActivityForResult(schoolIntent, activity.schoolRequestCode);
		}
		if ("ll_moreinfo_raw2".equals(action)) {
			Intent examTimeIntent = new Intent(activity, ExamTimeActivity.class);
			activity.startActivityForResult(examTimeIntent, activity.examTimeRequestCode);
		}
		if ("ll_moreinfo_raw3".equals(action)) {
			Intent examAreaIntent = new Intent(activity, ExamAreaActivity.class);
			// The area picker is told the activity's phaseName.
			examAreaIntent.putExtra("phaseName", activity.phaseName);
			activity.startActivityForResult(examAreaIntent, activity.examTypeRequestCode);
		}
	}
}
