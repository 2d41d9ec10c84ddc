package com.lorrorex.onlinestudy.exam.pager;

import android.view.View;

 /**
  * Forwards a click to owner.openAction with the label fixed at construction.
  */
 final class OptionClickListener implements View.OnClickListener {
  final ExamPagerFragment2 owner;
  private String action;
  
  public OptionClickListener(ExamPagerFragment2 owner, String action) {
    super();
    this.owner = owner;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    owner.openAction(action);
  }
}
