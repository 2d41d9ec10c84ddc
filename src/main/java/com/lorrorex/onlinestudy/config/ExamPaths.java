/*
 * Each method builds a file name from a prefix and its ids, and FileUtils.getFilePath turns that
 * name into a path. For example, questionPath(7) names "question_7.json" and allAnswersPath(3, 9)
 * names "allAnswers_3_9.json".
 */
package com.lorrorex.onlinestudy.config;

import github.toolkit.util.FileUtils;

/**
 * Cache files of the exam screens. The methods give one file per id, under the storage of the
 * current AppState.context.
 */
public class ExamPaths {

	/**
	 * Computed once when the class loads, whereas the methods build a new path on every call.
	 */
	public static final String treeViewPath = FileUtils.getFilePath("treeView.json");

	public static String questionPath(int lessonId) {
		return FileUtils.getFilePath("question_" + lessonId + ".json");
	}

	public static String clearSolvePath(int poCaseId) {
		return FileUtils.getFilePath("clearSolve_" + poCaseId + ".json");
	}

	public static String clearThinkPath(int cqId) {
		return FileUtils.getFilePath("clearThink_" + cqId + ".json");
	}

	public static String clearThinkDetailPath(int csId) {
		return FileUtils.getFilePath("clearThinkDetail_" + csId + ".json");
	}

	public static String clearOptionFeedbackPath(int poId) {
		return FileUtils.getFilePath("clearOptionFeedback_" + poId + ".json");
	}

	public static String gapFillPath(int cqId) {
		return FileUtils.getFilePath("gapFill_" + cqId + ".json");
	}

	public static String gapDetailPath(int loreId) {
		return FileUtils.getFilePath("gapDetail_" + loreId + ".json");
	}

	/**
	 * The ids are joined in argument order, so swapping them names a different file.
	 */
	public static String allAnswersPath(int cId, int cqId) {
		return FileUtils.getFilePath("allAnswers_" + cId + "_" + cqId + ".json");
	}
}
