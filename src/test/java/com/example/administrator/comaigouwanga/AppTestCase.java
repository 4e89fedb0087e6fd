package com.example.administrator.comaigouwanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.com.aigouwang.a.GoodsDetailsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.HomeTabActivity;
import com.example.administrator.comaigouwanga.parse.NetRun;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** Runs the app under Robolectric against the stand-in shop server, one test's state at a time. */
@RunWith(AppTestCase.Runner.class)
public abstract class AppTestCase {
    /**
     * Robolectric's runner, with the whole Apache HTTP client taken from httpclient: android-all keeps a
     * few of its old classes (the SSL socket factory among them), which don't fit httpclient's own.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http.").build();
        }
    }

    protected static final String PASSWORD = "123456";

    @Before
    @After
    public void resetState() {
        Mark.State.UserKey = null;
        Mark.State.User = null;
        HomeTabActivity.isdistributors = false;
    }

    /** Lets the main looper run the server's answers until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the toast with this string resource shows. */
    protected static void waitForToast(int stringId) {
        String text = RuntimeEnvironment.getApplication().getString(stringId);
        waitFor("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The app's launcher, started as the system starts it. */
    protected static HomeTabActivity startApp() {
        return Robolectric.buildActivity(HomeTabActivity.class).setup().get();
    }

    /** Starts an activity with the intent the app would start it with. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that this one opened last, started with the app's own intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Logs a member in through the app's own log-in request, for tests that begin logged in. */
    protected static void logIn(String mobile) {
        new NetRun(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper())).login(mobile, PASSWORD);
        waitFor("logging in " + mobile, () -> Mark.State.UserKey != null);
    }

    /** How many rows the list shows, headers included, without the footers a ListView may add. */
    protected static int count(View list) {
        Adapter adapter = ((AdapterView<?>) list).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            return adapter.getCount() - ((HeaderViewListAdapter) adapter).getFootersCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The row or cell at position, made by the list's adapter as the list would make it. */
    protected static View row(View list, int position) {
        return ((AdapterView<?>) list).getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** The texts of these views, joined by spaces. */
    /** The list's rows, each as row makes it into text. */
    protected static List<String> rows(View list, Function<View, String> row) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            rows.add(row.apply(row(list, i)));
        }
        return rows;
    }

    /** The texts that one view of each row shows, in order. */
    protected static List<String> rows(View list, int textId) {
        return rows(list, row -> text(row, textId));
    }

    protected static HomeTabActivity homeLoaded() {
        HomeTabActivity home = startApp();
        waitFor("the home page", () -> count(home.findViewById(R.id.lv_main_goods_list)) > 0);
        return home;
    }

    protected static <T extends Activity> T detailsLoaded(T details) {
        waitFor("the goods details", () -> !text(details, R.id.tv_dstas_goodsname).isEmpty());
        return details;
    }

    protected static GoodsDetailsActivity details(String goodsId) {
        return detailsLoaded(start(GoodsDetailsActivity.class, new Intent().putExtra("goods_id", goodsId)));
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String text(View parent, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() == 0 ? "" : " ").append(((TextView) parent.findViewById(id)).getText());
        }
        return texts.toString();
    }

    protected static String text(Activity screen, int... ids) {
        return text(screen.getWindow().getDecorView(), ids);
    }

    protected static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    protected static void tapThenToast(View view, int stringId) {
        ShadowToast.reset();
        view.performClick();
        waitForToast(stringId);
    }

    protected static void tapThenToast(Activity screen, int id, int stringId) {
        tapThenToast(screen.findViewById(id), stringId);
    }
}
