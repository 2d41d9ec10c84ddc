package com.lorrorex.onlinestudy.parser.lesson;

import com.lorrorex.onlinestudy.bean.lesson.LessonItem;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonParser {

    public static List parseLessons(String data) {
        List historyIndexList = null;
        try {
            // Any exception while parsing, including a malformed string, is logged and makes the
            // whole result null; no partial list is returned.
            historyIndexList = new ArrayList();
            JSONObject jObj = new JSONObject(data);

            JSONArray arrayLessons = JsonUtil.getArray(jObj, "lorrorex_lists");

            for (int i = 0; i < arrayLessons.length(); i++) {
                LessonItem historyItem = new LessonItem();
                // Each field reads the element by index again; a non-object element throws and
                // ends the parse.
                historyItem.name = JsonUtil.getString(arrayLessons.getJSONObject(i), "l_name");//课程的名字
                historyItem.nickname = JsonUtil.getString(arrayLessons.getJSONObject(i), "nickname");
                historyItem.loreId = JsonUtil.getInt(arrayLessons.getJSONObject(i), "cl_lore_id");
                historyItem.difficulty = JsonUtil.getInt(arrayLessons.getJSONObject(i), "l_difficu");//课程难度
                historyIndexList.add(historyItem);
            }

            return historyIndexList;
        } catch (Exception e) {
            Logger.logError("有异常：" + e);
            return null;
        }

    }
}
