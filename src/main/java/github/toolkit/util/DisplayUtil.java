/*
 * Reports the default display's width in pixels by filling a DisplayMetrics from the window
 * manager.
 */
package github.toolkit.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

    /**
     * 获取屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // This width follows the current orientation, so it changes when the screen rotates.
        return dm.widthPixels;
    }
}
