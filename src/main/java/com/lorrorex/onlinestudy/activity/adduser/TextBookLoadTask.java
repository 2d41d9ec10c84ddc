/*
 * Posts the registering user's phase id to the phase-subject endpoint on a worker thread. A
 * non-empty reply is written to the subject cache file and then passed to
 * TextBookActivity.loadTextBooks on the main thread. A null or empty reply leaves the cache alone
 * and never calls the activity.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.config.RegisterPaths;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;

final class TextBookLoadTask extends AsyncTask<Void, Void, String> {

    final TextBookActivity activity;

    TextBookLoadTask(TextBookActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        // AppState.registerBean must be set before execute, or reading phaseId throws
        // NullPointerException.
        String param = "l_phase_id=" + UrlUtil.encodeUrl(AppState.registerBean.phaseId);
        String response = HttpUtil.postText(RegisterApis.phaseSubjectUrl, param);

        if (response != null && response.length() > 0) {
            result = response;
            FileUtils.writeBytes(response.getBytes(), RegisterPaths.subjectPath, false);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // doInBackground returns only null or a non-empty reply, so this check in effect skips the
        // null case.
        if (result != null && result.length() > 0) {
            activity.loadTextBooks(result);
        }
    }
}
