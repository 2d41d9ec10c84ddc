/*
 * Click handler for the two buttons of ExamParserActivity's no-network dialog, told apart by view
 * id. Ignore closes the dialog and starts loading anyway; open sends the user to the system
 * network settings and leaves the dialog up.
 */
package com.lorrorex.onlinestudy.activity.exam.result;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class OpenNetDialogClickListener implements View.OnClickListener{

    final ExamParserActivity activity;

    OpenNetDialogClickListener(ExamParserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {

            activity.openNetDialog.dismiss();
            // Starting the task without a network means the post likely returns nothing, so the
            // answers come from the saved copy if there is one.
            new LoadAnswerTask(activity).execute();

        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {

            NetworkUtils.openNetworkSettings(activity.context);

        }

    }

}
