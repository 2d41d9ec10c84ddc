/*
 * A school search screen. onCreate builds the loading dialog and the views. Typing in the search
 * box goes to SchoolSearchWatcher, taps to AlterSchoolItemClickListener, and Back on the loading
 * dialog to AlterSchoolKeyListener. onSchoolsLoaded parses the reply text and passes the schools
 * to the adapter through replaceItems.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.SchoolNameAdapter;
import com.lorrorex.onlinestudy.bean.register.SchoolBean;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.catalog.SchoolParser;

import java.util.List;

/**
 * Searches schools by name. Each call to onSchoolsLoaded hands the whole parsed list to the
 * adapter; a reply that does not parse keeps the list shown.
 */
public class AlterSchoolActivity extends Activity {

    /**
     * 学校列表
     */
    private ListView listView;

    /**
     * 学校列表的适配器
     */
    private SchoolNameAdapter adapter;

    /**
     * 学校搜索框
     */
    EditText searchEdit;

    /**
     * 正在加载对话框
     */
    Dialog loadingDialog;

    /**
     * 学校集合
     */
    List<SchoolBean> schools;

    private Context context;

    /**
     * 初始化控件
     */
    private void initViews() {

        findViewById(R.id.tv_school_back).setOnClickListener(new BackClickListener("返回", AlterSchoolActivity.this));

        searchEdit = (EditText) findViewById(R.id.et_schoolName);
        searchEdit.addTextChangedListener(new SchoolSearchWatcher(AlterSchoolActivity.this));

        listView = (ListView) findViewById(R.id.lv);
        adapter = new SchoolNameAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlterSchoolItemClickListener(AlterSchoolActivity.this));

        // A hint text is created in code and used as the list's empty view rather than taken from
        // the layout.
        TextView emptyView = new TextView(AlterSchoolActivity.this);
        emptyView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        emptyView.setText("请在搜索框内输入你的学校名进行查找");

        // It starts hidden; after setEmptyView the ListView shows it whenever the adapter has no
        // items and hides it otherwise.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);

        listView.setEmptyView(emptyView);

    }

    /**
     * 学校信息加载完毕
     *
     * @param result
     */
    final void onSchoolsLoaded(final String result) {

        // A null parse result leaves both schools and the adapter unchanged. Any non-null list,
        // even an empty one, replaces them and brings back the hint.
        List<SchoolBean> found = SchoolParser.parseSchools(result);
        if (found != null) {
            schools = found;
            adapter.replaceItems(schools);
        }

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
        loadingDialog.setOnKeyListener(new AlterSchoolKeyListener(AlterSchoolActivity.this));

    }

    /**
     * 活动创建时回调
     *
     * @param savedInstanceState：保存上次异常退出时的信息
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school);
        // context must be set before initLoadingDialog, which builds the dialog with it.
        context = this;

        initLoadingDialog();

        initViews();
    }

    /**
     * 活动销毁时回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed so the dialog does not outlive the activity window.
        loadingDialog.dismiss();
    }
}
