/*
 * Lets the user view and edit their profile: nickname, gender, phone and portrait. onCreate
 * prepares the HTTP client and image loader, the loading, nickname and gender dialogs, and the row
 * views, then loads the profile through UserManInfoLoadTask when online. Row clicks go to
 * UserManItemClickListener and dialog buttons to UserManFieldEditListener. A new portrait comes
 * from the camera or gallery, passes through the system crop action, is shown and saved to a temp
 * file, then is posted as a multipart upload whose result goes to UserManUploadListener.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.ApiUrls;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.StoragePaths;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.UrlUtil;
import com.lorrorex.onlinestudy.ui.BackClickListener;

import github.http.HttpClient;
import github.viewlib.imageview.CircleImageView;

import java.io.File;

public class UserManActivity extends Activity {

	Context context;

	Dialog loadingDialog; // 加载对话框
	Dialog nicknameDialog; // 昵称修改对话框
	Dialog genderDialog; // 性别修改对话框

	EditText nicknameEdit; // 昵称修改输入区
	Dialog cameraGalleryDialog;

	LinearLayout backLayout; // 返回按钮
	TextView nickNameView; // 昵称
	TextView genderView; // 性别
	TextView phoneView; // 手机号
	private HttpClient httpClient; // 异步http上传下载客户端

	CircleImageView portraitView; // 头像界面
	github.image.loader.ImageLoader imageLoader; // 图片加载器

	/**
	 * onActivityResult tells camera, gallery and crop results apart by these codes, and cropImage
	 * always launches with cropImageRequest.
	 */
	public int defaultRequest = 0;
	public int takePhotoRequest = 1;
	public int pickPhotoRequest = 2;
	public int cropImageRequest = 3;
	public String imageMimeType = "image/*";

	/**
	 * The camera photo is read from this name and the cropped portrait saved under it, both
	 * resolved to a full path by FileUtils.getFilePath; the upload then sends the same file.
	 */
	String tempFileName = "temp.png"; // 照片文件名
	private File tempFile; // 缓存文件

	private TextView maleView;
	private TextView femaleView;

	/**
	 * 初始化控件标签
	 */
	private void initViews() {
		// 初始化控件
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backLayout.setOnClickListener(new BackClickListener("返回", this)); // 返回按钮

		// 头像行点击事件
		findViewById(R.id.ll_settingportrait_row1).setOnClickListener(
				new UserManItemClickListener(this, "ll_settingportrait_row1"));

		nickNameView = (TextView) findViewById(R.id.tv_nickName);
		nickNameView.setOnClickListener(new UserManItemClickListener(this, "昵称"));

		genderView = (TextView) findViewById(R.id.tv_gender);
		genderView.setOnClickListener(new UserManItemClickListener(this, "性别"));

		phoneView = (TextView) findViewById(R.id.tv_phoneNum);
		phoneView.setOnClickListener(new UserManItemClickListener(this, "手机号"));

		portraitView = (CircleImageView) findViewById(R.id.civ_settingportrait_portrait);
	}

	/**
	 * 初始化加载对话框
	 */
	private void initLoadingDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle); // 设置layout
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new UserManKeyListener(this));
	}

	/**
	 * 初始化异步http客户端和图片读取器
	 */
	private void initUploader() {
		// 初始化异步http
		httpClient = (httpClient == null ? new HttpClient() : httpClient);
		// Both the default and current expiry are zero, so no cached response is kept valid for
		// this client.
		httpClient.setDefaultCacheExpiry(0L);
		httpClient.setCurrentCacheExpiry(0L);

		// 初始化图片加载器
		imageLoader = new github.image.loader.ImageLoader(context, StoragePaths.rootDir, 32 * 1024 * 1024, 128 * 1024 * 1024);
		imageLoader.setMemoryCacheEnabled(true);
		imageLoader.setDiskCacheEnabled(true);
	}

	/**
	 * 初始化昵称对话框
	 */
	private void initNicknameDialog() {
		nicknameDialog = new Dialog(context, R.style.dialog_quit);
		nicknameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置不带标题
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent and set as the dialog content at the end; the cancel and
		// confirm buttons share UserManFieldEditListener and are told apart only by their labels.
		View view = inflater.inflate(R.layout.layout_dialog_mine_user_info_nickname, null);

		nicknameEdit = (EditText) view.findViewById(R.id.et_nickName);
		View cancel = view.findViewById(R.id.tv_dailog_cancle);
		cancel.setOnClickListener(new UserManFieldEditListener(this, "对话框_取消"));
		View submit = view.findViewById(R.id.tv_dailog_submit);
		submit.setOnClickListener(new UserManFieldEditListener(this, "对话框_确认"));

		nicknameDialog.setContentView(view); // 设置layout
	}

	/**
	 * 初始化性别对话框
	 */
	private void initGenderDialog() {
		genderDialog = new Dialog(context, R.style.dialog_quit);
		genderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置不带标题
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_dialog_mine_user_info_gender, null);
		femaleView = (TextView) view.findViewById(R.id.tv_female);
		// Each gender choice is a UserManFieldEditListener whose label is the gender text itself,
		// so the label carries the chosen value.
		femaleView.setOnClickListener(new UserManFieldEditListener(this, "女"));
		maleView = (TextView) view.findViewById(R.id.tv_male);
		maleView.setOnClickListener(new UserManFieldEditListener(this, "男"));

		genderDialog.setContentView(view); // 设置layout
	}

	/**
	 * 加载用户信息
	 */
	final void loadUserInfo() {
		// Offline, the user gets a long toast and is sent to network settings, and no load is
		// started; online, a new UserManInfoLoadTask runs on each call.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			github.toolkit.util.ToastUtil.showLong(context, "当前网络不可用");
			NetworkUtils.openNetworkSettings(context);
		} else {
			new UserManInfoLoadTask(this).execute();
		}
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
		// Set only when a crop returns a bitmap, and it alone decides whether the upload below
		// runs.
		boolean isResetBitmap = false; // 是否重新加载图片
		// 选择图片
		if (requestCode == pickPhotoRequest) {
			if (data != null) {
				// A gallery result goes straight to the crop step; a null result skips cropping.
				cropImage(data.getData());
			}
		}

		// 拍照
		if (requestCode == takePhotoRequest && resultCode == RESULT_OK) {
			// A camera result is read back from the temp file, so this branch needs RESULT_OK but
			// not result data.
			tempFile = new File(github.toolkit.util.FileUtils.getFilePath(tempFileName));
			cropImage(Uri.fromFile(tempFile));
		}

		// 裁剪结果处理
		if (requestCode == cropImageRequest) {
			if (resultCode == RESULT_OK && data != null) {
				Bundle extras = data.getExtras();
				if (extras != null && extras.getParcelable("data") != null) {
					backLayout.setVisibility(View.INVISIBLE);
					Bitmap photo = extras.getParcelable("data");
					// The upload below reads the file back by this same name, so the save must
					// come first.
					github.toolkit.util.FileUtils.saveBitmap(photo, tempFileName); // 缓存到本地
					portraitView.setImageBitmap(photo);
					isResetBitmap = true;
				}
			}
		}

		// Only non-default codes with result data get here; for example, a successful crop sets
		// isResetBitmap and uploads, while a gallery result only passes to the superclass.
		if (requestCode != defaultRequest && data != null) {

			// 上传新头像
			if (isResetBitmap) {
				final github.http.RequestParams multipartEntity = new github.http.RequestParams("utf-8");
				// Resolved again by name because tempFile is assigned only in the camera branch
				// and may still be null after a gallery crop.
				tempFile = new File(github.toolkit.util.FileUtils.getFilePath(tempFileName));
				multipartEntity.addBodyParameter("pic", tempFile);
				// The user id is URL-encoded and added as the u_id query parameter, while the file
				// travels in the pic part of a utf-8 multipart body.
				httpClient.send(github.http.HttpMethod.POST, (ApiUrls.uploadUrl + "?u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId())),
						multipartEntity, new UserManUploadListener(this));
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_userman);

		this.context = this;
		// AppState.context is shared state; it gets the application context, whose lifetime is not
		// tied to this screen.
		AppState.context = getApplicationContext();

		// Order matters: context is set above, and the client, loader and dialogs must exist
		// before initViews wires the listeners and loadUserInfo starts the task that may fill the
		// views.
		initUploader();
		initLoadingDialog();
		initNicknameDialog();
		initGenderDialog();
		initViews();
		loadUserInfo();
	}

}
