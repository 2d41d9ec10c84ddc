/*
 * Shows a rank list for the type passed in the "rankType" argument, with pull-to-refresh and
 * load-more at the bottom, backed by DayRankListAdapter. It builds a loading dialog, the list and
 * its listeners once. It then starts a first load if the network is up, or opens the wireless
 * settings if not. Its package-visible fields are shared state: the refresh and scroll listeners
 * start DayRankLoadTask, which reads rankType and pageIndex and fills adapter, and both the
 * listeners and the task update pageIndex and atBottom.
 */
package com.lorrorex.onlinestudy.ranklist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.adapter.DayRankListAdapter;

import github.toolkit.util.ToastUtil;

/**
 * 排行榜页面
 */
public class DayRankListFragment extends Fragment {
    protected View rootView;
    private ListView listView;
    /**
     * Filled by DayRankLoadTask: its items are set on refresh or first load and appended on load
     * more.
     */
    DayRankListAdapter adapter;
    /**
     * Shown by the first-load task, and dismissed by every finishing load task and by the key
     * listener.
     */
    Dialog dialog;
    SwipeRefreshLayout refreshLayout;
    /** 总榜或日榜 */
    String rankType;
    /** 加载条件标志 */
    boolean atBottom = false;
    /** 页码 */
    int pageIndex = 0;
    /** 从顶部刷新 */
    private final String taskTypeRefresh = "从顶部清加";
    /** 从底部追加 */
    private final String taskTypeLoadMore = "从底部追加";
    /** 第一次加载 */
    private final String taskTypeFirstLoad = "第一次加载";

    @SuppressLint("InlinedApi")
    private void initViews() {
        // 初始化下拉刷新组件
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(new DayRankRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        listView = (ListView) rootView.findViewById(R.id.lv);
        adapter = new DayRankListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new DayRankScrollListener(this));
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        // 加载转轮对话框
        dialog = new Dialog(getActivity(), R.style.dialog_loading);
        dialog.setContentView(R.layout.layout_dialog_loading_circle);
        // The dialog is cancelable, but Back is taken by the key listener set below, which also
        // finishes the activity.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside keep the dialog open, so only Back, through the listener, closes it
        // early.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DayRankDialogKeyListener(this));
    }

    /**
     * 开始加载数据
     */
    private void startInitialLoad() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // With no network no task runs, so the list stays empty until a pull to refresh or a
            // bottom load starts one.
            ToastUtil.showLong(getActivity(), "当前网络不可用");
            NetworkUtils.openNetworkSettings(getActivity());
        } else {
            // This string must equal the literal the task compares against, or the first load
            // neither shows the dialog nor fills the list.
            new DayRankLoadTask(this, "第一次加载").execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is built once and cached, so the dialog, the views and the first load happen
        // only on the first call. Later calls return the same view.
        if (rootView == null) {
            // Inflated with a null parent. The fragment's container attaches it after onCreateView
            // returns, and onDestroyView detaches it.
            rootView = inflater.inflate(R.layout.fragment_ranklist, null);
            // The dialog must exist before the first load starts, because the task shows it before
            // running. The adapter and refreshLayout must exist before the task finishes.
            initDialog();
            initViews();
            startInitialLoad();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // getArguments() below must return the Bundle set before attach. A fragment created
        // without arguments throws a NullPointerException on params.getString.
        super.onAttach(activity);
// 总榜/日榜
        Bundle params = getArguments();
        // rankType should be "总榜" or "日榜". Any other value sends an empty type with the request.
        rankType = params.getString("rankType");
    }

    @Override
    public void onDestroyView() {
        // The cached rootView is removed from its parent so onCreateView can return it again,
        // since a view can have only one parent.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

}
