/*
 * Handles a tap on a row in AlterAreaActivity. It looks up the tapped area by position, returns
 * its id and name to SettingActivity with result code 103, and closes the screen.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.bean.register.AreaBean;

final class AreaItemClickListener implements AdapterView.OnItemClickListener{

    final AlterAreaActivity activity;

    AreaItemClickListener(AlterAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, SettingActivity.class);
        // Indexing areas by list position is correct only because onAreasLoaded rebuilt areas in
        // the same sorted order as the adapter's rows.
        String areaId = ((AreaBean) activity.areas.get(position)).areaId;
        if (!TextUtils.isEmpty(areaId)) {
            // An empty or null id or name is left out of the intent, so SettingActivity reads null
            // for that extra.
            intent.putExtra("areaId", areaId);
        }

        String areaName = ((AreaBean) activity.areas.get(position)).name;
        if (!TextUtils.isEmpty(areaName)) {
            intent.putExtra("areaName", areaName);
        }

        // 103 equals SettingActivity.areaRequest, which its onActivityResult compares with the
        // result code to pick the area branch.
        activity.setResult(103, intent);
        activity.finish();

    }

}
