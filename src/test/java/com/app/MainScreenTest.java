/*
 * Robolectric tests of the main activity. Each test signs in, opens the screen and waits until the
 * launch answer is stored and the study page is drawn. It then switches bottom tabs or taps entry
 * texts and checks the intents the app starts, or the dialog it shows. `shown` and `page` read the
 * texts of the content view, and `shownPage` picks out its visible child. `tab` waits for a
 * different visible child after a tap. `eachOpens` empties the queue of intents already started,
 * then matches each tapped text against the next started intent. Tests that call `answerFirstFrom`
 * or set preferences do so before `signedInMain`.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.CampusinnWebViewActivity;
import com.app.ui.activity.ClassificationActivity;
import com.app.ui.activity.OneCard.OneCardActivity;
import com.app.ui.activity.camera.CaptureActivity;
import com.app.ui.activity.card.CardReplaceActivity;
import com.app.ui.activity.card.CardReplaceRecordActivity;
import com.app.ui.activity.course.CourseActivity;
import com.app.ui.activity.fee.CampusinnFeeLiveActivity;
import com.app.ui.activity.fee.CampusinnFeeMainActivity;
import com.app.ui.activity.fee.CampusinnFeeTellMainActivity;
import com.app.ui.activity.my.CampusinnMyOrderMainActivity;
import com.app.ui.activity.my.CampusinnMyQbActivity;
import com.app.ui.activity.my.MyOrderActivity;
import com.app.ui.activity.mychildren.MyChildList;
import com.app.ui.activity.mychildren.StudentInforConfimActivity;
import com.app.ui.activity.parentsMeet.ParentsMeetResultActivity;
import com.app.ui.activity.score.ScoreActivityList;
import com.app.ui.activity.search.SearchActivity;
import com.app.ui.activity.setting.CampusinnHelpActivity;
import com.app.ui.activity.setting.CampusinnSettingMainActivity;
import com.app.ui.activity.shopping.CampusinnShopingOtherActivity;
import com.app.ui.activity.subject.CampunsinnSubjectSingleActivity;
import com.app.ui.activity.summerCampActivity.ActivityJiLuActivity;
import com.app.ui.activity.user.CammpusinnUserScanActivity;
import com.app.ui.activity.user.CampusinnUserCollectActivity;
import com.app.ui.activity.user.CampusinnUserInfomationActivity;
import com.app.ui.activity.withholder.CampusinnWithHolderListActivity_New;
import com.app.ui.activity.work.ContactsActivity;
import com.app.ui.activity.work.FamilyWorkActivity;
import com.app.ui.activity.work.SalaryActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.chat.activity.HHActivity;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The main screen: its bottom tabs filled from the launch records, each entry the records put on a tab opening
 * its screen when tapped by its text, the update check.
 */
public class MainScreenTest extends AppCase {

    /**
     * Opens the main screen signed in, once its launch answer is shown: the answer's school stored (not a copy of
     * an earlier answer that the screen shows first) and its study page's entries.
     */
    private CampusinnMainActivity signedInMain() {
        // Sign-in happens before the activity is created, so the screen's first launch request
        // already carries this user.
        StartTest.signedIn("U13800000001");
        CampusinnMainActivity main = open(CampusinnMainActivity.class, new Intent());
        // The condition needs both parts. The stored school id alone can appear before the page is
        // drawn. The study-page text alone can come from an earlier answer. `waitFor` returns
        // false on timeout, which fails the assertion with the message shown.
        assertTrue("the launch answer shown", waitFor(() -> "SC01".equals(SharedPreferencesUtil.getInstance().getschoolID())
                && shown(main).contains("课程表")));
        return main;
    }

    private static View page(CampusinnMainActivity main) {
        return main.findViewById(R.id.main_content);
    }

    private static String shown(CampusinnMainActivity main) {
        return texts(page(main));
    }

