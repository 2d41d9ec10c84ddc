package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.DialogInterface;
import android.view.KeyEvent;

 //理清思路详情——对话框按键——退出Activity

 final class AnalyzeDetailKeyListener  implements DialogInterface.OnKeyListener{

	final AnalyzeDetailActivity activity;

     @Override
     public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // Back, once released, on either dialog closes the loading dialog and finishes the activity.
        // Returning true consumes it, so the dialog's own cancel does not run.
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
     }

     AnalyzeDetailKeyListener(AnalyzeDetailActivity activity) {
         super();
         this.activity = activity;
     }


    }
