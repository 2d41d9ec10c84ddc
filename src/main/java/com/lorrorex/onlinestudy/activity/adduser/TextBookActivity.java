/*
 * Lists the subjects to register with and collects a textbook version for a subject before the
 * user can continue. TextBookLoadTask fetches the subjects into loadTextBooks. Tapping a row
 * records selectedIndex and opens VersionActivity for a result. onActivityResult attaches the
 * returned version to that subject and reveals the next button, which TextBookNextClickListener
 * handles.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.SubjectAdapter;
import com.lorrorex.onlinestudy.bean.register.SubjectBean;
import com.lorrorex.onlinestudy.bean.register.VersionBean;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.catalog.SubjectParser;

import java.util.List;

public class TextBookActivity extends Activity {
	private ListView listView;
	private SubjectAdapter adapter;
	List<SubjectBean> textBooks;
	protected Context context;
	/**
	 * Index into textBooks of the last tapped row. It is set before VersionActivity starts and
	 * read back when that screen returns.
	 */
	int selectedIndex;
	/**
	 * Used as the request code when starting VersionActivity, and also as the result code that
	 * onActivityResult expects.
	 */
	public int requestCode = 100;

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener("返回", this));
		findViewById(R.id.tv_textBook_next).setOnClickListener(
				new TextBookNextClickListener(this, "下一步"));
		// Hidden until a version has been chosen for some subject.
		findViewById(R.id.tv_textBook_next).setVisibility(View.INVISIBLE);

		listView = (ListView) this.findViewById(R.id.lv);
		adapter = new SubjectAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TextBookItemClickListener(this));
	}

	final void loadTextBooks(String subjectJson) {
		textBooks = SubjectParser.parseSubjects(subjectJson);
		adapter.addItems(textBooks);
	}

	private void fetchTextBooks() {
		new TextBookLoadTask(this).execute(new Void[0]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code equal to requestCode (100) is handled. The version id and name come
		// from the "v_id" and "v_name" extras.
		if (this.requestCode == resultCode) {
			SubjectBean subjectBean = textBooks
					.get(selectedIndex);
			subjectBean.version = new VersionBean();
			subjectBean.version.versionId = data.getStringExtra("v_id");
			subjectBean.version.versionName = data.getStringExtra("v_name");
			textBooks.set(selectedIndex, subjectBean);
			adapter.notifyDataSetChanged();
			findViewById(R.id.tv_textBook_next).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_textbook);
		AppState.pushActivity(this);
		context = this;
		initViews();
		fetchTextBooks();
	}

}
