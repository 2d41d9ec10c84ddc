/*
 * Routes an option tap by examType. Writable mode posts it through SubmitAnswerTask, or only shows
 * a register toast when the user id equals the default id. Read-only mode opens the detail page,
 * and any other type does nothing.
 */
package com.lorrorex.onlinestudy.pager.analyze;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.config.UserPrefs;

import github.toolkit.util.ToastUtil;

final class OptionClickListener implements AdapterView.OnItemClickListener {
	final AnalyzeFragment fragment;

	OptionClickListener(AnalyzeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Drops the header row: list position 1 is option 0.
		int pos = position - 1;
		if ("可写模式".equals(fragment.examType)) {// 可写模式
			if (UserPrefs.getDefaultUserId().equalsIgnoreCase(UserPrefs.getUserId())) {
				ToastUtil.showLong(fragment.getActivity(), "注册再使用！");
			} else {
				new SubmitAnswerTask(fragment, pos).execute();
			}
			
		} else if ("只读模式".equals(fragment.examType)) {// 只读模式
			fragment.openDetail(pos);
		}
	}
}
