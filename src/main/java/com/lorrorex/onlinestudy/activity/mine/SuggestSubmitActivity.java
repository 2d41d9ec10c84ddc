/*
 * Collects written feedback plus up to four attached images. Add-image and submit clicks go to
 * SuggestClickListener, and SuggestKeyListener receives key events on the loading dialog. A picked
 * image returns through onActivityResult, goes to the system crop action, and the cropped 256x256
 * bitmap fills the next of four image views, tracked by imageIndex.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见提交界面
 */
public class SuggestSubmitActivity extends Activity {

	/**
	 * onActivityResult tells results apart by these request codes, and cropImage always launches
	 * with cropImageRequest.
	 */
	public int defaultRequest = 0;
	public int pickImageRequest = 2;
	public int cropImageRequest = 3;
	public String imageMimeType = "image/*";

	// 页面控件
	List<ImageView> imageViews; // 最多允许添加4张图片
	/**
	 * Index of the next image view to fill; it rises by one for each accepted crop, so after three
	 * crops it is 3 and the fourth view is next.
	 */
	int imageIndex = 0;
	EditText suggestionEdit; // 反馈意见edit
	Context context;
	Dialog loadingDialog;

	/**
	 * 初始化控件
	 */
	private void initViews() {

		// 设置返回按钮
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		// 添加图片按钮
		findViewById(R.id.tv_suggestion_addImg).setOnClickListener(
				new SuggestClickListener(this, "tv_suggestion_addImg"));
		// 设置提交按钮
		findViewById(R.id.tv_suggestion_submit).setOnClickListener(new SuggestClickListener(this, "tv_suggestion_submit"));

		suggestionEdit = (EditText) findViewById(R.id.et_suggestion);

		// 最多为4张图
		imageViews.add((ImageView) findViewById(R.id.iv_suggestion1));
		imageViews.add((ImageView) findViewById(R.id.iv_suggestion2));
		imageViews.add((ImageView) findViewById(R.id.iv_suggestion3));
		imageViews.add((ImageView) findViewById(R.id.iv_suggestion4));

	}

	/**
	 * 初始化提交加载对话框
	 */
	private void initLoadingDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle); // 设置layout
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new SuggestKeyListener(this));
	}

	/**
	 * 照片裁剪
	 */
	public void cropImage(Uri uri) {

		// The camera crop intent is asked for a 1:1 aspect and 256x256 output, and return-data
		// true makes it return the bitmap in the result extras under data rather than as a file.
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, imageMimeType);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 256);
		intent.putExtra("outputY", 256);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, cropImageRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择图片

		if (requestCode == pickImageRequest) {
			// A null result skips cropping, so nothing further happens for that pick.
			if (data != null) {
				cropImage(data.getData());
			}
		}

		// 取消裁剪时不返回数据
		if (requestCode == cropImageRequest && resultCode == RESULT_OK && data != null) {
			Bundle extras = data.getExtras();
			if (extras != null && extras.getParcelable("data") != null) {
				Bitmap photo = extras.getParcelable("data");
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
				// Reveals the view at imageIndex, then fills it and advances the index; the first
				// crop fills iv_suggestion1 and leaves imageIndex at 1.
				imageViews.get(imageIndex).setVisibility(View.VISIBLE);
				imageViews.get(imageIndex++).setImageBitmap(photo);
			}
		}

		// The superclass is only called for non-default codes that carry result data, so a result
		// with null data never reaches it.
		if (requestCode != defaultRequest && data != null)
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_suggestsubmit);
		context = this;
		// AppState.context is shared state; it gets the application context, whose lifetime is not
		// tied to this screen.
		AppState.context = getApplicationContext();
		// In a fresh instance imageViews is always null here, so a new list is made; initViews
		// then adds four views to it, which is why it must run after this line.
		imageViews = (imageViews == null ? new ArrayList() : imageViews);
		// The dialog is built from context, so context must already be set.
		initLoadingDialog();
		initViews();
	}

}
