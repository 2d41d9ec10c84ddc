/*
 * Checks that the catalogue, ranking and task parsers turn server JSON strings into lists of
 * beans. Each test writes a reply inline, passes it to one static parse method and joins several
 * bean fields into one string, so a single assertion covers them all. The tests also fix what each
 * parser returns when the expected array is missing or the text is not JSON. Catalogues and users
 * give null in that case. A task reply without its task array gives an empty list.
 */
package com.lorrorex.onlinestudy.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrorex.onlinestudy.bean.progress.ProgressBean;
import com.lorrorex.onlinestudy.bean.register.AreaBean;
import com.lorrorex.onlinestudy.bean.register.ExamInfoBean;
import com.lorrorex.onlinestudy.bean.register.SchoolBean;
import com.lorrorex.onlinestudy.bean.register.SubjectBean;
import com.lorrorex.onlinestudy.bean.register.VersionBean;
import com.lorrorex.onlinestudy.bean.task.TaskBean;
import com.lorrorex.onlinestudy.parser.catalog.PhaseParser;
import com.lorrorex.onlinestudy.parser.catalog.ProvinceParser;
import com.lorrorex.onlinestudy.parser.catalog.SchoolParser;
import com.lorrorex.onlinestudy.parser.catalog.SubjectParser;
import com.lorrorex.onlinestudy.parser.catalog.VersionParser;
import com.lorrorex.onlinestudy.parser.task.TaskParser;
import com.lorrorex.onlinestudy.parser.user.UserParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-up catalogues, the ranking and the task box, as the server sends them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogParserTest {

	/**
	 * Replaces every single quote with a double quote. Test strings can therefore never hold a
	 * literal apostrophe, because it would become a quote and break the JSON.
	 */
	private static String j(String json) {
		return json.replace('\'', '"');
	}

	@Test
	public void catalogueListsKeepOrderAndTakeIdsAsText() {
		// The first p_id is a JSON number and the second a string. Both must read back as text,
		// which the rangeId checks below confirm, and p_description lands in rangeCode.
		List phases = PhaseParser.parsePhases(j("{'lorrorex_phase':[{'p_id':1,'p_examrange':'中考','p_description':'jr'},"
				+ "{'p_id':'2','p_examrange':'高考','p_description':'sr'}]}"));
		ExamInfoBean high = (ExamInfoBean) phases.get(1);
		assertEquals("1", ((ExamInfoBean) phases.get(0)).rangeId);
		// Joining with "|" checks id, name and code of the second phase in one assertion and shows
		// all three on a mismatch.
		assertEquals("2|高考|sr", high.rangeId + "|" + high.rangeName + "|" + high.rangeCode);

		// 高考 areas come under "province", 中考 areas under "lorrorex_version", both as e_id/e_name.
		AreaBean area = (AreaBean) ProvinceParser.parseProvinces(j("{'province':[{'e_id':11,'e_name':'BJ'}]}")).get(0);
		// Both area lists read the same e_id/e_name keys and differ only in the outer array name.
		assertEquals("11 BJ", area.areaId + " " + area.name);
		area = (AreaBean) ProvinceParser.parseLorrorexVersions(j("{'lorrorex_version':[{'e_id':'7','e_name':'SH'}]}")).get(0);
		assertEquals("7 SH", area.areaId + " " + area.name);

		SchoolBean school = (SchoolBean) SchoolParser.parseSchools(j("{'lorrorex_school':[{'id':3,'sc_name':'No1'}]}")).get(0);
		assertEquals("3 No1", school.schoolId + " " + school.schoolName);
		SubjectBean subject = (SubjectBean) SubjectParser.parseSubjects(j("{'lorrorex_subject':[{'s_id':1,'s_name':'Yuwen'}]}")).get(0);
		assertEquals("1 Yuwen", subject.subjectId + " " + subject.subjectName);
		VersionBean version = (VersionBean) VersionParser.parseVersions(j("{'lorrorex_version':[{'v_id':4,'v_name':'PEP'}]}")).get(0);
		assertEquals("4 PEP", version.versionId + " " + version.versionName);

		// A reply without the list, or no JSON at all, gives null.
		assertNull(PhaseParser.parsePhases("{}"));
		// A non-JSON reply must not throw. The parser catches the parse failure and returns null.
		assertNull(SchoolParser.parseSchools("<html>"));
	}

	@Test
	public void rankingRowsCarryScoreNameSchoolAndPhoto() {
		// The second user object is empty, so a row with every key missing must still be parsed
		// instead of failing the whole list.
		List users = UserParser.parseUsers(j("{'lorrorex_users':[{'u_school':'No1','u_nickname':'Ming','u_photo':'http://p/1.png','u_integration':'42'},{}]}"));
		ProgressBean row = (ProgressBean) users.get(0);
		assertEquals("42 Ming No1 http://p/1.png", row.integration + " " + row.nickname + " " + row.school + " " + row.photo);
		// u_integration arrives as the string '42' but integration compares to the int 0, so the
		// parser converts text to a number and falls back to 0 when the key is absent.
		assertEquals(0, ((ProgressBean) users.get(1)).integration);
		assertNull(UserParser.parseUsers("{}"));
	}

	@Test
	public void tasksAreFlattenedInOrderWithTheirButtons() {
		// task is an array of arrays. The parser walks the outer groups in order and each group's
		// tasks in order, giving one flat list: sign, drill, share.
		List tasks = TaskParser.parseTasks(j("{'lorrorex_today':0,'task':[[{'titleName':'sign','str':'daily','number':5,'tag':1,"
				+ "'subClass':{'btnTitle':'go','text1':'+5','text2':'pts'}}],[{'titleName':'drill','number':'10','tag':2},{'titleName':'share'}]]}"));
		assertEquals(3, tasks.size());
		TaskBean sign = (TaskBean) tasks.get(0);
		// btnTitle, text1 and text2 come from the nested subClass object, not from the task
		// itself.
		assertEquals("sign daily 5 1 go +5 pts",
				sign.titleName + " " + sign.str + " " + sign.number + " " + sign.tag + " " + sign.btnTitle + " " + sign.text1 + " " + sign.text2);
		// drill has no subClass, so btnTitle stays null, and its number arrives as the string
		// '10'.
		assertEquals("drill 10 null", ((TaskBean) tasks.get(1)).titleName + " " + ((TaskBean) tasks.get(1)).number + " " + ((TaskBean) tasks.get(1)).btnTitle);
		assertEquals("share", ((TaskBean) tasks.get(2)).titleName);
		// Null input gives null, while a reply that only lacks the task key gives an empty list,
		// as the next test shows.
		assertNull(TaskParser.parseTasks(null));
	}

	@Test
	public void aTaskReplyWithoutTasksGivesNoRows() {
		// lorrorex_today is present but task is not, so the result is an empty list and size() can
		// be called on it directly.
		assertEquals(0, TaskParser.parseTasks(j("{'u_id':'137','lorrorex_today':1}")).size());
	}
}
