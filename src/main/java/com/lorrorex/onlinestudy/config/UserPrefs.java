/*
 * Stores the signed-in user's session and study choices in shared preferences through PrefsUtil.
 * Every call uses AppState.context, so that field must be set before any method here runs; both
 * fragments set it in onAttach. When a key is absent, the getters return fixed defaults, so after
 * clearLogin the user, phase and subject ids fall back to them.
 */
package com.lorrorex.onlinestudy.config;

import com.lorrorex.onlinestudy.parser.Md5Util;

import github.toolkit.util.PrefsUtil;

public class UserPrefs {

    public static boolean isOnline() {
        return PrefsUtil.getBoolean(AppState.context, "isOnline", false);
    }

    /**
     * getUserId returns this value whenever no userId is stored, and MineClickListener compares
     * against it to treat the user as unregistered.
     */
    public static String getDefaultUserId() {
        return "136";
    }

    public static String getUserId() {
        return PrefsUtil.getString(AppState.context, "userId", getDefaultUserId());
    }

    public static void setUserId(String user_id) {
        PrefsUtil.putString(AppState.context, "userId", user_id);
    }

    public static String getPhaseId() {
        return PrefsUtil.getString(AppState.context, "phaseId", "2");
    }

    public static void setPhaseId(String phase_id) {
        PrefsUtil.putString(AppState.context, "phaseId", phase_id);
    }

    public static String getSubjectId() {
        return PrefsUtil.getString(AppState.context, "subjectId", "1");
    }

    public static void setSubjectId(String subject_id) {
        PrefsUtil.putString(AppState.context, "subjectId", subject_id);
    }

    public static void saveLogin(String phone, String password) {
        PrefsUtil.putString(AppState.context, "userName", phone);
        // Only the Md5Util.md5 digest of the password is written, not the text that was passed in.
        PrefsUtil.putString(AppState.context, "pwd", Md5Util.md5(password));
        PrefsUtil.putBoolean(AppState.context, "isOnline", true);
    }

    public static void clearLogin() {
        PrefsUtil.remove(AppState.context, "userName");
        PrefsUtil.remove(AppState.context, "pwd");
        // isOnline is set to false rather than removed, and taskNum is left as it was.
        PrefsUtil.putBoolean(AppState.context, "isOnline", false);
        PrefsUtil.remove(AppState.context, "nickName");
        PrefsUtil.remove(AppState.context, "userId");
        PrefsUtil.remove(AppState.context, "subjectId");
        PrefsUtil.remove(AppState.context, "phaseId");
    }

    public static int getTaskNum() {
        return PrefsUtil.getInt(AppState.context, "taskNum", 5);
    }

    public static void setTaskNum(int task_num) {
        PrefsUtil.putInt(AppState.context, "taskNum", task_num);
    }
}
