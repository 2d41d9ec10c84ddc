/*
 * Home screen that stacks three fragments in one container, lists subject names in a left drawer
 * and shows a three-item footer. onCreate sets the layout, initializes AppState and opens the
 * full-screen loading dialog. Each onResume then builds a fresh no-network dialog, looks up views
 * and creates listeners on the first pass only, and either shows that dialog when offline or runs
 * SidebarLoadTask. loadIndexData turns a JSON result into the phase text and the drawer items. The
 * fragment tags, footer icons and footer texts are parallel lists in the same order, so one index
 * from 0 to 2 picks a fragment in switchFragment and the matching footer entry.
 */
package com.lorrorex.onlinestudy.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.BookNameAdapter;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.home.ExamFragment;
import com.lorrorex.onlinestudy.home.MineFragment;
import com.lorrorex.onlinestudy.home.TaskBoxFragment;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IndexActivity extends FragmentActivity {

	/**
	 * Adapter for the drawer's book list; created once in initViews and refilled by loadIndexData.
	 */
	private BookNameAdapter indexAdapter;
	/**
	 * Set to true in onCreate; no other method in this class changes it.
	 */
	public boolean isLoaded;
	/**
	 * Points at this activity, set in onCreate and again in onResume; used to inflate the dialogs
	 * and to build the drawer adapter.
	 */
	Context context;
	
	/**
	 * Same object as AppState.dialog while it is set; onDestroy dismisses it and clears both
	 * references.
	 */
	Dialog loadingDialog;
	Dialog netDialog;
	TextView titleView;
	/**
	 * Fragment tags in the order they were added, so a tag's position is the index switchFragment
	 * takes; null until initFragments commits, or again after a failed commit.
	 */
	private List fragmentTag;
	// 侧滑
	RelativeLayout leftMenuLayout;
	DrawerLayout drawerLayout;
	private ListView booksList;
	// 标识menu,是否已经显示
	int menuState;
	// 底部功能图标
	private List footIcons;
	/**
	 * Built lazily by updateFootIcons; entry i is the resource for footer icon i, so these arrays
	 * and footIcons must share one order.
	 */
	private int[] normalIcons;
	private int[] selectedIcons;
	// 底部功能文字
	private List footTexts;
	
	/** 更新底部文字颜色的方法 */
	void updateFootTextColors(int currIndex) {
		// Resets every footer label to black and then colours only currIndex, which must lie
		// between 0 and footTexts.size() - 1. For example, currIndex 1 leaves labels 0 and 2 black
		// and label 1 in the title colour.
		for (int index = 0; index < footTexts.size(); index++) {
			((TextView) footTexts.get(index))
					.setTextColor(Color.parseColor("#000000"));
		}
		((TextView) footTexts.get(currIndex))
				.setTextColor(getResources().getColor(R.color.标题色));
	}

	/** 更新底部图标的方法 */
	void updateFootIcons(int curr) {
		// Both arrays are created on the first call and reused afterwards. Each has three entries,
		// so index i of footIcons must have a matching entry here.
		normalIcons = normalIcons == null ? new int[] {
				R.drawable.ic_index_foot_1_normal,
				R.drawable.ic_index_foot_2_normal,
				R.drawable.ic_index_foot_3_normal } : normalIcons;
		selectedIcons = selectedIcons == null ? new int[] {
				R.drawable.ic_index_foot_1_selected,
				R.drawable.ic_index_foot_2_selected,
				R.drawable.ic_index_foot_3_selected } : selectedIcons;
		// 更新全部
		for (int index = 0; index < footIcons.size(); index++) {
			((ImageView) footIcons.get(index))
					.setBackgroundResource(normalIcons[index]);
		}
		((ImageView) footIcons.get(curr))
				.setBackgroundResource(selectedIcons[curr]);
	}
	
	/** 加载index数据 */
	void loadIndexData(String result) {
		((TextView) findViewById(R.id.tv_phase)).setText(JsonUtil.parseString(result, "phase"));
		// A null array is treated as empty by the loop guard below, so the drawer then receives an
		// empty list.
		JSONArray jArr = JsonUtil.parseArray(result, "subject");
		List subjectNames = new ArrayList();
		for (int i = 0; jArr != null && i < jArr.length(); i++) {
			subjectNames.add(JsonUtil.getString(JsonUtil.getObjectAt(jArr, i), "s_name"));
		}
		// Replaces the drawer items with the subject names, kept in the same order as the JSON
		// array.
		indexAdapter.setItems(subjectNames);
	}

	/** 切换显示的Fragment */
	final void switchFragment(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Before initFragments has committed there are no tags, so the method returns here and no
		// fragment is shown or hidden.
		if (fragmentTag == null || fragmentTag.size() <= 0)
			return;
		// Tags are visited in the order initFragments added them. Only the fragment at index goes
		// through show, all others through hide, in one transaction.
		for (int i = 0; i < fragmentTag.size(); i++) {
			if (i != index) {
				ft.hide(fragmentManager.findFragmentByTag((String)fragmentTag.get(i)));
			} else if (i == index) {
				ft.show(fragmentManager.findFragmentByTag((String)fragmentTag.get(index)));
			}
		}
		// A single commit makes the hide and show calls apply together.
		ft.commit();
	}
	
	private void showLoadingDialog() {
		// The inflated layout is sized to fill the whole dialog window.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_fullloading, null);
		loadingDialog = new Dialog(context, R.style.全透明);
		
		// Also stored in AppState.dialog; onDestroy checks that field before dismissing this
		// dialog.
		AppState.dialog = loadingDialog;
		
		loadingDialog.setContentView(layout, lp);
		// Back may cancel the dialog, but touches outside it do not. Key presses go first to an
		// ExitKeyListener built with this activity.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new ExitKeyListener(this));
		loadingDialog.show();
	}

	private void showOpenNetDialog() {
		// A new dialog is built on every resume, before checkNetwork may show it. The one it
		// replaces is dismissed first, so a dialog still showing does not leak.
		if (netDialog != null) netDialog.dismiss();
		netDialog = new Dialog(context, R.style.dialog_quit);
		// The window feature has to be requested before setContentView, as Android requires, so
		// this call must stay first.
		netDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		netDialog.setContentView(R.layout.layout_dialog_opennet);
		// Both buttons get separate NetDialogClickListener instances built with this activity.
		netDialog.findViewById(R.id.tv_dailogOpenNet_ignore)
				.setOnClickListener(new NetDialogClickListener(this));
		netDialog.findViewById(R.id.tv_dailogOpenNet_open)
				.setOnClickListener(new NetDialogClickListener(this));
		netDialog.setCanceledOnTouchOutside(false);
		netDialog.setOnKeyListener(new ExitKeyListener(this));
	}
	
	/**
	 * 第一次启动时(fragmentTag==null)添加三个Fragment，显示'考试'Fragment
	 */
	final void initFragments() {
		// The null check makes the fragments get added only once for as long as the tag list
		// exists.
		if (fragmentTag == null) {
			fragmentTag = new ArrayList<String>(3);// 初始化index_FC
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// 增加第1个fragment--1
			ExamFragment examFragment = new ExamFragment();
			fragmentTag.add("examFragment");
			// The first fragment is chained with show and the other two with hide, the same split
			// switchFragment makes for index 0.
			transaction.add(R.id.ll_vertical, examFragment, "examFragment")
					.show(examFragment);
			// 增加第2个fragment--2
			TaskBoxFragment mateFragment = new TaskBoxFragment();
			fragmentTag.add("mateFragment");
			transaction.add(R.id.ll_vertical, mateFragment, "mateFragment").hide(mateFragment);
			// 增加第3个fragment--3
			MineFragment mineFragment = new MineFragment();
			fragmentTag.add("mineFragment");
			transaction.add(R.id.ll_vertical, mineFragment, "mineFragment").hide(mineFragment);
			// commit can throw once the activity state has been saved; the catch below makes the
			// next call try again.
			try {
				transaction.commit();
			} catch (Exception e) {
				// Not added (e.g. state already saved): the tags are forgotten so the next load,
				// on resume, adds the fragments.
				fragmentTag = null;
			}
		}
	}

	private void initViews() {
		// leftMenuLayout works as the first-pass flag, so findViewById and listener creation run
		// on the first resume only.
		if (leftMenuLayout == null) {
			// 1.标题
			titleView = (TextView) findViewById(R.id.tv_title);
			// 2.侧滑
			leftMenuLayout = (RelativeLayout) findViewById(R.id.rl_leftMenu);
			drawerLayout = (DrawerLayout) findViewById(R.id.dl);
			// The drawer starts closed, no matter what state the layout restores.
			drawerLayout.closeDrawer(leftMenuLayout);
			booksList = (ListView) findViewById(R.id.lv_books);
			// 1)侧滑设置
			findViewById(R.id.iv_setting).setOnClickListener(new MenuClickListener(this,"侧滑_设置"));
			findViewById(R.id.ll_menu).setOnClickListener(new MenuClickListener(this,"打开左菜单"));
			findViewById(R.id.iv_exam_more).setOnClickListener(new MenuClickListener(this,"更多"));
		}
		if (indexAdapter == null) {
			indexAdapter = new BookNameAdapter(context);
		}
		// The footer views are added in the order Exam, TaskBox, Mine, the same order as the tags
		// in initFragments and the icon arrays.
		if (footIcons == null) {
			footIcons = new ArrayList<ImageView>();
			findViewById(R.id.ll_footNavi_Exam).setOnClickListener(new MenuClickListener(this,"测一测"));
			footIcons.add((ImageView) findViewById(R.id.iv_indexFoot1));
			findViewById(R.id.ll_footNavi_TaskBox).setOnClickListener(new MenuClickListener(this,"同学圈"));
			footIcons.add((ImageView) findViewById(R.id.iv_indexFoot2));
			findViewById(R.id.ll_footNavi_Mine).setOnClickListener(new MenuClickListener(this,"我的乐学"));
			footIcons.add((ImageView) findViewById(R.id.iv_indexFoot3));
		}
		// 底部功能文字
		if (footTexts == null) {
			footTexts = new ArrayList<TextView>();
			footTexts.add((TextView) findViewById(R.id.tv_indexFoot1));
			footTexts.add((TextView) findViewById(R.id.tv_indexFoot2));
			footTexts.add((TextView) findViewById(R.id.tv_indexFoot3));
		}
		// The adapter and item listener are set again on every resume, not only on the first pass.
		booksList.setAdapter(indexAdapter);
		booksList.setOnItemClickListener(new MenuItemClickListener(this));
	}

	private void checkNetwork() {
		// Relies on showOpenNetDialog having just built netDialog, which onResume does first. When
		// offline the dialog is shown; when online SidebarLoadTask runs with this activity.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			netDialog.show();
		} else if (NetworkUtils.isNetworkAvailable(context)) {
			new SidebarLoadTask(this).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		// Set before showLoadingDialog, which needs a context to inflate the dialog and build it.
		this.context = this;
		AppState.init();
		isLoaded = true;
		
		// Shown once per creation; onResume does not reopen it.
		showLoadingDialog();
		
		// Marks the first footer icon as selected at start, which matches the exam fragment that
		// initFragments shows first.
		findViewById(R.id.iv_indexFoot1).setBackgroundResource(R.drawable.ic_index_foot_1_selected);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the net dialog, then dismisses the loading dialog only while AppState.dialog
		// is set, clears both references, asks the VM to collect garbage and logs the release.
		netDialog.dismiss();
		if (AppState.dialog != null) {
			AppState.dialog.dismiss();
			loadingDialog.dismiss();
		}
		AppState.dialog = null;
		loadingDialog = null;
		System.gc();
		Logger.logError("资源回收了");
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the drawer, and the event still goes to super afterwards, so
		// default key handling keeps running.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (menuState == 0 && !drawerLayout.isDrawerOpen(leftMenuLayout)) {
				drawerLayout.openDrawer(leftMenuLayout);
			} else {
				drawerLayout.closeDrawers();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.context = this;
		AppState.context = getApplicationContext();// 重新初始Activity
		// The order matters: the net dialog must exist before checkNetwork can show it, and
		// initViews binds the drawer adapter before any load starts.
		showOpenNetDialog();
		initViews();
		checkNetwork();
	}
}
