/*
 * Background loader for AlterAreaActivity. It fetches the area list for the current phase, saves a
 * non-empty reply to RegisterPaths.areaPath and otherwise reads that saved file. Any non-empty
 * text is then passed to onAreasLoaded on the UI thread.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.config.RegisterPaths;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;

final class LoadAreaListTask extends AsyncTask<Void, Void, String>{

    final AlterAreaActivity activity;

    LoadAreaListTask(AlterAreaActivity activity) {
        this.activity = activity;
    }

    protected String loadAreaData(final Void... params) {

        byte[] bytes = null;
        String content = null;
        // "中考" fetches from provinceUrl and "高考" from beforeExamAreaUrl. Any other phase sends no
        // request and goes straight to the saved file.
        if ("中考".equalsIgnoreCase(activity.phaseName)) {
            bytes = HttpUtil.fetchBytes(RegisterApis.provinceUrl, "GET");
        } else if ("高考".equalsIgnoreCase(activity.phaseName)) {
            bytes = HttpUtil.fetchBytes(RegisterApis.beforeExamAreaUrl, "GET");
        }

        //1.如果获取结果不为空，
        if (bytes != null && bytes.length > 0) {
            if (bytes != null && bytes.length > 0) {
                //1.保存jsonResult
                FileUtils.writeBytes(bytes, RegisterPaths.areaPath, false);
                content = new String(bytes);
            }

        } else {    //2.获取结果为空，则先尝试加载本地缓存

            // Reached on a failed or empty fetch as well as for an unknown phase; a missing or
            // empty file leaves content null.
            bytes = FileUtils.readBytes(RegisterPaths.areaPath);
            if (bytes != null && bytes.length > 0) {

                content = new String(bytes);

            }
        }

        return content;
    }

    protected void onAreaDataLoaded(final String result) {

        super.onPostExecute(result);
        // Null or empty text is dropped here, so onAreasLoaded only ever sees non-empty input.
        if (result != null && result.length() > 0) {

            activity.onAreasLoaded(result);

        }
    }

    @Override
    protected String doInBackground(final Void... params) {
        return loadAreaData(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        onAreaDataLoaded(result);
    }
}
