/*
 * Tests the parsers for the knowledge tree, tutor question groups, passage questions, practice
 * history and answer explanations. The helper q builds one question whose options A and C repeat
 * the question text with a suffix, so an assertion can tell which question's options a group
 * holds. LevelParser turns a nested children tree into a flat list in parent-first order and marks
 * nodes with hasChildren and isLast. TutorParser has three entry points for differently keyed
 * replies that all yield KnowPointGroup lists; parseHistoryDetail gives an empty list where the
 * others give null. QuestionParser merges four parallel arrays into one AnswerDetailBean.
 */
package com.lorrorex.onlinestudy.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrorex.onlinestudy.bean.answer.AnswerDetailBean;
import com.lorrorex.onlinestudy.bean.answer.OptionAnswerBean;
import com.lorrorex.onlinestudy.bean.idea.IdeaBean;
import com.lorrorex.onlinestudy.bean.knowpoint.KnowPointBean;
import com.lorrorex.onlinestudy.bean.knowpoint.KnowPointGroup;
import com.lorrorex.onlinestudy.bean.tutor.HistoryItem;
import com.lorrorex.onlinestudy.parser.exercise.QuestionParser;
import com.lorrorex.onlinestudy.parser.history.HistoryParser;
import com.lorrorex.onlinestudy.parser.tutor.LevelParser;
import com.lorrorex.onlinestudy.parser.tutor.TutorParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The knowledge tree, the exam questions, the answer explanations and the practice history. */
@RunWith(RobolectricTestRunner.class)
public class ExamParserTest {

	private static String j(String json) {
		return json.replace('\'', '"');
	}

	/**
	 * Option A is text plus "a" and option C is text plus "c", while B and D are fixed and c_name
	 * is always 阅读. For example, q(1, "P1", "A") has options P1a, b, P1c, d.
	 */
	private static String q(int id, String text, String right) {
		return "{'cq_id':" + id + ",'cq_content':'" + text + "','cq_trueoption':'" + right + "','c_name':'阅读','cq_optionA_content':'"
				+ text + "a','cq_optionB_content':'b','cq_optionC_content':'" + text + "c','cq_optionD_content':'d'}";
	}

	@Test
	public void knowledgeTreeIsFlattenedParentFirstThreeLevelsDeep() {
		// Node 1 has children 2 and 5, node 2 has 3 and 4, node 3 has a fourth-level child 99,
		// node 5 has 6, and 7 is a second top-level node without children.
		List items = LevelParser.parseLevels(j("{'u_id':'136','lorrorex_lists':[{'l_id':1,'l_level':0,'l_parent_id':0,'l_name':'alg',"
				+ "'l_type':'单问','l_count':'20','list_dototal':'5','rightlevel':0.5,'levels':0.8,'l_phase_id':'2','children':["
				+ "{'l_id':2,'l_level':1,'children':[{'l_id':3,'l_level':2,'children':[{'l_id':99}]},{'l_id':4}]},"
				+ "{'l_id':5,'children':[{'l_id':6,'l_parent_id':5}]}]},{'l_id':7,'l_level':0}]}"));
		// Each entry is written as its id, then "+" if hasChildren and "$" if isLast. Node 5 is
		// the last child of 1 and 6 the last under 5, so both get "$", while 4, which ends branch
		// 2, and top-level 7 get none.
		String shape = "";
		for (Object o : items) {
			KnowPointBean b = (KnowPointBean) o;
			shape += b.id + (b.hasChildren ? "+" : "") + (b.isLast ? "$" : "") + " ";
		}
		// Children follow their parent; a third level never has children; only the last child of
		// the last branch is marked last.
		assertEquals("1+ 2+ 3 4 5+$ 6$ 7 ", shape);
		KnowPointBean top = (KnowPointBean) items.get(0);
		// l_count and l_phase_id arrive as strings, and rightlevel and levels as decimals.
		assertEquals("0 0 alg 单问 20 5 2 0.5 0.8", top.level + " " + top.parentId + " " + top.name + " " + top.type + " " + top.count
				+ " " + top.doTotal + " " + top.phaseId + " " + top.rightLevel + " " + top.levels);
		// items.get(2) is node 3 at level 2, and items.get(5) is node 6, whose parentId is 5.
		assertEquals("2 5", ((KnowPointBean) items.get(2)).level + " " + ((KnowPointBean) items.get(5)).parentId);
		// Non-JSON text gives null.
		assertNull(LevelParser.parseLevels("not json"));
	}

