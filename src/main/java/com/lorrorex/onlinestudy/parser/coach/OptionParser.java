/*
 * Reads the "option" array from a response string into CoachOption objects, one per element, in
 * order. Each element's case id, "is" flag, id, focus, option text, process and true flag are
 * copied. Missing fields are not filtered out here; whatever JsonUtil returns is stored as it is.
 */
package com.lorrorex.onlinestudy.parser.coach;

import com.lorrorex.onlinestudy.bean.analyze.CoachOption;

import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从字符串中解析出各个选项的信息
 */
public class OptionParser {

	public static List parseOptions(String result) {
		List<CoachOption> options = new ArrayList<CoachOption>();
		JSONArray array = JsonUtil.parseArray(result, "option");
		if (null != array && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = JsonUtil.getObjectAt(array, i);
				CoachOption opt = new CoachOption();
				int caseId = JsonUtil.getInt(obj, "po_case_id");
				opt.caseId = caseId;
				// The "is" field is stored as exploreFlag.
				int flag = JsonUtil.getInt(obj, "is");
				opt.exploreFlag = flag;
				int id = JsonUtil.getInt(obj, "po_id");
				opt.id = id;
				String focusStr = JsonUtil.getString(obj, "po_focus");
				opt.focus = focusStr;
				String choice = JsonUtil.getString(obj, "po_option");
				opt.option = choice;
				String explanation = JsonUtil.getString(obj, "po_process");
				opt.process = explanation;
				// Despite the local name, this value is po_trueflag and goes into trueFlag.
				int order = JsonUtil.getInt(obj, "po_trueflag");
				opt.trueFlag = order;
				options.add(opt);
			}
			return options;
		}
		// Reached when the array is null or has no elements. Callers get null rather than an empty
		// list in that case.
		return null;
	}
}
