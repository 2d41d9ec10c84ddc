/*
 * Flattens a knowledge-point tree from JSON into one list of KnowPointBean objects in depth-first
 * order, so the tree can be shown as plain rows. parseLevels walks at most three levels: each
 * "lorrorex_lists" entry, its "children", and their "children"; anything deeper is not read. Each
 * bean records whether it has children and, below the top level, whether it ends its group, so the
 * rows can be drawn without the nesting. Any exception is logged and returns null.
 */
package com.lorrorex.onlinestudy.parser.tutor;

import com.lorrorex.onlinestudy.bean.knowpoint.KnowPointBean;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelParser {

    /**
     * json转换为知识点数据
     */
    public static List parseLevels(String data) {
        // The whole body sits in one try block, so a malformed element anywhere discards every
        // item already collected.
        try {

            List knowIndexList = null;
            knowIndexList = new ArrayList();

            JSONObject jObj = new JSONObject(data);

            JSONArray knowledges = JsonUtil
                    .getArray(jObj, "lorrorex_lists");

            // Worked order: a top item T with children [A, B], where B has children [C, D], gives
            // the list T, A, B, C, D. The parentId values come from the JSON, not from this
            // nesting.
            for (int i = 0; i < knowledges.length(); i++) {
                KnowPointBean knowItem = new KnowPointBean();
                knowItem.id = JsonUtil.getInt(knowledges.getJSONObject(i), "l_id");
                knowItem.level = JsonUtil.getInt(knowledges.getJSONObject(i), "l_level");
                knowItem.type = JsonUtil.getString(knowledges.getJSONObject(i), "l_type");//知识点类型
                knowItem.count = JsonUtil.getString(knowledges.getJSONObject(i), "l_count");//总题库数
                knowItem.rightLevel = JsonUtil.getFloat(knowledges.getJSONObject(i), "rightlevel");//知识点正确率
                knowItem.doTotal = JsonUtil.getString(knowledges.getJSONObject(i), "list_dototal");
                knowItem.name = JsonUtil.getString(knowledges.getJSONObject(i), "l_name");//知识点名称
                knowItem.levels = JsonUtil.getFloat(knowledges.getJSONObject(i), "levels");//知识点等级
                knowItem.parentId = JsonUtil.getInt(knowledges.getJSONObject(i), "l_parent_id");
                knowItem.phaseId = JsonUtil.getString(knowledges.getJSONObject(i), "l_phase_id");
                JSONArray knowLevelpoints = JsonUtil
                        .getArray(knowledges.getJSONObject(i), "children");
                // hasChildren is set to true only when the array has items; otherwise the
                // top-level bean keeps its default value.
                if (knowLevelpoints != null && knowLevelpoints.length() > 0) {
                    knowItem.hasChildren = true;
                } else if (knowLevelpoints != null && knowLevelpoints.length() > 0) {
                    knowItem.hasChildren = false;
                }
                knowIndexList.add(knowItem);

                // The loop condition repeats the null and length checks, so a top item without
                // children adds nothing more, and the next top item follows it directly.
                for (int j = 0; knowLevelpoints != null
                        && knowLevelpoints.length() > 0
                        && j < knowLevelpoints.length(); j++) {

                    KnowPointBean knowLevel = new KnowPointBean();
                    knowLevel.id = JsonUtil.getInt(knowLevelpoints.getJSONObject(j),
                            "l_id");
                    knowLevel.level = JsonUtil.getInt(knowLevelpoints.getJSONObject(j),
                            "l_level");
                    knowLevel.levels = JsonUtil.getFloat(knowLevelpoints.getJSONObject(j), "levels");//知识点等级
                    knowLevel.name = JsonUtil.getString(knowLevelpoints.getJSONObject(j),
                            "l_name");//知识点名称
                    knowLevel.parentId = JsonUtil.getInt(knowLevelpoints.getJSONObject(j),
                            "l_parent_id");
                    knowLevel.phaseId = JsonUtil.getString(knowLevelpoints.getJSONObject(j),
                            "l_phase_id");
                    knowLevel.type = JsonUtil.getString(knowLevelpoints.getJSONObject(j), "l_type");//知识点类型
                    knowLevel.count = JsonUtil.getString(knowLevelpoints.getJSONObject(j), "l_count");//总题库数
                    knowLevel.rightLevel = JsonUtil.getFloat(knowLevelpoints.getJSONObject(j), "rightlevel");//知识点正确率
                    knowLevel.doTotal = JsonUtil.getString(knowLevelpoints.getJSONObject(j), "list_dototal");
                    JSONArray knowLevelpoints2 = JsonUtil
                            .getArray(knowLevelpoints.getJSONObject(j), "children");
                    // Unlike at the top level, second-level beans always get hasChildren set
                    // explicitly, and it is false for a missing or empty array.
                    if (knowLevelpoints2 != null && knowLevelpoints2.length() > 0) {
                        knowLevel.hasChildren = true;
                    } else if (knowLevelpoints2 == null || knowLevelpoints2.length() <= 0) {
                        knowLevel.hasChildren = false;
                    }
                    // 标记是否为同级最后一项
                    if (j == knowLevelpoints.length() - 1) {
                        knowLevel.isLast = true;
                    } else if (j != knowLevelpoints.length() - 1) {
                        knowLevel.isLast = false;
                    }
                    // With second-level items [A, B], A ends with isLast false and B with isLast
                    // true; top-level beans never set isLast.
                    knowIndexList.add(knowLevel);

                    for (int k = 0; knowLevelpoints2 != null
                            && knowLevelpoints2.length() > 0
                            && k < knowLevelpoints2.length(); k++) {
                        // Third-level beans are always leaves here: hasChildren is forced to
                        // false, and their own "children" are not read.
                        KnowPointBean knowLevel2 = new KnowPointBean();
                        knowLevel2.id = JsonUtil.getInt(knowLevelpoints2.getJSONObject(k),
                                "l_id");
                        knowLevel2.level = JsonUtil.getInt(knowLevelpoints2.getJSONObject(k),
                                "l_level");
                        knowLevel2.levels = JsonUtil.getFloat(knowLevelpoints2.getJSONObject(k), "levels");
                        knowLevel2.name = JsonUtil.getString(knowLevelpoints2.getJSONObject(k),
                                "l_name");
                        knowLevel2.parentId = JsonUtil.getInt(knowLevelpoints2.getJSONObject(k),
                                "l_parent_id");
                        knowLevel2.phaseId = JsonUtil.getString(knowLevelpoints2.getJSONObject(k),
                                "l_phase_id");
                        knowLevel2.count = JsonUtil.getString(knowLevelpoints2.getJSONObject(k), "l_count");//总题库数
                        knowLevel2.rightLevel = JsonUtil.getFloat(knowLevelpoints2.getJSONObject(k), "rightlevel");//知识点正确率
                        knowLevel2.doTotal = JsonUtil.getString(knowLevelpoints2.getJSONObject(k), "list_dototal");
                        knowLevel2.type = JsonUtil.getString(knowLevelpoints2.getJSONObject(k), "l_type");//知识点类型
                        knowLevel2.hasChildren = false;

                        // 只有最后一个子项下的最后一项才标记为最后
                        if (k == knowLevelpoints2.length() - 1 && j == knowLevelpoints.length() - 1) {
                            knowLevel2.isLast = true;
                        } else if (k != knowLevelpoints2.length() - 1) {
                            knowLevel2.isLast = false;
                        }
                        // When B, the last child, has children [C, D], D gets isLast true and C
                        // gets false; under a child that is not last, the final grandchild keeps
                        // its default isLast.
                        knowIndexList.add(knowLevel2);
                    }

                }

            }

            // The list may be empty when "lorrorex_lists" has no entries, but it is null only
            // after an exception.
            return knowIndexList;
        } catch (Exception e) {
            Logger.logError("有异常：" + e);
            return null;
        }
    }
}
