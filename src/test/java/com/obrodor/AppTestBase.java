package com.obrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.ui.menu.MenuJump;
import com.yanzhenjie.permission.Permission;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the screen tests: the backend stand-in runs (back at its seed before each test) and the app
 * points at it, as LoginActivity does; signIn() stores the session as a login does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seed's sign-in account (stubs/server/seed.json). */
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    protected Backend backend;

    @Before
    public void startBackend() {
        // the host's clock runs at the real time (Robolectric's starts at 1970, and android.text.format.Time reads it)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        backend = Backend.start();
        backend.reset();
        NewBaseUrl.switchBase(backend.base);
        releaseTapGuards();
        // earlier tests' screens are never destroyed: a fresh event bus keeps them from this test's events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Lets the next tap pass the app's one-second guards against double taps (TimeUtil.isFastDoubleClick)
     * and ButterKnife's click debouncing (its release can be dropped with an earlier test's main looper),
     * whatever earlier taps or tests left in them.
     */
    public static void releaseTapGuards() {
        for (String f : new String[]{"lastClickTime", "lastClickTime2", "lastClickTime3"}) {
            ReflectionHelpers.setStaticField(TimeUtil.class, f, 0L);
        }
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Taps a view as a finger does, past the double-tap guards. */
    public static void tap(android.view.View v) {
        releaseTapGuards();
        v.performClick();
        idle();
    }

    /**
     * A test ends when its screens' requests have been answered and their answers handled (a late answer
     * would run in the next test's setup); ButterKnife's click debouncing is released by a post to the main looper.
     */
    @After
    public void idleMainLooper() {
        settle();
    }

    /** Waits until the screens' requests on their way have been answered and their answers handled. */
    public static void settle() {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the screens' requests answered", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in with the seed account. */
    public static void signIn() {
        signIn(MOBILE, PASSWORD);
    }

    /**
     * Signs in as LoginActivity does: app/login against the stand-in, the session stored under the
     * keys that LoginActivity.success writes, and the permissions as the work tab saves them (menu
     * name + button name from the menu tree).
     */
    public static void signIn(String mobile, String password) {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("password", password);
        body.put("mobile_model", "robolectric");
        JSONObject res = JSON.parseObject(post(NewBaseUrl.Login_post, body.toJSONString()));
        if (res.getIntValue("code") != 0) fail("login: " + res);
        String token = res.getString("token");
        JSONObject user = res.getJSONObject("sysUserEntity");
        Application app = app();
        SPUtils.put(app, "phone", mobile);
        SPUtils.put(app, "pwd", password);
        SPUtils.put(app, "cpy_id", user.getString("companyId"));
        SPUtils.put(app, "token", token);
        SPUtils.put(app, "username", user.getString("realName"));
        SPUtils.put(app, "userid", user.getString("userId"));
        SPUtils.put(app, "departmentId", user.getString("departmentId"));
        SPUtils.put(app, "departmentName", user.getString("departmentName"));
        SPUtils.put(app, "is_login", true);

        JSONObject tree = JSON.parseObject(get(NewBaseUrl.company_customusermenu_userMenuTree
                + "?token=" + token + "&userId=" + user.getString("userId")));
        List<String> perms = new ArrayList<>();
        for (Object g : tree.getJSONArray("list")) {
            for (Object m : list(g)) {
                for (Object b : list(m)) {
                    perms.add(((JSONObject) m).getString("name") + ((JSONObject) b).getString("name"));
                }
            }
        }
        PermissonUtils.save(app, perms);
    }

    private static JSONArray list(Object node) {
        JSONArray a = ((JSONObject) node).getJSONArray("list");
        return a == null ? new JSONArray() : a;
    }

    /** Starts a screen as the app does (an Intent with extras) and runs it to resumed. */
    public static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(app(), cls);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper (where the network callbacks arrive) until the condition holds; 30 s is only the
     * ceiling, for a shared machine and the first test of a JVM, which loads the app's resources.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next screen that the activity starts. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The shown view with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown picker wheels under the view, in their order (a date picker's year, month, day). */
    public static List<WheelView> wheels(View root) {
        List<WheelView> into = new ArrayList<>();
        if (root instanceof WheelView && root.isShown()) into.add((WheelView) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) into.addAll(wheels(((ViewGroup) root).getChildAt(i)));
        return into;
    }

    /** Turns a picker wheel to the value as a finger does: its listener is told. */
    public static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    public static TextView waitForText(Activity activity, String text) {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    public static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor("text " + text, () -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    /** Taps the view showing this text, or its nearest clickable parent or list row, as a finger would. */
    public static void clickText(Activity activity, String text) {
        click(waitForText(activity, text));
    }

    /** The same, within one part of the screen (a list, a dialog). */
    public static void clickText(View root, String text) {
        click(waitForText(root, text));
    }

    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /**
     * Picks the row whose shown text starts with this text (rows may add details after the name) in the newest
     * dialog that has it, once its loads are answered; a list that does not show it is searched for it
     * (its search box, as a finger does when the list holds many).
     */
    public static void pick(String text) {
        waitFor("a dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        settle();
        if (!pickInDialogs(text)) {
            search(text);
            waitFor("row " + text, () -> pickInDialogs(text));
        }
        idle();
    }

    /** Picks the row showing this text in a list of the screen or of its newest dialog that shows it. */
    public static void pick(Activity activity, String text) {
        waitFor("row " + text, () -> pickIn(activity.getWindow().getDecorView(), text) || pickInDialogs(text));
        idle();
    }

    /** Types a search key into the search box of the newest dialog that has one (its list then holds the matching rows). */
    public static void search(String key) {
        settle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            EditText box = shown.get(i).isShowing() && shown.get(i).getWindow() != null ? firstEdit(shown.get(i).getWindow().getDecorView()) : null;
            if (box != null) {
                box.setText(key);
                idle();
                return;
            }
        }
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Picks the row in the newest showing dialog that has it, else taps the text's nearest clickable parent there. */
    private static boolean pickInDialogs(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && tapIn(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    /** Picks the row under root that starts with this text, else taps the text's nearest clickable parent; false if none shows it. */
    public static boolean tapIn(View root, String text) {
        if (pickIn(root, text)) return true;
        View v = startingWith(root, text);
        if (v == null) return false;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return true;
    }

    /**
     * Taps the row whose text starts with this text in a list under root: a RecyclerView row's tap, an
     * AdapterView's item click (also of a row below the fold); false if none has it.
     */
    public static boolean pickIn(View root, String text) {
        if (root instanceof RecyclerView) {
            View row = startingWith(root, text);
            while (row != null && !row.isClickable() && row.getParent() instanceof View && row != root) row = (View) row.getParent();
            if (row == null || row == root) return false;
            row.performClick();
            return true;
        }
        if (root instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (startingWith(list.getChildAt(i), text) != null) {
                    int pos = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
                    return true;
                }
            }
            for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (holds(row, text)) {
                    list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (pickIn(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Whether a text view under root (laid out or not: a row below the fold) starts with this text. */
    private static boolean holds(View root, String text) {
        if (root instanceof TextView) return ((TextView) root).getText().toString().startsWith(text);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (holds(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The shown text view under root that starts with this text (not a search box's typed text), or null. */
    private static View startingWith(View root, String text) {
        if (root instanceof TextView && !(root instanceof EditText) && root.isShown()
                && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = startingWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing dialog whose content holds this view id, newest first, or null. */
    public static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    /** Taps the search dialog's row of this title at its middle (scrolled into sight, its choices loaded), as a finger does: its chooser opens. */
    public static void openRow(Dialog search, String title) {
        RecyclerView rows = search.findViewById(com.obrodor.R.id.rv_content);
        List<?> beans = ((com.zhy.adapter.recyclerview.MultiItemTypeAdapter<?>) rows.getAdapter()).getDatas();
        for (int i = 0; i < beans.size(); i++) if (title.equals(((com.obrodor.bean.DialogBean) beans.get(i)).getName())) rows.scrollToPosition(i);
        settle();
        touch((View) waitForText(rows, title).getParent());
    }

    /** Touches the window at the middle of the view's place, as a finger does: whatever lies there takes the tap. */
    public static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        releaseTapGuards();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        idle();
    }

    /**
     * Drags the screen's scroller that holds the view upward with a finger, a step at a time from the scroller's lower part,
     * until the whole view shows inside the scroller; fails when a drag brings it no nearer.
     */
    public static void dragIntoSight(View v) {
        View scroller = ancestor(v, android.widget.ScrollView.class);
        int[] box = new int[2], at = new int[2];
        scroller.getLocationInWindow(box);
        assertTrue("the view fits inside the scroller", v.getHeight() <= scroller.getHeight());
        float x = box[0] + scroller.getWidth() / 2f;
        for (v.getLocationInWindow(at); at[1] + v.getHeight() > box[1] + scroller.getHeight(); v.getLocationInWindow(at)) {
            int before = at[1];
            drag(scroller.getRootView(), x, box[1] + scroller.getHeight() * 0.8f, x, box[1] + scroller.getHeight() * 0.3f);
            v.getLocationInWindow(at);
            assertTrue("the drag brings it nearer", at[1] < before);
        }
    }

    /**
     * Drags the screen's scroller that holds the view upward with a finger, 100 dp from its foot at a time (a short list's
     * scroller too), until a drag moves it no further: that last drag pulls past its end (a list's next page).
     */
    public static void dragPastTheEnd(View v) {
        android.widget.ScrollView scroller = ancestor(v, android.widget.ScrollView.class);
        int[] box = new int[2];
        scroller.getLocationInWindow(box);
        float x = box[0] + scroller.getWidth() / 2f, y = box[1] + scroller.getHeight() - 1;
        for (int was = -1; was != scroller.getScrollY(); ) {
            was = scroller.getScrollY();
            drag(scroller.getRootView(), x, y, x, y - 100 * v.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Drags the line (its HorizontalScrollView) that holds the view to the left with a finger until the view shows whole inside
     * it; the view must keep its own width (not squeezed below its minimum by the line).
     */
    public static void dragAcross(View v) {
        assertTrue("it keeps its width", v.getWidth() >= v.getMinimumWidth());
        View line = ancestor(v, android.widget.HorizontalScrollView.class);
        int[] box = new int[2], at = new int[2];
        line.getLocationInWindow(box);
        float y = box[1] + line.getHeight() / 2f;
        for (v.getLocationInWindow(at); at[0] + v.getWidth() > box[0] + line.getWidth(); v.getLocationInWindow(at)) {
            int before = at[0];
            drag(line.getRootView(), box[0] + line.getWidth() * 0.8f, y, box[0] + line.getWidth() * 0.2f, y);
            v.getLocationInWindow(at);
            assertTrue("the drag brings it nearer", at[0] < before);
        }
    }

    /** The nearest view of that type that holds the view (a scroller). */
    public static <T extends View> T ancestor(View v, Class<T> type) {
        View p = v;
        while (!type.isInstance(p)) p = (View) p.getParent();
        return type.cast(p);
    }

    /** A finger's drag on the window, slow and resting before it lifts, so the scroller does not fling (a fling left running would take the next touch). */
    private static void drag(View root, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 100, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1900, MotionEvent.ACTION_MOVE, toX, toY, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** The two views side by side on the screen, each with room across: the first ends where the second starts or before it, the second inside the window. */
    public static void besideEachOther(View left, View right) {
        int[] l = new int[2], r = new int[2];
        left.getLocationInWindow(l);
        right.getLocationInWindow(r);
        assertTrue("both have room", left.getWidth() > 0 && right.getWidth() > 0);
        assertTrue("side by side, inside the window", l[0] >= 0 && l[0] + left.getWidth() <= r[0] && r[0] + right.getWidth() <= right.getRootView().getWidth());
    }

    /** Opens the search dialog's row of this title and picks the entry, or without one confirms the row's date picker as it stands (at first today). */
    public static void searchRow(Dialog search, String title, String entry) {
        openRow(search, title);
        if (entry == null) tap(search.findViewById(com.obrodor.R.id.tv_ok));
        else pick(entry);
    }

    /**
     * Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the newest showing alert dialog, once one shows
     * (some come with a server's answer); a loading dialog (a ProgressDialog is an AlertDialog too) is none.
     */
    public static void clickAlertButton(int which) {
        Dialog[] alert = new Dialog[1];
        waitFor("an alert dialog", () -> (alert[0] = newestAlert()) != null);
        (alert[0] instanceof AlertDialog ? ((AlertDialog) alert[0]).getButton(which)
                : ((android.app.AlertDialog) alert[0]).getButton(which)).performClick();
        idle();
    }

    private static Dialog newestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && (d instanceof AlertDialog || d instanceof android.app.AlertDialog)
                    && !(d instanceof android.app.ProgressDialog)) return d;
        }
        return null;
    }

    /** Waits until no loading dialog shows: StringLoadingCallback shows one until the screen's loads are answered. */
    public static void waitLoaded() {
        waitFor("the loads answered", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d instanceof android.app.ProgressDialog) return false;
            return true;
        });
    }

    /** Confirms the newest alert dialog (its positive button). */
    public static void confirm() {
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the index-th item of a toolbar menu, as a tap on its action does. */
    public static void clickMenu(Toolbar toolbar, int index) {
        idle();
        MenuItem item = toolbar.getMenu().getItem(index);
        ((MenuBuilder) toolbar.getMenu()).performItemAction(item, 0);
        idle();
    }

    /** A request that the backend got, for checking what the app sent. */
    public Backend.Call waitForRequest(String pathPart) {
        Backend.Call[] call = new Backend.Call[1];
        try {
            waitFor("request " + pathPart, () -> (call[0] = backend.lastRequest(pathPart)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; requests: " + backend.requests(), e);
        }
        return call[0];
    }

    /** How many requests whose path holds this part the backend got. */
    public int requestCount(String pathPart) {
        return (int) backend.requests().stream().filter(c -> c.path.contains(pathPart)).count();
    }

    /** Waits until the backend got n requests whose path holds this part and the answers are handled (a reload after an action). */
    public void waitForRequests(String pathPart, int n) {
        waitFor(n + " requests " + pathPart, () -> requestCount(pathPart) >= n);
        waitLoaded();
        settle();
    }

    /** Runs the action, then waits for the request to the path that it makes (a list's reload) and for its answer. */
    public void reloads(String pathPart, Runnable action) {
        int before = requestCount(pathPart);
        action.run();
        waitForRequests(pathPart, before + 1);
    }

    /** Confirms the newest alert dialog and waits for the list's reload that its answer starts. */
    public void confirmAndReload(String listPath) {
        reloads(listPath, AppTestBase::confirm);
    }

    /**
     * Scans a code on the main screen (TabActivity.dealScan, as the scanner hands it over) and runs the screen that it
     * opens, on a phone whose permissions were allowed (else the main screen's request starts its screen in between).
     */
    public static <T extends Activity> T scan(String code, Class<T> screen) {
        for (String[] allowed : new String[][]{Permission.STORAGE, Permission.CAMERA, Permission.LOCATION, Permission.MICROPHONE}) shadowOf(app()).grantPermissions(allowed);
        com.obrodor.ui.TabActivity tabs = start(com.obrodor.ui.TabActivity.class);
        tabs.dealScan(code);
        return follow(tabs, screen);
    }

    /** Taps a work-tab menu by name (MenuJump.go, as the work tab does) and runs the screen that it starts. */
    public static <T extends Activity> T openMenu(String name, Class<T> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, name);
        return run(shadowOf(host).getNextStartedActivity(), screen);
    }

    /** Runs the screen that the activity started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return run(nextStarted(from), screen);
    }

    /** Runs the screen that this intent starts, after checking that it is the expected one. */
    public static <T extends Activity> T run(Intent next, Class<T> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    private static String post(String url, String json) {
        return call(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    private static String get(String url) {
        return call(new Request.Builder().url(url).build());
    }

    private static String call(Request request) {
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        } catch (Exception e) {
            throw new IllegalStateException(request.url() + ": " + e, e);
        }
    }
}
