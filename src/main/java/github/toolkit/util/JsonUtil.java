package github.toolkit.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import github.caiyanglib.logging.Logger;

/**
 * Wraps org.json lookups so that empty input, a missing key or a type mismatch gives a fallback
 * value instead of a JSONException. Methods whose names start with parse take raw JSON text and
 * build a new JSONObject on every call; the others read from an object or array the caller has
 * already parsed. Object, array and string lookups fall back to null. Number lookups fall back to
 * -1 or 0, as each method sets out.
 */
public class JsonUtil {
    //得到JSONObject实例
    public static JSONObject parseObject(String jsonStr) {
        JSONObject object = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // Malformed text, or text that is not a JSON object, is swallowed and gives null,
                // the same as empty input.
                object = new JSONObject(jsonStr);
            } catch (JSONException e) {

            }
        }
        return object;
    }

    //得到JSONObject实例
    public static JSONObject parseNestedObject(String jsonStr, String key) {
        JSONObject object = null;
        if (!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(key)) {
            try {
                object = new JSONObject(jsonStr).getJSONObject(key);
            } catch (JSONException e) {
            }
        } else {
            // This logs when either the text or the key is empty; a parse failure or missing key
            // gives null without logging.
            Logger.logError("jsonStr 为空");
        }
        return object;
    }

    /**
     * 解析传入的JSONArray中对应的index的JSONObject对象。
     */
    public static JSONObject getObjectAt(JSONArray jsonArray, int index) {
        JSONObject object = null;
        // A negative index passes this check. getJSONObject then throws for it, and the catch
        // gives null, as it does for an element that is not an object.
        if (jsonArray != null && jsonArray.length() > 0 && jsonArray.length() > index) {
            try {
                object = jsonArray.getJSONObject(index);
            } catch (JSONException e) {
            }
        }
        return object;
    }

    /**
     * 从对应的JSONObject获取key对应的JSONObject对象
     */
    public static JSONObject getObject(JSONObject jsonObj, String key) {
        JSONObject object = null;
        if (jsonObj != null && !TextUtils.isEmpty(key)) {
            try {
                // Gives null when the key is absent or its value is not an object.
                object = jsonObj.getJSONObject(key);
            } catch (JSONException e) {
            }
        }
        return object;
    }

    /**
     * 获取传入的json信息的key对应的JSONArray数组。
     */
    public static JSONArray parseArray(String jsonStr, String key) {
        JSONArray array = null;
        if (!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(key)) {
            try {
                // Gives null for bad JSON, a missing key, or a value that is not an array.
                array = new JSONObject(jsonStr).getJSONArray(key);
            } catch (JSONException e) {
            }
        }
        return array;
    }

    /**
     * 解析传入的JSONArray中对应的index的JSONArray对象。
     */
    public static JSONArray getArrayAt(JSONArray jsonArray, int index) {
        JSONArray array = null;
        if (jsonArray != null && jsonArray.length() > 0 && jsonArray.length() > index) {
            try {
                // Gives null when the element at index is not an array.
                array = jsonArray.getJSONArray(index);
            } catch (JSONException e) {
            }
        }
        return array;
    }

    /**
     * 从对应的JSONObject获取key对应的JSONArray数组
     */
    public static JSONArray getArray(JSONObject jsonObj, String key) {
        JSONArray array = null;
        if (jsonObj != null && !TextUtils.isEmpty(key)) {
            try {
                array = jsonObj.getJSONArray(key);
            } catch (JSONException e) {
            }
        }
        return array;
    }

    /**
     * 获取传入的json信息的key对应的String字符串。
     */
    public static String parseString(String jsonStr, String key) {
        String result = null;
        if (!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(key)) {
            try {
                // getString turns numbers and booleans into text, so {"n":5} gives "5"; only bad
                // JSON or a missing key gives null.
                result = new JSONObject(jsonStr).getString(key);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 获取传入的JSONObject的key对应的String字符串。
     */
    public static String getString(JSONObject jsonObj, String key) {
        String result = null;
        if (jsonObj != null && !TextUtils.isEmpty(key)) {
            try {
                result = jsonObj.getString(key);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 获取传入的json信息的key对应的int值。参数为空时返回-1，解析失败时返回0
     */
    public static int parseInt(String jsonStr, String key) {
        int result;
        if (!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(key)) {
            // Preset to 0 so that a parse failure or missing key returns 0, which differs from the
            // -1 returned for empty arguments.
            result = 0;
            try {
                // getInt accepts numeric strings and truncates doubles, so both "7" and 7.9 give
                // 7.
                result = new JSONObject(jsonStr).getInt(key);
            } catch (Exception e) {
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * 获取传入的json信息的key对应的int值。找不到时返回-1。
     */
    public static int getInt(JSONObject jsonObj, String key) {
        // Unlike parseInt, this returns -1 both for empty arguments and for a failed lookup, so a
        // stored -1 can't be told apart from a miss.
        int result = -1;
        if (jsonObj != null && !TextUtils.isEmpty(key)) {
            try {
                result = jsonObj.getInt(key);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 获取传入的json信息的key对应的float值。参数为空时返回-1，解析失败时返回0
     */
    public static float getFloat(JSONObject jsonObj, String key) {
        float result;
        if (jsonObj != null && !TextUtils.isEmpty(key)) {
            // As in parseInt, 0 marks a failed lookup and -1 marks a null object or empty key. The
            // double is narrowed to float, which keeps only about seven significant digits.
            result = 0.0F;
            try {
                result = (float) jsonObj.getDouble(key);
            } catch (Exception e) {
            }
        } else {
            result = -1.0F;
        }
        return result;
    }

}