	@Test
	public void tutorRepliesGiveOneGroupPerCourseWithItsQuestions() {
		// There are three tutor entries: a full one, one without c_id, and one with c_id '11' but
		// no question array.
		List groups = TutorParser.parseTutorQuestions(j("{'u_id':'136','lorrorex_tutor':[{'c_id':10,'total':2,'yuanwen':{'q_content':'文'},"
				+ "'question':[" + q(100, "Q1", "A") + "," + q(101, "Q2", "C") + "]},{'question':[" + q(102, "Q3", "B") + "]},{'c_id':'11'}]}"));
		// Only two groups come back. The entry without c_id gives none, and the last one, which
		// has an id but no questions, is kept.
		assertEquals(2, groups.size());
		KnowPointGroup g = (KnowPointGroup) groups.get(0);
		// title comes from yuanwen.q_content, and trueOptions is a list with one option list per
		// question.
		assertEquals("10 2 文 [100, 101] [Q1, Q2] [[A], [C]] [Q2a, b, Q2c, d]",
				g.id + " " + g.total + " " + g.title + " " + g.questionIds + " " + g.titles + " " + g.trueOptions + " " + g.options.get(1));
		assertEquals(11, ((KnowPointGroup) groups.get(1)).id);
		// A course without questions leaves questionIds null rather than an empty list.
		assertNull(((KnowPointGroup) groups.get(1)).questionIds);
		// An empty tutor array gives null.
		assertNull(TutorParser.parseTutorQuestions(j("{'lorrorex_tutor':[]}")));
	}

	@Test
	public void passageQuestionsServeSingleAndMultiQuestionPages() {
		// Three questions give three groups. Group 0 also holds all three questions in order.
		List groups = TutorParser.parseQuestionList(j("{'qustion':[" + q(1, "P1", "A") + "," + q(2, "P2", "B") + "," + q(3, "P3", "D") + "]}"));
		assertEquals(3, groups.size());
		KnowPointGroup first = (KnowPointGroup) groups.get(0);
		// For i = 2, group 2 gives "P3 3 P3c" at index 0, and group 0 gives the same at index 2.
		for (int i = 0; i < 3; i++) {
			KnowPointGroup g = (KnowPointGroup) groups.get(i);
			// A single-question page i reads group i at 0; a multi-question page i reads group 0 at i.
			String page = "P" + (i + 1) + " " + (i + 1) + " P" + (i + 1) + "c 阅读";
			assertEquals(page, g.titles.get(0) + " " + g.questionIds.get(0) + " " + g.options.get(0).get(2) + " " + g.name);
			assertEquals(page, first.titles.get(i) + " " + first.questionIds.get(i) + " " + first.options.get(i).get(2) + " " + g.name);
		}
		// The third question's right option comes back as a one-element list.
		assertEquals("[D]", ((KnowPointGroup) groups.get(2)).trueOptions.get(0).toString());

		// A practice-history reply gives one group per question.
		groups = TutorParser.parseHistoryDetail(j("{'historydetail':[" + q(7, "H1", "A") + "," + q(8, "H2", "C") + "]}"));
		KnowPointGroup h = (KnowPointGroup) groups.get(1);
		// Each history group holds only its own question, so group 1 has just question 8.
		assertEquals("2 [8] [H2] [[C]]", groups.size() + " " + h.questionIds + " " + h.titles + " " + h.trueOptions);
	}

