/*
 * Shows one of three splash images, picked by the "currIndex" argument. A tap on the third image
 * leads on to the login screen or the index screen, chosen by UserPrefs.isOnline(). The view is
 * inflated once per instance, kept in rootView, and taken out of its parent when the view is
 * destroyed so that the same view can be returned again.
 */
package com.lorrorex.onlinestudy.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.activity.adduser.LoginManActivity;
import com.lorrorex.onlinestudy.config.UserPrefs;

public class SplashFragment extends Fragment {
	int currIndex;
	protected View rootView;

	private void setupSplashImage() {
		ImageView iv_splash = (ImageView) rootView.findViewById(R.id.iv_splash);

		int[] splashImageIds = { R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3 };

		// currIndex must be 0, 1 or 2; any other argument value throws
		// ArrayIndexOutOfBoundsException here.
		iv_splash.setImageResource(splashImageIds[currIndex]);
		iv_splash.setOnClickListener(new SplashClickListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The argument is read on attach, which runs before onCreateView indexes the image array
		// with it.
		currIndex = getArguments().getInt("currIndex");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_splash, null);
			setupSplashImage();
		}
		return rootView;
	}

	/**
	 * The kept rootView must leave its old parent, since Android refuses to add a view that still
	 * has one.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	final void enterApp() {
		if (!UserPrefs.isOnline()) {
			startActivity(new Intent(getActivity(), LoginManActivity.class));
			// Finishing the host activity means back from the next screen does not return to the
			// splash.
			getActivity().finish();
		} else if (UserPrefs.isOnline()) {
			startActivity(new Intent(getActivity(), IndexActivity.class));
			getActivity().finish();
		}

	}
}
