/*
 * Lists provinces or cities for the chosen exam phase, with an A–Z side index. onCreate reads
 * phaseName from the intent and creates the pinyin helper and comparator. It wires the list, side
 * bar and adapter, then runs an ExamAreaLoadTask. Given the fetched text, loadCities parses it
 * into AreaBeans and turns each into a CityEntry tagged with the first letter of its pinyin. It
 * sorts those entries, rebuilds cities in the same order and hands the sorted list to the adapter.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.register.AreaBean;
import com.lorrorex.onlinestudy.parser.catalog.ProvinceParser;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.view.SideBar;
import com.lorrorex.onlinestudy.view.city.CityComparator;
import com.lorrorex.onlinestudy.view.city.CityEntry;
import com.lorrorex.onlinestudy.view.city.CityHelper;
import com.lorrorex.onlinestudy.view.city.CityListAdapter;

import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 省份
 */
@SuppressLint("DefaultLocale")
public class ExamAreaActivity extends Activity {
	ListView             cityList;

	private TextView     cityText;
	private CityHelper   cityHelper;

	private List<CityEntry> sortedCities;                      // 根据拼音首字母排序之后的城市列表
	private CityComparator pinyinComparator;                  // 根据拼音首字母排序的比较器

	CityListAdapter cityAdapter;
	private SideBar sideBar;
	/**
	 * After a non-empty loadCities, this has the same order as the adapter's rows, so one list
	 * position indexes both.
	 */
	List<AreaBean>    cities;

	String            phaseName;

	private List<CityEntry> buildCityItems() {
		List<CityEntry> items = new ArrayList<CityEntry>();
		// If cities is null the loop never runs and an empty list comes back.
		for (int i = 0; cities != null && i < cities.size(); i++) {
			CityEntry item = new CityEntry();
			item.setTitle(cities.get(i).name);
			item.setCode(cities.get(i).areaId);

			String pinyin = cityHelper.getPinyin(cities.get(i).name);
			// Only the first pinyin character is kept, in upper case. For example "beijing" gives
			// "B"; a digit or symbol fails [A-Z] and the row is filed under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				item.setLetter(sortString.toUpperCase());
			} else {
				item.setLetter("#");
			}

			items.add(item);
		}
		return items;
	}

	/**
	 * 获取省市名列表，并显示
	 */
	final void loadCities(String text) {
		Logger.logError("phaseName = " + phaseName);
		// Only "中考" uses parseLorrorexVersions; every other phase, including a missing extra, uses
		// parseProvinces.
		if ("中考".equals(phaseName)) {// 中考级别
			cities = ProvinceParser.parseLorrorexVersions(text);
		}
		if (!"中考".equals(phaseName)) {
			cities = ProvinceParser.parseProvinces(text);
		}

		sortedCities = buildCityItems();

		// buildCityItems never returns null. On an empty list the adapter keeps its old rows and
		// cities stays as parsed.
		if (sortedCities == null || sortedCities.size() <= 0) {
			return;
		}
		Collections.sort(sortedCities, pinyinComparator);
		// Refilled with new AreaBeans copied from the sorted entries, so only areaId and name
		// carry over.
		cities.clear();

		// 修改排序把结果赋值给cities
		for (int i = 0; i < sortedCities.size(); i++) {
			AreaBean areaBean = new AreaBean();
			areaBean.areaId = sortedCities.get(i).getCode();
			areaBean.name = sortedCities.get(i).getTitle();
			cities.add(areaBean);
		}
		cityAdapter.setCities(sortedCities);
	}

	private void initData() {
		// Must run before loadCities, which uses cityHelper and pinyinComparator.
		cityHelper = CityHelper.getInstance();
		pinyinComparator = new CityComparator();
	}

	private void initViews() {
		this.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));

		// ListView
		cityList = (ListView) this.findViewById(R.id.lv_city);

		// 右侧A-Z列表
		sideBar = (SideBar) this.findViewById(R.id.sb_right);

		// 中间显示列表点击哪个字母的中间文本框
		cityText = (TextView) this.findViewById(R.id.tv_city);

		sideBar.setTextView(cityText);
		sideBar.setOnTouchingLetterChangedListener(new ExamAreaSectionIndexListener(this));

		cityList.setOnItemClickListener(new ExamAreaItemClickListener(this));

		cityAdapter = new CityListAdapter(this);
		cityList.setAdapter(cityAdapter);
	}

	private void fetchCities() {
		ExamAreaLoadTask task = new ExamAreaLoadTask(this);
		task.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examtype);
		phaseName = this.getIntent().getStringExtra("phaseName");
		initData();
		initViews();
		// Called last, so phaseName and cityAdapter, which loadCities reads, are already set.
		fetchCities();
	}
}
