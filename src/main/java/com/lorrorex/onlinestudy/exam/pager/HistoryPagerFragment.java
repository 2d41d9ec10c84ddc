/*
 * Shows one page of a history exam. onAttach reads ids, labels and the position from the
 * arguments. onCreateView builds the view once, fills the question and four options from the
 * cached lesson file, and registers a FontChangeReceiver on the host activity. Both bottom buttons
 * go through HistoryActionClickListener to openAction, which starts the check or analyze screen.
 * onDestroyView unregisters the receiver and detaches the kept view, so each register is matched
 * by one unregister.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.exampager.AnalyzeCompactActivity;
import com.lorrorex.onlinestudy.activity.exam.exampager.CheckCompactActivity;
import com.lorrorex.onlinestudy.bean.tutor.HistoryItem;
import com.lorrorex.onlinestudy.config.EventKeys;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.parser.FontConfig;
import com.lorrorex.onlinestudy.parser.WebViewUtil;
import com.lorrorex.onlinestudy.parser.tutor.HistoryParser;
import github.toolkit.util.FileUtils;

import java.util.List;

/**
 * Shows one history question read from the lesson's cached question file: title, position out of
 * sumPage, stem and four options, plus two buttons that open the check or analyze screen.
 */
public class HistoryPagerFragment extends Fragment {
  /**
   * Passed on unchanged to the analyze screen; it is not shown on this page.
   */
  private String recordType;
  protected String examType;
  protected String lessonType;
  /**
   * Sent as cq_id to both target screens.
   */
  protected int questionId;
  /**
   * Sent as c_id to both target screens.
   */
  protected int courseId;
  protected int lessonId;
  protected String trueOption;
  private String pointName;
  /**
   * Zero-based index into the parsed history list, shown one-based; for example, 0 displays "1".
   */
  protected int currIndex;
  /**
   * Total page count shown beside the position, exactly as the caller passed it.
   */
  protected int sumPage;
  private WebView wordView;
  private WebView optionAView;
  private WebView optionBView;
  private WebView optionCView;
  private WebView optionDView;
  protected View rootView;
  protected Context context;
  /**
   * Created once with the five web views and registered again on each view creation.
   */
  private FontChangeReceiver fontReceiver;

  /**
   * Needs rootView inflated and the argument fields already set. It binds the title and position
   * texts, caches the five web views and wires the two buttons.
   */
  private void initViews() {
    ((TextView) rootView.findViewById(R.id.tv_pager_title)).setText(pointName);
    ((TextView) rootView.findViewById(R.id.tv_currIndex)).setText(currIndex + 1 + "");
    ((TextView) rootView.findViewById(R.id.tv_sumPager)).setText(sumPage + "");
    // These fields must be set before loadPageData and before the FontChangeReceiver is built,
    // because both use them.
    wordView = (WebView) rootView.findViewById(R.id.wv_parger_word);
    optionAView = (WebView) rootView.findViewById(R.id.wv_exampagerOptionA_content);
    optionBView = (WebView) rootView.findViewById(R.id.wv_exampagerOptionB_content);
    optionCView = (WebView) rootView.findViewById(R.id.wv_exampagerOptionC_content);
    optionDView = (WebView) rootView.findViewById(R.id.wv_exampagerOptionD_content);

    // These two labels must match the strings compared in openAction exactly.
    rootView.findViewById(R.id.tv_examBottomChecked).setOnClickListener(new HistoryActionClickListener(this, "查漏补缺"));
    rootView.findViewById(R.id.tv_examBottomAnalyze).setOnClickListener(new HistoryActionClickListener(this, "理清思路"));
  }

