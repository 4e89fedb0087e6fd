/*
 * Drives the shop's browsing and buying screens in Robolectric: the home tab, categories, search,
 * goods details and points goods. Most tests start from homeLoaded() or details(), tap a row or a
 * button, then check grid or list rows, toasts and the next intent a screen starts. The carousel
 * helpers scan the stack traces of live threads to find the thread that turns a screen's pictures,
 * then check that closing the screen ends that thread. The three member mobiles keep favourite,
 * cart and points changes on separate accounts, because the server keeps them between logins.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.AppTestCase;
import com.example.administrator.comaigouwanga.Fragment.Home_Fragment;
import com.example.administrator.comaigouwanga.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/** Home, categories, search, goods details, favourites, cart and points goods. */
public class CatalogueTest extends AppTestCase {
    /**
     * The cart test's limit of three counts only the lines it adds itself, so CART_MEMBER is not
     * shared with any other test here.
     */
    private static final String FAVOURITES_MEMBER = "13800000101";
    private static final String CART_MEMBER = "13800000102";
    private static final String POINTS_MEMBER = "13800000103";

    /** Waits until the search screen's grid shows exactly these goods. */
    private static void waitForGoods(SearchActivity search, String... goods) {
        View grid = search.findViewById(R.id.mgv_main_search_list);
        // Compares the whole list in order, so an extra good, an absent good or a different order
        // keeps it waiting. Passing no goods waits for an empty grid.
        waitFor("the goods " + Arrays.toString(goods),
                () -> rows(grid, R.id.tv_goods_brand).equals(Arrays.asList(goods)));
    }

