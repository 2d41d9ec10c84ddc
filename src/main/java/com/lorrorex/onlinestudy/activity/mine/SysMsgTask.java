package com.lorrorex.onlinestudy.activity.mine;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

final class SysMsgTask extends AsyncTask<Void, Void, String> {
    final SysMsgActivity activity ;

    SysMsgTask(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        String encodeHead = "u_id=";
        String encodeAppno = UrlUtil.encodeUrl(UserPrefs.getUserId());
        String notificationUrl = encodeHead + encodeAppno;
        String respCode = github.toolkit.util.HttpUtil.postText(UserApis.notificationUrl, notificationUrl);
        github.caiyanglib.logging.Logger.logError("respCode = " + respCode);
        return respCode;
    }

    @Override
    protected void onPostExecute(String result) {
        onSysMsgResponse(result);
    }

    protected void onSysMsgResponse(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        if (result != null && result.length() <= 0) {

        }
    }
}
