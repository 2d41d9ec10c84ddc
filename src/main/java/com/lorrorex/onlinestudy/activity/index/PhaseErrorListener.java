/*
 * Volley error callback for AlterPhaseActivity's phase request: it closes the loading dialog and
 * logs the error, leaving the list as it was.
 */
package com.lorrorex.onlinestudy.activity.index;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import github.caiyanglib.logging.Logger;

class PhaseErrorListener implements Response.ErrorListener {

    final AlterPhaseActivity activity;

    PhaseErrorListener(AlterPhaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing is safe even when the dialog is not showing; AlterPhaseActivity never shows
        // it itself in loadPhases.
        activity.loadingDialog.dismiss();
        Logger.logError("有异常: " + error);
    }
}
