/*
 * Shows a case's refine text as HTML in one web view. On the first onCreateView it reads the case
 * file cached for caseId, which onAttach takes from the po_case_id argument. It then parses the
 * file with CaseParser and loads the refine field. The inflated view is kept in rootView and
 * returned again on later calls, so the file is read once per fragment instance.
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

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.analyze.question.QuestionBean;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.parser.WebViewUtil;
import com.lorrorex.onlinestudy.parser.coach.CaseParser;
import github.toolkit.util.FileUtils;

public class RefineFragment extends Fragment {
  private WebView refineView;
  private int caseId;
  protected View rootView;

  private void initViews() {
    refineView = (WebView) rootView.findViewById(R.id.wv_explore_refine_refine);
  }

  private void loadData() {
    byte[] data = FileUtils.readBytes(ExamPaths.clearSolvePath(caseId));
    // A missing or empty file, or an empty refine text, leaves the view blank.
    if (data != null && data.length > 0) {
      String jsonContent = new String(data);
      QuestionBean caseBean = CaseParser.parseCase(jsonContent);
      String html = caseBean.refine;
      if (!TextUtils.isEmpty(html)) {
        // The base URL, MIME type, encoding and history URL all come from WebViewUtil, matching
        // the other explore fragments.
        refineView.loadDataWithBaseURL(WebViewUtil.spaceA, html, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_refine, null);
      initViews();
      loadData();
    }
    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Bundle bundle = getArguments();
    // getArguments() is not null-checked, and a missing key gives caseId 0.
    caseId = bundle.getInt("po_case_id");
  }

  @Override
  public void onDestroyView() {
    // The cached rootView is removed from its parent so that the next onCreateView can hand it
    // back without it still being attached.
    super.onDestroyView();
    ((ViewGroup) rootView.getParent()).removeView(rootView);
  }
}
