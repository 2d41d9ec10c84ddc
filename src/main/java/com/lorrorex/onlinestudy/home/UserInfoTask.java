/*
 * Loads the current user's profile for MineFragment off the main thread and writes it into that
 * fragment's views. doInBackground posts the user id, the app's version name and a type field to
 * UserApis.userInfoUrl. It caches a non-empty reply at PersonalPaths.infoPath and reads that file
 * when the reply is null or empty. onPostExecute reads the nested "lorrorex_history",
 * "lorrorex_user" and "userinvO" objects and stores the avatar address, the new-app path and the
 * invite object on the fragment. AppState.userInfoChanged decides whether the fragment's loading
 * dialog covers the load.
 */
package com.lorrorex.onlinestudy.home;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.PersonalPaths;
import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.TimeUtil;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.image.loader.core.DisplayOptions;
import github.toolkit.util.AppVersion;
import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.viewlib.imageview.CircleImageView;

import org.json.JSONObject;

final class UserInfoTask extends AsyncTask<Void, Void, String> {
	
	final MineFragment fragment;

	UserInfoTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog shows only while AppState.userInfoChanged is set. onPostExecute clears the flag after
		// dismissing it, so the dialog covers a single load.
		if (AppState.userInfoChanged) {
			fragment.loadingDialog.show();
		}
	}

	@Override
	protected String doInBackground(Void... params) {

		// The body is a form-style string of name=value pairs, each value URL-encoded.
		StringBuilder req = new StringBuilder();
		req.append("u_id=").append(UrlUtil.encodeUrl(UserPrefs.getUserId()));
		req.append("&androidios_version=").append(UrlUtil.encodeUrl(AppVersion.getVersionName(fragment.getActivity())));
		req.append("&androidios_type=").append(UrlUtil.encodeUrl("5"));

		String infoData = HttpUtil.postText(UserApis.userInfoUrl, req.toString());

		// cache the response, or fall back to the cached copy when the request fails
		if (infoData != null && infoData.length() > 0) {
			if (infoData != null || infoData.length() > 0) {
				FileUtils.writeBytes(infoData.getBytes(), PersonalPaths.infoPath, false);
			}
		} else {
			byte[] data = FileUtils.readBytes(PersonalPaths.infoPath);
			if (data != null && data.length > 0) {
				infoData = new String(data);
			}
		}
		// A reply, fresh or cached, whose "u_id" differs from the signed-in id is dropped, for
		// instance a cache left by another account, so onPostExecute fills nothing.
		if (!UserPrefs.getUserId().equals(JsonUtil.parseString(infoData, "u_id"))) {
			infoData = null;
		}
		return infoData;
	}

	@Override
	protected void onPostExecute(String result) {
		// The avatar becomes clickable again once the load ends, whether or not data came back.
		fragment.avatarView.setClickable(true);
		if (AppState.userInfoChanged) {
			fragment.loadingDialog.dismiss();
			AppState.userInfoChanged = false;
		}
		// With no result, only the dialog state and the avatar's clickability change.
		if ((result != null) && (result.length() > 0)) {
			JSONObject userhistory = JsonUtil.parseNestedObject(result, "lorrorex_history");

			// Each counter is reset to "0" first, so a value from an earlier load doesn't remain
			// when the new count is 0 or missing.
			if (userhistory != null) {
				((TextView) fragment.rootView.findViewById(R.id.tv_exam_num)).setText("0");
				final int numExam = JsonUtil.getInt(userhistory, "do_sum");

				if (numExam > 0) {
					((TextView) fragment.rootView.findViewById(R.id.tv_exam_num)).setText(numExam + "");
				}

				((TextView) fragment.rootView.findViewById(R.id.tv_exam_right)).setText("0");
				final int numExamRight = JsonUtil.getInt(userhistory, "do_right_sum");
				if (numExamRight > 0) {
					((TextView) fragment.rootView.findViewById(R.id.tv_exam_right)).setText(numExamRight + "");
				}

				((TextView) fragment.rootView.findViewById(R.id.tv_exam_right_sacle)).setText("0%");
				// Example: 7 right of 9 gives 100 * 7 / 9 = 77.7, cast down to "77%"; the guard
				// keeps a zero count from dividing.
				if (numExam > 0) {
					((TextView) fragment.rootView.findViewById(R.id.tv_exam_right_sacle)).setText((int) (100 * (float) numExamRight / numExam) + "%");
				}

				final String userlevel = JsonUtil.getString(userhistory, "do_scorelevel");
				// The level is shown only once at least one answer counts as right.
				if (numExamRight > 0) {
					((TextView) fragment.rootView.findViewById(R.id.tv_exam_level)).setText(userlevel);
				}
				// Version data is read only when "lorrorex_history" is present.
				if (JsonUtil.parseInt(result, "versionnum") == 1) {
					((TextView) fragment.rootView.findViewById(R.id.tv_hasNewApp)).setVisibility(View.VISIBLE);
				}
				JSONObject appUrl = JsonUtil.parseNestedObject(result, "androidios_version");

				// Read by the fragment as the download path for a newer app version.
				fragment.newAppUrl = JsonUtil.getString(appUrl, "path");
			}

			JSONObject userdata = JsonUtil.parseNestedObject(result, "lorrorex_user");

			final String nickName = JsonUtil.getString(userdata, "u_nickname");
			if (!TextUtils.isEmpty(nickName)) {
				((TextView) fragment.rootView.findViewById(R.id.tv_nickName)).setText(nickName);
			}

			final String u_RMB = JsonUtil.getString(userdata, "u_integration");
			if (!TextUtils.isEmpty(u_RMB)) {
				((TextView) fragment.rootView.findViewById(R.id.tv_RMB)).setText(u_RMB);
			}

			// Unlike nickname and points, the level text is set even when empty.
			final String u_RMB_level = JsonUtil.getString(userdata, "worthlevel");
			((TextView) fragment.rootView.findViewById(R.id.tv_RMB_level)).setText(u_RMB_level);
			
			// Taken again from rootView, the view the image loader draws the photo into.
			fragment.avatarView = (CircleImageView) fragment.rootView.findViewById(R.id.civ_portrait);
			fragment.avatarUrl = JsonUtil.getString(userdata, "u_photo");
			if (!TextUtils.isEmpty(fragment.avatarUrl)) {
				DisplayOptions options = new DisplayOptions();
				options.setCacheEnabled(true);
				fragment.imageLoader.displayImage(fragment.avatarView, fragment.avatarUrl + ";" + TimeUtil.timestamp(), options,new ImageLoadListener(fragment));
			}
			
			ImageView iv_gender = (ImageView) fragment.rootView.findViewById(R.id.iv_gender);
			final int u_gender = JsonUtil.getInt(userdata, "u_sexy");
			// "u_sexy" 1 shows the boy icon, 0 the girl icon, and any other value leaves the
			// current image.
			if (u_gender == 1) {
				iv_gender.setImageResource(R.drawable.ic_mine_gender_boy);
			}
			if (u_gender == 0) {
				iv_gender.setImageResource(R.drawable.ic_mine_gender_girl);
			}
			// Replaced on every load that has data, and becomes null when "userinvO" is missing.
			fragment.userInfo = JsonUtil.parseNestedObject(result, "userinvO");
			if (fragment.userInfo != null) {
				final String invite = JsonUtil.getString(fragment.userInfo, "invite");
				if (!TextUtils.isEmpty(invite)) {
					((TextView) fragment.rootView.findViewById(R.id.tv_inviteValueRight)).setText(invite);
				}
				final String lable = JsonUtil.getString(fragment.userInfo, "lable");
				((TextView) fragment.rootView.findViewById(R.id.tv_inviteValue)).setText(lable);
			}
		}
	}

}
