/*
 * Loads the user's profile, falls back to a local cache when the network gives nothing, and fills
 * the user-management views. Any non-empty reply overwrites the cache file at infoPath, and an
 * empty reply is replaced by the cached bytes. The result is kept only if its u_id matches the
 * stored id, and then the lorrorex_user object supplies the nickname, gender, phone and avatar.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.config.PersonalPaths;
import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.image.loader.core.DisplayOptions;

import org.json.JSONObject;

final class UserManInfoLoadTask extends AsyncTask<Void, Void, String> {
    final UserManActivity activity ;

    UserManInfoLoadTask(UserManActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        String encodeHead = "u_id=";
        String encodeUserId = UrlUtil.encodeUrl(UserPrefs.getUserId());
        String versionHead = "&androidios_version=";
        String currentVersion = github.toolkit.util.AppVersion.getVersionName(activity.context);
        String encodeVersion = UrlUtil.encodeUrl(currentVersion);
        String typeHead = "&androidios_type=";
        String encodeType = UrlUtil.encodeUrl("5");
        String encodeOther = versionHead + encodeVersion + typeHead + encodeType;
        // The body has the form u_id=<id>&androidios_version=<version
        // name>&androidios_type=<type>, with each value URL-encoded.
        String requestParams = encodeHead + encodeUserId + encodeOther;
        String response = github.toolkit.util.HttpUtil.postText(UserApis.userInfoUrl, requestParams);

        // 获取本地缓存
        if (response != null && response.length() > 0) {
            // 获取网络回复、更新本地缓存
            if (response != null || response.length() > 0) {
                github.toolkit.util.FileUtils.writeBytes(response.getBytes(), PersonalPaths.infoPath, false);
            }
        } else {
            // On a null or empty reply the cached bytes take its place. If there is no cache, the
            // response stays as the request returned it.
            byte[] cache = github.toolkit.util.FileUtils.readBytes(PersonalPaths.infoPath);
            if (cache != null && cache.length > 0) {
                response = new String(cache);
            }
        }

        // A fresh reply and a cached one must both match the current user id, so a cache written
        // under another account is rejected.
        if (!UserPrefs.getUserId().equals(github.toolkit.util.JsonUtil.parseString(response, "u_id"))) {
            return null;
        }
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        onUserInfoLoaded(result);
    }

    protected void onUserInfoLoaded(String result) {
        super.onPostExecute(result);
        // The dialog is dismissed before parsing, so it closes even when the result is null.
        activity.loadingDialog.dismiss();
        JSONObject userObj = github.toolkit.util.JsonUtil.parseNestedObject(result, "lorrorex_user");
        String nickname = github.toolkit.util.JsonUtil.getString(userObj, "u_nickname");
        if (!TextUtils.isEmpty(nickname)) {
            activity.nickNameView.setText(nickname);
        }
        // A gender of 1 shows 男 and 0 shows 女; any other value leaves the current text.
        int gender = github.toolkit.util.JsonUtil.getInt(userObj, "u_sexy");
        if (gender == 1) {
            activity.genderView.setText("男");
        }
        if (gender == 0) {
            activity.genderView.setText("女");
        }
        String phone = github.toolkit.util.JsonUtil.getString(userObj, "u_phone");
        if (!TextUtils.isEmpty(phone)) {
            activity.phoneView.setText(phone);
        }
        String profileImg = github.toolkit.util.JsonUtil.getString(userObj, "u_photo");
        DisplayOptions avatarConfig = new DisplayOptions();
        // The avatar load goes through UserManImageLoadListener, which replaces the portrait only
        // after a successful load with a non-empty bitmap.
        avatarConfig.setCacheEnabled(true);
        activity.imageLoader.displayImage(activity.portraitView, profileImg, avatarConfig, new UserManImageLoadListener(activity));
    }
}
