/*
 * Shows the detail of one answer option. It displays the user's option text, a right or wrong
 * heading chosen by po_trueflag, the balance, the one-based index, and a list filled by showData
 * once OptionDetailLoadTask returns. onCreate reads the extras, then builds the three dialogs
 * before binding views and checking the network. The bottom buttons either move the shared guide
 * pager forward and finish, finish for a redo, or lead through the look-answer dialog to
 * jumpToParser. Every touch also reaches a GestureDetector whose fling handler changes currIndex.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.result.ExamParserActivity;
import com.lorrorex.onlinestudy.adapter.OptionDetailAdapter;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.coach.OptionParser;
import com.lorrorex.onlinestudy.ui.BackClickListener;

import java.util.List;

public class OptionDetailActivty extends Activity {


    Context context;
    private ListView listView;
    private OptionDetailAdapter adapter;
    /**
     * Zero-based page index; it is shown as currIndex + 1 and compared with AppState.pageIndex - 1
     * to find the last page.
     */
    int currIndex;
    /**
     * Its current text, not its id, decides what OptionDetailButtonListener does on a tap.
     */
    TextView bottomNextButton;
    Dialog lookAnswerDialog;
    Dialog netDialog;
    Dialog loadingDialog;
    /**
     * 包含多个题的个数
     */
    private int sumPager;

    private int csId;
    int cId;
    int cqId;
    int poId;
    private String poOption;
    private int poTrueFlag;
    String lType;
    private boolean singleQuest;
    /**
     * When this equals the record type checked in OptionDetailButtonListener, the answer opens
     * without the confirm dialog.
     */
    String recordType;
    private int balance;


    /**
     * This runs after the extras are read, since it writes currIndex, balance and poOption into
     * views.
     */
    private void bindViews() {
        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
        findViewById(R.id.tv_lookExam).setOnClickListener(new OptionDetailButtonListener(this, "查看考题"));
        ((TextView) findViewById(R.id.tv_analyzedetail_currIndex)).setText(String.valueOf(currIndex + 1));
        ((TextView) findViewById(R.id.tv_balance)).setText(String.valueOf(balance));
        listView = (ListView) findViewById(R.id.lv);
        // The adapter starts empty; showData adds the parsed items once loading ends.
        adapter = new OptionDetailAdapter(context);
        listView.setAdapter(adapter);

        ((TextView) findViewById(R.id.tv_analyzeDetail_OptionCustomer)).setText(poOption);

        // A flag of 0 gives the "correct" heading and 1 gives the "wrong" one, while other values
        // keep the layout's text. A missing extra defaults to 0, so it shows as correct.
        if (poTrueFlag == 0) {
            ((TextView) findViewById(R.id.tv_opResultTitle)).setText("【解题要领】");
            ((TextView) findViewById(R.id.tv_analyzeDetail_OptionRight2Error)).setText("答案正确");
        }

        if (poTrueFlag == 1) {
            ((TextView) findViewById(R.id.tv_opResultTitle)).setText("【错因分析】");
            ((TextView) findViewById(R.id.tv_analyzeDetail_OptionRight2Error)).setText("答案错误");
        }

        ((TextView) findViewById(R.id.tv_analyzeDetail_OptionCustomer)).setText(poOption);


        bottomNextButton = (TextView) findViewById(R.id.tv_analyzeDetail_bottomNext);
        // This detects the last page. For example, with AppState.pageIndex 5 and currIndex 4 the
        // button is relabeled to show the answer; otherwise it keeps its layout text.
        if (currIndex == AppState.pageIndex - 1) {
            bottomNextButton.setText("查看答案");
        }
        // The listener receives a label string, which it matches instead of the view id.
        bottomNextButton.setOnClickListener(new OptionDetailButtonListener(this, "tv_analyzeDetail_bottomNext"));
        findViewById(R.id.tv_analyzeDetail_bottomRedo).setOnClickListener(new OptionDetailButtonListener(this, "重做"));
    }

    /**
     * 显示解法页数据
     */
    final void showData(String result) {
        // The parsed options and the course, question and lesson ids go to the adapter together.
        List data = OptionParser.parseOptions(result);
        adapter.setExploreArgs(cId, cqId, lType);
        adapter.addItems(data);
    }


    /**
     * Both buttons share one listener class that switches on the clicked view's id. Releasing Back
     * is routed to OptionDetailDismissListener.
     */
    private void initNetDialog() {
        netDialog = new Dialog(context, R.style.dialog_quit);
        netDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        netDialog.setContentView(R.layout.layout_dialog_opennet);
        netDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(new OptionDetailNetClickListener(this));
        netDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(new OptionDetailNetClickListener(this));
        netDialog.setCanceledOnTouchOutside(false);
        netDialog.setOnKeyListener(new OptionDetailDismissListener(this));
    }

    /**
     * Cancel only closes this dialog, and submit calls jumpToParser.
     */
    private void initLookAnswerDialog() {
        lookAnswerDialog = new Dialog(context, R.style.dialog_quit);
        lookAnswerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lookAnswerDialog.setContentView(R.layout.dialog_lookanswer);
        lookAnswerDialog.findViewById(R.id.tv_cancle).setOnClickListener(new OptionDetailDialogListener(this));
        lookAnswerDialog.findViewById(R.id.tv_submit).setOnClickListener(new OptionDetailDialogListener(this));
        lookAnswerDialog.setCanceledOnTouchOutside(false);
        lookAnswerDialog.setOnKeyListener(new OptionDetailDismissListener(this));
    }

    private void initLoadingDialog() {
        loadingDialog = new Dialog(context, R.style.dialog_loading);
        loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new OptionDetailDismissListener(this));
    }

    /**
     * With no network, loading waits for the dialog's ignore button; otherwise
     * OptionDetailLoadTask starts now.
     */
    private void checkNetworkAndLoad() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            netDialog.show();
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                new OptionDetailLoadTask(this).execute();
            }
        }
    }

    /**
     * This dismisses the confirm dialog first, which has no effect when it is not showing, as on
     * the direct path from the bottom button. It then opens the answer parser with the ids, the
     * index and the question mode.
     */
    final void jumpToParser() {
        lookAnswerDialog.dismiss();
        Intent intent = new Intent(this, ExamParserActivity.class);
        intent.putExtra("cs_id", csId);
        intent.putExtra("c_id", cId);
        intent.putExtra("cq_id", cqId);
        intent.putExtra("l_type", lType);
        intent.putExtra("currIndex", currIndex);
        intent.putExtra("apiType", "理清思路");
        intent.putExtra("singleQuest", singleQuest);
        startActivity(intent);
    }

    private GestureDetector gestureDetector;

    /**
     * Every event is fed to the detector before normal dispatch, so flings are seen even over
     * child views such as the list. The method returns false whatever the children did.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optiondetail);
        // The detector must exist before any touch arrives, because dispatchTouchEvent uses it
        // without a check.
        gestureDetector = new GestureDetector(this, new OptionDetailGestureListener(this));
        AppState.pushActivity(this);
        // context is set before the dialogs, since each is created from it.
        context = this;
        Intent intent = getIntent();
        currIndex = intent.getIntExtra("currIndex", 0);
        sumPager = intent.getIntExtra("sumPager", 0);
        lType = getIntent().getStringExtra("l_type");
        csId = intent.getIntExtra("cs_id", 0);
        cId = intent.getIntExtra("c_id", 0);
        cqId = intent.getIntExtra("cq_id", 0);
        poId = intent.getIntExtra("po_id", 0);
        poOption = getIntent().getStringExtra("po_option");
        poTrueFlag = getIntent().getIntExtra("po_trueflag", 0);
        // A missing singleQuest extra counts as true.
        singleQuest = intent.getBooleanExtra("singleQuest", true);

        recordType = getIntent().getStringExtra("recordType");
        balance = getIntent().getIntExtra("balance", 0);

        // The dialogs come first because bindViews and checkNetworkAndLoad attach to or show them.
        initNetDialog();
        initLoadingDialog();
        initLookAnswerDialog();
        bindViews();
        checkNetworkAndLoad();
    }

    /**
     * All three dialogs are dismissed so that none outlives the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        netDialog.dismiss();
        loadingDialog.dismiss();
        lookAnswerDialog.dismiss();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events that reach the activity's own touch handling also go to the detector.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
