package github.toolkit.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the given text as a toast, using the system's short or long duration; each call creates
 * and shows a new Toast.
 */
public class ToastUtil {
    //显示文本
    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
