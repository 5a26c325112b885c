/*
 * Drives the summer-camp screens against the test backend, as parent "1" with a bound child. Each
 * test opens a screen, waits for the backend's answers to be laid out, then taps through and
 * checks both the text shown and the requests the backend recorded. camp() is the shared start for
 * the sign-up test: it returns a camp screen only once both of its lookups are answered and
 * stored. After each test, ChatTest's cleanup clears the statics that the main screen fills.
 */
package com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.AppCase;
import com.app.backend.Backend;
import com.app.ui.activity.summerCampActivity.ActivityJiLuActivity;
import com.app.ui.activity.summerCampActivity.OrderConfirmationActivity;
import com.app.ui.activity.summerCampActivity.SummerCampDetailsActivity;
import com.app.ui.activity.CampusinnMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.app.ui.view.EmptyLayout;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Summer camps for the parent 13800000001 signed in: the activity tab, a camp, signing up, the sign-ups. */
public class CampTest extends AppCase {

    @Before
    public void signedIn() {
        signIn("1");
        // Records a bound child in the preferences before any screen is opened.
        SharedPreferencesUtil.getInstance().setBindChild(true);
    }

    @After
    public void leaveNoChat() {
        // Reuses ChatTest's cleanup because the main screen opened by activityTab fills the same
        // chat statics; without it later tests would start with them set.
        new ChatTest().leaveNoChat();
    }

    /** The main screen's activity tab, opened by its tab button. */
    private static View activityTab() {
        CampusinnMainActivity main = open(CampusinnMainActivity.class, new Intent());
        // rbFive is the tab button that switches the main screen to the activity tab.
        tap(main.findViewById(R.id.rbFive));
        // the tab's fragment is added by a transaction the main looper runs, and laid out on a later frame
        assertTrue(waitFor(() -> main.findViewById(R.id.activity_radioGroup) != null
                && seen(main.findViewById(R.id.activity_radioGroup))));
        // The root view is returned so callers can reach the list, the radio buttons, the web view
        // and the title button by id.
        return main.findViewById(R.id.activity_radioGroup).getRootView();
    }

