/*
 * Loads the list of phases for registration with Volley and lets the user pick one. It first makes
 * sure the shared registration bean exists and sets its role. StageResponseListener caches the
 * reply and calls loadStages. StageErrorListener shows a toast on failure. StageItemClickListener
 * stores the picked phase and moves on to MoreInfoActivity.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.BaseActivity;
import com.lorrorex.onlinestudy.adapter.RegisterPhaseAdapter;
import com.lorrorex.onlinestudy.bean.register.ExamInfoBean;
import com.lorrorex.onlinestudy.bean.register.RegisterBean;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.catalog.PhaseParser;

import java.util.List;

public class StageActivity extends BaseActivity {
	private ListView listView;
	private RegisterPhaseAdapter adapter;
	List<ExamInfoBean> phases;
	Context context;
	private RequestQueue requestQueue;

	private void requestStages() {
		StringRequest stagesRequest = new StringRequest(
				RegisterApis.beforePhaseUrl, new StageResponseListener(this),
				new StageErrorListener(this));
		// Each attempt waits up to 20000 ms and a timeout is retried once, so a silent server
		// shows the error toast only after both attempts.
		stagesRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(stagesRequest);
		requestQueue.start();
	}

	/**
	 * Replaces phases, which StageItemClickListener indexes by row position, and adds the parsed
	 * rows to the adapter.
	 */
	final void loadStages(String phasesJson) {
		phases = PhaseParser.parsePhases(phasesJson);
		adapter.addItems(phases);
	}

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener("返回", this));

		listView = (ListView) this.findViewById(R.id.lv);
		adapter = new RegisterPhaseAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StageItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stage);
		context = this;
		// An existing bean is kept, so data from an earlier pass through these screens survives.
		// Only role is overwritten here, with "3".
		AppState.registerBean = AppState.registerBean == null ? new RegisterBean()
				: AppState.registerBean;
		AppState.registerBean.role = "3";
		AppState.pushActivity(this);

		initViews();
		// The queue must exist before requestStages, which adds the request to it and starts it.
		requestQueue = Volley.newRequestQueue(this);
		requestStages();

	}
}
