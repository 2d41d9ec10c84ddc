/*
 * A screen for choosing a school phase. loadPhases shows phases from the disk copy at
 * RegisterPaths.phasePath if there is one. Otherwise it sends a Volley request whose success
 * callback is AlterPhaseSaveCallback and whose error path is PhaseErrorListener. onPhasesLoaded
 * parses the text and adds the phases to the list adapter. A tap is handled by
 * AlterPhaseItemClickListener. Back on the loading dialog goes to AlterPhaseKeyListener.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.BaseActivity;
import com.lorrorex.onlinestudy.adapter.RegisterPhaseAdapter;
import com.lorrorex.onlinestudy.bean.register.ExamInfoBean;
import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.config.RegisterPaths;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.catalog.PhaseParser;

import github.toolkit.util.FileUtils;

import java.util.List;

public class AlterPhaseActivity extends BaseActivity {

    /**
     * 学制列表
     */
    private ListView listView;

    /**
     * 学制列表适配器对象
     */
    private RegisterPhaseAdapter adapter;

    /**
     * 发送请求的队列
     */
    private RequestQueue requestQueue;

    /**
     * 显示正在加载的对话框。
     */
    Dialog loadingDialog;

    /**
     * 上下文
     */
    Context context;

    /**
     * 学制集合
     */
    List<ExamInfoBean> phases;

    /**
     * 加载学制信息
     */
    private void loadPhases() {

        //查看磁盘缓存中是否存有学制信息
        byte[] bytes = FileUtils.readBytes(RegisterPaths.phasePath);
        // A non-empty disk copy is used as is and no request is sent, so the list shows the saved
        // phases without refreshing them.
        if (bytes != null && bytes.length > 0) {

            onPhasesLoaded(new String(bytes));

        } else {

            // Uses Volley's default GET for this URL; the reply goes to AlterPhaseSaveCallback and
            // any failure to PhaseErrorListener.
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(RegisterApis.beforePhaseUrl, new AlterPhaseSaveCallback(this), new PhaseErrorListener(this));

            // Volley's retry policy with a 20000 ms timeout, one retry and a backoff multiplier of
            // 1.0, so up to two attempts, each allowed 20 seconds.
            request.setRetryPolicy((new com.android.volley.DefaultRetryPolicy(20000, 1, 1.0f)));
            requestQueue.add(request);
            requestQueue.start();
        }
    }

    /**
     * 学制信息加载完毕
     *
     * @param result
     */
    final void onPhasesLoaded(final String result) {

        // The parsed list is kept in phases and also added to the adapter through addItems.
        phases = PhaseParser.parsePhases(result);
        adapter.addItems(phases);
    }

    /**
     * 初始化列表
     */
    private void initList() {

        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", AlterPhaseActivity.this));

        listView = (ListView) findViewById(R.id.lv);
        adapter = new RegisterPhaseAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlterPhaseItemClickListener(AlterPhaseActivity.this));

    }

    /**
     * 初始化正在加载对话框
     */
    private void initLoadingDialog() {

        loadingDialog = new Dialog(context, R.style.dialog_loading);

        loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new AlterPhaseKeyListener(AlterPhaseActivity.this));

    }

    /**
     * 活动创建时回调
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stage);

        context = this;

        // context is assigned before the dialog is built. The list and adapter exist before
        // loadPhases, which may call onPhasesLoaded at once with the disk copy.
        initLoadingDialog();
        initList();

        // The queue must exist before loadPhases, which adds the request to it when there is no
        // disk copy.
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);

        loadPhases();
    }

}
