/*
 * Profile page. onAttach records the application context and prepares a caching image loader.
 * onCreateView inflates the layout once and builds the loading dialog, the quit dialog and the row
 * listeners. Every onResume starts UserInfoTask. The package-private fields are the state that the
 * listeners in this package read and write, such as avatarUrl for the avatar tap and logoutDialog
 * for the quit buttons.
 */
package com.lorrorex.onlinestudy.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.StoragePaths;

import github.toolkit.util.JsonUtil;
import github.image.loader.ImageLoader;
import github.viewlib.imageview.CircleImageView;

import org.json.JSONObject;

public class MineFragment extends Fragment {

    /**
     * Kept across onDestroyView, so the layout and its listeners are built once per fragment
     * instance.
     */
    View rootView;
    CircleImageView avatarView;
    ImageLoader imageLoader;
    /**
     * showShareDialog reads the invite link and the share text from this object.
     */
    JSONObject userInfo;
    /**
     * avatarUrl decides which screen the avatar opens, and newAppUrl decides whether the update
     * row opens the update screen.
     */
    String newAppUrl, avatarUrl;
    /**
     * logoutDialog is replaced each time the quit row is tapped; loadingDialog is closed, together
     * with the activity, when back is released.
     */
    Dialog logoutDialog, loadingDialog;
    private Dialog exitDialog;

    private void bindClicks() {
        avatarView = (CircleImageView) rootView.findViewById(R.id.civ_portrait);
        // Every item uses the same listener class, told apart by the action string, which for each
        // row equals its resource name.
        avatarView.setOnClickListener(new MineClickListener(this, "查看大头像"));
        rootView.findViewById(R.id.rl_mine_kind1_row2).setOnClickListener(new MineClickListener(this, "rl_mine_kind1_row2"));
        rootView.findViewById(R.id.rl_mine_kind1_row3).setOnClickListener(new MineClickListener(this, "rl_mine_kind1_row3"));
        rootView.findViewById(R.id.rl_mine_kind1_row4).setOnClickListener(new MineClickListener(this, "rl_mine_kind1_row4"));
        rootView.findViewById(R.id.rl_mine_kind1_row5).setOnClickListener(new MineClickListener(this, "rl_mine_kind1_row5"));
        rootView.findViewById(R.id.rl_mine_kind1_row6).setOnClickListener(new MineClickListener(this, "rl_mine_kind1_row6"));
        rootView.findViewById(R.id.rl_mine_kind1_row7).setOnClickListener(new MineClickListener(this, "rl_mine_kind1_row7"));
        rootView.findViewById(R.id.rl_mine_kind1_row8).setOnClickListener(new MineClickListener(this, "rl_mine_kind1_row8"));
    }

    private void initImageLoader() {
        // Created in onAttach, which runs before onCreateView, so the loader already exists when
        // the view is built.
        imageLoader = new ImageLoader(getActivity(), StoragePaths.rootDir, 1024 * 1024 * 32, 1024 * 1024 * 128);
        imageLoader.setMemoryCacheEnabled(true);
        imageLoader.setDiskCacheEnabled(true);
    }

    private void initExitDialog() {
        exitDialog = new Dialog(getActivity(), R.style.dialog_quit);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_quit, null);
        exitDialog.setContentView(view);
        view.findViewById(R.id.tv_dailogQuit_quit).setOnClickListener(new DialogButtonListener(this, "退出"));
        view.findViewById(R.id.tv_dailogQuit_cancle).setOnClickListener(new DialogButtonListener(this, "取消退出"));
    }

    private void initLoadingDialog() {
        loadingDialog = new Dialog(getActivity(), R.style.dialog_loading);
        loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
        // Back may cancel it but outside touches do not; BackKeyListener also finishes the
        // activity when back is released.
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new BackKeyListener(this));
    }

    private void loadUserInfo() {
        new UserInfoTask(this).execute();
    }

    public void showShareDialog() {
        // ShareSDK is initialised on every call before the share panel is built.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 启动通知
        oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
        // inviteMa supplies the link used as the url, title url and site url; label is the share
        // text.
        String inviteUrl = JsonUtil.getString(userInfo, "inviteMa");
        String shareText = JsonUtil.getString(userInfo, "label");
        oks.setTitle(getString(R.string.share));  //分享标题
        oks.setText(shareText);   //分享文本
        oks.setUrl(inviteUrl);
        oks.setTitleUrl(inviteUrl);
        oks.setComment("知行课堂app最近很红火，推荐给大家使用！");
        oks.setSiteUrl(inviteUrl);
        oks.setSite(getString(R.string.app_name));

        oks.setDialogMode();
        // 启动分享
        oks.show(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, null);
            initLoadingDialog();
            initExitDialog();
            bindClicks();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets the shared context that UserPrefs relies on before the listeners here read
        // preferences.
        AppState.context = activity.getApplicationContext();
        initImageLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from another screen refreshes
        // the user data.
        loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        // rootView is removed from its parent because a View can have only one parent and the next
        // onCreateView returns the same view.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
}
