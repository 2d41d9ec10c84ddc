/*
 * Applies one text size to every WebView it holds, either directly through apply or each time a
 * registered broadcast arrives. HistoryPagerFragment creates one per page and registers it for the
 * answer-sheet action.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Takes the exam room's font size broadcast (extra "fontSize") for one question page's web views.
 */
final class FontChangeReceiver extends BroadcastReceiver {
  /**
   * The varargs array as given; every view in it gets the same size.
   */
  private final WebView[] views;

  FontChangeReceiver(WebView... views) {
    this.views = views;
  }

  /**
   * 最小 and 最大 are WebView's smallest and largest text sizes; any other value is the normal one.
   */
  void apply(String fontType) {
    // Starts at NORMAL, so an unknown or null value keeps the normal size.
    WebSettings.TextSize size = WebSettings.TextSize.NORMAL;
    if ("最小".equals(fontType))
      size = WebSettings.TextSize.SMALLEST;
    else if ("最大".equals(fontType))
      size = WebSettings.TextSize.LARGEST;
    for (WebView view : views)
      view.getSettings().setTextSize(size);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing fontSize extra reads as null, which falls through to the normal size.
    apply(intent.getStringExtra("fontSize"));
  }
}
