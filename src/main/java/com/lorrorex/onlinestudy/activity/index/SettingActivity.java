/*
 * The user settings screen. onCreate builds the loading dialog and the views, then
 * checkNetworkAndLoad either opens the network settings or runs LoadUserInfoTask. Rows and buttons
 * go to SettingClickListener with a key string, and the task-count box to ExerciseCountWatcher.
 * When a child screen returns, onActivityResult picks the changed field from the result code and
 * updates the label. It then builds a JSON update with the user id and the new value and sends it
 * with SubmitSettingTask.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.ToastUtil;
import github.caiyanglib.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends Activity {

    TextView phaseText;
    /**
     * 学校
     */
    TextView schoolText;
    /**
     * 考试时间
     */
    TextView timeText;
    /**
     * 考试时间左边展示的内容
     */
    TextView timeLeftText;
    /**
     * 考区
     */
    TextView areaText;
    /**
     * 考区左边展示的内容
     */
    TextView areaLeftText;

    //结果码
    public int phaseRequest = 100;
    /**
     * These codes are compared with the child's result code, not with the request code. A child
     * must call setResult with one of them, as AreaItemClickListener does with 103.
     */
    public int schoolRequest = 101;
    public int timeRequest = 102;
    public int areaRequest = 103;

    /**
     * 学制是否已修改
     */
    boolean phaseChanged;

    /**
     * 输入任务的题目数量
     */
    EditText taskNumEdit;

    /**
     * 上下文
     */
    Context context;

    /**
     * 显示正在加载的对话框
     */
    Dialog loadingDialog;

    /**
     * 初始化视图
     */
    private void initViews() {

        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", SettingActivity.this));

        areaText = (TextView)findViewById(R.id.tv_area);
        phaseText = (TextView)findViewById(R.id.tv_phase);
        schoolText = (TextView) findViewById(R.id.tv_school);
        timeText = (TextView) findViewById(R.id.tv_time);
        timeLeftText = (TextView) findViewById(R.id.tv_timeLeft);
        areaLeftText = (TextView)findViewById(R.id.tv_areaLeft);

        findViewById(R.id.iv_action_add).setOnClickListener(new SettingClickListener(SettingActivity.this, "题目数_add"));
        findViewById(R.id.iv_action_dec).setOnClickListener(new SettingClickListener(SettingActivity.this, "题目数_dec"));

        ((RelativeLayout) findViewById(R.id.rl_setting_phase)).setOnClickListener(new SettingClickListener(SettingActivity.this, "修改学段"));
        ((RelativeLayout) findViewById(R.id.rl_setting_school)).setOnClickListener(new SettingClickListener(SettingActivity.this, "修改学校"));
        ((RelativeLayout) findViewById(R.id.rl_setting_time)).setOnClickListener(new SettingClickListener(SettingActivity.this, "修改时间"));
        ((RelativeLayout) findViewById(R.id.rl_setting_area)).setOnClickListener(new SettingClickListener(SettingActivity.this, "修改考区"));

        taskNumEdit = (EditText) findViewById(R.id.et_taskNum);
        // The box starts at the stored task count, turned into text by appending "".
        taskNumEdit.setText(UserPrefs.getTaskNum() + "");
        taskNumEdit.addTextChangedListener(new ExerciseCountWatcher(SettingActivity.this));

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
        loadingDialog.setOnKeyListener(new SettingKeyListener(SettingActivity.this));

    }

    /**
     * 检查网络并加载信息
     */
    final void checkNetworkAndLoad() {

        // With no network no load runs. The user gets a toast and the system network settings, and
        // nothing here retries afterwards.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showLong(context, "当前网络不可用");
            NetworkUtils.openNetworkSettings(context);
        } else {
            new LoadUserInfoTask(SettingActivity.this).execute();
        }
    }


    /**
     * 根据返回结果提交修改后的用户信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // Each value is URL-encoded when put. The whole JSON text is encoded once more when the
        // update parameter is built below.
        JSONObject object = new JSONObject();
        String qUid = UrlUtil.encodeUrl(UserPrefs.getUserId());
        try {
            object.put("u_id", qUid);

            //1.修改学段
            if (phaseRequest == resultCode) {

                String qPhaseId = UrlUtil.encodeUrl(data.getStringExtra("phaseId"));
                object.put("u_phase", qPhaseId);

                String phase = data.getStringExtra("phaseName");
                phaseText.setText(phase);
                // The phase id is stored unencoded, unlike the encoded copy put into the JSON.
                UserPrefs.setPhaseId(data.getStringExtra("phaseId"));

                // Records that the phase changed in this session; nothing in this method reads it.
                phaseChanged = true;
            } else   //2.修改学校
                if (schoolRequest == resultCode) {
                    String qSchool = UrlUtil.encodeUrl(data.getStringExtra("schoolId"));
                    object.put("u_school", qSchool);
                    String school = data.getStringExtra("schoolName");
                    schoolText.setText(school);
                } else  //3.修改时间
                    if (timeRequest == resultCode) {
                        String qTime = UrlUtil.encodeUrl(data.getStringExtra("examTime"));
                        object.put("u_examtime", qTime);
                        String time = data.getStringExtra("examTime");
                        timeText.setText(time);
                    } else     //4.修改考区
                    if (areaRequest == resultCode) {
                        // The area id and name come from AreaItemClickListener's extras and are
                        // null if that listener left them out.
                        String qArea = UrlUtil.encodeUrl(data.getStringExtra("areaId"));
                        object.put("u_area", qArea);
                        String area = data.getStringExtra("areaName");
                        areaText.setText(area);
                    }
        } catch (JSONException e) {
            // A JSON error is only logged; the update built up to that point is still sent.
            Logger.logError("有异常：" + e);
        }

        Logger.logError("jsonObject = " + object.toString());

        // For example, with u_id alone the parameter is "update=" followed by the encoded text of
        // the one-key JSON object.
        String param = "update=" + UrlUtil.encodeUrl(object.toString());

        new SubmitSettingTask(SettingActivity.this).execute(param);

    }

    /**
     * 活动创建时回调
     *
     * @param savedInstanceState：保存上次异常退出时的信息
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        AppState.context = getApplicationContext();
        context = this;

        // The dialog is built before the views and before checkNetworkAndLoad, so the task can
        // show it.
        initLoadingDialog();
        initViews();

        checkNetworkAndLoad();

    }

    /**
     * 活动销毁时回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppState.finishAllActivities();

        // Dismissed so the dialog does not outlive the activity window.
        loadingDialog.dismiss();
    }

}
