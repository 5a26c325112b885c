/*
 * Tests the score screens. A parent sees the batches, then a subject's detail with its questions
 * and answer sheet; a teacher sees batches and then one class's scores. The analysis screen is
 * opened directly with a SubjectBean built from JSON and checked for its bar chart. A test
 * starting with answerFirstFrom("allright") checks that a pupil with no wrong answers still sees
 * the subject's pages.
 */
package com.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.app.backend.Backend;
import com.app.bean.score.SubjectBean;
import com.app.ui.activity.score.ResultsAnalysisActivity;
import com.app.ui.activity.score.ScoreActivityList;
import com.app.ui.activity.score.TeacherResultActivity;
import com.app.ui.activity.score.scoredetail.FileManagerActivity;
import com.app.ui.activity.score.scoredetail.UserScoreDetailActivity;
import com.app.ui.view.summarygraph.BarChart02View;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** Scores: the parent's batches and a subject's detail with the answer sheet, the teacher's batches, the analysis chart. */
public class ScoreTest extends Screens {

    @Test
    public void parentSeesScoresAndASubjectsAnswerSheet() throws Exception {
        signIn("1");
        Activity a = openEntry("Result");
        assertTrue(a instanceof ScoreActivityList);
        // The parent's batch shows the total, the date and each subject's score, with 无 where a
        // subject has none.
        see(a, "学习成绩", "李小明-期中考试", "285", "2024-11-08", "语文", "95", "查看", "数学", "无", "进步明显");
        tapItem(a.findViewById(R.id.score_nes_lv), "查看");
        Activity detail = next();
        assertTrue(detail instanceof UserScoreDetailActivity);
        // The detail screen calls GetItem twice, so the test waits for both before reading them.
        assertTrue(waitFor(() -> backend.requests("GetItem").size() == 2));
        // The first call, type "1", carries the subject, the batch and the pupil's number, which
        // is sent as xuehao.
        Backend.Request all = backend.requests("GetItem").get(0);
        assertEquals("1", all.param("type"));
        assertEquals("RS1", all.param("ResultSubjectID"));
        assertEquals("RB1", all.param("resultBatchID"));
        assertEquals("20240301", all.param("xuehao"));
        see(detail, "单科详情", "语文", "班级排名", "3", "阅读理解需加强", "进步明显", "全部试题(2)", "仅看错题(1)");
        tap(detail, "仅看错题(1)");
        // The wrong-answer tab shows the pupil's answer next to the correct one.
        see(detail, "考生答案：B", "正确答案：C");
        // Image_Click opens the answer sheet in a file viewer, which counts its pages as 1/1.
        tap(detail, R.id.Image_Click);
        Activity files = next();
        assertTrue(files instanceof FileManagerActivity);
        see(files, "1/1");
    }

    @Test
    public void aPupilWithNoWrongAnswersStillSeesTheSubjectsPages() throws Exception {
        answerFirstFrom("allright");
        signIn("1");
        Activity a = openEntry("Result");
        tapItem(a.findViewById(R.id.score_nes_lv), "查看");
        Activity detail = next();
        // With no wrong answers the screen still builds both question tabs.
        see(detail, "单科详情", "语文", "班级排名", "全部试题(2)", "仅看错题");
    }

    @Test
    public void teacherSeesBatchesAndAClassesScores() throws Exception {
        signIn("3");
        Activity a = openEntry("Result");
        assertTrue(a instanceof TeacherResultActivity);
        see(a, "成绩查询", "期中考试", "29/30", "2024-11-08");
        // The row is found by the handed-in count 29/30 and tapped in the ListView inside the
        // pull-to-refresh wrapper.
        tapItem(((PullToRefreshListView) a.findViewById(R.id.lv_result)).getRefreshableView(), "29/30");
        Activity list = next();
        assertTrue(list instanceof ScoreActivityList);
        see(list, "期中考试", "2024-11-08", "李小明", "285", "王小刚", "270");
        Backend.Request r = backend.requests("getResultStudentData").get(0);
        assertEquals("RB1", r.param("resultBatchID"));
        // The class's scores are asked for by batch and class id.
        assertEquals("C0302", r.param("schoolClassID"));
    }

    @Test
    public void analysisDrawsTheScoringRates() throws Exception {
        // Gson fills the bean from JSON, giving one comment item and one question type whose rate
        // is 95%.
        SubjectBean subject = new Gson().fromJson("{\"subjectName\":\"语文\",\"resultSingleData\":[{\"dataItem\":\"评语\",\"dataValue\":\"继续努力\"}],"
                + "\"questionTypeData\":[{\"questionName\":\"选择题\",\"questionTotalScore\":\"40\",\"questionGetScore\":\"38\",\"scoringRate\":\"95%\"}]}",
                SubjectBean.class);
        // The bean travels as the data extra, so the analysis screen needs no backend call here.
        Activity a = open(ResultsAnalysisActivity.class, new Intent().putExtra("data", subject));
        see(a, "分析报告", "语文", "继续努力", "选择题");
        ViewGroup chart = a.findViewById(R.id.lin);
        // The chart sits in the first child of the last view under lin.
        assertTrue(((ViewGroup) chart.getChildAt(chart.getChildCount() - 1)).getChildAt(0) instanceof BarChart02View);
    }
}
