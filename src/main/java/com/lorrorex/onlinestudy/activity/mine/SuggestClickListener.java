/*
 * Dispatches taps on the suggestion screen by the tag given at construction. The add-image tag
 * opens the system image picker while image slots remain. The submit tag checks that some
 * suggestion text was entered before starting the upload task.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

final class SuggestClickListener implements View.OnClickListener {

    final SuggestSubmitActivity activity ;
    private String viewTag;

    public SuggestClickListener(SuggestSubmitActivity activity, String viewTag) {
        this.activity = activity;
        this.viewTag = viewTag;
    }


    @Override
    public void onClick(View v) {
        if ("tv_suggestion_addImg".equals(viewTag)) {
            // 选择图片进行上传，最多选择4张
            if (activity.imageIndex < activity.imageViews.size()) {
                // This branch runs only while imageIndex is below the size of imageViews, so that
                // size sets the real limit; the toast in the else branch states four.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, activity.imageMimeType);
                // The chosen image comes back through the activity's result callback under the
                // pickImageRequest code.
                activity.startActivityForResult(intent, activity.pickImageRequest);
            } else {
                github.toolkit.util.ToastUtil.showShort(activity, "最多添加4张");
            }
        } else if ("tv_suggestion_submit".equals(viewTag)) {// 上传建议
            // 验证数据合法性
            if (TextUtils.isEmpty(activity.suggestionEdit.getText())) {
                github.toolkit.util.ToastUtil.showLong(activity.context, "给点好的建议吧，亲(づ￣3￣)づ╭❤～");
            } else {
                // 开始提交
                new SuggestSubmitTask(activity).execute();
            }
        }
    }
}
