package com.lorrorex.onlinestudy.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

final class UserManPhotoPickListener implements View.OnClickListener {
    final UserManActivity activity ;
    private String optionLabel;

    public UserManPhotoPickListener(UserManActivity activity, String optionLabel) {
        this.activity = activity;
        this.optionLabel = optionLabel;
    }

    @Override
    public void onClick(View v) {
        if ("相机拍摄".equals(optionLabel)) {
            Intent intentBc = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentBc.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(github.toolkit.util.FileUtils.getFilePath(
                            activity.tempFileName))));
            activity.startActivityForResult(intentBc,
                    activity.takePhotoRequest);
            activity.genderDialogUnused.dismiss();
        } else if ("相册选择".equals(optionLabel)) {
            Intent intentBd = new Intent(Intent.ACTION_PICK, null);
            intentBd.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    activity.imageMimeType);
            activity.startActivityForResult(intentBd,
                    activity.pickPhotoRequest);
            activity.genderDialogUnused.dismiss();
        }
    }
}
