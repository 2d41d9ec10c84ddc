/*
 * Fills an ExamPagerFragment's question page from data the fragment already holds. The background
 * step does no work and returns null. applyResult then runs through onPostExecute on the main
 * thread. It picks a KnowPointGroup from owner.examList and writes its stem, name, word and
 * options into the owner's views. It also stores the correct option, group id and question id on
 * the owner, where SubmitAnswerTask reads them when sending an answer. owner.questIndex picks the
 * question inside the group.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.knowpoint.KnowPointGroup;
import com.lorrorex.onlinestudy.parser.WebViewUtil;

import java.util.List;

 /**
  * This is a raw AsyncTask: the Object-typed doInBackground and onPostExecute at the end forward
  * to the typed methods.
  */
 final class PagerLoadTask extends AsyncTask {
  final ExamPagerFragment owner;

    PagerLoadTask(ExamPagerFragment owner) {
      super();
      this.owner = owner;
    }
  
  protected Void computeInBackground(String... params) {
    return null;
  }

  /**
   * Uses the group at currIndex in single-question mode, otherwise the first group. The question
   * stem HTML (title) is shown only in the multi-question case. Every non-empty trueOptions,
   * questionIds, titles and options list must reach index questIndex.
   */
  protected void applyResult(Void result) {
    super.onPostExecute(result);
    KnowPointGroup kpg = null;
    if (owner.singleQuest) {
      // With singleQuest true, currIndex picks the group; for example, currIndex 2 uses
      // examList.get(2). With it false, every page uses examList.get(0) and only questIndex
      // changes what is shown.
      kpg = (KnowPointGroup) owner.examList.get(owner.currIndex);
    } else if (!owner.singleQuest) {
      kpg = (KnowPointGroup) owner.examList.get(0);
    }
    String stem = kpg.title;
    if (!owner.singleQuest && stem != null && stem.length() > 0) {
      owner.questionWebView.setVisibility(View.VISIBLE);
      owner.questionWebView.loadDataWithBaseURL("", stem, WebViewUtil.mimeType, WebViewUtil.encoding, "");
    }
    
    String title = kpg.name;
    if (!TextUtils.isEmpty(title)) {
      ((TextView) owner.rootView.findViewById(R.id.tv_pager_title)).setText(title);
    }
    List<List<String>> trueOptions = kpg.trueOptions;
    List<String> answerList;
    if (trueOptions != null && trueOptions.size() > 0) {
      answerList = trueOptions.get(owner.questIndex);
      // Only the first true option of this question is kept; for example, ["B","D"] gives
      // correctOption "B".
      owner.correctOption = answerList.get(0);
    }
    
    // cId is always overwritten, while correctOption and cqId keep their earlier values when their
    // lists are null or empty.
    owner.cId = kpg.id;
    
    List<Integer> questList = kpg.questionIds;
    if (questList != null && questList.size() > 0) {
      owner.cqId = questList.get(owner.questIndex);
    }
    List<String> words = kpg.titles;
    List<List<String>> sections = kpg.options;
    // The word and the options are both loaded only when titles is non-empty.
    if (words != null && words.size() > 0) {
      /*** load word or quest ***/
      if (words != null) {
        if (words.get(owner.questIndex).length() > 0) {
          String word = words.get(owner.questIndex);
          if (!TextUtils.isEmpty(word)) {
            owner.wordWebView.loadDataWithBaseURL(WebViewUtil.spaceA, word, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
          }
        }
      }
      
      /*** load options ***/
      if (sections != null && sections.size() > 0) {
        // Option i goes to owner.optionWebViews.get(i), so that list needs at least as many views
        // as the question has options. An empty option leaves its view unchanged.
        for (int i = 0; sections.get(owner.questIndex) != null && i < sections.get(owner.questIndex).size(); i++) {
          String option = sections.get(owner.questIndex).get(i);
          if (!TextUtils.isEmpty(option)) {
            ((WebView) owner.optionWebViews.get(i)).loadDataWithBaseURL(WebViewUtil.spaceA, option, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
          }
        }
      }
    }
  }

   @Override
protected Object doInBackground(Object[] objects) {
  // The result is null; everything visible happens in applyResult on the main thread.
  return computeInBackground();
}

   @Override
protected void onPostExecute(Object o) {
  applyResult((Void)o);
}
 }
