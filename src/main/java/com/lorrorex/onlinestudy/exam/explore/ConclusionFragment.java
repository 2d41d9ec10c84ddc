/*
 * Shows a case's choices as a list. On its first onCreateView the fragment reads the case file
 * cached for caseId, parses it with CaseParser and gives the choices to an
 * ExploreConclusionAdapter. caseId is set in onAttach, which must run before onCreateView. The
 * inflated view is kept in rootView and returned again on later calls, so the file is read once
 * per fragment instance.
 */
package com.lorrorex.onlinestudy.exam.explore;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.ExploreConclusionAdapter;
import com.lorrorex.onlinestudy.bean.analyze.question.QuestionBean;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.parser.coach.CaseParser;
import github.toolkit.util.FileUtils;

/**
 * Lists the gathered rows of the case read from the cached file at clearSolvePath(caseId).
 */
public class ConclusionFragment extends Fragment {
  private ExploreConclusionAdapter adapter;
  private int caseId;
  private ListView listView;
  protected View rootView;

  private void initViews() {
    listView = (ListView) rootView.findViewById(R.id.lv);
  }

  private void loadData() {
    // A null or empty read skips parsing entirely and leaves the list without an adapter.
    byte[] data = FileUtils.readBytes(ExamPaths.clearSolvePath(caseId));
    if (data != null && data.length > 0) {
      String jsonContent = new String(data);
      QuestionBean caseBean = CaseParser.parseCase(jsonContent);
      adapter = new ExploreConclusionAdapter(getActivity());
      // The adapter is attached only when there are gathered rows, so an empty case leaves the
      // list with no adapter.
      if (caseBean.choices != null && caseBean.choices.size() > 0) {
        adapter.addItems(caseBean.choices);
        listView.setAdapter(adapter);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      // Later onCreateView calls skip this block and return the cached view, which still has the
      // rows loaded here.
      rootView = inflater.inflate(R.layout.fragment_conclusion, null);
      initViews();
      loadData();
    }
    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Bundle bundle = getArguments();
    // getArguments() is used without a null check, so the fragment needs a bundle holding
    // po_case_id; a missing key gives 0.
    caseId = bundle.getInt("po_case_id");
  }

  @Override
  public void onDestroyView() {
    // The cached rootView is detached from its old parent so that returning it from the next
    // onCreateView does not add a view that still has a parent.
    super.onDestroyView();
    ((ViewGroup) rootView.getParent()).removeView(rootView);
  }

}
