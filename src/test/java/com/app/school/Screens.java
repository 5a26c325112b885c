package com.app.school;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;

import com.app.AppCase;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** What the school and safety screen tests share: the current pupil, waiting for texts, list rows, dialogs and drags. */
public abstract class Screens extends AppCase {

    /** The current pupil of the records' parent, as the main screen stores it. */
    @Before
    public void currentPupil() {
        // Runs before every test, so screens titled with the pupil's name show 李小明.
        SharedPreferencesUtil.getInstance().setStudentName("李小明");
    }

    /** Waits until the screen shows all the texts; fails with what it shows otherwise. */
    protected static void see(Activity a, String... all) {
        // The first pass only waits; the second fails with what the screen shows, since waitFor's
        // result is not checked here.
        waitFor(() -> {
            for (String t : all) if (!shown(a).contains(t)) return false;
            return true;
        });
        for (String t : all) if (!shown(a).contains(t)) throw new AssertionError("no \"" + t + "\" in:\n" + shown(a));
    }

    /** Taps, once the list shows it, the item of the list whose row shows this text, scrolling the list to it. */
    protected static void tapItem(View list, String text) {
        AbsListView l = (AbsListView) list;
        // One-element arrays carry the found row and its position out of the lambda.
        View[] row = new View[1];
        int[] at = new int[1];
        if (!waitFor(() -> {
            // The adapter may not be set yet; its absence counts as no rows, and the wait goes on.
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                View r = scrollTo(l, i);
                // A row must be both bound and visible after scrolling, as a user has to see it to
                // tap it.
                if (r != null && all(r).contains(text) && seen(r)) {
                    row[0] = r;
                    at[0] = i;
                    return true;
                }
            }
            return false;
        })) {
            throw new AssertionError("no row \"" + text + "\"");
        }
        // The click passes the adapter's id for that position, as a real tap does.
        l.performItemClick(row[0], at[0], l.getAdapter().getItemId(at[0]));
    }

    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty while no dialog is showing, so contains checks pass only while it is shown.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Sets the date picker, once the dialog shown last shows it, to the date and confirms it. */
    protected static void pick(int year, int month, int day) {
        View[] picker = new View[1];
        if (!waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (picker[0] = find(d.getWindow().getDecorView(), v -> v instanceof DatePicker)) != null;
        })) {
            throw new AssertionError("no date picker shown");
        }
        ((DatePicker) picker[0]).updateDate(year, month, day);
        // 确定 is looked up from the picker's root view, that is, inside its dialog.
        tap(picker[0].getRootView(), "确定");
    }

    /** Taps the confirm button of the confirmation dialog shown last, once it shows it. */
    protected static void confirm() {
        tap(inDialog(R.id.delete_confirm_click_id));
    }

    /** Drags twice across a pull-to-refresh view, once shown (the first drag may only scroll its list to the end): downwards refreshes, upwards loads more. */
    protected static void pull(View v, boolean down) {
        if (!waitFor(() -> seen(v))) throw new AssertionError("a user can't see or pull " + v);
        for (int n = 0; n < 2; n++) drag(v, down);
    }

    private static void drag(View v, boolean down) {
        long t = SystemClock.uptimeMillis();
        // For a height of 1000 pulling down, y goes 100, 180, 500, 900; pulling up runs the
        // reverse.
        float h = v.getHeight(), from = down ? h * 0.1f : h * 0.9f, to = down ? h * 0.9f : h * 0.1f;
        float[] ys = {from, from + (to - from) * 0.1f, from + (to - from) * 0.5f, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The events are 20 ms apart from one down time, along the view's horizontal middle.
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], v.getWidth() / 2f, ys[i], 0));
    }

    /** Draws a stroke across the signature pad, once shown. */
    protected static void draw(View pad) {
        if (!waitFor(() -> seen(pad))) throw new AssertionError("the signature pad isn't shown");
        long t = SystemClock.uptimeMillis();
        float w = pad.getWidth(), h = pad.getHeight();
        // A pad with no size would put every point at 0 and draw no stroke.
        if (w == 0 || h == 0) throw new AssertionError("the signature pad has no size");
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // The points run diagonally: for a 500 by 200 pad, x is 100, 200, 300, 400 and y is
            // 60, 80, 100, 120.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], w * (0.2f + 0.2f * i), h * (0.3f + 0.1f * i), 0));
        }
    }
}
