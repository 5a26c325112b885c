package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.app.backend.Backend;
import com.app.utils.AppConfig;
import com.app.utils.AppUtils;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okhttputils.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What every screen test shares: the backend stand-in with the shipped records, started before the app's
 * first call, and the means to let the app's main looper and its network answers run. Screens are laid out at
 * phone size (robolectric.properties) with real text metrics, and the finders see only what a user could see.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppCase {
    public static final File DATA = new File("stubs/backend/data");
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // The app's singletons outlive a test's application: each test starts from a new one.
        DebugUntil.mDebugUntil = null;
        Field prefs = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field lastClick = AppUtils.class.getDeclaredField("mLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        ThisAppApplication.mLoginHX = false;
        ThisAppApplication.isLoginSp = false;
        AppConfig.isSendCommentSuccess = false;
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        backend = Backend.start(DATA);
    }

    /** Starts the backend anew, answering from the given test data folder before the shipped data. */
    protected void answerFirstFrom(String folder) throws Exception {
        backend.close();
        backend = Backend.start(new File("src/test/resources/" + folder), DATA);
    }

    @After
    public void stopBackend() throws Exception {
        // an answer still on its way must not reach the next test's screens, and the app's Volley queues, which
        // outlive the test, must not hold back a URL for the next one
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        for (Field queue : QUEUES) {
            if (queue.get(null) != null) {
                ((RequestQueue) queue.get(null)).cancelAll(request -> true);
                ((RequestQueue) queue.get(null)).stop();
            }
            queue.set(null, null);
        }
        backend.close();
    }

    /** The application's two Volley queues. */
    private static final Field[] QUEUES = new Field[2];
    private static final Field CURRENT_REQUESTS;

    static {
        try {
            QUEUES[0] = ThisAppApplication.class.getDeclaredField("mRequestQueue");
            QUEUES[1] = ThisAppApplication.class.getDeclaredField("requestQueue");
            CURRENT_REQUESTS = RequestQueue.class.getDeclaredField("mCurrentRequests");
            for (Field f : new Field[] {QUEUES[0], QUEUES[1], CURRENT_REQUESTS}) f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Whether all that the app set going has come back and been handled, for an answer that shows nothing: no
     * request is left in its Volley queues (one leaves once its answer is handled) or its OkHttp client, no thread
     * of the app's (the Alipay call's among them) is starting or at work in the app's code, and the main looper has
     * nothing due.
     */
    public static boolean settled() {
        try {
            for (Field queue : QUEUES) {
                if (queue.get(null) == null) continue;
                Set<?> requests = (Set<?>) CURRENT_REQUESTS.get(queue.get(null));
                synchronized (requests) {
                    if (!requests.isEmpty()) return false;
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        if (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) return false;
        ThreadGroup tests = Thread.currentThread().getThreadGroup();
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (Arrays.toString(t.getValue()).contains("com.app.utils.alipay.PayUtils")) return false;
            if (t.getKey().getThreadGroup() == tests && t.getValue().length <= 1) return false; // started, not yet at work
        }
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Runs the main looper, delayed messages included, until the condition holds or twenty seconds pass. */
    public static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, 100);
    }

    /**
     * The same, the app's clock moving on by this many milliseconds a round; at 0 it stands still and only what is
     * due runs (for an answer that comes, as on a phone, long before a delay that the screen runs on that clock).
     */
    public static boolean waitFor(BooleanSupplier done, long step) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets the app's timers run for the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a screen the way the system does for the intent. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A a = Robolectric.buildActivity(screen, intent).setup().get();
        idleFor(500);
        return a;
    }

    /** The next screen of the app's own that it started, or null. */
    public static Intent started() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Waits for the next screen of the app's own that it starts, and gives its intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        if (!waitFor(() -> (next[0] = started()) != null)) throw new AssertionError("no screen started");
        return next[0];
    }

    /** Opens the screen that the given intent starts. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Whether a user sees the view: it and its parents are visible, and once its scroll views are scrolled to it,
     * it has a size inside its window.
     */
    public static boolean seen(View v) {
        layOut(v);
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return v.getGlobalVisibleRect(new Rect());
    }

    private static View framedRoot;
    private static long framedAt;

    /**
     * Runs what the next frame would run, once per window and moment: the scroll animations (a pager turning to
     * its page) and the layout pass, so that sizes and places are current.
     */
    private static void layOut(View v) {
        View root = v.getRootView();
        if (root != framedRoot || SystemClock.uptimeMillis() != framedAt) {
            framedRoot = root;
            framedAt = SystemClock.uptimeMillis();
            computeScrolls(root);
        }
        if (root.isLayoutRequested() && root.getWidth() > 0) {
            relayOut(root);
        }
    }

    /** Measures and lays the view out again in the place and size it has. */
    private static void relayOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    private static void computeScrolls(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScrolls(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Draws the window that holds the view, as a person sees it, into target/NAME.png. */
    public static File draw(View v, String name) throws IOException {
        View root = v.getRootView();
        layOut(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The texts a view shows that a user sees, one line each. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE || (!(v instanceof ViewGroup) && !seen(v))) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** Signs in the records' parent 13800000001 (uid U13800000001) as the login screen stores it, in this role ("1" parent, "3" teacher). */
    public static void signIn(String role) {
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setToken("U13800000001");
        p.setIsLogin(true);
        p.setUserName("13800000001");
        p.setRoleType(role);
    }

    /** Opens what the main screen's entry with this target starts (AppConfig.startTypeActivity). */
    public static Activity openEntry(String target) throws Exception {
        AppConfig.startTypeActivity(target, RuntimeEnvironment.getApplication(), false);
        return next();
    }

    /** Waits for the next screen the app starts, and opens it. */
    public static Activity next() throws ClassNotFoundException {
        return follow(nextStarted());
    }

    /** Whether the app sent this action, and always over https (such requests carry the user's token or data). */
    public boolean overHttps(String action) {
        return !backend.requests(action).isEmpty() && backend.requests(action).stream().allMatch(r -> r.url.isHttps());
    }

    /** The named value of the app's last request with this action. */
    public String sent(String action, String name) {
        return backend.requests(action).get(backend.requests(action).size() - 1).param(name);
    }

    /** The texts a screen shows, lists with all their rows (as scrolling would show them). */
    public static String shown(Activity a) {
        return all(a.getWindow().getDecorView());
    }

    /** The texts a view shows, lists with all their rows, each as the list shows it once scrolled to it. */
    public static String all(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null && seen(v)) {
            AbsListView list = (AbsListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = scrollTo(list, i);
                if (row != null) sb.append(all(row));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(all(((ViewGroup) v).getChildAt(i)));
        } else {
            sb.append(texts(v));
        }
        return sb.toString();
    }

    /** Scrolls the list to the row at this position and gives the row as the list shows it, or null. */
    public static View scrollTo(AbsListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            relayOut(list);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The first view that fits and that a user sees, or null. */
    public static View find(View v, Predicate<View> fits) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (fits.test(v) && seen(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), fits);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first shown view whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view the screen shows with this text, or null. */
    public static TextView withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    /**
     * Taps the view once a user sees it and the last tap's debounce (butterknife's one tap per frame) has passed,
     * and lets the app answer.
     */
    public static void tap(View v) {
        if (v == null) throw new AssertionError("nothing to tap");
        if (!waitFor(() -> seen(v))) throw new AssertionError("a user can't see or tap " + v);
        v.performClick();
        idleFor(300);
    }

    /** Taps, once the screen shows it, the first view with this id that takes taps (also a button in a list row), else the first with it. */
    public static void tap(Activity a, int id) {
        View root = a.getWindow().getDecorView();
        waitFor(() -> find(root, f -> f.getId() == id) != null);
        View v = find(root, f -> f.getId() == id && f.hasOnClickListeners());
        tap(v != null ? v : a.findViewById(id));
    }

    /** Taps the view with this text, once shown, as a finger would: its nearest parent that takes taps, or its row in a list or grid. */
    public static void tap(View root, String text) {
        View[] shown = new View[1];
        if (!waitFor(() -> (shown[0] = withText(root, text)) != null)) {
            throw new AssertionError("no \"" + text + "\" in:\n" + all(root));
        }
        View v = shown[0];
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            idleFor(300);
        } else {
            tap(v);
        }
    }

    /** Taps the view the screen shows with this text, as a finger would. */
    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Waits for the dialog shown last to show a view with this id, and gives that view. */
    public static View inDialog(int id) {
        View[] v = new View[1];
        if (!waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (v[0] = d.findViewById(id)) != null && seen(v[0]);
        })) {
            throw new AssertionError("the dialog shown last shows no view " + id);
        }
        return v[0];
    }

    /** Waits for the answer to the request just sent to be handled: the loading dialog it showed has gone. */
    public static void answered() {
        Dialog loading = ShadowDialog.getLatestDialog();
        if (!waitFor(() -> !loading.isShowing())) throw new AssertionError("the loading dialog stays");
    }

    /** Types the text into the screen's field with this id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the toast shown last. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
