/*
 * Shows the four tabbed analysis pages for one case, named by po_case_id. onCreate reads the ids
 * from the intent, builds the no-network and loading dialogs, and binds views. It then either
 * shows the no-network dialog or starts ExploreLoadTask. When that task finishes, it fills
 * viewPager and tabIndicator through buildFragments and buildTitles. cId, cqId and lType are
 * handed to the exam room screen by ExploreLookExamListener.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.exam.explore.ConclusionFragment;
import com.lorrorex.onlinestudy.exam.explore.DefineFragment;
import com.lorrorex.onlinestudy.exam.explore.DescribeFragment;
import com.lorrorex.onlinestudy.exam.explore.RefineFragment;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.ui.BackClickListener;

import github.caiyanglib.LineTabIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExploreActivity extends FragmentActivity {

    /**
     * These three intent values identify the exam question to open from the look-exam button.
     */
    int cId;
    int cqId;
    String lType;
    Context context;
    Dialog netDialog;
    Dialog loadingDialog;

    /**
     * The case id is sent by the load task and placed in every page's arguments.
     */
    int poCaseId;
    ViewPager viewPager;
    LineTabIndicator tabIndicator;

    /**
     * This must run after setContentView. The load task later reads viewPager and tabIndicator
     * from here to install the pages.
     */
    private void bindViews() {
        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
        findViewById(R.id.tv_lookExam).setOnClickListener(new ExploreLookExamListener(this, "查看考题"));
        viewPager = (ViewPager) findViewById(R.id.vp);
        tabIndicator = (LineTabIndicator) findViewById(R.id.lti);
    }

    /**
     * Both buttons get the same listener class, which tells them apart by view id. A touch outside
     * does not close the dialog, and releasing Back finishes the screen through
     * ExploreExitListener.
     */
    private void initNetDialog() {
        netDialog = new Dialog(context, R.style.dialog_quit);
        netDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        netDialog.setContentView(R.layout.layout_dialog_opennet);
        netDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(new ExploreNetDialogListener(this));
        netDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(new ExploreNetDialogListener(this));
        netDialog.setCanceledOnTouchOutside(false);
        netDialog.setOnKeyListener(new ExploreExitListener(this));
    }

    /**
     * setCancelable(true) is overridden in practice for Back, because the key listener consumes
     * its release and finishes the activity.
     */
    private void initLoadingDialog() {
        loadingDialog = new Dialog(context, R.style.dialog_loading);
        loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new ExploreExitListener(this));
    }

    /**
     * With no network, loading waits until the dialog's ignore button starts the task; otherwise
     * the task starts at once.
     */
    private void checkNetworkAndLoad() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            netDialog.show();
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                new ExploreLoadTask(this).execute();
            }
        }
    }

    /**
     * These are four titles in the same order as the four pages from buildFragments. Both lists go
     * together to the pager adapter, so their order and count must match.
     */
    final List buildTitles() {
        List titles = new ArrayList();
        String[] titleStrings = new String[]{"题文描述", "题目类型", "解法提炼", "步骤总结"};
        for (int i = 0; i < titleStrings.length; i++) {
            titles.add(titleStrings[i]);
        }
        return titles;

    }

    final List buildFragments() {
        List pages = new ArrayList();
        // The same Bundle instance is set as the arguments of all four fragments, and each
        // receives only po_case_id.
        Bundle data = new Bundle();
        data.putInt("po_case_id", poCaseId);
        DescribeFragment describeFragment = new DescribeFragment();
        describeFragment.setArguments(data);
        pages.add(describeFragment);
        DefineFragment defineFragment = new DefineFragment();
        defineFragment.setArguments(data);
        pages.add(defineFragment);
        RefineFragment refineFragment = new RefineFragment();
        refineFragment.setArguments(data);
        pages.add(refineFragment);
        ConclusionFragment conclusionFragment = new ConclusionFragment();
        conclusionFragment.setArguments(data);
        pages.add(conclusionFragment);
        return pages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);
        // context is assigned before the dialogs are built, because each Dialog is created from
        // it.
        context = this;
        AppState.context = getApplicationContext();
        Intent intent = getIntent();
        // Missing int extras default to 0 and a missing l_type gives null.
        poCaseId = intent.getIntExtra("po_case_id", 0);
        cId = intent.getIntExtra("c_id", 0);
        cqId = intent.getIntExtra("cq_id", 0);
        lType = intent.getStringExtra("l_type");
        // The dialogs and views must exist before checkNetworkAndLoad, since it shows netDialog
        // and the task later uses loadingDialog and viewPager.
        initNetDialog();
        initLoadingDialog();
        bindViews();
        checkNetworkAndLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog windows do not outlive the activity.
        netDialog.dismiss();
        loadingDialog.dismiss();
    }
}
