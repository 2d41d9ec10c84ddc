/*
 * Remembers one action label and passes it to HistoryPagerFragment.openAction on every click.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.view.View;

 /**
  * Forwards a click to owner.openAction with the label fixed at construction.
  */
 final class HistoryActionClickListener implements View.OnClickListener {
  final HistoryPagerFragment owner;
  /**
   * Fixed at construction and sent unchanged on every click.
   */
  private String action;
  
  public HistoryActionClickListener(HistoryPagerFragment owner, String action) {
    super();
    this.owner = owner;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    owner.openAction(action);
  }
}
