package github.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back, once released, closes the dialog and finishes the Activity; other keys go on to it.
 */
public class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    private Context context;

    public DialogBackKeyListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.dismiss();
        ((Activity) context).finish();
        return true;
    }
}
