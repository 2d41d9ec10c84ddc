/*
 * Shows the user's exam tree as an expandable list and offers an app update dialog. On first
 * creation it builds the update dialog and the list, then loadData starts VersionCheckTask and
 * ExamTreeLoadTask. Their onPostExecute callbacks write back into this fragment on the main thread
 * through updateDialog, newAppUrl and buildExamTree. The tree JSON becomes KnowPointBean items,
 * then TreeNode roots and children held by the TreeAdapter, while ExpandItemClickListener shows
 * and hides rows. Each later resume runs both tasks again.
 */
package com.lorrorex.onlinestudy.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.knowpoint.KnowPointBean;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.parser.tutor.LevelParser;

import github.dialog.DialogBackKeyListener;
import github.caiyanglib.logging.Logger;
import github.viewlib.tree.TreeAdapter;
import github.viewlib.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class ExamFragment extends Fragment {
    /**
     * Built once in initUpdateDialog and shown only by VersionCheckTask when the server sends
     * update text; it is package-private so that task and UpdateClickListener can reach it.
     */
    Dialog updateDialog;
    /**
     * Stays false until the first onResume after onAttach, so that resume does not repeat the load
     * onCreateView has already started.
     */
    private boolean resumed;
    private View rootView;
    /**
     * ExamTreeLoadTask reads this to delay its first request; it is set true in onAttach and
     * cleared only when a tree is built while AppState.dialog is non-null.
     */
    public boolean firstLoad;
    private ListView listView;
    private TreeAdapter treeAdapter;
    private List examNodes;
    private ArrayList rootNodes, childNodes;
    /**
     * Download path of the newer app, written by VersionCheckTask and passed on by
     * UpdateClickListener.
     */
    String newAppUrl;

    private void loadData() {
        new VersionCheckTask(this).execute();
        new ExamTreeLoadTask(this).execute();
    }

    private void initUpdateDialog() {
        updateDialog = new Dialog(getActivity(), R.style.dialog_quit);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_check_newapp);
        // 点击事件处理
        updateDialog.findViewById(R.id.tv_cancle).setOnClickListener(new UpdateClickListener(this));
        updateDialog.findViewById(R.id.tv_submit).setOnClickListener(new UpdateClickListener(this));
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnKeyListener(new DialogBackKeyListener(getActivity()));
    }

    private void initExamList() {
        listView = (ListView) (rootView.findViewById(R.id.lv_examList));
        treeAdapter = new TreeAdapter(getActivity());
        // The listener expands and collapses rows by editing the adapter's node lists in place.
        OnItemClickListener listener = new ExpandItemClickListener(this, treeAdapter);
        listView.setAdapter(treeAdapter);
        listView.setOnItemClickListener(listener);
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fascicule, null);
        itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * 解析成树结构并刷新到界面
     *
     * @param resultJson 解析成树结构
     */
    void buildExamTree(String resultJson) {
        // Null or empty input leaves the tree that is currently shown.
        if (resultJson == null || resultJson.length() <= 0)
            return;

        if (examNodes != null && examNodes.size() > 0) {
            examNodes.clear();
        }
        examNodes = LevelParser.parseLevels(resultJson);
        if (examNodes == null || examNodes.size() <= 0) {
            Logger.logError("树为空");
            return;
        }
        rootNodes = new ArrayList();
        childNodes = new ArrayList();
        // 0 ~ n，最小的level值对应0（父级是-1）
        int minLevel = ((KnowPointBean) examNodes.get(0)).level;
        // The first bean's level is taken as the minimum, so the parser's first item must be at
        // the top level; for example, levels 3,4,4,3 become 0,1,1,0 and both level-3 items become
        // roots.
        for (int i = 0; i < examNodes.size(); i++) {
            KnowPointBean bean = (KnowPointBean) examNodes.get(i);

            int fixedLevel = bean.level - minLevel;
            // Top-level nodes get parent id -1 whatever the bean says, so they carry no parent
            // link.
            int parentId = fixedLevel == 0 ? -1 : bean.parentId;
            TreeNode node = new TreeNode(bean.name, fixedLevel, bean.id, parentId, bean.hasChildren, false);
            node.hideBranch = bean.isLast;
            node.doneCount = bean.doTotal;
            node.rating = bean.levels;
            node.type = bean.type;
            node.progress = bean.rightLevel;
            // count is copied only when present; otherwise the TreeNode keeps its own default.
            if (bean.count != null) {
                node.totalCount = bean.count;
            }
            // Only level-0 nodes start visible; every deeper node goes to childNodes and appears
            // when its parent is expanded.
            if (fixedLevel == 0) {
                rootNodes.add(node);
            } else {
                childNodes.add(node);
            }
        }
        treeAdapter.clear();
        treeAdapter.setData(rootNodes, childNodes);
        // If AppState holds a loading dialog it is closed here, and firstLoad is cleared so that
        // later ExamTreeLoadTask runs skip their start-up delay.
        if (AppState.dialog != null) {
            AppState.dialog.dismiss();
            firstLoad = false;
        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the tasks started only once per fragment instance; later calls
        // return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam, null);
            initUpdateDialog();
            initExamList();
            loadData();
        }
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppState.context = activity.getApplicationContext();
        resumed = false;
        firstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            loadData();
        }
        resumed = true;
    }

    @Override
    public void onDestroyView() {
        // rootView is detached from its parent because a View can have only one parent and
        // onCreateView hands the same view back next time.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (AppState.dialog != null) {
            AppState.dialog.dismiss();
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }
}
