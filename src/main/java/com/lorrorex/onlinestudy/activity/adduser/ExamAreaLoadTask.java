/*
 * Downloads the area list off the main thread and hands the raw response text to
 * activity.loadCities on the main thread; a failed or empty download leaves the list untouched.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.RegisterApis;

import github.toolkit.util.HttpUtil;

final class ExamAreaLoadTask extends AsyncTask<Void, Void, String> {
    final ExamAreaActivity activity;

    ExamAreaLoadTask(ExamAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        byte[] body = null;

        String result = null;
        // Phase "中考", compared ignoring case, uses provinceUrl; every other phase, including a
        // null phaseName, uses beforeExamAreaUrl.
        if ("中考".equalsIgnoreCase(activity.phaseName)) {
            body = HttpUtil.fetchBytes(RegisterApis.provinceUrl,
                    "GET");
        } else if (!"中考".equalsIgnoreCase(activity.phaseName)) {
            body = HttpUtil.fetchBytes(RegisterApis.beforeExamAreaUrl,
                    "GET");
        }
        if (body != null && body.length > 0) {
            // Bytes are decoded with the platform default charset, which is UTF-8 on Android; a
            // null or empty body leaves result null.
            result = new String(body);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null && result.length() > 0) {
            activity.loadCities(result);
        }
    }

}