	@Test
	public void historyDetailWithoutItsArrayGivesNoGroups() {
		// Both a reply without historydetail and non-JSON text give an empty list, not null.
		assertEquals(0, TutorParser.parseHistoryDetail(j("{'u_id':'136'}")).size());
		assertEquals(0, TutorParser.parseHistoryDetail("not json").size());
	}

	@Test
	public void historyRepliesKeepIdsAnswersAndDates() {
		// Fully qualified because the tutor and history packages each have a HistoryParser, and
		// the import is the history one.
		HistoryItem item = (HistoryItem) com.lorrorex.onlinestudy.parser.tutor.HistoryParser.parseHistory(j("{'historydetail':["
				+ "{'cq_coach_id':10,'cq_id':'100','cq_content':'Q','cq_optionA_content':'a','cq_trueoption':'D','l_type':'单问'}]}")).get(0);
		assertEquals("10 100 Q a D 单问", item.coachId + " " + item.questionId + " " + item.content + " " + item.optionA + " "
				+ item.trueOption + " " + item.type);

		IdeaBean done = (IdeaBean) HistoryParser.parseHistory(j("{'lorrorex_history':[{'history_pointname':'eq','history_pointid':'12',"
				+ "'history_rand':'r9','history_time':'2024-05-01'}]}")).get(0);
		// history_pointid arrives as the string '12' here and as the number 5 in the wrong list.
		// Both read back as shown.
		assertEquals("eq 12 r9 2024-05-01", done.pointName + " " + done.pointId + " " + done.rand + " " + done.time);
		IdeaBean wrong = (IdeaBean) HistoryParser.parseWrong(j("{'wrong':[{'history_pointname':'fn','history_pointid':5}]}")).get(0);
		assertEquals("fn 5", wrong.pointName + " " + wrong.pointId);
	}

	@Test
	public void explanationsCarryQuestionProcessesAndMarks() {
		// Both solution names are given with one question, and mPosition comes out as the second
		// one, 二.
		AnswerDetailBean d = (AnswerDetailBean) QuestionParser.parseExercise(j("{'solution':[{'cs_name':'一'},{'cs_name':'二'}],"
				+ "'qustion':[" + q(1, "S", "B") + "],'answer':[[[{'po_option':'A','po_process':'p1','po_explain':'e1','po_trueflag':0},"
				+ "{'po_option':'B','po_trueflag':1}]],[[{'po_option':'C','po_trueflag':'0'}]]],"
				+ "'answerdo':[{'doall_answer':'B','doall_isorno':0},{'doall_answer':'c','doall_isorno':'1'}]}")).get(0);
		assertEquals("二 S [Sa, b, Sc, d] [B]", d.mPosition + " " + d.mQuestion.mContent + " " + d.mQuestion.mOptions + " "
				+ d.mQuestion.mTrueOptions);
		// answer is nested three deep and read as mProcesses[outer][middle][inner]. The two outer
		// entries give a size of 2.
		OptionAnswerBean a = d.mProcesses.get(0).get(0).get(0);
		// Only the first option has po_process and po_explain, and the second option's trueFlag
		// reads 1.
		assertEquals("A p1 e1 0 1", a.option + " " + a.process + " " + a.mExplain + " " + a.trueFlag + " " + d.mProcesses.get(0).get(0).get(1).trueFlag);
		assertEquals("2 C", d.mProcesses.size() + " " + d.mProcesses.get(1).get(0).get(0).option);
		// doall_answer lands in status and doall_isorno in code, and the string '1' is read as 1.
		assertEquals("B 0 c 1", d.mAnswers.get(0).status + " " + d.mAnswers.get(0).code + " " + d.mAnswers.get(1).status + " "
				+ d.mAnswers.get(1).code);
	}
}
