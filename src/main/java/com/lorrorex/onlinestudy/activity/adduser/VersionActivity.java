/*
 * Shows the textbook versions for the subject passed in the intent. It reads them from a cache
 * file kept per phase and subject when one exists, and otherwise starts VersionLoadTask.
 * VersionItemClickListener handles the chosen row.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.SchoolAdapter;
import com.lorrorex.onlinestudy.bean.register.VersionBean;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.RegisterPaths;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.catalog.VersionParser;

import github.toolkit.util.FileUtils;

import java.util.List;

/**
 * @Description:科目版本
 */

public class VersionActivity extends Activity {
	protected String subjectName;
	List<VersionBean> versions;
	private SchoolAdapter adapter;

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener("返回", this));

		ListView listView = (ListView) this.findViewById(R.id.lv);
		adapter = new SchoolAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VersionItemClickListener(this));
	}

	/**
	 * Keeps the parsed list in versions and appends its rows to the adapter. fetchVersions calls
	 * it with the cached text.
	 */
	final void showVersions(String versionJson) {
		versions = VersionParser.parseVersions(versionJson);
		adapter.addItems(versions);
	}

	private void fetchVersions() {
		// use the chosen phase and subject's cached version list if there is one, else load it
		byte[] bytes = FileUtils.readBytes(RegisterPaths.versionPath + AppState.registerBean.phaseId + "_" + getIntent().getStringExtra("subjectId"));
		// A missing or empty file counts as no cache, and a network load is started instead.
		if (bytes != null && bytes.length > 0) {
			showVersions(new String(bytes));
		} else {
			new VersionLoadTask(this).execute(new Void[0]);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subjectversion);
		AppState.pushActivity(this);

		// Read before the views are built, so the name is set for the whole life of the screen.
		subjectName = getIntent().getStringExtra("s_name");
		initViews();
		fetchVersions();
	}

}
