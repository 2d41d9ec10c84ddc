/*
 * Posts a prepared update body, given as the first execute argument, and then reloads the profile.
 * Before the request it closes both edit dialogs, shows the loading dialog and clears
 * AppState.userInfoChanged. It sets that flag again before calling loadUserInfo, whatever the
 * server answered.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.UserApis;

final class UserManUpdateTask extends AsyncTask<String, Void, Void> {
    final UserManActivity activity ;

    UserManUpdateTask(UserManActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppState.userInfoChanged = false;
        activity.nicknameDialog.dismiss();
        activity.genderDialog.dismiss();
        activity.loadingDialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {
        github.toolkit.util.HttpUtil.postText(UserApis.updateUserUrl, params[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onUpdateSaved(result);
    }

    protected void onUpdateSaved(Void result) {
        super.onPostExecute(result);
        AppState.userInfoChanged = true;
        activity.loadUserInfo();
    }
}
