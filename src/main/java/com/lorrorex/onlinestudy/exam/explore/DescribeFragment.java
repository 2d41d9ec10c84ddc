/*
 * Builds a list whose header shows a case's title and answer as HTML and whose rows are the case's
 * steps. On the first onCreateView the layout is inflated. loadData then inflates the header,
 * reads the case file cached for caseId, parses it with CaseParser, fills both header web views
 * and adds the header before the adapter. caseId comes from the po_case_id argument in onAttach,
 * which must run first. Each step's content is also written to the error log. rootView is cached,
 * so all of this runs once per fragment instance.
 */
package com.lorrorex.onlinestudy.exam.explore;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.ExploreTextDescribeAdapter;
import com.lorrorex.onlinestudy.bean.analyze.question.QuestionBean;
import com.lorrorex.onlinestudy.bean.analyze.question.StepBean;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.parser.WebViewUtil;
import com.lorrorex.onlinestudy.parser.coach.CaseParser;
import github.toolkit.util.FileUtils;
import github.caiyanglib.logging.Logger;

/**
 * Shows the case title and type as HTML in a list header, then the case steps as list rows.
 */
public class DescribeFragment extends Fragment {
  protected View rootView;
  private ListView listView;
  private int caseId;
  private WebView questionView;
  private WebView answerView;
  private ExploreTextDescribeAdapter adapter;

  private void initViews() {
    listView = (ListView) rootView.findViewById(R.id.lv);
  }

  private void loadData() {
    // The header is inflated even when the file cannot be read, but it is added to the list only
    // inside the non-empty branch below.
    View head = LayoutInflater.from(getActivity()).inflate(R.layout.headview_explore_text_describe, null);
    questionView = (WebView) head.findViewById(R.id.wv_explore_describe_question);
    answerView = (WebView) head.findViewById(R.id.wv_explore_describe_answer);

    // A null or empty read leaves the list with no header and no adapter.
    byte[] data = FileUtils.readBytes(ExamPaths.clearSolvePath(caseId));
    if (data != null && data.length > 0) {
      String jsonContent = new String(data);
      QuestionBean caseBean = CaseParser.parseCase(jsonContent);
      String questionHtml;
      // An empty title or answer leaves its header web view blank.
      if (caseBean.title != null && caseBean.title.length() > 0) {
        questionHtml = caseBean.title;
        if (!TextUtils.isEmpty(questionHtml)) {
          questionView.loadDataWithBaseURL(WebViewUtil.spaceA, questionHtml, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
        }
      }
      String answerHtml;
      if (caseBean.answer != null && caseBean.answer.length() > 0) {
        answerHtml = caseBean.answer;
        if (!TextUtils.isEmpty(answerHtml)) {
          answerView.loadDataWithBaseURL(WebViewUtil.spaceA, answerHtml, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
        }
      }
      // The header is added before setAdapter. Because loadData runs only once per cached
      // rootView, it is added only once. It is added even when there are no steps, in which case
      // the list shows no adapter.
      listView.addHeaderView(head);
      // The adapter is created for every readable file but attached only when steps exist.
      adapter = new ExploreTextDescribeAdapter(getActivity());
      // Every step is cast to StepBean for logging.
      if (caseBean.steps != null && caseBean.steps.size() > 0) {
        for (int i = 0; i < caseBean.steps.size(); i++) {
          // With three steps, this writes three log lines, one for each step's content.
          Logger.logError("  cs_process = " + ((StepBean) caseBean.steps.get(i)).content);
        }
        adapter.addItems(caseBean.steps);
        listView.setAdapter(adapter);
      }
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_describe, null);
      initViews();
      loadData();
    }
    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Bundle bundle = getArguments();
    // Without the po_case_id key, caseId is 0.
    caseId = bundle.getInt("po_case_id");
  }

  @Override
  public void onDestroyView() {
    // Detaching the cached view lets the next onCreateView return it without it still having a
    // parent.
    super.onDestroyView();
    ((ViewGroup) rootView.getParent()).removeView(rootView);
  }
}
