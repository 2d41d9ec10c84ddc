/*
 * Receives the phase list reply, writes its bytes to the file at RegisterPaths.phasePath, and then
 * passes the same text to StageActivity.loadStages, which parses it and shows it.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import com.android.volley.Response;
import com.lorrorex.onlinestudy.config.RegisterPaths;

import github.toolkit.util.FileUtils;

class StageResponseListener implements
        Response.Listener<String> {
    final StageActivity activity;

    StageResponseListener(StageActivity stageActivity) {
        this.activity = stageActivity;
    }

    @Override
    public void onResponse(String res) {
        // cache the phase list before showing it
        FileUtils.writeBytes(res.getBytes(), RegisterPaths.phasePath, false);
        activity.loadStages(res);
    }

}
