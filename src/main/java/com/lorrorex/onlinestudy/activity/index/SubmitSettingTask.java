/*
 * Posts a prepared settings body to the user-update endpoint in the background, then asks the
 * screen to reload. When the phase was changed, it restarts from the index screen and closes every
 * tracked activity.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.content.Intent;
import android.os.AsyncTask;

import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.UserApis;
import github.toolkit.util.HttpUtil;

final class SubmitSettingTask extends AsyncTask<String, Void, Void> {

    final SettingActivity activity;

    SubmitSettingTask(final SettingActivity activity) {
        this.activity = activity;
    }

    protected Void submitSetting(String... info) {
        // Only info[0] is sent and the reply is ignored, so the caller must pass the full encoded
        // body as the first argument.
        HttpUtil.postText(UserApis.updateUserUrl, info[0]);
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected Void doInBackground(String... info) {
        return submitSetting(info);
    }

    protected void onSubmitDone(Void result) {
        super.onPostExecute(result);
        // The reload is requested whether or not the phase changed.
        activity.checkNetworkAndLoad();
        if (activity.phaseChanged) {
            Intent intent = new Intent(activity.context, IndexActivity.class);
            // REORDER_TO_FRONT brings an existing IndexActivity forward instead of stacking a new
            // one; finishAllActivities then closes the rest, and finish closes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
            AppState.finishAllActivities();
            activity.finish();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        onSubmitDone(result);
    }

}
