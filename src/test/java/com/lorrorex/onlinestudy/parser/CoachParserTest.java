/*
 * Covers the parsers for the guided analysis and for the knowledge-point lessons. Replies are
 * written with single quotes and turned into JSON by j. OPTION is one shared option object used by
 * both the step parser and the option-detail parser, so both are checked against the same field
 * values. Several replies are nested: steps hold an options array, and a case holds step and
 * gather arrays, which must become bean lists on their parent. The tests also fix the failure
 * rules: a missing or empty list gives null, while CaseParser still returns an object whose fields
 * are null.
 */
package com.lorrorex.onlinestudy.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrorex.onlinestudy.bean.analyze.AnalyzeBean;
import com.lorrorex.onlinestudy.bean.analyze.AnalyzeRecord;
import com.lorrorex.onlinestudy.bean.analyze.CoachOption;
import com.lorrorex.onlinestudy.bean.analyze.question.OptionStats;
import com.lorrorex.onlinestudy.bean.analyze.question.QuestionBean;
import com.lorrorex.onlinestudy.bean.analyze.question.StepBean;
import com.lorrorex.onlinestudy.bean.history.HistoryDetail;
import com.lorrorex.onlinestudy.bean.lesson.LessonItem;
import com.lorrorex.onlinestudy.parser.coach.CaseParser;
import com.lorrorex.onlinestudy.parser.coach.OptionParser;
import com.lorrorex.onlinestudy.parser.coach.SolutionParser;
import com.lorrorex.onlinestudy.parser.coach.StepParser;
import com.lorrorex.onlinestudy.parser.lesson.LessonParser;
import com.lorrorex.onlinestudy.parser.lesson.LoreParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guided analysis (理清思路) and the knowledge points (查漏补缺). */
@RunWith(RobolectricTestRunner.class)
public class CoachParserTest {

	/**
	 * Swaps single quotes for double quotes so the JSON fixtures need no escaping.
	 */
	private static String j(String json) {
		return json.replace('\'', '"');
	}

	/**
	 * po_trueflag is 0 and "is" is 1, so the tests can tell which flag ends up in trueFlag and
	 * which in exploreFlag.
	 */
	private static final String OPTION = "{'po_id':11,'po_case_id':21,'po_trueflag':0,'po_option':'A','po_focus':'f',"
			+ "'po_content':'c','po_process':'p','is':1}";

	@Test
	public void analysisStepsSolutionsAndOptions() {
		// The nickname 'T' appears only at the top level of the reply, yet the record carries it,
		// so each solution record also takes the reply's top-level user fields.
		AnalyzeRecord record = (AnalyzeRecord) SolutionParser.parseSolutions(j("{'u_id':'136','u_nickname':'T',"
				+ "'lorrorex_coach_solution':[{'cs_id':5,'cs_index':3,'cs_name':'way','cs_question_id':9}]}")).get(0);
		// cs_index maps to level, cs_name to content and cs_question_id to questionId.
		assertEquals("5 3 way 9 T", record.id + " " + record.level + " " + record.content + " " + record.questionId + " " + record.nickname);

		// Each step's options array becomes a list of CoachOption beans on that step's options
		// field.
		List steps = StepParser.parseSteps(j("{'lorrorex_coach_step':[{'p_id':1,'p_content':'step1','options':[" + OPTION + "]}]}"));
		AnalyzeBean step = (AnalyzeBean) steps.get(0);
		CoachOption option = (CoachOption) step.options.get(0);
		assertEquals("1 step1 11 21 0 A f c p", step.id + " " + step.content + " " + option.id + " " + option.caseId + " "
				+ option.trueFlag + " " + option.option + " " + option.focus + " " + option.content + " " + option.process);
		// One step without options voids the whole reply.
		assertNull(StepParser.parseSteps(j("{'lorrorex_coach_step':[{'p_id':1,'options':[]},{'p_id':2}]}")));

		// The option detail's "is" flag opens the explore link.
		option = (CoachOption) OptionParser.parseOptions(j("{'u_id':'136','option':[" + OPTION + "]}")).get(0);
		// exploreFlag reads 1 from "is", while trueFlag stays 0 from po_trueflag.
		assertEquals("1 21 A p 0", option.exploreFlag + " " + option.caseId + " " + option.option + " " + option.process + " " + option.trueFlag);
		// An empty option array gives null, not an empty list.
		assertNull(OptionParser.parseOptions(j("{'option':[]}")));
	}

	@Test
	public void caseKeepsItsTextsStepsAndGather() {
		// lorrorex_case is a single object rather than an array, so parseCase returns one
		// QuestionBean.
		QuestionBean c = CaseParser.parseCase(j("{'u_id':'136','lorrorex_case':{'c_content':'Q','c_answer':'A','c_know':'K',"
				+ "'c_get':'G','c_refine':'R','step':[{'cs_index':1,'cs_explain':'e','cs_process':'p'}],"
				+ "'gather':[{'cg_id':7,'cg_case_id':8,'cg_index':2,'cg_content':'sum'}]}}"));
		// c_content maps to title, c_know to knowledge and c_get to gained.
		assertEquals("Q A K G R", c.title + " " + c.answer + " " + c.knowledge + " " + c.gained + " " + c.refine);
		StepBean step = (StepBean) c.steps.get(0);
		assertEquals("1 e p", step.order + " " + step.title + " " + step.content);
		// Gather entries become OptionStats in choices, with cg_index as order and cg_content as
		// label.
		OptionStats stats = (OptionStats) c.choices.get(0);
		assertEquals("7 8 2 sum", stats.id + " " + stats.caseId + " " + stats.order + " " + stats.label);
		// Without lorrorex_case the parser still returns a bean, since reading title would
		// otherwise throw. Only the fields are null.
		assertNull(CaseParser.parseCase("{}").title);
	}

	@Test
	public void knowledgePointsAndTheirLore() {
		// cl_lore_id maps to loreId and l_difficu to difficulty.
		LessonItem lesson = (LessonItem) LessonParser.parseLessons(j("{'u_id':'136','lorrorex_lists':[{'l_name':'Pyth',"
				+ "'nickname':'Zhang','cl_lore_id':31,'l_difficu':'4'}]}")).get(0);
		assertEquals("Pyth Zhang 31 4", lesson.name + " " + lesson.nickname + " " + lesson.loreId + " " + lesson.difficulty);
		assertNull(LessonParser.parseLessons("{}"));

		List lores = LoreParser.parseLore(j("{'lorrorex_lore':[{'l_content':'<p>x</p>','l_type':'text','l_lorepoint_id':31,"
				+ "'l_create_users_id':2},{'l_type':'text'}]}"));
		// The second lore entry has only l_type, yet it is still kept, as the size check of 2
		// shows.
		HistoryDetail lore = (HistoryDetail) lores.get(0);
		assertEquals("<p>x</p> text 31 2", lore.content + " " + lore.type + " " + lore.lorePointId + " " + lore.createUserId);
		assertEquals(2, lores.size());
		// Null input gives null rather than an exception.
		assertNull(LoreParser.parseLore(null));
	}
}
