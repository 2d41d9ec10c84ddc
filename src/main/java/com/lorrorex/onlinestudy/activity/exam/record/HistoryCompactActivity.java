/*
 * Lists either practice history or wrong-answer records, chosen by the recordType intent extra.
 * onCreate builds the no-network and loading dialogs, then the list, and then checkNetwork either
 * shows the no-network dialog or starts HistoryLoadTask, which shows the loading dialog and later
 * calls showRecords with the fetched text. Tapping a row opens that record through
 * HistoryItemClickListener, which reads records and recordType from this activity.
 */
package com.lorrorex.onlinestudy.activity.exam.record;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.HistoryCompactAdapter;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.history.HistoryParser;
import com.lorrorex.onlinestudy.ui.BackClickListener;

import github.caiyanglib.logging.Logger;

import java.util.List;

public class HistoryCompactActivity extends Activity {

	Context context;
	private ListView listView;

	private HistoryCompactAdapter adapter;

	/**
	 * A raw list whose items HistoryItemClickListener casts to IdeaBean. It stays null until
	 * showRecords parses data.
	 */
	List records;

	Dialog openNetDialog;
	Dialog loadingDialog;
	/**
	 * Matched against the practice-history and wrong-answer labels; showRecords parses nothing for
	 * any other value.
	 */
	String recordType;

	private void initViews() {
		// 初始化头部
		this.findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener("返回", this));
		listView = (ListView) this.findViewById(R.id.lv);
		adapter = new HistoryCompactAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	/**
	 * Picks the parser by record type, keeps the parsed list in records for item clicks, and
	 * appends it to the adapter only when it has at least one entry.
	 */
	final void showRecords(String recordsString) {
		if ("练习历史".equals(recordType))
			records = HistoryParser.parseHistory(recordsString);
		if ("错题浏览".equals(recordType))
			records = HistoryParser.parseWrong(recordsString);
		if (records != null && records.size() > 0) {
			adapter.addItems(records);
		}
	}

	private void initOpenNetDialog() {

		openNetDialog = new Dialog(context, R.style.dialog_quit);
		openNetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		openNetDialog.setContentView(R.layout.layout_dialog_opennet);
		openNetDialog.findViewById(R.id.tv_dailogOpenNet_ignore)
				.setOnClickListener(new HistoryNetClickListener(this));
		openNetDialog.findViewById(R.id.tv_dailogOpenNet_open)
				.setOnClickListener(new HistoryNetClickListener(this));
		openNetDialog.setCanceledOnTouchOutside(false);
		openNetDialog.setOnKeyListener(new HistoryDismissListener(this));

	}

	/**
	 * Cancelable, but its key listener finishes the activity on Back instead of only closing the
	 * dialog.
	 */
	private void initLoadingDialog() {
		// 创建读取 Dialog
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);

		loadingDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new HistoryDismissListener(this));

	}

	private void checkNetwork() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			openNetDialog.show();
		} else if (NetworkUtils.isNetworkAvailable(context)) {
			new HistoryLoadTask(this).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_historycompact);
		context = this;
		AppState.context = getApplicationContext();
		recordType = this.getIntent().getStringExtra("recordType");
		Logger.logError("recordType = " + recordType);

		initOpenNetDialog();
		// Both dialogs must exist before checkNetwork runs, because it may show one of them or
		// start a task that shows the loading dialog.
		initLoadingDialog();

		initViews();

		checkNetwork();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Both dialogs are dismissed so neither outlives the activity window.
		openNetDialog.dismiss();
		loadingDialog.dismiss();
	}
}
