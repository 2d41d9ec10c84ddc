/*
 * First screen of password recovery. onCreate reads the "phone" extra, shows it in the editable
 * phone field and pushes this activity onto AppState. It then wires the back button and a
 * ForgetPwdClickListener labelled "下一步". A missing extra gives null, and TextView.setText(null)
 * shows an empty field.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends Activity {
    public Context context;
    EditText       phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        this.context = this;
        AppState.pushActivity(this);

        Intent intent = this.getIntent();
        String phone = intent.getStringExtra("phone");

        phoneEdit = (EditText) this.findViewById(R.id.et_phone);
        phoneEdit.setText(phone);
        this.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
        this.findViewById(R.id.tv_next).setOnClickListener(new ForgetPwdClickListener(this, "下一步"));
    }
}
