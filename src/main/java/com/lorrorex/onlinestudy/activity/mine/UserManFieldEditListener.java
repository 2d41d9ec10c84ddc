/*
 * Turns a choice in the nickname or gender dialog into a profile update. Every click starts a JSON
 * object that holds the encoded user id. Cancel only closes the nickname dialog, confirm adds a
 * validated nickname, and the gender labels add u_sexy as 1 or 0. The object is then sent to
 * UserManUpdateTask as update=<encoded JSON>.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.view.View;

import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;
import com.lorrorex.onlinestudy.parser.Validator;

import org.json.JSONException;
import org.json.JSONObject;

final class UserManFieldEditListener implements View.OnClickListener {
    final UserManActivity activity ;

    /**
     * optionLabel selects the branch. A label that matches none of them still sends an update that
     * carries only u_id.
     */
    private String optionLabel;

    public UserManFieldEditListener(UserManActivity activity, String optionLabel) {
        this.activity = activity;
        this.optionLabel = optionLabel;
    }

    @Override
    public void onClick(View v) {
        JSONObject jsonObject = new JSONObject();
        final String encodeUserId = UrlUtil.encodeUrl(UserPrefs.getUserId());
        try {
            jsonObject.put("u_id", encodeUserId);
            if ("对话框_取消".equals(optionLabel)) {
                activity.nicknameDialog.dismiss();
            } else {
                if ("对话框_确认".equals(optionLabel)) {
                    // 校验昵称
                    boolean isValid = Validator.isValidLength(activity.nicknameEdit.getText().toString(),2,10);
                    // A nickname outside 2 to 10 in length stops here with a toast. The dialog
                    // stays open and nothing is sent.
                    if (isValid) {
                        jsonObject.put("u_nickname", UrlUtil.encodeUrl(activity.nicknameEdit.getText().toString()));
                    } else {
                        github.toolkit.util.ToastUtil.showShort(activity.context, "昵称长度非法");
                        return;
                    }
                } else if ("男".equals(optionLabel)) {
                    jsonObject.put("u_sexy", UrlUtil.encodeUrl("1"));
                } else if ("女".equals(optionLabel)) {
                    jsonObject.put("u_sexy", UrlUtil.encodeUrl("0"));
                }
                // Values are encoded once before they go into the JSON, and the whole JSON text is
                // encoded again here.
                String encodeHead = "update=";
                final String encodeUpdate = UrlUtil.encodeUrl(jsonObject.toString());
                final String updateJSONInfo = encodeHead + encodeUpdate;
                // 异步更新信息
                UserManUpdateTask userManUpdateTask = new UserManUpdateTask(activity);
                userManUpdateTask.execute(updateJSONInfo);
            }
        } catch (JSONException e) {
            github.caiyanglib.logging.Logger.logError("有异常：" + e);
        }
    }
}
