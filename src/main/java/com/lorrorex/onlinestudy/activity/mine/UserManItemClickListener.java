/*
 * Routes taps on the user-management rows by the label given at construction. The portrait row
 * builds and shows a camera-or-gallery dialog. The nickname and gender rows show dialogs the
 * activity already holds, and the phone row opens AlterPhoneNumActivity with the current number.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.lorrorex.onlinestudy.R;

final class UserManItemClickListener implements View.OnClickListener {

    final UserManActivity activity ;
    private String optionLabel;

    public UserManItemClickListener(UserManActivity activity, String optionLabel) {
        this.activity = activity;
        this.optionLabel = optionLabel;
    }

    @Override
    public void onClick(View v) {
        if ("ll_settingportrait_row1".equals(optionLabel)) { // 点击头像
            // A new dialog is built on every tap and stored on the activity, because
            // UserManPhotoPickListener dismisses it through that field after starting the camera
            // or gallery.
            activity.cameraGalleryDialog = new Dialog(activity,
                    R.style.dialog_camera_gallery);
            activity.cameraGalleryDialog
                    .requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.layout_dialog_camera_gallery,
                    null);
            activity.cameraGalleryDialog.setContentView(dialogView);
            View cameraView = dialogView
                    .findViewById(R.id.tv_dialog_camera);
            cameraView
                    .setOnClickListener(new UserManPhotoPickListener(activity, "相机拍摄"));
            View galleryView = dialogView
                    .findViewById(R.id.tv_dialog_gallery);
            galleryView
                    .setOnClickListener(new UserManPhotoPickListener(activity, "相册选择"));
            activity.cameraGalleryDialog.show();
        } else if ("昵称".equalsIgnoreCase(optionLabel)) {
            activity.nicknameDialog.show();
        } else if ("性别".equalsIgnoreCase(optionLabel)) {
            activity.genderDialog.show();
        } else if ("手机号".equalsIgnoreCase(optionLabel)) {
            Intent intent = new Intent(activity.context, AlterPhoneNumActivity.class);
            // The number is read from the displayed phone text, so it is whatever the last profile
            // load put there.
            intent.putExtra("phone", activity.phoneView.getText().toString());
            activity.startActivity(intent);
        }
    }
}