    /**
     * Reads a private list field by reflection and reports whether it holds any item; a missing or
     * inaccessible field becomes an AssertionError, and a null list throws.
     */
    private static boolean filled(Object screen, String list) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(list);
            f.setAccessible(true);
            return !((java.util.List<?>) f.get(screen)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private SummerCampDetailsActivity camp() throws Exception {
        // The entry carries the camp id CA01, which both lookups below must send.
        SummerCampDetailsActivity camp = (SummerCampDetailsActivity) openEntry("Xialingying:CA01");
        // The shown name alone does not prove the class and enrollment lookups went out, so both
        // request logs must be non-empty too.
        assertTrue(waitFor(() -> shown(camp).contains("浙江安吉营地")
                && !backend.requests("getCampClassData").isEmpty() && !backend.requests("getCampEnterData").isEmpty()));
        // Request logs fill before the answers are stored, so this second wait is what makes the
        // returned screen ready for the sign-up dialog.
        assertTrue(waitFor(() -> filled(camp, "kaiYEntities") && filled(camp, "myclass"))); // both answers are in
        // get(0) is the first recorded request of each kind.
        assertEquals("CA01", backend.requests("getCampClassData").get(0).param("campActivityID"));
        assertEquals("CA01", backend.requests("getCampEnterData").get(0).param("campActivityID"));
        return camp;
    }

    @Test
    public void activityTabListsCampsAndOpensOne() throws Exception {
        View tab = activityTab();
        // The pull-to-refresh widget wraps a plain ListView, which holds the adapter.
        ListView lv = ((PullToRefreshListView) tab.findViewById(R.id.activity_list)).getRefreshableView();
        // Headers are added through a wrapping adapter; the wrapped one counts only camps, so 2
        // means two camps.
        ListAdapter camps = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        assertTrue(waitFor(() -> camps.getCount() == 2));
        Backend.Request r = backend.requests("getCampActivityData").get(0);
        // The first load asks for page 1 for the signed-in user.
        assertEquals("1", r.param("_pageIndex"));
        assertEquals("U13800000001", r.param("uid"));
        // Adapter positions count headers first; with one header the first camp sits at position
        // 1.
        int first = ((HeaderViewListAdapter) lv.getAdapter()).getHeadersCount();
        View[] row = new View[1];
        // scrollTo returns null until the row is laid out, so the one-element array lets the
        // lambda keep the row once it is found.
        assertTrue(waitFor(() -> (row[0] = scrollTo(lv, first)) != null)); // the camps' rows are laid out
        tap(row[0]);
        Intent in = nextStarted();
        assertEquals("CA01", in.getStringExtra("id"));
        SummerCampDetailsActivity camp = (SummerCampDetailsActivity) follow(in);
        assertTrue(waitFor(() -> shown(camp).contains("浙江安吉营地\n报名截止\n2024-06-30\n收费标准\n￥1200/人")));
        // The second radio button swaps the list for the promotion web view.
        tap(tab.findViewById(R.id.activity_radio2));
        WebView promotion = tab.findViewById(R.id.activity_webview);
        assertEquals(View.VISIBLE, promotion.getVisibility());
        assertEquals("http://api.shop.example/modules/custompage/?flag=promation", shadowOf(promotion).getLastLoadedUrl());
        // The title's right button opens the sign-up records screen.
        tap(tab.findViewById(R.id.title_right));
        assertEquals(ActivityJiLuActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signUpAndConfirm() throws Exception {
        SummerCampDetailsActivity camp = camp();
        tap(camp.findViewById(R.id.signUp));
        View ok = inDialog(R.id.signUp); // the dialog is laid out, and so seen, on a frame after it is shown
        Dialog choose = ShadowDialog.getLatestDialog();
        String offered = texts(choose.getWindow().getDecorView());
        // The chooser must list the price, both sessions (the second marked full) and both classes
        // before anything is picked.
        assertTrue(offered, offered.contains("￥1200\n开营时间\n第一期:07-01至07-07\n第二期:07-10至07-16（已满）\n开营班级\n少年营\n儿童营"));
        tap(ok);
        // With nothing chosen, confirming is refused with the prompt to pick a session time.
        assertEquals("请选择开营时间", toast());
        GridView times = choose.findViewById(R.id.acGridView);
        // Child 1 is the session marked full, so picking it leaves no time chosen and the same
        // prompt returns.
        tap(times.getChildAt(1));
        tap(ok);
        assertEquals("请选择开营时间", toast());
        // Child 0 is the open session; now the refusal moves on to the missing class.
        tap(times.getChildAt(0));
        tap(ok);
        assertEquals("请选择开营班级", toast());
        // The tap goes to the text view inside the first class cell.
        tap(((GridView) choose.findViewById(R.id.classGridView)).getChildAt(0).findViewById(R.id.text_1));
        tap(ok);
        Intent in = nextStarted();
        // CS01 is the schedule id of the first session, carried to the order screen.
        assertEquals("CS01", in.getStringExtra("campScheduleID"));
        OrderConfirmationActivity order = (OrderConfirmationActivity) follow(in);
        assertTrue(waitFor(() -> shown(order).contains("学生\n李小明")));
        assertTrue(shown(order).contains("活动\n2024阳光夏令营\n开营时间\n07-01至07-07\n开营班级\n少年营"));
        type(order, R.id.etxt_3, "对花生过敏");
        tap(order.findViewById(R.id.signUp));
        assertTrue(waitFor(() -> !backend.requests("submitCampEnter").isEmpty()));
        Backend.Request r = backend.requests("submitCampEnter").get(0);
        assertEquals("CC01", r.param("campClassID"));
        assertEquals("CS01", r.param("campScheduleID"));
        assertEquals("对花生过敏", r.param("remark"));
        // The contact sent defaults to the signed-in parent's number.
        assertEquals("13800000001", r.param("contactMode"));
        // After the submit a new dialog, not the chooser, must be showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != choose && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void signUpsAndOneOfThem() throws Exception {
        Activity list = openEntry("ActivityRecord");
        ListView lv = list.findViewById(R.id.activityJiLu_list);
        assertTrue(waitFor(() -> lv.getChildCount() == 1));
        // texts joins each text view with a newline, so the one row reads as name, time and price.
        assertEquals("2024阳光夏令营\n2024-06-01 10:20\n￥1200\n", texts(lv));
        tap(lv.getChildAt(0));
        Activity detail = next();
        assertTrue(waitFor(() -> shown(detail).contains("报名单号\nBM20240601001")));
        assertTrue(shown(detail).contains("报名期间\n2024-05-20-2024-06-30\n营地班级\n少年营\n联系人\n李华"));
        // The detail screen looks up the sign-up by the id of the tapped row.
        assertEquals("CE1001", backend.requests("getCampEnterDetail").get(0).param("campEnterID"));
    }
}
