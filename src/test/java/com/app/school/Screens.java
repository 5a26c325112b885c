package com.app.school;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.AppCase;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the school and safety screen tests share: a signed-in user, the main screen's entries, finding and tapping. */
public abstract class Screens extends AppCase {

    /** Signs in as the records' parent (role "1") or as a teacher (role "3"), as the login screen stores it. */
    protected static void signIn(String role) {
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setToken("U13800000001");
        p.setIsLogin(true);
        p.setRoleType(role);
        p.setStudentName("李小明");
    }

    /** Opens what the main screen's entry with this target starts, and lets it ask the backend. */
    protected Activity entry(String target) throws Exception {
        AppConfig.startTypeActivity(target, RuntimeEnvironment.getApplication(), false);
        return next();
    }

    /** Opens the screen the app started last. */
    protected Activity next() throws Exception {
        return follow(started());
    }

    /** The texts the screen shows, lists with all their rows (as scrolling them would show). */
    protected static String shown(Activity a) {
        return all(a.getWindow().getDecorView());
    }

    protected static String all(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            StringBuilder sb = new StringBuilder();
            Adapter ad = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < ad.getCount(); i++) {
                View row = ad.getView(i, null, (ViewGroup) v);
                if (row != null) sb.append(all(row));
            }
            return sb.toString();
        }
        if (!(v instanceof ViewGroup) || v instanceof TextView) return texts(v);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(all(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Waits until the screen shows all the texts; fails with what it shows otherwise. */
    protected static void see(Activity a, String... all) {
        waitFor(() -> {
            for (String t : all) if (!shown(a).contains(t)) return false;
            return true;
        });
        for (String t : all) {
            if (!shown(a).contains(t)) throw new AssertionError("no \"" + t + "\" in:\n" + shown(a));
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first shown view with exactly this text. */
    protected static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view with this text, or its nearest parent that takes taps. */
    protected static void tap(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in:\n" + shown(a));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idleFor(300);
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(300);
    }

    /** Taps the item of the list whose row shows this text. */
    protected static void tapItem(AdapterView<?> list, String text) {
        Adapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            View row = ad.getView(i, null, list);
            if (row != null && all(row).contains(text)) {
                list.performItemClick(row, i, ad.getItemId(i));
                idleFor(300);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
