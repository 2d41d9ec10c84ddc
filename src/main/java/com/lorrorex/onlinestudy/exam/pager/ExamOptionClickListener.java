/*
 * Handles taps on a question page's four option rows and its two bottom shortcuts. A pick is
 * highlighted and recorded on the answer sheet, then submitted with SubmitAnswerTask unless the
 * user id equals the default id. Once tryCount equals maxTries, a tap shows a toast and skips to
 * the next page instead.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.view.View;

import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.UserPrefs;

import github.toolkit.util.ToastUtil;

/**
 * 答题页面点击事件
 */
final class ExamOptionClickListener implements View.OnClickListener{
	
	final ExamPagerFragment owner;
	private String tag;
	
	public ExamOptionClickListener(ExamPagerFragment owner, String tag){
		this.owner = owner;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		if("查漏补缺".equals(tag)){
			owner.openActivity("查漏补缺");
		}else if("理清思路".equals(tag)){
			owner.openActivity("理清思路");
		}else if(owner.tryCount == owner.maxTries){
			ToastUtil.showShort(owner.getActivity(), "机会用光了");
			AppState.mainPager.setCurrentItem(owner.currIndex + 1, true);
		}else{
			if("选择A".equals(tag)){
				owner.selectedOption = "A";
				owner.highlightOption(0);
				owner.recordAnswer("A");
			}else if("选择B".equals(tag)){
				owner.selectedOption = "B";
				owner.highlightOption(1);
				owner.recordAnswer("B");
			}else if("选择C".equals(tag)){
				owner.selectedOption = "C";
				owner.highlightOption(2);
				owner.recordAnswer("C");
			}else if("选择D".equals(tag)){
				owner.selectedOption = "D";
				owner.highlightOption(3);
				owner.recordAnswer("D");
			}
			// The else belongs to the inner if, so submission needs the mode condition to hold and
			// a user id that differs from the default one.
			if("可写模式".equals(owner.examType) || (!"理清思路查看考题".equals(owner.analyseLookExam)))
				if(UserPrefs.getDefaultUserId().equalsIgnoreCase(UserPrefs.getUserId()))
					ToastUtil.showLong(owner.getActivity(), "注册再使用！");
				else 
					new SubmitAnswerTask(owner).execute();
		}
	}
}
