/*
 * Robolectric tests that start the app's HomeTabActivity and exercise it through its views: the
 * home, classification and encyclopedia tabs, recreation of the activity, a lifecycle cut short,
 * the members tab without a logged-in user, and leaving with the back key. Data arrives
 * asynchronously, so each test waits with waitFor on loaded() until a list has rows before
 * asserting.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.AppTestCase;
import com.example.administrator.comaigouwanga.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestCase {

    /**
     * A list counts as loaded once it exists, is shown, and its adapter has at least one row.
     * Lambdas re-run findViewById on every check, so a view that is not inflated yet gives false
     * here rather than failing. The cast assumes an AdapterView, and every caller passes a
     * ListView or GridView.
     */
    private static boolean loaded(View list) {
        return list != null && list.isShown() && ((android.widget.AdapterView<?>) list).getAdapter() != null
                && ((android.widget.AdapterView<?>) list).getAdapter().getCount() > 0;
    }

    @Test
    public void homeTabShowsTheServersCategoriesAndGoods() {
        HomeTabActivity home = startApp();
        ListView sections = home.findViewById(R.id.lv_main_goods_list);
        waitFor("the home page", () -> loaded(sections));

        assertEquals(4, sections.getAdapter().getCount());
        // getView with a null convertView inflates a fresh first row from the adapter, so its
        // nested views can be read whether or not the row is laid out on screen.
        View first = sections.getAdapter().getView(0, null, sections);
        assertEquals("数码家电", ((TextView) first.findViewById(R.id.tv_goodsclass_name)).getText().toString());
        GridView goods = first.findViewById(R.id.mgv_main_goodslist);
        assertTrue(goods.getAdapter().getCount() > 0);
        assertEquals(5, ((GridView) home.findViewById(R.id.mgv_navigation)).getAdapter().getCount());
        assertEquals(3, ((GridView) home.findViewById(R.id.mgv_main_goods_exchange)).getAdapter().getCount());
    }

    @Test
    public void classificationAndEncyclopediaTabsShow() {
        HomeTabActivity home = startApp();

        home.findViewById(R.id.ll_menu_classification).performClick();
        waitFor("the top categories", () -> loaded(home.findViewById(R.id.lv_classify_group)));
        // Switching tabs must hide the previous tab's list, not just cover it, because isShown is
        // false only when the view or one of its parents is not visible.
        assertFalse(home.findViewById(R.id.lv_main_goods_list).isShown());

        home.findViewById(R.id.ll_menu_cyclopedia).performClick();
        waitFor("the hot articles", () -> loaded(home.findViewById(R.id.lv_bk_articlelist)));
        assertFalse(home.findViewById(R.id.lv_classify_group).isShown());
    }

    @Test
    public void recreatedAppReusesItsTabs() {
        // Built directly rather than through startApp so the controller is kept; recreate() needs
        // it.
        ActivityController<HomeTabActivity> app = Robolectric.buildActivity(HomeTabActivity.class).setup();
        app.get().findViewById(R.id.ll_menu_classification).performClick();
        waitFor("the top categories", () -> loaded(app.get().findViewById(R.id.lv_classify_group)));

        // recreate() destroys the activity and builds a new one from the saved state; get() then
        // returns the new instance, and views must be looked up on it.
        HomeTabActivity home = app.recreate().get();
        waitFor("the home page", () -> loaded(home.findViewById(R.id.lv_main_goods_list)));
        assertFalse(home.findViewById(R.id.lv_classify_group).isShown());
        // Two fragments after recreation means the home and classification tabs opened before were
        // restored, not added a second time.
        assertEquals(2, home.getSupportFragmentManager().getFragments().size());

        home.findViewById(R.id.ll_menu_classification).performClick();
        // Waits for the subcategory grid, which fills only after a top category is selected.
        waitFor("the first category's subcategories", () -> loaded(home.findViewById(R.id.gv_classify_group)));
        ListView tops = home.findViewById(R.id.lv_classify_group);
        // getChildAt needs the row laid out, which the wait above ensures; the colour is compared
        // as a full ARGB int, alpha included.
        assertEquals(0xffff5400, ((TextView) tops.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertFalse(home.findViewById(R.id.lv_main_goods_list).isShown());
        // Opening the classification tab again must reuse the restored fragment, so the count
        // stays at two.
        assertEquals(2, home.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void appClosedBeforeItsHomePageArrivesStartsAgain() {
        // The activity is created, started, stopped and destroyed without being resumed, so
        // anything it began loading is abandoned before it completes. The next start must still
        // load the home page.
        Robolectric.buildActivity(HomeTabActivity.class).create().start().stop().destroy();

        HomeTabActivity home = startApp();
        waitFor("the home page", () -> loaded(home.findViewById(R.id.lv_main_goods_list)));
    }

    @Test
    public void memberTabWithNobodyLoggedInOpensLogIn() {
        HomeTabActivity home = startApp();
        home.findViewById(R.id.ll_menu_members).performClick();

        // Robolectric records started activities instead of launching them. getNextStartedActivity
        // gives null if none was started, which makes the next line fail with a
        // NullPointerException.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("members", intent.getStringExtra("from"));
    }

    @Test
    public void backTwiceClosesTheApp() {
        HomeTabActivity home = startApp();

        // onKeyDown is called directly, skipping key dispatch. The first press only shows the
        // warning toast and leaves the activity running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.preventwrongoperation), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // A second press straight after the first must finish the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
