/*
 * Covers two flows on the school screens. A parent opens the meeting list by its entry name, then
 * a meeting's details and its live stream. The cameras list is searched by class, one camera is
 * played, and its open times are shown. The meeting test signs in itself.
 */
package com.app.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.app.school.Screens;
import com.app.ui.activity.parentsMeet.ParentMeetLiveActivity;
import com.app.ui.activity.parentsMeet.ParentsMeetDetailActivity;
import com.app.ui.activity.parentsMeet.ParentsMeetResultActivity;
import com.app.ui.activity.video.TimerShaftActivity;
import com.app.ui.activity.video.VideoPlayActivity;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** Parents' meetings with their live stream, and the school cameras. */
public class MeetingCameraTest extends Screens {

    @Test
    public void parentOpensAMeetingAndItsLiveStream() throws Exception {
        signIn("1");
        Activity list = openEntry("Parent");
        assertTrue(list instanceof ParentsMeetResultActivity);
        see(list, "期中家长会", "直播中", "开始时间：2024年11月15日 18:30", "开学家长会", "无直播");
        assertEquals("U13800000001", backend.requests("ParentsMeetingListJZ").get(0).param("JZID"));
        // The meeting list is a pull-to-refresh view, so its rows are tapped on the inner list it
        // wraps.
        tapItem(((PullToRefreshListView) list.findViewById(R.id.lv_result)).getRefreshableView(), "期中家长会");
        Activity detail = next();
        assertTrue(detail instanceof ParentsMeetDetailActivity);
        see(detail, "期中家长会", "班级：三年级(2)班", "说明：请准时参加", "正在直播");
        assertEquals("PM1", backend.requests("ParentsMeetingDetail").get(0).param("ParentsMeetingID"));
        // The start button starts the player with the stream's address in its "url" extra, and
        // that intent is then followed to the player screen.
        tap(detail, R.id.start_live_play);
        Intent live = nextStarted();
        assertEquals("http://live.campus.example/pm1.m3u8", live.getStringExtra("url"));
        Activity play = follow(live);
        assertTrue(play instanceof ParentMeetLiveActivity);
        see(play, "家长会直播");
    }

    @Test
    public void camerasListSearchAndPlay() throws Exception {
        Activity a = TeacherSafetyTest.cameras(SafetyTest.safetyTab("3"), backend);
        see(a, "三年级(2)班", "教室前门", "开放时段\t08:00-16:30", "教室后门");
        // An empty search only shows a toast; the count below still expects just one search
        // request.
        tap(a, R.id.ibtn_select);
        assertEquals("请输入要查询的班级", toast());
        type(a, R.id.edit_input, "三年级");
        tap(a, R.id.ibtn_select);
        // Two camera requests: the first load and the search, which passes the typed text as
        // className.
        assertTrue(waitFor(() -> backend.requests("getMonitorDeviceData").size() == 2));
        assertEquals("三年级", backend.requests("getMonitorDeviceData").get(1).param("className"));
        // the search's answer fills the list anew and takes its progress dialog away
        answered();
        // The cameras sit in a grid, found by its type anywhere in the screen.
        tapItem(find(a.getWindow().getDecorView(), v -> v instanceof GridView), "教室前门");
        Activity play = next();
        assertTrue(play instanceof VideoPlayActivity);
        see(play, "三(2)班教室");
        // the stream never plays: the screen shows the code's own state for a failed stream, its refresh bar
        assertTrue(waitFor(() -> seen(play.findViewById(R.id.linear_refresh))));
        assertTrue(!play.findViewById(R.id.aloading).isShown());
        // The player's title button opens the camera's open times, which are requested by the
        // device id M1.
        tap(play, R.id.app_title_right_root);
        Activity times = next();
        assertTrue(times instanceof TimerShaftActivity);
        see(times, "08:00-11:30", "周一");
        assertEquals("M1", backend.requests("getMonitorTimeData").get(0).param("monitorDeviceID"));
    }
}
