package com.lorrorex.onlinestudy.activity.index;

import com.a.a.t;
import com.a.a.z;

import github.caiyanglib.logging.Logger;

/**
 * When the phase request fails, this closes the loading dialog and logs the error. The list stays
 * empty.
 */
class PhaseErrorListener implements t {

    final AlterPhaseActivity activity;

    PhaseErrorListener(AlterPhaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(z error) {
        activity.loadingDialog.dismiss();
        Logger.logError("有异常: " + error);
    }
}
