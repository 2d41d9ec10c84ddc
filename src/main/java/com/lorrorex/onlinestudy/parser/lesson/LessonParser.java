/*
 * Parses a course-list JSON reply into LessonItem objects, one per element of "lorrorex_lists" in
 * array order, copying the name, nickname, lore id and difficulty of each.
 */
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
        List lessonList = null;
        try {
            lessonList = new ArrayList();
            JSONObject jObj = new JSONObject(data);

            JSONArray arrayLessons = JsonUtil.getArray(jObj, "lorrorex_lists");

            for (int i = 0; i < arrayLessons.length(); i++) {
                LessonItem lessonItem = new LessonItem();
                lessonItem.name = JsonUtil.getString(arrayLessons.getJSONObject(i), "l_name");//课程的名字
                lessonItem.nickname = JsonUtil.getString(arrayLessons.getJSONObject(i), "nickname");
                lessonItem.loreId = JsonUtil.getInt(arrayLessons.getJSONObject(i), "cl_lore_id");
                lessonItem.difficulty = JsonUtil.getInt(arrayLessons.getJSONObject(i), "l_difficu");//课程难度
                lessonList.add(lessonItem);
            }

            return lessonList;
        } catch (Exception e) {
            // Any exception while parsing, whether from the text itself or from any single
            // element, is logged, and the whole result becomes null, so one bad element discards
            // every lesson.
            Logger.logError("有异常：" + e);
            return null;
        }

    }
}
