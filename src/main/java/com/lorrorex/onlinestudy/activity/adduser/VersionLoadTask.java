/*
 * Loads the versions for the registering user's phase and for the subject id carried in the
 * activity's intent. A non-empty reply is cached in a file named after that phase and subject,
 * then passed to VersionActivity.showVersions on the main thread. A null or empty reply shows
 * nothing and writes no file.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.config.RegisterPaths;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;

final class VersionLoadTask extends AsyncTask<Void, Void, String> {

    final VersionActivity activity;

    VersionLoadTask(VersionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        // The subjectId extra is read here on the worker thread. It is sent encoded in the
        // request, but the cache name below reads the extra again and uses it raw.
        String subjectId = activity.getIntent().getStringExtra("subjectId");
        subjectId = UrlUtil.encodeUrl(subjectId);
        String param = "l_phase_id=" + UrlUtil.encodeUrl(AppState.registerBean.phaseId) + "&l_subject_id=" + subjectId;
        String response = HttpUtil.postText(RegisterApis.phaseSubjectVersionUrl, param);
        // Logs the reply even when it is null.
        Logger.logError("返回码 = " + response);
        if (response != null && response.length() > 0) {
            result = response;
            // The file name is versionPath followed directly by phaseId, an underscore and the raw
            // subject id. For example, phase 2 and subject 5 give versionPath + "2_5".
            FileUtils.writeBytes(response.getBytes(), RegisterPaths.versionPath + AppState.registerBean.phaseId + "_" + activity.getIntent().getStringExtra("subjectId"), false);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null && result.length() > 0) {
            activity.showVersions(result);
        }
    }
}
