/*
 * Handles the result dialog's buttons. The two shortcut buttons open the analysis or check screen.
 * The action button is dispatched on the label that showResult gave it: it dismisses the dialog
 * and may advance the pager.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;

import github.caiyanglib.logging.Logger;

/**
 * 提示框按钮点击事件
 */
final class ExamDialogClickListener implements View.OnClickListener{
	
	final ExamPagerFragment owner;
	private String tag;
	
	public ExamDialogClickListener(ExamPagerFragment owner, String tag){
		this.owner = owner;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		int nextIndex = owner.currIndex + 1;
		// Clamps to the last page: with pageCount 5 and currIndex 4, nextIndex becomes 4 rather
		// than 5.
		nextIndex = nextIndex >= AppState.pageCount ? AppState.pageCount - 1 : nextIndex;
		if("理清思路".equals(tag)){
			owner.openActivity("理清思路");
			owner.resultDialog.dismiss();
		}else if("查漏补缺".equals(tag)){
			owner.openActivity("查漏补缺");
			owner.resultDialog.dismiss();
		}else if("继续练习".equals(owner.actionButton.getText().toString())){
			owner.resultDialog.dismiss();
			// The pager only moves when it has a page at nextIndex.
			if(AppState.mainPager != null && nextIndex < AppState.mainPager.getAdapter().getCount())
				AppState.mainPager.setCurrentItem(nextIndex, true);
		}else if(owner.actionButton.getText().toString().equals(owner.getString(R.string.result_action_last))){
			AppState.mainPager.setCurrentItem(nextIndex, true);
			owner.resultDialog.dismiss();
		}else if("下一题或重做".equals(tag)){
			if(owner.getResources().getString(R.string.result_action_right).equals(owner.actionButton.getText().toString())){
				Logger.logError("做对了！");
				AppState.mainPager.setCurrentItem(nextIndex, true);
			}else if(owner.getResources().getString(R.string.result_action_wrong).equals(owner.actionButton.getText().toString())){
				Logger.logError("做错了！");
			}else if(owner.getResources().getString(R.string.result_action_last).equals(owner.actionButton.getText().toString())){
				AppState.mainPager.setCurrentItem(nextIndex, true);
			}
			owner.resultDialog.dismiss();
		}
	}
}
