/*
 * A screen offering three exam-time choices. Each TextView gets its own AlterTimeClickListener,
 * which is told the view's id name as a string.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.ui.BackClickListener;

public class AlterTimeActivity extends Activity {

    /**
     * 考试时间
     */
    String examTime;

    /**
     * 初始化视图
     */
    private void initViews() {

        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", AlterTimeActivity.this));

        ((TextView) findViewById(R.id.tv_examTime_1)).setOnClickListener(new AlterTimeClickListener(AlterTimeActivity.this, "tv_examTime_1"));
        ((TextView) findViewById(R.id.tv_examTime_2)).setOnClickListener(new AlterTimeClickListener(AlterTimeActivity.this, "tv_examTime_2"));
        ((TextView) findViewById(R.id.tv_examTime_3)).setOnClickListener(new AlterTimeClickListener(AlterTimeActivity.this, "tv_examTime_3"));

    }

    /**
     * 活动创建时回调
     *
     * @param savedInstanceState：保存上次异常退出时的信息
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examtime);

        initViews();
    }

}
