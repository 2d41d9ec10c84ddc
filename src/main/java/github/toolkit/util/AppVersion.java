/*
 * Reads the installed package's version name from the PackageManager, with a fixed fallback for a
 * null context.
 */
package github.toolkit.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import github.caiyanglib.logging.Logger;

public class AppVersion {

    //获取应用版本号
    public static String getVersionName(Context context) {
        String version = null;
        try {
            if (context == null) {
                return "1.0";
            }
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError("有异常：" + e);
            // The lookup threw before version was assigned, so this returns null rather than a
            // default.
            return version;
        }
    }
}
