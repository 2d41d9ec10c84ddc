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
 * 商城界面
 */
public class FortuneMallActivity extends Activity {

	/**
	 * 初始化返回按钮
	 */
	private void initBackButton() {
		View backBtn = findViewById(R.id.ll_back);
		backBtn.setOnClickListener(new BackClickListener("返回", FortuneMallActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initBackButton, because findViewById only finds views
		// in the current content.
		setContentView(R.layout.activity_mine_fortunemall);
		
		initBackButton();
	}

}
