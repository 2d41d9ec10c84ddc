/*
 * Looks up schools by the typed name in the background and passes a non-empty reply to the school
 * picker for display; this task shows no loading dialog.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.parser.UrlUtil;
import github.toolkit.util.HttpUtil;

final class SchoolQueryTask extends AsyncTask<Void, Void, String> {

    final AlterSchoolActivity activity;

    private String schoolName;

    public SchoolQueryTask(final AlterSchoolActivity activity, String schoolName) {
        this.activity = activity;
        this.schoolName = schoolName;
    }

    protected String querySchool(Void... params) {
        // The name is URL-encoded into a single scname form field.
        String nameArg = "scname=" + UrlUtil.encodeUrl(schoolName);
        return HttpUtil.postText(RegisterApis.beforeSchoolUrl, nameArg);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return querySchool(params);
    }

    protected void applySchool(String result) {
        super.onPostExecute(result);
        // A null or empty reply is dropped without notice, so onSchoolsLoaded is not called and
        // the list stays as it was.
        if (result != null && result.length() > 0) {
            activity.onSchoolsLoaded(result);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        applySchool(result);
    }

}
