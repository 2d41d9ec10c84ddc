/*
 * Shows a static layout and wires only the back row to a BackClickListener; the screen holds no
 * other state or logic.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends Activity {
	/**
	 * 返回按钮初始化
	 */
	private void initBackButton() {
		View backBtn = findViewById(R.id.ll_back);
		backBtn.setOnClickListener(new BackClickListener("返回", InviteFriendActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initBackButton, because findViewById only finds views
		// in the current content.
		setContentView(R.layout.activity_mine_invitefriend);

		initBackButton();
	}
}
