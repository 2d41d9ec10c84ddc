/*
 * Starts the avatar capture chosen in the camera-or-gallery dialog and then closes that dialog.
 * The image comes back through the activity's result handling under takePhotoRequest or
 * pickPhotoRequest.
 */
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
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app save the full-size photo at the temp file path
            // instead of returning it in the result intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(github.toolkit.util.FileUtils.getFilePath(
                            activity.tempFileName))));
            activity.startActivityForResult(cameraIntent,
                    activity.takePhotoRequest);
            activity.cameraGalleryDialog.dismiss();
        } else if ("相册选择".equals(optionLabel)) {
            // ACTION_PICK, pointed at the external images table and filtered by imageMimeType,
            // lists only matching images.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
            galleryIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    activity.imageMimeType);
            activity.startActivityForResult(galleryIntent,
                    activity.pickPhotoRequest);
            activity.cameraGalleryDialog.dismiss();
        }
    }
}
