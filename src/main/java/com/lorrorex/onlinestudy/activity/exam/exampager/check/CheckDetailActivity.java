/*
 * Shows the lore detail for the intent's cl_lore_id as tabbed pages. onCreate builds the
 * no-network dialog and the views, then checkNetwork either shows that dialog or starts
 * CheckDetailLoadTask; the dialog's ignore button also starts the task. The task calls setupPages
 * with the fetched text, which parses it into details and builds one fragment per text detail for
 * the ViewPager and its tab indicator. The dialog must be created before checkNetwork runs,
 * because that call may show it at once.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.check;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.pager.TitledFragmentPagerAdapter;
import com.lorrorex.onlinestudy.bean.history.HistoryDetail;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.pager.text.TextFragment;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.lesson.LoreParser;
import com.lorrorex.onlinestudy.ui.BackClickListener;

import github.caiyanglib.LineTabIndicator;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailActivity extends FragmentActivity {

	/**
	 * Shared with CheckDetailNetClickListener and CheckDetailDismissListener, which dismiss it.
	 */
	Dialog openNetDialog;

	Context context;

	private TitledFragmentPagerAdapter adapter;
	private LineTabIndicator tabIndicator;

	private ViewPager viewPager;

	/**
	 * Read from the intent in onCreate and defaults to 0. The load task sends it as l_id and uses
	 * it to name the cache file.
	 */
	int loreId;

	private void initOpenNetDialog() {

		// 创建联网Dialog
		openNetDialog = new Dialog(context, R.style.dialog_quit);
		openNetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		openNetDialog.setContentView(R.layout.layout_dialog_opennet);
		openNetDialog.findViewById(R.id.tv_dailogOpenNet_ignore)
				.setOnClickListener(new CheckDetailNetClickListener(this));
		openNetDialog.findViewById(R.id.tv_dailogOpenNet_open)
				.setOnClickListener(new CheckDetailNetClickListener(this));
		openNetDialog.setCanceledOnTouchOutside(false);
		openNetDialog.setOnKeyListener(new CheckDetailDismissListener(this));

	}

	private void initViews() {

		// 初始化头部
		this.findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener("返回", this));
		((TextView) this.findViewById(R.id.tv_title))
				.setText(getIntent().getStringExtra("title"));

		tabIndicator = (LineTabIndicator) findViewById(R.id.lti);
		viewPager = (ViewPager) findViewById(R.id.vp);
	}

	/**
	 * Without a network, the dialog lets the user load anyway or open settings; with a network,
	 * the load starts directly.
	 */
	private void checkNetwork() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			openNetDialog.show();
		} else if (NetworkUtils.isNetworkAvailable(context)) {
			new CheckDetailLoadTask(this).execute();
		}
	}

	/**
	 * Only details whose type is "text" get a page. A title is added only together with its
	 * fragment, so titles and fragments stay index-aligned. Null or empty data leaves the pager
	 * without an adapter.
	 */
	public void setupPages(String knowData) {
		if (knowData != null && knowData.length() > 0) {
			List<HistoryDetail> details = LoreParser.parseLore(knowData);
			List<Fragment> fragmentList = new ArrayList<Fragment>();
			List<String> titles = new ArrayList<String>();
			for (int i = 0; details != null && i < details.size(); i++) {
				Fragment fragment = null;
				Bundle bundle = new Bundle();
				if ("text".equalsIgnoreCase(details.get(i).type)) {
					fragment = new TextFragment();
					titles.add("文本");
				}
				// 只显示支持的页面类型
				if (fragment == null) {
					continue;
				}
				// Every page receives the same lore id and the position of its own detail.
				bundle.putInt("l_id", loreId);
				// i is the index in the full details list, not the page index, because skipped
				// details leave gaps. For example, a non-text first detail gives the first page a
				// currIndex of 1.
				bundle.putInt("currIndex", i);
				fragment.setArguments(bundle);

				fragmentList.add(fragment);
			}
			adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
			
			viewPager.setAdapter(adapter);
			tabIndicator.setViewPager(viewPager);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowpoint);

		loreId = this.getIntent().getIntExtra("cl_lore_id", 0);
		context = this;
		AppState.context = getApplicationContext();

		initOpenNetDialog();
		initViews();

		checkNetwork();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// The dialog holds this activity's context, so it is dismissed when the activity is
		// destroyed.
		openNetDialog.dismiss();
	}

}
