/*
 * Lets the user search for a school by name and pick one from a list. SchoolTextWatcher watches
 * the name field. SchoolSearchTask posts a query and passes a non-empty reply to loadSchools,
 * which fills the adapter. SchoolItemClickListener then returns the chosen school to the calling
 * screen. The loading dialog uses SchoolKeyListener so that pressing back closes the whole screen.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.SchoolNameAdapter;
import com.lorrorex.onlinestudy.bean.register.SchoolBean;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.catalog.SchoolParser;

import java.util.List;

public class SchoolActivity extends Activity {

	EditText schoolNameEdit;
	private ListView listView;
	private SchoolNameAdapter adapter;
	List<SchoolBean> schools;
	Dialog loadingDialog;
	private Context context;

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener("返回", this));

		schoolNameEdit = (EditText) this.findViewById(R.id.et_schoolName);
		schoolNameEdit.addTextChangedListener(new SchoolTextWatcher(this));

		listView = (ListView) this.findViewById(R.id.lv);
		adapter = new SchoolNameAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SchoolItemClickListener(this));

		// The hint is added to the list's parent and registered with setEmptyView, so ListView
		// shows it in place of the list whenever the adapter is empty. It starts as GONE, and
		// ListView toggles it.
		TextView emptyView = new TextView(this);
		emptyView
				.setLayoutParams(new WindowManager.LayoutParams(
						WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT));

		emptyView.setText("请在搜索框内输入你的学校名进行查找");
		emptyView.setVisibility(View.GONE);

		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);

	}

	/**
	 * Replaces the list only when parsing returns a list. A null result keeps the previous schools
	 * and rows, so schools and the adapter stay in step for the item listener's position lookups.
	 */
	final void loadSchools(String schoolJson) {
		List found = SchoolParser.parseSchools(schoolJson);
		if (found != null) {
			schools = found;
			adapter.replaceItems(schools);
		}
	}

	private void initDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new SchoolKeyListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		// context must be set before initDialog, which builds the dialog with it.
		context = this;
		AppState.pushActivity(this);
		initDialog();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed here so it is not left attached to a destroyed activity.
		loadingDialog.dismiss();
	}

}
