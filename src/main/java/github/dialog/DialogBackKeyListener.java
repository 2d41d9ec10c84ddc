package github.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Every key event on the dialog, whatever the key or action, closes it and finishes the Activity.
 */
public class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    private Context context;

    public DialogBackKeyListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        dialog.dismiss();
        ((Activity) context).finish();
        return true;
    }
}