    private static Intent nextStarted(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next one, or null once none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Switches to the classification tab and waits for its fragment's views. */
    private static void classificationTab(HomeTabActivity home) {
        home.findViewById(R.id.ll_menu_classification).performClick();
        // The group list is null until the classification fragment's view exists.
        waitFor("the classification tab", () -> home.findViewById(R.id.lv_classify_group) != null);
    }

    private static int heart(Activity details) {
        // The drawable resource the heart's background was made from. Tests compare it with
        // collection for an empty heart and collection1 for a full one.
        return shadowOf(details.findViewById(R.id.iv_collection).getBackground()).getCreatedFromResId();
    }

    /** The thread that turns this screen's pictures, or null while none does. */
    private static Thread carousel(Class<?> screen) {
        // Checks every live thread. A frame whose class name begins with the screen's name
        // followed by $ runs code of one of that class's nested or anonymous classes. The first
        // such thread found is returned, and getAllStackTraces gives no fixed order.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(screen.getName() + "$")) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    /** Lets the screen's pictures start turning, closes the screen and waits for their thread to end. */
    private static void carouselEndsWithItsScreen(ActivityController<?> screen, Class<?> owner, long startMillis)
            throws InterruptedException {
        // Advances the main looper's clock, so anything scheduled to run within startMillis runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(startMillis));
        // The picture thread may only start after that, so the test waits for it to appear.
        waitFor("the pictures turning", () -> carousel(owner) != null);
        Thread carousel = carousel(owner);
        // Pausing, stopping and destroying must end the thread. join waits at most five seconds,
        // and isAlive then shows whether the thread ended.
        screen.pause().stop().destroy();
        carousel.join(5000);
        assertFalse(carousel.isAlive());
    }

    @Test
    public void homeTabShowsAdsLogoTilesCategorySectionsAndPointsGoods() {
        HomeTabActivity home = homeLoaded();

        // The advert pager holds three pages.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_advertising)).getAdapter().getCount());
        waitFor("the logo", () -> ((ImageView) home.findViewById(R.id.iv_logo)).getDrawable() != null);
        assertEquals(Arrays.asList("我的订单", "热卖商品", "购物车", "精品推荐", "全部分类"),
                rows(home.findViewById(R.id.mgv_navigation), R.id.tv_navigationtext));
        ListView sections = home.findViewById(R.id.lv_main_goods_list);
        assertEquals(Arrays.asList("数码家电", "服饰鞋包", "食品生鲜", "家居日用"),
                rows(sections, R.id.tv_goodsclass_name));
        View digital = row(sections, 0).findViewById(R.id.mgv_main_goodslist);
        assertEquals(Arrays.asList("华为 P9 手机 32G", "小米 5 手机 64G", "联想小新笔记本电脑 14 英寸", "美的电饭煲 4L"),
                rows(digital, R.id.tv_goods_brand));
        // On the home grid the first phone shows 2688.00 as its now price and 2999.00 in
        // tv_originalprice.
        assertEquals("¥ 2688.00", text(row(digital, 0), R.id.tv_goods_nowprice));
        assertEquals("¥ 2999.00", text(row(digital, 0), R.id.tv_originalprice));
        View points = home.findViewById(R.id.mgv_main_goods_exchange);
        assertEquals(Arrays.asList("不锈钢保温杯 500ml", "蓝牙音箱", "10 英寸平板电脑"),
                rows(points, R.id.tv_goods_integralbrand));
        assertEquals("800", text(row(points, 0), R.id.tv_integralnum));
    }

    @Test
    public void homeAdsStopTurningWhenTheAppCloses() throws InterruptedException {
        ActivityController<HomeTabActivity> app = Robolectric.buildActivity(HomeTabActivity.class).setup();
        // The controller keeps the activity for the later destroy. The wait lets the home reply
        // arrive, so the adverts exist before their thread is looked for.
        waitFor("the home page", () -> count(app.get().findViewById(R.id.lv_main_goods_list)) > 0);
        // Gives the home adverts 3000 ms of main-looper time, against 2000 for the details
        // screens.
        carouselEndsWithItsScreen(app, Home_Fragment.class, 3000);
    }

    @Test
    public void navTilesOpenOrdersCartHotAndRecommendedGoodsAndCategories() {
        HomeTabActivity home = homeLoaded();
        View tiles = home.findViewById(R.id.mgv_navigation);
        // Logs in after the home page has loaded. The order and cart tiles need a member, as
        // nobodyLoggedInIsAskedToLogIn shows.
        logIn(FAVOURITES_MEMBER);

        row(tiles, 0).findViewById(R.id.ll_classs).performClick();
        assertEquals(UserOrderActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        row(tiles, 2).findViewById(R.id.ll_classs).performClick();
        Intent cart = nextStarted(home);
        assertEquals(ConfirmorderActivity.class.getName(), cart.getComponent().getClassName());
        // No type means the ordinary cart; the points cart is opened with type integral.
        assertNull(cart.getStringExtra("type"));

        row(tiles, 1).findViewById(R.id.ll_classs).performClick();
        SearchActivity hot = opened(home, SearchActivity.class);
        assertEquals("热门商品", text(hot, R.id._tv_name));
        waitForGoods(hot, "华为 P9 手机 32G", "小米 5 手机 64G", "美的电饭煲 4L", "碎花连衣裙", "坚果礼盒 1.5kg", "纯棉床上四件套");

        row(tiles, 3).findViewById(R.id.ll_classs).performClick();
        SearchActivity best = opened(home, SearchActivity.class);
        assertEquals("精品推荐", text(best, R.id._tv_name));
        waitForGoods(best, "华为 P9 手机 32G", "联想小新笔记本电脑 14 英寸", "碎花连衣裙", "双肩电脑背包", "烟台红富士苹果 5kg");

        row(tiles, 4).findViewById(R.id.ll_classs).performClick();
        // The all-categories tile switches to the classification tab in place: four top categories
        // show and the home list is hidden.
        waitFor("the classification tab", () -> count(home.findViewById(R.id.lv_classify_group)) == 4);
        assertFalse(home.findViewById(R.id.lv_main_goods_list).isShown());
    }

    @Test
    public void hotAndRecommendedGoodsShowTheSellingPriceAsTheNowPrice() {
        HomeTabActivity home = homeLoaded();
        // Tiles 1 and 3 are hot goods and recommended goods; each opens its own search screen.
        for (int tile : new int[] {1, 3}) {
            row(home.findViewById(R.id.mgv_navigation), tile).findViewById(R.id.ll_classs).performClick();
            View grid = opened(home, SearchActivity.class).findViewById(R.id.mgv_main_search_list);
            waitFor("the goods", () -> count(grid) > 0);
            // The brand, now price and tv_originalprice text joined with spaces. Here the same
            // phone shows 2999.00 as its now price, not the 2688.00 the home grid shows.
            assertEquals("华为 P9 手机 32G 2999.00 3299.00",
                    text(row(grid, 0), R.id.tv_goods_brand, R.id.tv_goods_nowprice, R.id.tv_originalprice));
        }
    }

    @Test
    public void keywordSearchFromHomeAndClassificationTabsAndAgainOnTheSearchScreen() {
        HomeTabActivity home = homeLoaded();
        ((EditText) home.findViewById(R.id.et_input_search)).setText("手机");
        home.findViewById(R.id.tv_search).performClick();
        SearchActivity search = opened(home, SearchActivity.class);
        assertEquals("商品搜索", text(search, R.id._tv_name));
        // The keyword typed on home is carried into the search screen's box.
        assertEquals("手机", text(search, R.id.et_input_search));
        waitForGoods(search, "华为 P9 手机 32G", "小米 5 手机 64G");

        ((EditText) search.findViewById(R.id.et_input_search)).setText("手机 64G");
        search.findViewById(R.id.tv_search).performClick();
        // A longer keyword narrows the grid to one good.
        waitForGoods(search, "小米 5 手机 64G");
        ((EditText) search.findViewById(R.id.et_input_search)).setText("火星");
        search.findViewById(R.id.tv_search).performClick();
        // A keyword nothing matches leaves the grid empty.
        waitForGoods(search);

        classificationTab(home);
        ((EditText) home.findViewById(R.id.et_input_searclassify)).setText("苹果");
        home.findViewById(R.id.tv_searclassify).performClick();
        // The classification tab has its own search box and button, and they open the same search
        // screen.
        waitForGoods(opened(home, SearchActivity.class), "烟台红富士苹果 5kg");
    }

    @Test
    public void categorySectionTitleOpensItsGoods() {
        HomeTabActivity home = homeLoaded();
        row(home.findViewById(R.id.lv_main_goods_list), 1).findViewById(R.id.rl_goodslist_title).performClick();

        SearchActivity category = opened(home, SearchActivity.class);
        assertEquals("服饰鞋包", text(category, R.id._tv_name));
        waitForGoods(category, "碎花连衣裙", "轻便跑步鞋", "双肩电脑背包");
        // Row 1 of the category grid starts details with goods_id 6.
        row(category.findViewById(R.id.mgv_main_search_list), 1).findViewById(R.id.ll_goods).performClick();
        assertEquals("6", nextStarted(category).getStringExtra("goods_id"));
    }

    @Test
    public void classificationTabShowsSubcategoriesAndTheirGoods() {
        HomeTabActivity home = startApp();
        classificationTab(home);
        ListView tops = home.findViewById(R.id.lv_classify_group);
        View subs = home.findViewById(R.id.gv_classify_group);
        waitFor("the first category's subcategories",
                () -> rows(subs, R.id.tv_classify_goodsname).equals(Arrays.asList("手机", "电脑", "生活电器")));
        assertEquals(Arrays.asList("数码家电", "服饰鞋包", "食品生鲜", "家居日用"), rows(tops, R.id.tv_name));
        // At start the first category is selected, and its text has the selected colour.
        assertEquals(0xffff5400, ((TextView) tops.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());

        tops.getChildAt(1).findViewById(R.id.rl_item).performClick();
        waitFor("the second category's subcategories",
                () -> rows(subs, R.id.tv_classify_goodsname).equals(Arrays.asList("女装", "运动鞋", "箱包")));
        assertEquals(0xffff5400, ((TextView) tops.getChildAt(1).findViewById(R.id.tv_name)).getCurrentTextColor());
        // Selecting row 1 gives it the selected colour and sets row 0 back to the other colour.
        // getChildAt needs the rows laid out, which the wait above ensures.
        assertEquals(0xff888888, ((TextView) tops.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());

        row(subs, 1).findViewById(R.id.ll_goodsitem).performClick();
        SearchActivity shoes = opened(home, SearchActivity.class);
        assertEquals("运动鞋", text(shoes, R.id._tv_name));
        waitForGoods(shoes, "轻便跑步鞋");
    }

    @Test
    public void goodsDetailsShowPicturesPricesStockSalesReviewsAndKeepTheQuantityInStock() {
        HomeTabActivity home = homeLoaded();
        View digital = row(home.findViewById(R.id.lv_main_goods_list), 0).findViewById(R.id.mgv_main_goodslist);
        row(digital, 0).findViewById(R.id.ll_goods).performClick();
        GoodsDetailsActivity phone = detailsLoaded(opened(home, GoodsDetailsActivity.class));

        assertEquals("华为 P9 手机 32G", text(phone, R.id.tv_datas_title));
        assertEquals("¥ 2999.00", text(phone, R.id.tv_datas_originalprice));
        assertEquals("¥ 2688.00", text(phone, R.id.tv_datas_nowprice));
        assertEquals("50", text(phone, R.id.tv_datas_nowinventorynum));
        assertEquals("128", text(phone, R.id.tv_datas_salesnum));
        assertEquals(2, ((ViewPager) phone.findViewById(R.id.vp_datas_goodsimage)).getAdapter().getCount());
        View reviews = phone.findViewById(R.id.mlv_comments);
        assertEquals(Arrays.asList("小王", "[匿名]"), rows(reviews, R.id.tv_username));
        assertEquals("手机很好用,物流也快。", text(row(reviews, 0), R.id.tv_content));
        assertEquals("谢谢您的支持!", text(row(reviews, 0), R.id.tv_reply));

        // The comments tab and the picture-and-text tab each show their own view and hide the
        // other.
        phone.findViewById(R.id.tv_comments).performClick();
        assertTrue(reviews.isShown());
        assertFalse(phone.findViewById(R.id.graphic_introduction).isShown());
        phone.findViewById(R.id.tv_productdetails).performClick();
        assertFalse(reviews.isShown());
        assertTrue(phone.findViewById(R.id.graphic_introduction).isShown());

        row(digital, 1).findViewById(R.id.ll_goods).performClick();
        GoodsDetailsActivity few = detailsLoaded(opened(home, GoodsDetailsActivity.class));
        assertEquals("3", text(few, R.id.tv_datas_nowinventorynum));
        assertTrue(few.findViewById(R.id.iv_goodsimg).isShown());
        // With the quantity at 1, a minus tap leaves it at 1.
        few.findViewById(R.id.tv_datas_jian).performClick();
        assertEquals("1", text(few, R.id.tv_datas_num));
        // Three plus taps from 1 would reach 4, but the stock is 3, so the quantity stops at 3.
        for (int i = 0; i < 3; i++) {
            few.findViewById(R.id.tv_datas_jia).performClick();
        }
        assertEquals("3", text(few, R.id.tv_datas_num));
        // A minus tap from 3 gives 2.
        few.findViewById(R.id.tv_datas_jian).performClick();
        assertEquals("2", text(few, R.id.tv_datas_num));
    }

    @Test
    public void goodsPicturesStopTurningWhenTheDetailsClose() throws InterruptedException {
        ActivityController<GoodsDetailsActivity> phone = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goods_id", "1")).setup();
        detailsLoaded(phone.get());
        // Gives the details pictures 2000 ms of main-looper time before the test looks for their
        // thread.
        carouselEndsWithItsScreen(phone, GoodsDetailsActivity.class, 2000);
    }

    @Test
    public void pointsGoodsPicturesStopTurningWhenTheDetailsClose() throws InterruptedException {
        ActivityController<IntegralGoodsDetailsActivity> tablet = Robolectric.buildActivity(
                IntegralGoodsDetailsActivity.class, new Intent().putExtra("goods_id", "15")).setup();
        detailsLoaded(tablet.get());
        carouselEndsWithItsScreen(tablet, IntegralGoodsDetailsActivity.class, 2000);
    }

    /** Taps on a details screen made but not yet shown, before the details reply is let in. */
    @Test
    public void tapsBeforeTheDetailsArriveDoNothing() {
        logIn(FAVOURITES_MEMBER);
        // Built with create() alone, so the screen is neither started nor resumed when the taps
        // land.
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goods_id", "2")).create().get();
        details.findViewById(R.id.tv_datas_jia).performClick();
        details.findViewById(R.id.tv_datas_jian).performClick();
        details.findViewById(R.id.tv_addshoppingcart).performClick();
        detailsLoaded(details);
        // After the reply the quantity is still 1: the plus and minus taps made before it changed
        // nothing.
        assertEquals("1", text(details, R.id.tv_datas_num));

        IntegralGoodsDetailsActivity points = Robolectric.buildActivity(IntegralGoodsDetailsActivity.class,
                new Intent().putExtra("goods_id", "13")).create().get();
        points.findViewById(R.id.tv_nowinventory).performClick();
        detailsLoaded(points);
        // The early exchange tap started no screen.
        assertNull(nextStarted(points));
    }

    @Test
    public void heartShowsAndTogglesTheMembersFavourite() {
        logIn(FAVOURITES_MEMBER);
        GoodsDetailsActivity details = details("3");
        // Good 3 starts out not in this member's favourites.
        waitFor("the empty heart", () -> heart(details) == R.drawable.collection);

        details.findViewById(R.id.ll_collection).performClick();
        waitFor("the full heart", () -> heart(details) == R.drawable.collection1);
        // A second details screen for the same good reads the heart from the server, which shows
        // the favourite was saved.
        GoodsDetailsActivity again = details("3");
        waitFor("the saved favourite", () -> heart(again) == R.drawable.collection1);

        again.findViewById(R.id.ll_collection).performClick();
        waitFor("the empty heart again", () -> heart(again) == R.drawable.collection);
    }

    @Test
    public void addToCartAndBuyNowPutTheLineInTheMembersCart() {
        logIn(CART_MEMBER);
        GoodsDetailsActivity details = details("2");   // stock 3
        // Quantity 2, which is added to the cart.
        details.findViewById(R.id.tv_datas_jia).performClick();
        tapThenToast(details.findViewById(R.id.tv_addshoppingcart), R.string.addsuccessful);

        // Back to 1 for buy now, which adds that line too and then opens the cart.
        details.findViewById(R.id.tv_datas_jian).performClick();
        tapThenToast(details.findViewById(R.id.tv_buynow), R.string.addsuccessful);
        Intent cart = nextStarted(details);
        assertEquals(ConfirmorderActivity.class.getName(), cart.getComponent().getClassName());
        assertNull(cart.getStringExtra("type"));

        // The server holds 2 + 1 = 3, all the stock: one more is refused.
        tapThenToast(details.findViewById(R.id.tv_addshoppingcart), R.string.systemisbusy);
    }

    @Test
    public void exchangeNowPutsPointsGoodsInThePointsCartWhileThePointsLast() {
        HomeTabActivity home = homeLoaded();
        // Row 1 of the points grid is the speaker.
        row(home.findViewById(R.id.mgv_main_goods_exchange), 1).findViewById(R.id.ll_goods2).performClick();
        IntegralGoodsDetailsActivity speaker = detailsLoaded(opened(home, IntegralGoodsDetailsActivity.class));
        assertEquals("蓝牙音箱", text(speaker, R.id.tv_datas_title));
        // For points goods this field shows 3000, the points amount the later comment counts
        // against the member's 5000.
        assertEquals("3000", text(speaker, R.id.tv_datas_nowinventorynum));
        assertEquals("¥ 269.00", text(speaker, R.id.tv_datas_nowprice));
        assertEquals(1, ((ViewPager) speaker.findViewById(R.id.vp_datas_goodsimage)).getAdapter().getCount());

        logIn(POINTS_MEMBER);
        tapThenToast(speaker.findViewById(R.id.tv_nowinventory), R.string.addsuccessful);
        Intent cart = nextStarted(speaker);
        assertEquals(ConfirmorderActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("integral", cart.getStringExtra("type"));

        // 5000 points: the line the server holds (3000) leaves too few for a second one.
        tapThenToast(speaker.findViewById(R.id.tv_nowinventory), R.string.lackofparameter4);
        // The refused exchange starts no cart.
        assertNull(nextStarted(speaker));
    }

    @Test
    public void customerServiceOpensTheShopsQqChat() {
        GoodsDetailsActivity details = details("1");
        details.findViewById(R.id.ll_kf).performClick();

        Intent chat = nextStarted(details);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat intent carries the shop's number in its data uri.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", chat.getDataString());
        // No app on the device opens the chat.
        shadowOf(details.getApplication()).checkActivities(true);
        // With no app able to open the chat, the same tap shows the noqq toast instead.
        tapThenToast(details.findViewById(R.id.ll_kf), R.string.noqq);
    }

    @Test
    public void emptySearchBoxesAskForInput() {
        HomeTabActivity home = homeLoaded();
        // The empty home box and the empty classification box each give a toast and start nothing.
        tapThenToast(home.findViewById(R.id.tv_search), R.string.pleaseinput);
        classificationTab(home);
        tapThenToast(home.findViewById(R.id.tv_searclassify), R.string.pleaseinput);
        assertNull(nextStarted(home));

        // The search extra fills the box, and the search runs when the screen opens.
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("search", "手机"));
        waitForGoods(search, "华为 P9 手机 32G", "小米 5 手机 64G");
        ((EditText) search.findViewById(R.id.et_input_search)).setText("");
        tapThenToast(search.findViewById(R.id.tv_search), R.string.pleaseinput);
    }

    @Test
    public void nobodyLoggedInIsAskedToLogIn() {
        HomeTabActivity home = homeLoaded();
        View tiles = home.findViewById(R.id.mgv_navigation);
        // The orders and cart tiles each give a toast instead of opening a screen.
        tapThenToast(row(tiles, 0).findViewById(R.id.ll_classs), R.string.pleaselogin);
        tapThenToast(row(tiles, 2).findViewById(R.id.ll_classs), R.string.pleaselogin);
        assertNull(nextStarted(home));

        GoodsDetailsActivity details = details("2");
        tapThenToast(details.findViewById(R.id.tv_addshoppingcart), R.string.nologin);
        tapThenToast(details.findViewById(R.id.tv_buynow), R.string.nologin);
        // The heart gives unpredictableerrors rather than the nologin toast that cart and buy now
        // give.
        tapThenToast(details.findViewById(R.id.ll_collection), R.string.unpredictableerrors);
        assertNull(nextStarted(details));

        IntegralGoodsDetailsActivity points = detailsLoaded(start(IntegralGoodsDetailsActivity.class,
                new Intent().putExtra("goods_id", "13")));
        // Exchanging while logged out gives lackofparameter5, unlike lackofparameter4 for having
        // too few points.
        tapThenToast(points.findViewById(R.id.tv_nowinventory), R.string.lackofparameter5);
        assertNull(nextStarted(points));
    }
}
