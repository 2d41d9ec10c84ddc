package com.lorrorex.onlinestudy.activity.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import github.b.a.a.a.a_2;
import github.b.a.a.a.b;
import github.b.a.a.c_2;

final class UserManImageLoadListener extends a_2 {

    final UserManActivity activity ;

    UserManImageLoadListener(UserManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage, c_2 displayOptions, b info) {
        showBitmap((ImageView) view, imageUri, loadedImage, displayOptions, info);
    }

    @Override
    public void a(View view, String imageUri, Drawable loadedImage) {
        showDrawable((ImageView) view, imageUri, loadedImage);
    }

    public void showBitmap(ImageView imageView, String imageUri, Bitmap loadedImage, c_2 displayOptions, b info) {
        if (loadedImage.getHeight() > 0) {
            imageView.setImageBitmap(loadedImage);
        }
    }

    public void showDrawable(ImageView imageView, String imageUri, Drawable loadedDrawable) {
    }
}
