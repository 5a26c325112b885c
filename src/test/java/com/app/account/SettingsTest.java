/*
 * Tests the settings, feedback and help screens, reached through entries of the main screen.
 * Before each test, mainScreen clears the static AppConfig.mAppSharedBean, opens
 * CampusinnMainActivity with type 4 and waits until the config is filled again, because the
 * entries are opened from that config. settings checks the cache size and clearing, the push
 * switch and the version check. feedback checks the type popup, the empty-content prompt and the
 * submitted fields, and help checks the page the help screen loads.
 */
package com.app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.AppCase;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.setting.CampusinnFaceBackActivity;
import com.app.ui.activity.setting.CampusinnHelpActivity;
import com.app.ui.activity.setting.CampusinnSettingMainActivity;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** Settings, feedback and help, opened from the main screen's "My" page entries once it has the app's config. */
public class SettingsTest extends AccountCase {

    @Before
    public void mainScreen() {
        AppConfig.mAppSharedBean = null; // the config an earlier test's main screen got is not this one's
        open(CampusinnMainActivity.class, new Intent().putExtra("type", 4));
        assertTrue(waitFor(() -> AppConfig.mAppSharedBean != null));
    }

    @Test
    public void settings() throws Exception {
        // each answer the main screen gets leaves its copy in the cache: all of them are in before it is emptied
        assertTrue(waitFor(AppCase::settled));
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        try (java.util.stream.Stream<java.nio.file.Path> cached = Files.walk(cache.toPath())) {
            // Paths are sorted in reverse so each file comes before the directory that holds it,
            // which lets every directory be deleted once it is empty. The cache root itself is
            // kept.
            cached.sorted(java.util.Comparator.reverseOrder()).filter(f -> !f.equals(cache.toPath())).forEach(f -> f.toFile().delete());
        } // what the main screen's answers left in the cache: the test starts from its own 2 K
        // The 2048 bytes written here are what the screen shows as 2.00K.
        Files.write(new File(cache, "img.cache").toPath(), new byte[2048]);
        Activity a = openEntry("Config");
        assertEquals(CampusinnSettingMainActivity.class, a.getClass());
        assertTrue(shown(a).contains("清理缓存\n2.00K\n"));
        assertTrue(shown(a).contains("版本更新\n1.0\n"));
        tap(a, R.id.setting_click_3);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除后图片信息可能需要重新下载", shadowOf(ask).getMessage().toString());
        // The negative button is the one that clears here; the screen then shows a second dialog
        // with the result, which the wait below detects by its differing from this one.
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask));
        assertEquals("删除成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Once cleared, the empty cache is shown as 0.00m.
        assertTrue(shown(a).contains("清理缓存\n0.00m\n"));
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache").exists());
        ((CompoundButton) a.findViewById(R.id.setting_push_enable_id)).setChecked(false);
        assertTrue(waitFor(() -> !SharedPreferencesUtil.getInstance().getPushEnable()));
        tap(a, R.id.setting_click_6);
        assertTrue(toast("已经是最新版本了！"));
        // The version check is sent with osflag 1.
        assertEquals("1", sent("GetVer", "osflag"));
    }

    @Test
    public void feedback() throws Exception {
        Activity settings = openEntry("Config");
        assertEquals(CampusinnSettingMainActivity.class, settings.getClass());
        tap(settings, R.id.setting_click_4);
        Activity a = next(CampusinnFaceBackActivity.class);
        assertTrue(shown(a).contains("反馈类型：\n功能建议\n"));
        tap(a, R.id.faceback_click_select_id);
        // The type picker is a popup window holding a list, and row 1 replaces the default type.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = pop.getContentView().findViewById(R.id.listview_collect);
        shadowOf(types).performItemClick(1);
        assertEquals("使用问题", ((TextView) a.findViewById(R.id.faceback_click_select_type_id)).getText().toString());
        tap(a, R.id.app_title_right_root);
        assertTrue(toast("请输入反馈意见内容！"));
        type(a, R.id.faceback_cotent_id, "作业提醒能否提前一点");
        // The counter shows the typed characters out of 100; the ten characters typed give 10/100.
        assertTrue(shown(a).contains("10/100"));
        tap(a, R.id.app_title_right_root);
        assertTrue(toast("感谢您的反馈"));
        assertEquals("使用问题", sent("submitFeedbackSuggest", "category"));
        assertEquals("作业提醒能否提前一点", sent("submitFeedbackSuggest", "content"));
        assertTrue(overHttps("submitFeedbackSuggest"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void help() throws Exception {
        Activity a = openEntry("Help");
        assertEquals(CampusinnHelpActivity.class, a.getClass());
        // The title is waited for before the web view's last loaded URL is read.
        assertTrue(waitFor(() -> shown(a).contains("帮助中心")));
        WebView web = a.findViewById(R.id.help_webview_id);
        assertEquals("http://api.school-app.example/modules/help.html", shadowOf(web).getLastLoadedUrl());
    }
}
