package github.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stores and reads int, String and boolean values in one private SharedPreferences file. Writers
 * use commit, which blocks until the write finishes and returns whether it succeeded. Each writer
 * returns false without touching storage when the key is empty. Readers return the caller's
 * default when the key is absent.
 */
public class PrefsUtil {

    /**
     * Every method reads and writes this one file, so all callers share a single key namespace.
     */
    private static String prefsName = "myConfig";

    public static boolean remove(Context context, String key) {
        boolean result = false;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The result is commit's success flag, not whether the key existed before.
            result = editor.remove(key).commit();
        }
        return result;
    }

    //存储int值
    public static boolean putInt(Context context, String key, int value) {
        boolean result = false;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value);
            result = editor.commit();
        }
        return result;
    }

    //存储String字符串
    public static boolean putString(Context context, String key, String value) {
        boolean result = false;
        // An empty or null value is refused rather than stored, so putString can't clear a key;
        // remove does that.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            result = editor.commit();
        }
        return result;
    }

    //存储Boolean值
    public static boolean putBoolean(Context context, String key, boolean value) {
        boolean result = false;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            result = editor.commit();
        }
        return result;
    }

    /**
     * 获取保存的整数类型数据
     */
    public static int getInt(Context context, String key, int default_value) {
        int data;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException, and this method doesn't catch it.
            data = sp.getInt(key, default_value);
        } else {
            data = default_value;
        }
        return data;
    }

    /**
     * 获取保存的字符串类型数据
     */
    public static String getString(Context context, String key, String default_value) {
        // Unlike the other readers, this one doesn't check the key for emptiness and passes it
        // straight to getString.
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getString(key, default_value);
    }

    /**
     * 获取保存的Boolean类型数据
     */
    public static boolean getBoolean(Context context, String key, boolean default_value) {
        boolean data;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            data = sp.getBoolean(key, default_value);
        } else {
            data = default_value;
        }
        return data;
    }
}
