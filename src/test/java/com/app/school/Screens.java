package com.app.school;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.app.AppCase;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** What the school and safety screen tests share: a signed-in user, the main screen's entries, finding and tapping. */
public abstract class Screens extends AppCase {

    /** Signs in as the login screen stores it: the records' parent (role "1") or a teacher (role "3"). */
    protected static void signIn(String role) {
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setToken("U13800000001");
        p.setIsLogin(true);
        p.setRoleType(role);
        p.setStudentName("李小明");
    }

    /** Opens what the main screen's entry with this target starts. */
    protected Activity entry(String target) throws Exception {
        AppConfig.startTypeActivity(target, RuntimeEnvironment.getApplication(), false);
        return next();
    }

    protected Activity next() throws Exception {
        return follow(started());
    }

    /** The shown texts, lists with all their rows (as scrolling would show them). */
    protected static String shown(Activity a) {
        return all(a.getWindow().getDecorView());
    }

    protected static String all(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter ad = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < ad.getCount(); i++) sb.append(all(ad.getView(i, null, (ViewGroup) v)));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(all(((ViewGroup) v).getChildAt(i)));
        } else {
            sb.append(texts(v));
        }
        return sb.toString();
    }

    /** Waits until the screen shows all the texts; fails with what it shows otherwise. */
    protected static void see(Activity a, String... all) {
        waitFor(() -> {
            for (String t : all) if (!shown(a).contains(t)) return false;
            return true;
        });
        for (String t : all) if (!shown(a).contains(t)) throw new AssertionError("no \"" + t + "\" in:\n" + shown(a));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first shown view that fits. */
    protected static View find(View v, Predicate<View> fits) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (fits.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), fits);
                if (f != null) return f;
            }
        }
        return null;
    }

    protected static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())));
    }

    /** Taps the view with this text, or its nearest parent that takes taps. */
    protected static void tap(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in:\n" + shown(a));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idleFor(300);
    }

    /** Taps the first shown view with this id that takes taps (also a button in a list row). */
    protected static void tap(Activity a, int id) {
        find(a.getWindow().getDecorView(), v -> v.getId() == id && v.hasOnClickListeners()).performClick();
        idleFor(300);
    }

    /** Taps the item of the list whose row shows this text. */
    protected static void tapItem(View list, String text) {
        AdapterView<?> l = (AdapterView<?>) list;
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View row = l.getAdapter().getView(i, null, l);
            if (all(row).contains(text)) {
                l.performItemClick(row, i, l.getAdapter().getItemId(i));
                idleFor(300);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Sets the shown date picker to the date and confirms it. */
    protected static void pick(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(root, v -> v instanceof DatePicker)).updateDate(year, month, day);
        withText(root, "确定").performClick();
        idleFor(500);
    }

    /** Taps the confirm button of the confirmation dialog shown last. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_confirm_click_id).performClick();
        idleFor(500);
    }

    /** Drags twice across a pull-to-refresh view (the first drag may only scroll its list to the end): downwards refreshes, upwards loads more. */
    protected static void pull(View v, boolean down) {
        for (int n = 0; n < 2; n++) drag(v, down);
        idleFor(300);
    }

    private static void drag(View v, boolean down) {
        long t = SystemClock.uptimeMillis();
        float h = v.getHeight(), from = down ? h * 0.1f : h * 0.9f, to = down ? h * 0.9f : h * 0.1f;
        float[] ys = {from, from + (to - from) * 0.1f, from + (to - from) * 0.5f, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], v.getWidth() / 2f, ys[i], 0));
    }

    /** Draws a stroke across the signature pad. */
    protected static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        float w = pad.getWidth(), h = pad.getHeight();
        if (w == 0 || h == 0) throw new AssertionError("the signature pad has no size");
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], w * (0.2f + 0.2f * i), h * (0.3f + 0.1f * i), 0));
        }
    }
}
