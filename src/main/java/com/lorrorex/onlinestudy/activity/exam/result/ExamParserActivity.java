/*
 * A screen that pages through a user's answers to one exam question. onCreate reads the course,
 * question, page and mode extras, builds the two dialogs and an empty ViewPager, then calls
 * loadData. loadData either shows the no-network dialog or starts LoadAnswerTask. The task shows
 * loadingDialog, fetches the answers in the background, dismisses the dialog and hands the JSON to
 * showAnswers. showAnswers turns each entry of the "answer" array into one ExamParserFragment
 * page. The task and the dialog listeners reach the package-private fields directly, so those
 * fields must be set before any of them runs.
 */
package com.lorrorex.onlinestudy.activity.exam.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.pager.SimpleFragmentPagerAdapter;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.pager.parser.ExamParserFragment;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ExamParserActivity extends FragmentActivity {

    /**
     * 当前页索引
     */
    private int currentIndex;

    /**
     * 课堂的id
     */
    int courseId;

    /**
     * 课堂中试题项的id
     */
    int courseQuestId;

    /**
     * 是否一题一问
     */
    boolean singleQuestion;

    /**
     * api类型。可以是：“理清思路”等
     */
    String apiType;

    /**
     * 课程类型
     */
    String lessonType;

    /**
     * 数据展示的ViewPager
     */
    private ViewPager viewPager;

    /**
     * 解析碎片导航的适配器
     */
    private SimpleFragmentPagerAdapter adapter;

    /**
     * Set to this activity in onCreate and used to build both dialogs and for the network checks,
     * so it must be assigned before initOpenNetDialog and initLoadingDialog run.
     */
    Context context;

    /**
     * 网络断开对话框
     */
    Dialog openNetDialog;

    /**
     * 正在加载对话框
     */
    Dialog loadingDialog;

    /**
     * 显示用户答案
     *
     * @param result
     */
    final void showAnswers(String result) {

        List list;
        // Both branches call buildFragments with the same input, so apiType does not change the
        // pages built here.
        if ("理清思路".equals(apiType)) {

            list = buildFragments(result);

        } else {

            list = buildFragments(result);

        }


        // A null or empty list leaves the adapter as it was, so a reply without answers keeps
        // whatever pages were already shown.
        if (list != null && list.size() > 0) {

            adapter.setFragments(list);
            // The page is set again after loading because the call in onCreate ran while the
            // adapter had no pages. Without it the pager would open on the first answer rather
            // than the one asked for.
            viewPager.setCurrentItem(currentIndex);
        }

    }

    /**
     * 构建碎片
     *
     * @param result
     * @return
     */
    private List buildFragments(final String result) {

        List list = new ArrayList();

        // Only the length of the "answer" array is used; each page gets its position and the ids,
        // not the answer data itself.
        JSONArray answerArray = JsonUtil.parseArray(result, "answer");
        if (answerArray != null && answerArray.length() > 0) {

            // One page per answer: for example, three answers give three fragments with currIndex
            // 0, 1 and 2, each with sumPager 3.
            for (int i = 0; i < answerArray.length(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("currIndex", i);
                bundle.putInt("sumPager", answerArray.length());
                bundle.putString("apiType", "理清思路");
                bundle.putInt("c_id", courseId);
                bundle.putInt("cq_id", courseQuestId);

                ExamParserFragment fragment = new ExamParserFragment();
                fragment.setArguments(bundle);

                list.add(fragment);
            }

        } else {

            // A missing or empty "answer" array gives null rather than an empty list, which
            // showAnswers treats as nothing to show.
            return null;
        }

        return list;
    }

    /**
     * 读取页面数据
     */
    private void readIntentExtras() {
        // Each missing extra falls back to a default: 0 for the index and both ids, null for the
        // two strings.
        currentIndex = getIntent().getIntExtra("currIndex", 0);
        courseId = getIntent().getIntExtra("c_id", 0);
        courseQuestId = getIntent().getIntExtra("cq_id", 0);
        apiType = getIntent().getStringExtra("apiType");
        // The default is the field's current value, which is false when the activity is first
        // created.
        singleQuestion = getIntent().getBooleanExtra("singleQuest", singleQuestion);
        lessonType = getIntent().getStringExtra("l_type");
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", ExamParserActivity.this));
        viewPager = (ViewPager) findViewById(R.id.vp);

        // The adapter starts with no pages and is filled later by showAnswers through
        // setFragments.
        adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    /**
     * 初始化网络断开时对话框
     */
    private void initOpenNetDialog() {

        openNetDialog = new Dialog(context, R.style.dialog_quit);
        openNetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openNetDialog.setContentView(R.layout.layout_dialog_opennet);

        // Both buttons share one listener class, which tells them apart by view id.
        openNetDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(new OpenNetDialogClickListener(ExamParserActivity.this));
        openNetDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(new OpenNetDialogClickListener(ExamParserActivity.this));

        // Touches outside the dialog are ignored, so the user must pick a button or press Back.
        openNetDialog.setCanceledOnTouchOutside(false);
        // Back, once released, closes the loading dialog and finishes the activity.
        openNetDialog.setOnKeyListener(new FinishOnKeyListener(ExamParserActivity.this));

    }

    /**
     * 初始化正在加载对话框
     */
    private void initLoadingDialog() {

        loadingDialog = new Dialog(context, R.style.dialog_loading);

        loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
        // Back still reaches the dialog, but the key listener below consumes its release and
        // finishes the screen instead of merely cancelling the dialog.
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new FinishOnKeyListener(ExamParserActivity.this));

    }

    /**
     * 加载数据
     */
    private void loadData() {

        // With no network, no task starts from here. The dialog's ignore button starts it later,
        // and the task then relies on its saved copy.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            openNetDialog.show();
        } else {

            if (NetworkUtils.isNetworkAvailable(context)) {

                new LoadAnswerTask(ExamParserActivity.this).execute();

            }
        }
    }

    /**
     * 创建时回调
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examparser);

        // Extras are read first because the task and buildFragments use the ids, mode and lesson
        // type stored by this call.
        readIntentExtras();

        AppState.context = getApplicationContext();
        context = this;

        initOpenNetDialog();
        initLoadingDialog();

        initViewPager();
        // Called on the still-empty pager. showAnswers repeats it once pages exist.
        viewPager.setCurrentItem(currentIndex);

        loadData();
    }

    /**
     * 销毁时回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both dialogs are dismissed so that neither outlives the activity window.
        openNetDialog.dismiss();
        loadingDialog.dismiss();
    }
}
