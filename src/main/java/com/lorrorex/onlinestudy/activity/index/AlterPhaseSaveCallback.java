/*
 * Takes the text of a phase-list response, writes it to a cache file, closes the loading dialog
 * and passes the same unparsed text to the activity for display.
 */
package com.lorrorex.onlinestudy.activity.index;

import com.android.volley.Response;
import com.lorrorex.onlinestudy.config.RegisterPaths;
import github.toolkit.util.FileUtils;

class AlterPhaseSaveCallback implements Response.Listener<String> {

    final AlterPhaseActivity activity;

    AlterPhaseSaveCallback(final AlterPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        saveAndApply(response);
    }

    public void saveAndApply(String feed) {
        // cache the response before showing it
        FileUtils.writeBytes(feed.getBytes(), RegisterPaths.phasePath, false);
        activity.loadingDialog.dismiss();
        activity.onPhasesLoaded(feed);
    }

}
