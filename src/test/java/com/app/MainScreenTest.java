package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.backend.Backend;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.course.CourseActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The main screen: its bottom tabs filled from the launch records, an entry opening its screen, the update check. */
public class MainScreenTest extends AppCase {

    private CampusinnMainActivity signedInMain() {
        StartTest.signedIn("U13800000001");
        CampusinnMainActivity main = open(CampusinnMainActivity.class, new Intent());
        idleFor(2000);
        return main;
    }

    private static String shown(CampusinnMainActivity main) {
        return texts(main.findViewById(R.id.main_content));
    }

    @Test
    public void eachTabShowsItsPage() {
        CampusinnMainActivity main = signedInMain();
        assertTrue(shown(main).contains("课程表"));
        main.findViewById(R.id.rbTwo).performClick();
        idleFor(1500);
        assertTrue(shown(main).contains("校园商城"));
        main.findViewById(R.id.rbFive).performClick();
        idleFor(1500);
        assertTrue(shown(main).contains("精彩活动"));
        main.findViewById(R.id.rbFour).performClick();
        idleFor(1500);
        assertTrue(shown(main).contains("消息"));
        assertTrue(backend.requests().toString().contains("action=launch"));
    }

    @Test
    public void anEntryOpensItsScreenThroughAppConfig() {
        SharedPreferencesUtil.getInstance().setBindChild(true);
        CampusinnMainActivity main = signedInMain();
        tap(main.findViewById(R.id.main_content), "课程表");
        Intent next = started();
        assertNotNull(next);
        assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        backend.close();
        backend = Backend.start(new File("src/test/resources/update"), DATA);
        SharedPreferencesUtil.getInstance().setFristTime(true);
        signedInMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("新增家长会直播", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void theSameVersionOffersNothing() {
        SharedPreferencesUtil.getInstance().setFristTime(true);
        signedInMain();
        assertTrue(backend.requests().toString().contains("action=GetVer"));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
