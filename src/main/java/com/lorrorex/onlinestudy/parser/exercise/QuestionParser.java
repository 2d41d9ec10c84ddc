/*
 * Turns an exercise JSON reply into a one-element list holding an AnswerDetailBean. parseExercise
 * reads the top-level arrays in turn and hands each to a helper: the first "qustion" object goes
 * to parseQuestion, "answer" goes to parseProcesses and "answerdo" goes to parseAnswers, while
 * "solution" only sets the position. The helpers build fresh beans and share no state, so only the
 * fields they fill on the one detail bean tie them together.
 */
package com.lorrorex.onlinestudy.parser.exercise;

import com.lorrorex.onlinestudy.bean.answer.AnswerDetailBean;
import com.lorrorex.onlinestudy.bean.answer.AnswerMark;
import com.lorrorex.onlinestudy.bean.answer.ExamQuestionBean;
import com.lorrorex.onlinestudy.bean.answer.OptionAnswerBean;

import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionParser {

	/**
	 * json转换为练习数据
	 */
	public static List parseExercise(String json) {
		// The result always holds exactly one detail bean, even when every array is missing; an
		// absent part leaves its field at the bean's default.
		List list = null;
		list = new ArrayList();
		AnswerDetailBean answerDetail = new AnswerDetailBean();
		
		JSONObject jsonObject = JsonUtil.parseObject(json);
		
		JSONArray jsonArrayPos = JsonUtil.getArray(jsonObject, "solution");
		// Each pass overwrites mPosition, so with two entries named "X" and "Y" the bean ends with
		// "Y"; a missing or empty array leaves it unset.
		for (int i = 0; jsonArrayPos != null && i < jsonArrayPos.length(); i++) {
			JSONObject jsonPosition = JsonUtil.getObjectAt(jsonArrayPos, i);
			String position = JsonUtil.getString(jsonPosition, "cs_name");
			answerDetail.mPosition = position;
		}
		
		
		JSONArray jsonArrayQst = JsonUtil.getArray(jsonObject, "qustion");
		// Only the first element of "qustion" is parsed; any further questions are not read.
		if(jsonArrayQst!=null&&jsonArrayQst.length()>0){
			JSONObject jstutor = JsonUtil.getObjectAt(jsonArrayQst, 0);
			if (jstutor != null) {
				ExamQuestionBean question = parseQuestion(jstutor);
				answerDetail.mQuestion = question;
			}
		}
		JSONArray jsonArrayPro = JsonUtil.getArray(jsonObject, "answer");
		if (jsonArrayPro != null && jsonArrayPro.length() > 0) {
			List<List<List<OptionAnswerBean>>> processes = parseProcesses(jsonArrayPro);
			answerDetail.mProcesses = processes;
		}
		JSONArray jsonArrayAnswer = JsonUtil.getArray(jsonObject, "answerdo");
		// parseAnswers gives null for an empty array, so an empty "answerdo" sets mAnswers to null
		// rather than to an empty list.
		if (jsonArrayAnswer != null && jsonArrayAnswer.length() >= 0) {
			List<AnswerMark> answers = parseAnswers(jsonArrayAnswer);
			answerDetail.mAnswers = answers;
		}
		
		list.add(answerDetail);
		return list;
	}

	/**
	 * 解析 问题内容
	 */
	private static ExamQuestionBean parseQuestion(JSONObject jstutor) {
		// Options are stored as four entries in A, B, C, D order, one per key whatever its value,
		// and the single correct option is wrapped in a one-element list.
		ExamQuestionBean question = new ExamQuestionBean();
		String content = JsonUtil.getString(jstutor, "cq_content");
		question.mContent = content;
		String optionA = JsonUtil.getString(
				jstutor, "cq_optionA_content");
		String optionB = JsonUtil.getString(
				jstutor, "cq_optionB_content");
		String optionC = JsonUtil.getString(
				jstutor, "cq_optionC_content");
		String optionD = JsonUtil.getString(
				jstutor, "cq_optionD_content");
		List<String> options = new ArrayList<String>();
		options.add(optionA);
		options.add(optionB);
		options.add(optionC);
		options.add(optionD);
		
		String trueOption = JsonUtil.getString(
				jstutor, "cq_trueoption");
		List<String> trueOptions = new ArrayList<String>();
		trueOptions.add(trueOption);
			
		question.mTrueOptions = trueOptions;
		question.mOptions = options;
		return question;
	}
	

	/**
	 * Maps each "answerdo" element, in array order, to an AnswerMark with "doall_answer" as status
	 * and "doall_isorno" as code; it returns null, not an empty list, when the array is null or
	 * empty.
	 */
	private static List<AnswerMark> parseAnswers(JSONArray jsonArrayAnswer) {
		List<AnswerMark> answers = null;
		if (jsonArrayAnswer != null && jsonArrayAnswer.length() > 0) {
			answers = new ArrayList<AnswerMark>();
			for (int i = 0; i < jsonArrayAnswer.length(); i++) {
				AnswerMark answerMark =  new AnswerMark();
				JSONObject jobj = JsonUtil.getObjectAt(jsonArrayAnswer, i);
				answerMark.status = JsonUtil.getString(jobj, "doall_answer");
				answerMark.code = JsonUtil.getInt(jobj, "doall_isorno");
				answers.add(answerMark);
			}
		}
		return answers;
	}
	

	/**
	 * Builds a three-level list: one entry per process array, each holding one list per non-empty
	 * solution array, each holding one OptionAnswerBean per object. Null or empty process arrays
	 * are skipped outright, so output index i need not match input index i. Empty solution arrays
	 * and null answer objects are dropped too, so [[[a],[]],[],[[b,c]]] gives [[[a]],[[b,c]]].
	 */
	private static List<List<List<OptionAnswerBean>>> parseProcesses(JSONArray array) {
		List<List<List<OptionAnswerBean>>> processes = new ArrayList<List<List<OptionAnswerBean>>>();
		List<List<OptionAnswerBean>> process = null;
		List<OptionAnswerBean> solutions = null;
		OptionAnswerBean oa = null;

		for (int i = 0; i < array.length(); i++) {
			process = new ArrayList<List<OptionAnswerBean>>();
			
			JSONArray jProcess = JsonUtil.getArrayAt(array,i);
			if(jProcess==null||jProcess.length()<=0)continue;
			
			for (int j = 0; j < jProcess.length(); j++) {
				solutions = new ArrayList<OptionAnswerBean>();
				JSONArray jSolution = JsonUtil
						.getArrayAt(jProcess, j);
				if (jSolution != null && jSolution.length() > 0) {
					for (int k = 0; k < jSolution.length(); k++) {
						oa = new OptionAnswerBean();
						JSONObject jAnswer = JsonUtil.getObjectAt(jSolution, k);
						if (jAnswer == null) {
							continue;
						} else {

							String explain = JsonUtil.getString(jAnswer, "po_explain");
							String pProcess = JsonUtil.getString(jAnswer,"po_process");
							String option = JsonUtil.getString(jAnswer,"po_option");
							int trueFlag = JsonUtil.getInt(jAnswer,"po_trueflag");
							oa.mExplain = explain;
							oa.process = pProcess;
							oa.option = option;
							oa.trueFlag = trueFlag;
							
							solutions.add(oa);
						}
					}
					process.add(solutions);
					
				}else{
					continue;
				}
			}
			// A process is added even when every one of its solution arrays was empty, which gives
			// an empty inner list.
			processes.add(process);
				
			 
		}

		return processes;
	}
}
