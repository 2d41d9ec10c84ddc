/*
 * Parses a lore JSON reply into HistoryDetail objects, one per "lorrorex_lore" element, filling
 * content, type, lore point id and creator id. Any exception while parsing is logged and yields
 * null instead of a partial list.
 */
package com.lorrorex.onlinestudy.parser.lesson;

import com.lorrorex.onlinestudy.bean.history.HistoryDetail;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoreParser {
    public static List parseLore(String data) {
        List historyIndexList = null;
        try {
            historyIndexList = new ArrayList();
            JSONObject jObj = new JSONObject(data);

            JSONArray arrayLessons = JsonUtil.getArray(jObj, "lorrorex_lore");

            // The result keeps the order of the "lorrorex_lore" array.
            for (int i = 0; i < arrayLessons.length(); i++) {
                HistoryDetail historyItem = new HistoryDetail();
                String lore = JsonUtil.getString(arrayLessons.getJSONObject(i), "l_content");//备注信息
                // A null string is not copied, so the field keeps whatever value a new
                // HistoryDetail starts with.
                if ((lore) != null) {
                    historyItem.content = lore;
                }
                String type = JsonUtil.getString(arrayLessons.getJSONObject(i), "l_type");//课程类型
                if ((type) != null) {
                    historyItem.type = type;
                }
                int lorePId = JsonUtil.getInt(arrayLessons.getJSONObject(i), "l_lorepoint_id");//备注信息对应id
                // A value of -1 is treated as absent and is left out in the same way, so an id of
                // -1 is never stored.
                if (lorePId != -1) {
                    historyItem.lorePointId = lorePId;
                }
                int createUserId = JsonUtil.getInt(arrayLessons.getJSONObject(i), "l_create_users_id");//备注信息创建人的id
                if (createUserId != -1) {
                    historyItem.createUserId = createUserId;
                }
                historyIndexList.add(historyItem);
            }
            return historyIndexList;
        } catch (Exception e) {
            Logger.logError("有异常：" + e);
            return null;
        }
    }
}