    /** The page the screen shows, of those its tabs put in its content. */
    private static View shownPage(CampusinnMainActivity main) {
        // The cast assumes `main_content` is a `ViewGroup` holding one child per tab. The loop
        // returns the first visible child, or null when none is visible.
        ViewGroup pages = (ViewGroup) page(main);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) return pages.getChildAt(i);
        }
        return null;
    }

    /** Taps the bottom tab with this name, and waits for its page to show in place of the one shown. */
    private static void tab(CampusinnMainActivity main, String name) {
        // The page shown before the tap is kept so the wait can tell the new page from the old
        // one.
        View before = shownPage(main);
        // The tap searches for the name only within the parent of `rbOne`, the tab bar. A page
        // entry whose text also contains the tab name, such as "我的钱包" for the tab "我的", is
        // therefore not hit.
        tap((View) main.findViewById(R.id.rbOne).getParent(), name);
        assertTrue(name + " shows its page", waitFor(() -> {
            View now = shownPage(main);
            // All four must hold: a page is visible, it is not the earlier one, the earlier one is
            // hidden, and `seen` reports the new one.
            return now != null && now != before && before.getVisibility() != View.VISIBLE && seen(now);
        }));
    }

    /** Taps each text on the page and checks the screen it opens: its class, or for a phone number the dialer. */
    private static void eachOpens(CampusinnMainActivity main, Object[][] table) {
        // Each `started()` call takes one intent off the queue and returns null once the queue is
        // empty. Without this, an intent started during launch would be matched against the first
        // row.
        while (started() != null) {
            // what the screen started before
        }
        for (Object[] row : table) {
            String text = (String) row[0];
            tap(page(main), text);
            // A one-element array lets the lambda hand back the intent it read, since a lambda
            // cannot assign a local variable.
            Intent[] started = new Intent[1];
            assertTrue(text + " opens nothing", waitFor(() ->
                    (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
            Intent next = started[0];
            // `row[1]` is either a `Class`, compared by component class name, or an action string
            // compared with `getAction`. For example, "客服电话" expects `Intent.ACTION_DIAL`.
            if (row[1] instanceof Class) {
                // An implicit intent such as a dial has no component; the message prints the whole
                // intent.
                assertNotNull(text + " opens no screen of the app: " + next, next.getComponent());
                assertEquals(text, ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            } else {
                assertEquals(text, row[1], next.getAction());
            }
            while (started() != null) {
                // a screen that an entry starts on its way is not the next entry's
            }
        }
    }

    @Test
    public void eachTabShowsItsPage() {
        // Marks a child as bound before the screen opens, as most tests here do; the life-tab
        // repeat test runs without it.
        SharedPreferencesUtil.getInstance().setBindChild(true);
        CampusinnMainActivity main = signedInMain();
        assertTrue(shown(main).contains("课程表"));
        // Each tab is visited once and the test returns to study. Every step is checked by one
        // text its page shows.
        tab(main, "生活");
        assertTrue(waitFor(() -> shown(main).contains("校园商城")));
        tab(main, "活动");
        assertTrue(waitFor(() -> shown(main).contains("精彩活动")));
        tab(main, "安全");
        assertTrue(waitFor(() -> shown(main).contains("安全知识")));
        tab(main, "我的");
        assertTrue(waitFor(() -> shown(main).contains("消息")));
        tab(main, "学习");
        assertTrue(waitFor(() -> shown(main).contains("课程表")));
        // The request log, as a string, must show that the launch action was sent.
        assertTrue(backend.requests().toString().contains("action=launch"));
        assertTrue(overHttps("launch") && overHttps("getUserFriendsData"));
    }

    @Test
    public void anEntryOpensItsScreenThroughAppConfig() {
        SharedPreferencesUtil.getInstance().setBindChild(true);
        CampusinnMainActivity main = signedInMain();
        tap(main.findViewById(R.id.main_content), "课程表");
        Intent next = nextStarted();
        assertNotNull(next);
        // This reads the component directly, so an implicit intent would throw a
        // `NullPointerException` here instead of failing an assertion.
        assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theStudyTabsEntriesOpenTheirScreens() {
        SharedPreferencesUtil.getInstance().setBindChild(true);
        CampusinnMainActivity main = signedInMain();
        // Waits for the chat sign-in flag before tapping; the table includes the chat screen
        // `HHActivity`.
        assertTrue("signed in to chat", waitFor(() -> ThisAppApplication.mLoginHX));
        // Several texts share a target. The three notices all open `CampusinnWebViewActivity`.
        eachOpens(main, new Object[][] {
                {"课程表", CourseActivity.class},
                {"成绩", ScoreActivityList.class},
                {"家庭作业", FamilyWorkActivity.class},
                {"通讯录", ContactsActivity.class},
                {"家校沟通", HHActivity.class},
                {"一卡通", OneCardActivity.class},
                {"教育缴费", CampusinnWithHolderListActivity_New.class},
                {"家长会", ParentsMeetResultActivity.class},
                {"关于2024年秋季开学的通知", CampusinnWebViewActivity.class},
                {"国庆节放假安排", CampusinnWebViewActivity.class},
                {"校园通知", CampusinnWebViewActivity.class},
                {"精选读物", ClassificationActivity.class},
        });
        // the flipper shows one headline at a time: each is tapped while it shows
        for (Object[] headline : new Object[][] {
                {"三年级(2)班获得校运会团体第一", CampusinnWebViewActivity.class},
                {"秋季校服征订开始", StudentInforConfimActivity.class}}) {
            // Each headline is waited for until the flipper shows it, then tapped as a one-row
            // table.
            assertTrue(waitFor(() -> withText(page(main), (String) headline[0]) != null));
            eachOpens(main, new Object[][] {headline});
        }
        // the second page of entries, a swipe away
        ViewPager pages = (ViewPager) find(main.findViewById(R.id.main_ll_gallery), v -> v instanceof ViewPager);
        // Jumps straight to index 1, the second page, with no scroll animation to wait out.
        pages.setCurrentItem(1, false);
        // The second page counts as loaded once its first entry text is found.
        assertTrue(waitFor(() -> withText(page(main), "校服征订") != null));
        eachOpens(main, new Object[][] {
                {"校服征订", StudentInforConfimActivity.class},
                {"校服订单", MyOrderActivity.class},
                {"活动记录", ActivityJiLuActivity.class},
                {"我的孩子", MyChildList.class},
                {"校卡换新", CardReplaceActivity.class},
                {"换卡记录", CardReplaceRecordActivity.class},
                {"代扣账户", CampusinnWithHolderListActivity_New.class},
                {"扫一扫", CaptureActivity.class},
        });
    }

    @Test
    public void theLifeTabShownAgainKeepsItsEntriesOnce() {
        CampusinnMainActivity main = signedInMain();
        // Showing the tab, leaving it and showing it again runs its setup twice.
        tab(main, "生活");
        tab(main, "学习");
        tab(main, "生活");
        ViewPager entries = (ViewPager) find(main.findViewById(R.id.main_22_gallery), v -> v instanceof ViewPager);
        // Eight entries fit one page. If they were added again, sixteen would need a second page,
        // so a count of 1 means they are held once.
        assertEquals(1, entries.getAdapter().getCount()); // its eight entries fill one page
    }

    @Test
    public void theLifeTabsEntriesOpenTheirScreens() {
        SharedPreferencesUtil.getInstance().setBindChild(true);
        CampusinnMainActivity main = signedInMain();
        tab(main, "生活");
        // Some targets repeat: "我服务" and "便民服务" both open `CampusinnFeeMainActivity`, and "商品分类"
        // and "校园商城" both open `ClassificationActivity`.
        eachOpens(main, new Object[][] {
                {"生活缴费", CampusinnFeeLiveActivity.class},
                {"手机充值", CampusinnFeeTellMainActivity.class},
                {"我服务", CampusinnFeeMainActivity.class},
                {"商品分类", ClassificationActivity.class},
                {"商品搜索", SearchActivity.class},
                {"购物车", CampusinnShopingOtherActivity.class},
                {"我的订单", CampusinnMyOrderMainActivity.class},
                {"我的钱包", CampusinnMyQbActivity.class},
                {"校园商城", ClassificationActivity.class},
                {"专题推荐", CampunsinnSubjectSingleActivity.class},
                {"便民服务", CampusinnFeeMainActivity.class},
        });
    }

    @Test
    public void theMyTabsEntriesOpenTheirScreens() {
        SharedPreferencesUtil.getInstance().setBindChild(true);
        CampusinnMainActivity main = signedInMain();
        tab(main, "我的");
        // The "客服电话" row carries an action instead of a class, so `eachOpens` compares the
        // intent's action with `ACTION_DIAL`.
        eachOpens(main, new Object[][] {
                {"我的钱包", CampusinnMyQbActivity.class},
                {"我的订单", CampusinnMyOrderMainActivity.class},
                {"校服订单", MyOrderActivity.class},
                {"我的孩子", MyChildList.class},
                {"我的收藏", CampusinnUserCollectActivity.class},
                {"我的足迹", CammpusinnUserScanActivity.class},
                {"工资单", SalaryActivity.class},
                {"消息中心", CampusinnUserInfomationActivity.class},
                {"帮助中心", CampusinnHelpActivity.class},
                {"客服电话", Intent.ACTION_DIAL},
                {"设置", CampusinnSettingMainActivity.class},
        });
    }

    @Test
    public void fewerThanFourTopicsLeaveTheirBlockOut() throws Exception {
        // The "fewtopics" answer is seeded before the screen opens, so launch is served from it.
        answerFirstFrom("fewtopics");
        CampusinnMainActivity main = signedInMain();
        // The whole shown text is the failure message, so a failure prints the page.
        assertTrue(shown(main), !shown(main).contains("精选读物"));
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        answerFirstFrom("update");
        // The first-time mark is set before opening, as in the same-version test below.
        SharedPreferencesUtil.getInstance().setFristTime(true);
        signedInMain();
        assertTrue("the update offered", waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The dialog's message is read through the platform id `android.R.id.message`.
        assertEquals("新增家长会直播", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The update button is the dialog's negative button, not its positive one.
        assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void theSameVersionOffersNothing() {
        SharedPreferencesUtil.getInstance().setFristTime(true);
        signedInMain();
        // the version answer, handled, clears the first-time mark right where it would offer an update
        assertTrue("the version answer handled", waitFor(() -> !SharedPreferencesUtil.getInstance().getFristTime()));
        assertTrue(backend.requests().toString().contains("action=GetVer"));
        // Null means no alert dialog was shown at all during this test.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