  /**
   * Reads and parses the lesson's whole question file on every call, then shows the entry at
   * currIndex.
   */
  private void loadPageData() {
    // A missing or empty file, or a list no longer than currIndex, leaves all web views blank.
    byte[] data = FileUtils.readBytes(ExamPaths.questionPath(lessonId));
    if (data != null && data.length > 0) {
      // Decodes with the platform default charset.
      String jsonContent = new String(data);
      // The file holds the whole lesson; currIndex selects this page's entry from the parsed list.
      List<HistoryItem> historyList = HistoryParser.parseHistory(jsonContent);
      if (historyList != null && historyList.size() > currIndex) {
        HistoryItem item = historyList.get(currIndex);
        // Each field is an HTML string, loaded with WebViewUtil's base URL, MIME type, encoding
        // and history URL.
        wordView.loadDataWithBaseURL(WebViewUtil.spaceA, item.content, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
        optionAView.loadDataWithBaseURL(WebViewUtil.spaceA, item.optionA, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
        optionBView.loadDataWithBaseURL(WebViewUtil.spaceA, item.optionB, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
        optionCView.loadDataWithBaseURL(WebViewUtil.spaceA, item.optionC, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
        optionDView.loadDataWithBaseURL(WebViewUtil.spaceA, item.optionD, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
      }
    }
  }

  /**
   * Only the two labels set in initViews are passed here; any other value leaves target null. The
   * check screen gets c_id and cq_id. The analyze screen also gets lesson id, lesson type,
   * recordType and examType.
   */
  void openAction(String action) {
    Intent target = null;
    if ("查漏补缺".equals(action)) {
      target = new Intent(getActivity(), CheckCompactActivity.class);
      // Extras are put as ints, so the target screens must read c_id and cq_id as ints.
      target.putExtra("c_id", courseId);
      target.putExtra("cq_id", questionId);
    } else if ("理清思路".equals(action)) {
      target = new Intent(getActivity(), AnalyzeCompactActivity.class);
      target.putExtra("cq_id", questionId);
      target.putExtra("l_id", lessonId);
      target.putExtra("c_id", courseId);
      target.putExtra("l_type", lessonType);
      target.putExtra("recordType", recordType);
      target.putExtra("examType", examType);
    }
    startActivity(target);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView is kept across view recreation, so inflating and loading run only once per fragment
    // instance.
    if (rootView == null) {
      // Inflated with a null parent; the fragment framework attaches the returned view.
      rootView = inflater.inflate(R.layout.fragment_history, null);
      initViews();
      loadPageData();
      // Built after initViews so the five web view fields are already set.
      fontReceiver = new FontChangeReceiver(wordView, optionAView, optionBView, optionCView, optionDView);
    }
    // The page starts at the kept font size and follows the room's choice while its view exists.
    fontReceiver.apply(FontConfig.getFontType());
    // Registered on every onCreateView, paired with the unregister in onDestroyView.
    getActivity().registerReceiver(fontReceiver, new IntentFilter(EventKeys.answerSheetAction));
    return rootView;
  }

  /**
   * Arguments are read here, before onCreateView uses them; absent int keys read as 0 and absent
   * strings as null.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
    // The arguments must be set before attach, or the reads below throw NullPointerException.
    Bundle bundle = getArguments();
    lessonId = bundle.getInt("l_id");
    courseId = bundle.getInt("c_id");
    currIndex = bundle.getInt("currIndex");
    questionId = bundle.getInt("cq_id");
    trueOption = bundle.getString("cq_trueoption");
    lessonType = bundle.getString("l_type");
    pointName = bundle.getString("history_pointname");
    sumPage = bundle.getInt("sumPage");
    examType = bundle.getString("examType");
    recordType = bundle.getString("recordType");
  }

  @Override
  public void onDestroyView() {
    // Detaches the cached rootView so it can be returned from onCreateView and attached again.
    super.onDestroyView();
    // Undoes the registration made in onCreateView; the receiver object is kept and reused for the
    // next view.
    getActivity().unregisterReceiver(fontReceiver);
    ((ViewGroup) rootView.getParent()).removeView(rootView);
  }

}
