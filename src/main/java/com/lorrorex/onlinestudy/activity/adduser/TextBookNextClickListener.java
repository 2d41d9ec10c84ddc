/*
 * Moves on to PhoneActivity once the selected subject has a version. It first copies the subject
 * and its version id into the shared registration bean.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.config.AppState;

import github.toolkit.util.ToastUtil;

final class TextBookNextClickListener implements View.OnClickListener {
	final TextBookActivity activity;
	private String action;

	public TextBookNextClickListener(TextBookActivity textBookActivity,
			String action) {
		activity = textBookActivity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if ("下一步".equals(action)) {
			// Only the subject at selectedIndex is checked. For example, after choosing a version
			// for row 2, tapping row 3 and coming back without a result shows this toast.
			if (activity.textBooks.get(activity.selectedIndex).version == null) {
				ToastUtil.showShort(activity, "版本未选择");
				return;
			}
			AppState.registerBean.subject = activity.textBooks
					.get(activity.selectedIndex);
			AppState.registerBean.version = activity.textBooks
					.get(activity.selectedIndex).version.versionId;
			Intent phoneIntent = new Intent(activity, PhoneActivity.class);
			activity.startActivity(phoneIntent);
		}
	}
}
