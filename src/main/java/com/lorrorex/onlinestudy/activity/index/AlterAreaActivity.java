/*
 * A screen for picking an exam area. onCreate reads the phase name and starts LoadAreaListTask,
 * which fetches or reads the area JSON and calls onAreasLoaded. That method parses the JSON into
 * AreaBean items by phase and converts them to CityEntry rows with a leading pinyin letter. It
 * sorts those rows, rebuilds areas in the same order and gives the rows to the adapter. The side
 * bar jumps the list to a letter. A row tap returns the matching area through
 * AreaItemClickListener, which indexes areas by list position.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.register.AreaBean;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.catalog.ProvinceParser;
import com.lorrorex.onlinestudy.view.SideBar;
import com.lorrorex.onlinestudy.view.city.CityComparator;
import com.lorrorex.onlinestudy.view.city.CityEntry;
import com.lorrorex.onlinestudy.view.city.CityHelper;
import com.lorrorex.onlinestudy.view.city.CityListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlterAreaActivity extends Activity {

    /**
     * 显示地区列的视图
     */
    ListView areaListView;

    /**
     * 地区列表右侧的字母侧边栏
     */
    private SideBar sideBar;

    /**
     * 显示当前选中字母的文本
     */
    private TextView cityText;

    /**
     * 阶段名称
     */
    String phaseName;

    /**
     * city list 的adapter
     */
    CityListAdapter adapter;

    /**
     * 转化成拼音的帮助对象：主要作用是将中文转化成对应的拼音
     */
    private CityHelper pinyinHelper;

    /**
     * 地区集合
     */
    private List areaItems;

    /**
     * 地区列表
     */
    List areas;

    /**
     * 比较器：主要按照字母的排序顺序
     */
    private CityComparator comparator;

    /**
     * 构建地区集合。
     *
     * @return
     */
    private List buildAreaItems() {

        List result = new ArrayList();
        // Builds one row per area, keeping title, code and a section letter taken from the first
        // character of the name's pinyin.
        for (int i = 0; i < areas.size(); i++) {

            CityEntry entry = new CityEntry();
            entry.setTitle(((AreaBean) areas.get(i)).name);
            entry.setCode(((AreaBean) areas.get(i)).areaId);

            /**
             * 取出名字对应的汉语拼音中的首要字母
             */
            String letter = pinyinHelper.getPinyin(((AreaBean) areas.get(i)).name).substring(0, 1).toUpperCase();
            // For example, a pinyin beginning "b" becomes "B" and matches. A first character that
            // is not a letter A to Z is grouped under "#".
            if (letter.matches("[A-Z]")) {
                entry.setLetter(letter.toUpperCase());
            } else {
                entry.setLetter("#");
            }

            result.add(entry);
        }

        return result;
    }

    /**
     * 地区信息加载完毕
     *
     * @param result
     */
    final void onAreasLoaded(final String result) {

        // The phase decides the parser. Any phase other than these two leaves areas as it was, so
        // the rows are rebuilt from the previous list.
        if ("中考".equals(phaseName)) {
            areas = ProvinceParser.parseLorrorexVersions(result);
        }

        if ("高考".equals(phaseName)) {
            areas = ProvinceParser.parseProvinces(result);
        }


        areaItems = buildAreaItems();

        if (areaItems != null && areaItems.size() > 0) {

            // Sorting with CityComparator puts the rows in the letter order the side bar relies
            // on.
            Collections.sort(areaItems, comparator);

            // areas is rebuilt from the sorted rows so that index i in areas is the same area as
            // row i in the list. AreaItemClickListener depends on this when it reads areas by
            // click position.
            areas.clear();

            for (int i = 0; i < areaItems.size(); i++) {

                AreaBean bean = new AreaBean();
                bean.areaId = ((CityEntry) areaItems.get(i)).getCode();
                bean.name = ((CityEntry) areaItems.get(i)).getTitle();

                areas.add(bean);

            }

            // The adapter only gets new rows when at least one area was built; an empty result
            // leaves the list as it was.
            adapter.setCities(areaItems);
        }
    }

    /**
     * 初始化帮助类对象
     */
    private void initHelpers() {

        pinyinHelper = CityHelper.getInstance();
        comparator = new CityComparator();

    }

    /**
     * 初始化控件
     */
    private void initViews() {

        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", AlterAreaActivity.this));

        areaListView = (ListView) findViewById(R.id.lv_city);
        sideBar = (SideBar) findViewById(R.id.sb_right);
        cityText = (TextView) findViewById(R.id.tv_city);

        sideBar.setTextView(cityText);
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(AlterAreaActivity.this));

        areaListView.setOnItemClickListener(new AreaItemClickListener(AlterAreaActivity.this));

        adapter = new CityListAdapter(AlterAreaActivity.this);
        areaListView.setAdapter(adapter);
    }

    /**
     * 加载地区信息
     */
    private void loadAreas() {
        new LoadAreaListTask(AlterAreaActivity.this).execute();
    }

    /**
     * 活动创建时回调
     *
     * @param savedInstanceState：保存上次异常退出时的信息
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examtype);

        // Both lists start empty, so onAreasLoaded and buildAreaItems never see null before the
        // first load.
        areaItems = areaItems == null ? new ArrayList() : areaItems;
        areas = areas == null ? new ArrayList() : areas;

        phaseName = getIntent().getStringExtra("phaseName");

        // Helpers come first because onAreasLoaded needs the pinyin helper and comparator. Views
        // come next because it also needs the adapter, and only then does loading start.
        initHelpers();
        initViews();
        loadAreas();
    }


}
