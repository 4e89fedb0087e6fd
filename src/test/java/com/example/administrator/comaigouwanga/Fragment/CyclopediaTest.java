/*
 * Drives the app's encyclopedia screens under Robolectric, comparing rendered list rows with
 * titles from TITLES, looked up by article id. Each test begins with openTab, which starts the
 * app, opens the tab and waits for the hot list. The test then clicks views by id and waits until
 * a list's adapter produces exactly the expected rows. texts reads rows straight from an adapter,
 * articles turns ids into the expected titles, and waitForRows and waitForArticles poll until the
 * two match. The tests cover the sort tabs and their "more" paging, opening an article in the
 * browser, the category grid, searching from three screens, and inputs that should only show a
 * toast.
 */
package com.example.administrator.comaigouwanga.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.AppTestCase;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.com.aigouwang.a.Classificationdatas;
import com.example.administrator.comaigouwanga.com.aigouwang.a.CyclopediaLevelTwo;
import com.example.administrator.comaigouwanga.com.aigouwang.a.HomeTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CyclopediaTest extends AppTestCase {
    /** The seed's article titles, by article id. */
    private static final String[] TITLES = {null, "手机怎么选:看懂处理器和内存", "笔记本电脑选购的五个要点",
            "夏季连衣裙搭配指南", "跑步鞋怎么挑才不伤脚", "每天吃几颗红枣合适", "坚果的营养与食用量", "十分钟家常番茄炒蛋",
            "不粘锅的正确使用方法", "小户型衣柜收纳技巧", "床上用品多久换洗一次", "电饭煲清洁保养小窍门", "夏天空调省电的七个办法"};

    /**
     * Keeps the order of the ids given, so the call states the expected row order. For example,
     * articles(7, 5) gives TITLES[7] then TITLES[5]. An id above 12 throws
     * ArrayIndexOutOfBoundsException, and id 0 adds null.
     */
    private static List<String> articles(int... ids) {
        List<String> titles = new ArrayList<>();
        for (int id : ids) {
            titles.add(TITLES[id]);
        }
        return titles;
    }

    /** The text of the view textId in each row the list's adapter makes. */
    private static List<String> texts(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A list with no adapter yet yields an empty list rather than throwing, so waits can poll
        // before the reply arrives. Each row is built with getView and no convertView, so the
        // texts come from the adapter's data rather than from whatever rows happen to be laid out.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void waitForRows(Activity screen, int listId, int textId, List<String> expected) {
        // The view is looked up again on every poll because the list may not exist until the tab's
        // layout is inflated. List equality checks both order and length, so an extra row or a
        // reordered row keeps the wait going.
        waitFor("the rows " + expected, () -> screen.findViewById(listId) != null
                && texts(screen.findViewById(listId), textId).equals(expected));
    }

    private static void waitForArticles(Activity screen, int listId, int... ids) {
        waitForRows(screen, listId, R.id.tv_bkclassification_name, articles(ids));
    }

    /** The encyclopedia tab, opened from the app's start, once its hot articles show. */
    private static HomeTabActivity openTab() {
        HomeTabActivity home = startApp();
        home.findViewById(R.id.ll_menu_cyclopedia).performClick();
        // Hot is the sort shown on opening, and its first page is articles 1, 2, 3, 5 and 7. Every
        // test therefore starts from this known list.
        waitForArticles(home, R.id.lv_bk_articlelist, 1, 2, 3, 5, 7);
        return home;
    }

    private static void search(Activity screen, int boxId, String text, int buttonId) {
        ((EditText) screen.findViewById(boxId)).setText(text);
        screen.findViewById(buttonId).performClick();
    }

    @Test
    public void tabShowsTheAdTheCategoriesAndTheHotArticles() {
        HomeTabActivity home = openTab();

        waitForRows(home, R.id.mgv_bk_navigation, R.id.tv_navigation_name, Arrays.asList("购物指南", "美食健康", "生活家居"));
        ImageView ad = home.findViewById(R.id.iv_bk_advertising);
        // The ad picture arrives apart from the lists, so it gets its own wait on a drawable being
        // set.
        waitFor("the ad picture", () -> ad.getDrawable() != null);
    }

    @Test
    public void sortTabsShowTheirListsAndMoreAppendsTheNextPage() {
        HomeTabActivity home = openTab();
        home.findViewById(R.id.tv_bk_examine).performClick();
        // Examine acts as "more". On hot it appends page two (articles 9 and 11) after the first
        // five rows instead of replacing them.
        waitForArticles(home, R.id.lv_bk_articlelist, 1, 2, 3, 5, 7, 9, 11);

        home.findViewById(R.id.tv_bk_recommended).performClick();
        // Switching sort replaces the rows with that sort's first page rather than appending to
        // them.
        waitForArticles(home, R.id.lv_bk_articlelist, 1, 3, 6, 9, 12);
        home.findViewById(R.id.tv_bk_ranking).performClick();
        // The ranking order 7, 5, 1, 3, 12 shows that the list keeps the server's order, not id
        // order.
        waitForArticles(home, R.id.lv_bk_articlelist, 7, 5, 1, 3, 12);

        // Back on hot, "more" starts again from page 2.
        home.findViewById(R.id.tv_bk_hot).performClick();
        waitForArticles(home, R.id.lv_bk_articlelist, 1, 2, 3, 5, 7);
        home.findViewById(R.id.tv_bk_examine).performClick();
        // Getting 9 and 11 again proves that switching sort reset the page counter. Without the
        // reset, "more" would ask for page three.
        waitForArticles(home, R.id.lv_bk_articlelist, 1, 2, 3, 5, 7, 9, 11);

        home.findViewById(R.id.tv_bk_newest).performClick();
        waitForArticles(home, R.id.lv_bk_articlelist, 12, 11, 10, 9, 8);
        home.findViewById(R.id.tv_bk_examine).performClick();
        // Newest lists ids in descending order. Its "more" adds the next five, 7 down to 3, so
        // pages here are five rows each.
        waitForArticles(home, R.id.lv_bk_articlelist, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3);
    }

    @Test
    public void tappingAnArticleOpensItsAddressInTheBrowser() {
        HomeTabActivity home = openTab();
        AdapterView<?> list = home.findViewById(R.id.lv_bk_articlelist);

        // Position 1 is the second row, article 2, which is why the expected address ends in
        // 2.html. The click goes to the row's inner layout, because that view holds the listener
        // rather than the list.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_tv_bkclassification_item).performClick();

        // Robolectric records the intent instead of opening a browser, so the action and the data
        // string can be checked directly.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://store.example/baike/2.html", intent.getDataString());
    }

    @Test
    public void categoryPictureOpensItsArticles() {
        HomeTabActivity home = openTab();
        AdapterView<?> categories = home.findViewById(R.id.mgv_bk_navigation);
        waitFor("the categories", () -> categories.getAdapter() != null);

        // Position 1 is the second category, which matches the title asserted below.
        categories.getAdapter().getView(1, null, categories).findViewById(R.id.iv_navigation_img).performClick();

        Classificationdatas datas = opened(home, Classificationdatas.class);
        assertEquals("美食健康", ((TextView) datas.findViewById(R.id.tv_bkdatas_title)).getText().toString());
        waitForArticles(datas, R.id.lv_bkdatas_list, 5, 6, 7, 8);
    }

    @Test
    public void searchFromTheTabAndAgainOnTheResults() {
        HomeTabActivity home = openTab();
        search(home, R.id.et_input_searchcy, "收纳", R.id.tv_searchcy);

        Classificationdatas results = opened(home, Classificationdatas.class);
        // Search results reuse the category screen, with the fixed searchresult string as the
        // title instead of a category name.
        assertEquals(home.getString(R.string.searchresult),
                ((TextView) results.findViewById(R.id.tv_bkdatas_title)).getText().toString());
        waitForArticles(results, R.id.lv_bkdatas_list, 9);

        search(results, R.id.et_input_searchdatas, "清洗", R.id.tv_searchdatas);
        // A new search on the results screen replaces the rows in place.
        waitForArticles(results, R.id.lv_bkdatas_list, 11, 12);
        search(results, R.id.et_input_searchdatas, "软布 清洗", R.id.tv_searchdatas);
        // The two-word query returns fewer rows than its second word alone: 11 only, rather than
        // 11 and 12.
        waitForArticles(results, R.id.lv_bkdatas_list, 11);
    }

    @Test
    public void allCategoriesShowSubcategoriesAndSearchArticles() {
        HomeTabActivity home = openTab();
        home.findViewById(R.id.iv_bk_more).performClick();
        CyclopediaLevelTwo all = opened(home, CyclopediaLevelTwo.class);
        waitForRows(all, R.id.lv_level2, R.id.tv_name, Arrays.asList("购物指南", "美食健康", "生活家居"));
        // Before any tap, the grid shows the first category's subcategories.
        waitForRows(all, R.id.gv_level2, R.id.tv_childitem, Arrays.asList("数码选购", "穿搭技巧"));
        AdapterView<?> tops = all.findViewById(R.id.lv_level2);

        // performItemClick needs a laid-out child view, so the test waits until all three rows
        // exist as children.
        waitFor("the left rows laid out", () -> tops.getChildCount() == 3);
        // Position 2 is the third category, and tapping it swaps the grid to that category's
        // subcategories.
        tops.performItemClick(tops.getChildAt(2), 2, 2);
        waitForRows(all, R.id.gv_level2, R.id.tv_childitem, Arrays.asList("收纳整理", "家电保养"));

        search(all, R.id.et_input_searcher, "番茄", R.id.tv_searcher);
        Classificationdatas results = opened(all, Classificationdatas.class);
        waitForArticles(results, R.id.lv_bkdatas_list, 7);
    }

    @Test
    public void allCategoriesKeepTheTappedCategoryLit() {
        HomeTabActivity home = openTab();
        home.findViewById(R.id.iv_bk_more).performClick();
        CyclopediaLevelTwo all = opened(home, CyclopediaLevelTwo.class);
        AdapterView<?> tops = all.findViewById(R.id.lv_level2);
        waitFor("the left rows laid out", () -> tops.getChildCount() == 3);
        // The first row starts in the highlight colour before any tap.
        assertEquals(0xFFFF8C00, ((TextView) tops.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());

        tops.performItemClick(tops.getChildAt(1), 1, 1);
        waitForRows(all, R.id.gv_level2, R.id.tv_childitem, Arrays.asList("营养饮食", "家常菜谱"));
        // This waits for the layout that follows the reply, so the child views reflect the new
        // state before their colours are read.
        waitFor("the reply's left rows laid out", () -> !tops.isLayoutRequested());
        List<Integer> lit = new ArrayList<>();
        for (int i = 0; i < tops.getChildCount(); i++) {
            if (((TextView) tops.getChildAt(i).findViewById(R.id.tv_name)).getCurrentTextColor() == 0xFFFF8C00) {
                lit.add(i);
            }
        }
        // Exactly [1] means that the tapped row is lit and that the first row lost its colour.
        assertEquals(Arrays.asList(1), lit);
    }

    @Test
    public void emptyBoxesPastTheLastPageAndNoHits() {
        HomeTabActivity home = openTab();
        search(home, R.id.et_input_searchcy, "", R.id.tv_searchcy);
        waitForToast(R.string.pleaseinput);
        // An empty box shows the toast and starts no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.tv_bk_recommended).performClick();
        waitForArticles(home, R.id.lv_bk_articlelist, 1, 3, 6, 9, 12);
        home.findViewById(R.id.tv_bk_examine).performClick();
        // Recommended has a single page, so "more" past it shows the error toast and leaves the
        // five rows unchanged.
        waitForToast(R.string.jsonerr);
        assertEquals(articles(1, 3, 6, 9, 12), texts(home.findViewById(R.id.lv_bk_articlelist), R.id.tv_bkclassification_name));

        search(home, R.id.et_input_searchcy, "没有这个词", R.id.tv_searchcy);
        Classificationdatas results = opened(home, Classificationdatas.class);
        AdapterView<?> list = results.findViewById(R.id.lv_bkdatas_list);
        // Waiting for the adapter separates "the reply came and is empty" from "no reply yet". A
        // count of zero is only meaningful after that.
        waitFor("the search reply", () -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());

        search(results, R.id.et_input_searchdatas, "", R.id.tv_searchdatas);
        waitForToast(R.string.pleaseinput);

        home.findViewById(R.id.iv_bk_more).performClick();
        CyclopediaLevelTwo all = opened(home, CyclopediaLevelTwo.class);
        // Clears the toasts recorded so far, so the check below sees only the one from this
        // screen's empty search.
        ShadowToast.reset();
        search(all, R.id.et_input_searcher, "", R.id.tv_searcher);
        waitForToast(R.string.pleaseinput);
        assertNull(shadowOf(all).getNextStartedActivity());
    }
}
