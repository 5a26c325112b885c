/*
 * Checks which screen the welcome screen leads to in each starting state, and checks the sign-in
 * flow. notFirstRun and signedIn write the starting state to shared preferences. afterWelcome then
 * opens the welcome screen, waits out its progress dialog when signed in, and returns the class
 * named by the next started intent. The sign-in tests go from the index screen through
 * signInScreen to the password screen, then check the stored token, the login flag, the chat login
 * flag and the toasts for wrong or empty input.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.app.ui.activity.CampusinnGuideActivity;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.CampusinnWelcomeAcitvity;
import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.activity.user.IndexLoginActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program's start: the welcome screen's ways on, and signing in. */
public class StartTest extends AppCase {

    /**
     * Stores true under "fisrt" in the "ff" preferences; tests that skip this call see the guide
     * instead. commit writes synchronously, so the flag is in place before the welcome screen
     * reads it.
     */
    private static void notFirstRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ff", Context.MODE_PRIVATE).edit()
                .putBoolean("fisrt", true).commit();
    }

    /**
     * Left package-private so other tests in this package can use it. The uid becomes the token,
     * and the backend answers the two uids used here differently: one has a bound child and one
     * has none.
     */
    static void signedIn(String uid) {
        SharedPreferencesUtil.getInstance().setToken(uid);
        SharedPreferencesUtil.getInstance().setIsLogin(true);
    }

    private static String afterWelcome() {
        open(CampusinnWelcomeAcitvity.class, new Intent(Intent.ACTION_MAIN));
        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
            // signed in, it asks whether a pupil is bound, behind its progress dialog, and goes on after its 3 s:
            // the answer is in within them
            assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 0));
        }
        // Only the first intent started after the welcome screen is read, so that intent decides
        // the result.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideThenSignIn() {
        assertEquals(CampusinnGuideActivity.class.getName(), afterWelcome());
        CampusinnGuideActivity guide = open(CampusinnGuideActivity.class, new Intent());
        ViewPager pages = guide.findViewById(R.id.guide_pager_id);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps to the last of the three pages and waits until its title shows before the start
        // button is tapped.
        pages.setCurrentItem(2);
        assertTrue(waitFor(() -> withText(guide, guide.getString(R.string.guide_title_3)) != null));
        tap(guide.findViewById(R.id.guide_start_id));
        assertEquals(IndexLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedOutGoesToSignIn() {
        notFirstRun();
        assertEquals(IndexLoginActivity.class.getName(), afterWelcome());
    }

    @Test
    public void signedInWithAChildGoesToTheMainScreen() {
        notFirstRun();
        signedIn("U13800000001");
        assertEquals(CampusinnMainActivity.class.getName(), afterWelcome());
        // Besides reaching the target screen, the request log must show that the bound-pupil check
        // went out.
        assertTrue(backend.requests().toString().contains("HasStudent"));
    }

    @Test
    public void signedInWithNoAnswerOnThePupilGoesToTheMainScreen() throws Exception {
        notFirstRun();
        signedIn("U13800000001");
        // With no answer to that check, the welcome screen still goes on to the main screen.
        backend.close(); // the server can't be reached
        assertEquals(CampusinnMainActivity.class.getName(), afterWelcome());
    }

    @Test
    public void signedInWithoutAChildGoesToSchoolChoice() {
        notFirstRun();
        signedIn("U13800000002");
        assertEquals(SchoolChooseActivity.class.getName(), afterWelcome());
    }

    private CampusinnUserLoginActivity signInScreen() throws Exception {
        IndexLoginActivity index = open(IndexLoginActivity.class, new Intent());
        ((EditText) index.findViewById(R.id.login_edit_index)).setText("13800000001");
        tap(index.findViewById(R.id.loginorregies));
        // A one-element array is used because a lambda can capture only effectively final locals;
        // the poll leaves the started intent in it for follow to open.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = started()) != null));
        return (CampusinnUserLoginActivity) follow(next[0]);
    }

    @Test
    public void signInWithTheRightPasswordOpensTheMainScreen() throws Exception {
        CampusinnUserLoginActivity login = signInScreen();
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_edit_1)).getText().toString());
        ((EditText) login.findViewById(R.id.login_edit_2)).setText("parent123");
        tap(login.findViewById(R.id.login_edit_confirm_id));
        Intent[] next = new Intent[1];
        // Other screens may start first, so the poll goes on until a started intent names the main
        // screen.
        assertTrue(waitFor(() -> (next[0] = started()) != null
                && next[0].getComponent().getClassName().equals(CampusinnMainActivity.class.getName())));
        assertEquals("U13800000001", SharedPreferencesUtil.getInstance().getToken());
        assertTrue(SharedPreferencesUtil.getInstance().getIsLogin());
        follow(next[0]);
        // Chat sign-in happens only after the main screen is opened, so the flag is polled rather
        // than read once.
        assertTrue("signed in to chat", waitFor(() -> ThisAppApplication.mLoginHX));
    }

    @Test
    public void signInWithAWrongPasswordShowsTheServersMessage() throws Exception {
        CampusinnUserLoginActivity login = signInScreen();
        ((EditText) login.findViewById(R.id.login_edit_2)).setText("wrong");
        tap(login.findViewById(R.id.login_edit_confirm_id));
        assertTrue(waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void emptyFieldsShowTheAppsPrompt() throws Exception {
        IndexLoginActivity index = open(IndexLoginActivity.class, new Intent());
        tap(index.findViewById(R.id.loginorregies));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // signInScreen opens a new index screen with the number typed, so only the password is
        // left empty here.
        CampusinnUserLoginActivity login = signInScreen();
        tap(login.findViewById(R.id.login_edit_confirm_id));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
