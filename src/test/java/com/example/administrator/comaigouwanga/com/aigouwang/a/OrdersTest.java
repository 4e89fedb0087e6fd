/*
 * Drives the app's shopping screens under Robolectric against a live backend: the cart and its
 * address forms, placing an order, WeChat payment, the points cart, my orders with their tabs and
 * paging, order actions and evaluation. Each test logs in as a seeded member and taps real views.
 * The private helpers wrap the app's own asynchronous loads in waits on what the screen shows,
 * because server replies arrive later than the taps. Tests that change data use their own member:
 * either a fresh one from newMember or a seeded number used by no other test. READER is only read,
 * so its cart and orders stay as seeded for every test that shares it.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.AppTestCase;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.OrderdetailsInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.example.administrator.comaigouwanga.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Cart, addresses in the cart, placing an order, paying, points cart, my orders, evaluation. */
public class OrdersTest extends AppTestCase {
    /** Only read: its seeded cart (goods 1 x1, 9 x2), points cart (goods 14 x2) and orders 12-17, 42. */
    private static final String READER = "13800000301";
    /**
     * Order sn of READER's one unpaid order; the WeChat Pay screen must receive exactly this value
     * from both places that can pay it.
     */
    private static final String UNPAID_SN = "20260612000012";
    /**
     * The three state texts of an order row, each with a leading space, so that a goods name plus
     * one of these equals the space-joined text that waitForOrders builds.
     */
    private static final String UNPAID = " 未确认, 未付款, 未发货", PAID = " 已确认, 已付款, 未发货",
            SHIPPED = " 已确认, 已付款, 已发货", RECEIVED = " 已确认, 已付款, 已收货";
    /**
     * First-goods names of the seeded orders and carts; waitForOrders and waitForCart compare
     * against these exact strings.
     */
    private static final String DATES = "新疆红枣 500g", APPLES = "烟台红富士苹果 5kg", NUTS = "坚果礼盒 1.5kg",
            BAG = "双肩电脑背包", CUP = "不锈钢保温杯 500ml";
    /**
     * The order of this array sets the order of the names that buttons returns, so expected lists
     * such as tv_cancelorder before tv_immediatelypay must follow it.
     */
    private static final int[] BUTTONS = {R.id.tv_cancelorder, R.id.tv_immediatelypay, R.id.tv_refund,
            R.id.tv_confirmdelivery, R.id.tv_checklogistics, R.id.tv_salesreturn, R.id.tv_insteadof};

    /** A member of the test's own, registered through the app's own request, then logged in. */
    private static void newMember(String mobile) {
        // A one-slot array, so the anonymous handler can store the reply in a local that Java
        // requires to be effectively final.
        String[] reply = new String[1];
        // The app's request object reports back through a Handler; binding it to the main looper
        // delivers the reply on the thread the wait runs on.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Records both the message code and its payload, so a failed registration shows
                // both values in the assertion below.
                reply[0] = msg.what + ":" + msg.obj;
            }
        };
        // The same password is passed twice, as the password and its confirmation, and the last
        // argument is empty.
        new NetRun(RuntimeEnvironment.getApplication(), handler).registered(mobile, PASSWORD, PASSWORD, "");
        waitFor("registering " + mobile, () -> reply[0] != null);
        // Only what 1158 with obj 1 lets the test go on to log in; any other reply stops it here,
        // before logIn.
        assertEquals("1158:1", reply[0]);
        logIn(mobile);
    }

    /**
     * Checks only VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The cart as "buy now" on goods details opens it, with that goods added. */
    private static ConfirmorderActivity buyNow(String goodsId) {
        GoodsDetailsActivity details = details(goodsId);
        // The toast is awaited before looking for the cart, since the cart opens only after the
        // add has been confirmed.
        tapThenToast(details.findViewById(R.id.tv_buynow), R.string.addsuccessful);
        return cartLoaded(opened(details, ConfirmorderActivity.class));
    }

    /** The screen that this one opens once the server has answered. */
    private static <T extends Activity> T openedOnReply(Activity from, Class<T> type) {
        // The next started activity is only peeked at here, not consumed, so opened can still take
        // it afterwards.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return opened(from, type);
    }

    private static ConfirmorderActivity cartLoaded(ConfirmorderActivity cart) {
        // Both lists get adapters only after their replies arrive; waiting for both keeps a test
        // from reading a half-filled cart.
        waitFor("the cart", () -> ((AdapterView<?>) cart.findViewById(R.id.lv_address)).getAdapter() != null
                && ((AdapterView<?>) cart.findViewById(R.id.lv_goodslist)).getAdapter() != null);
        return cart;
    }

    private static ConfirmorderActivity cart(String type) {
        // A null type opens the ordinary cart and "integral" opens the points cart.
        return cartLoaded(start(ConfirmorderActivity.class, new Intent().putExtra("type", type)));
    }

    /** The cart's line at position. */
    private static View line(ConfirmorderActivity cart, int position) {
        return row(cart.findViewById(R.id.lv_goodslist), position);
    }

    private static void waitForCart(ConfirmorderActivity cart, String... lines) {
        // Each line becomes name plus " x" plus quantity. The whole list must match in order, so
        // an empty argument list waits for an empty cart.
        waitFor("the cart lines " + Arrays.toString(lines), () -> rows(cart.findViewById(R.id.lv_goodslist),
                line -> text(line, R.id.tv_goodsname) + " x" + text(line, R.id.tv_datas_num)).equals(Arrays.asList(lines)));
    }

    /** The names of the order row's buttons that show. */
    private static List<String> buttons(View order) {
        // Collected in the order of BUTTONS, not the order of the layout.
        List<String> shown = new ArrayList<>();
        for (int id : BUTTONS) {
            if (order.findViewById(id).getVisibility() == View.VISIBLE) {
                // Gives the id's entry name, such as "tv_refund", which makes failures readable.
                shown.add(order.getResources().getResourceEntryName(id));
            }
        }
        return shown;
    }

    private static View order(UserOrderActivity screen, int position) {
        return row(screen.findViewById(R.id.lv_orderlist), position);
    }

    /** Waits for these orders, each shown as its first goods' name and the three parts of its state. */
    private static void waitForOrders(UserOrderActivity screen, String... orders) {
        // An order row holds its own goods list, so the row's first goods row gives the name,
        // followed by the three state views.
        waitFor("the orders " + Arrays.toString(orders), () -> rows(screen.findViewById(R.id.lv_orderlist),
                order -> text(row(order.findViewById(R.id.lv_goods), 0), R.id.tv_goods_name, R.id.tv_state,
                        R.id.tv_state2, R.id.tv_state3)).equals(Arrays.asList(orders)));
    }

    /** Taps a state tab and waits for its orders. */
    private static void tab(UserOrderActivity screen, int tabId, String... orders) {
        screen.findViewById(tabId).performClick();
        waitForOrders(screen, orders);
        // After the list has loaded, this confirms the tapped tab itself was also switched to the
        // lit colour.
        assertEquals(0xffff5400, ((TextView) screen.findViewById(tabId)).getCurrentTextColor());
    }

    /** My orders, as the app opens them, once their first page (5 of each member's) has come. */
    private static UserOrderActivity myOrders() {
        UserOrderActivity orders = start(UserOrderActivity.class, new Intent());
        // Every member that opens this screen has at least five orders, so five rows marks a full
        // first page.
        waitFor("the first page", () -> count(orders.findViewById(R.id.lv_orderlist)) == 5);
        return orders;
    }

    /** Picks province, city and district in the region picker the screen shows. */
    private static void pickRegion(String... names) {
        // The popup is created by the tap before this call; the wait covers the time until it
        // shows.
        waitFor("the region picker", () -> latestPopup() != null && latestPopup().isShowing());
        PopupWindow popup = latestPopup();
        ListView level = popup.getContentView().findViewById(R.id.lv_level);
        for (String name : names) {
            // One list is refilled at each level, so each name is awaited before it is searched
            // for: first provinces, then that province's cities, then that city's districts.
            waitFor("the region " + name, () -> rows(level, region -> text(region, android.R.id.text1)).contains(name));
            int position = rows(level, region -> text(region, android.R.id.text1)).indexOf(name);
            // The position also serves as the item id here.
            level.performItemClick(row(level, position), position, position);
        }
        // Picking the third level (the district) must close the picker.
        assertFalse(popup.isShowing());
    }

    /**
     * ids and values are paired by index; values needs at least as many entries as ids.
     */
    private static void fill(Activity screen, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(values[i]);
        }
    }

    /**
     * READER's seeded cart holds the phone x1 and DATES x2. For example, the dates line comes to
     * 55.00 x 2 = 110.00, which puts the phone at 2798.00 - 110.00 = 2688.00, with postage 0.00.
     */
    @Test
    public void cartShowsItsLinesTotalsAndTheMembersAddressesTheFirstPicked() {
        HomeTabActivity home = homeLoaded();
        logIn(READER);
        // The third cell of the home navigation grid opens the cart.
        row(home.findViewById(R.id.mgv_navigation), 2).findViewById(R.id.ll_classs).performClick();
        ConfirmorderActivity cart = cartLoaded(opened(home, ConfirmorderActivity.class));

        waitForCart(cart, "华为 P9 手机 32G x1", DATES + " x2");
        assertEquals("68.00 55.00 110.00", text(line(cart, 1), R.id.tv_original, R.id.tv_goods_now, R.id.tv_subtotal));
        assertEquals("2798.00 0.00 2798.00", text(cart, R.id.tv_money1, R.id.tv_postage, R.id.tv_money4));
        assertFalse(shown(cart, R.id.ll_shoppingnull));
        View address = row(cart.findViewById(R.id.lv_address), 0);
        // The first view text is the address joined without spaces; the contact and phone follow,
        // separated by spaces.
        assertEquals("江苏省苏州市吴中区东吴北路 1 号 订单测试1 13800000301",
                text(address, R.id.cb_addnewaddress, R.id.tv_thecontact, R.id.tv_phone));
        assertTrue(((CheckBox) address.findViewById(R.id.cb_addnewaddress)).isChecked());
        // With at least one saved address, the new-address form stays hidden.
        assertFalse(shown(cart, R.id.ll_address));
    }

    @Test
    public void onlineServiceOpensTheShopsQqChatOrSaysThereIsNone() {
        logIn(READER);
        ConfirmorderActivity cart = cart(null);
        cart.findViewById(R.id.ll_service).performClick();
        // The first tap starts the chat intent, and getNextStartedActivity removes it from the
        // started queue.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(cart).getNextStartedActivity().getDataString());
        // No app on the device opens the chat.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric makes the start fail when no activity resolves the
        // intent, so the second tap has to fall back to the noqq toast instead of crashing.
        tapThenToast(cart.findViewById(R.id.ll_service), R.string.noqq);
        assertFalse(cart.isFinishing());
    }

    @Test
    public void minusAndPlusKeepTheQuantityWithinTheStockAndTheTotalsFollow() {
        newMember("13800000311");
        ConfirmorderActivity cart = buyNow("2");   // stock 3
        waitForCart(cart, "小米 5 手机 64G x1");
        View phone = line(cart, 0);
        assertEquals("1999.00 1799.00", text(phone, R.id.tv_original, R.id.tv_goods_now));

        // The quantity does not go below 1, so no request is sent and no toast follows.
        phone.findViewById(R.id.tv_datas_jian).performClick();   // 1 is the least: nothing is sent
        assertEquals("1", text(phone, R.id.tv_datas_num));
        for (String number : new String[] {"2", "3"}) {
            // The line is looked up again on each pass, because after a reply the list rebinds and
            // an earlier row view may be stale.
            tapThenToast(line(cart, 0).findViewById(R.id.tv_datas_jia),
                    R.string.operationissuccessful);
            waitForCart(cart, "小米 5 手机 64G x" + number);
        }
        View most = line(cart, 0);
        // With a stock of 3, a tap on plus at 3 changes nothing.
        most.findViewById(R.id.tv_datas_jia).performClick();   // the stock is the most: nothing is sent
        assertEquals("3", text(most, R.id.tv_datas_num));

        tapThenToast(most.findViewById(R.id.tv_datas_jian), R.string.operationissuccessful);
        waitForCart(cart, "小米 5 手机 64G x2");
        // Going from 3 down to 2 gives 1799.00 x 2 = 3598.00, with 0.00 postage in between.
        assertEquals("3598.00 3598.00", text(cart, R.id.tv_money1, R.id.tv_money4));
        // A freshly opened cart shows the quantity the server stored, not just the screen's own
        // copy.
        waitForCart(cart(null), "小米 5 手机 64G x2");
    }

    @Test
    public void removeALineThenEmptyTheCartWhichClosesAndThenShowsTheEmptyView() {
        newMember("13800000312");
        tapThenToast(details("1").findViewById(R.id.tv_addshoppingcart), R.string.addsuccessful);
        ConfirmorderActivity cart = buyNow("9");
        waitForCart(cart, "华为 P9 手机 32G x1", DATES + " x1");

        tapThenToast(line(cart, 0).findViewById(R.id.tv_detele), R.string.detelesuccessful);
        waitForCart(cart, DATES + " x1");
        // The totals may update after the list does, so they get their own wait: 55.00 for one bag
        // of dates.
        waitFor("the totals without the phone", () -> text(cart, R.id.tv_money1, R.id.tv_money4).equals("55.00 55.00"));
        ConfirmorderActivity again = cart(null);
        waitForCart(again, DATES + " x1");

        tapThenToast(again.findViewById(R.id.tv_emptycart), R.string.detelesuccessful);
        // Emptying a cart that has lines closes the screen.
        assertTrue(again.isFinishing());
        ConfirmorderActivity empty = cart(null);
        waitForCart(empty);
        // A cart with no lines shows the empty view.
        assertTrue(shown(empty, R.id.ll_shoppingnull));
        tapThenToast(empty.findViewById(R.id.tv_emptycart), R.string.errorvr);   // 4026: nothing to empty
        assertFalse(empty.isFinishing());
    }

    @Test
    public void addANewAddressWithTheRegionPickerThenEditIt() {
        newMember("13800000313");
        ConfirmorderActivity cart = buyNow("3");
        View addresses = cart.findViewById(R.id.lv_address);
        assertEquals(0, count(addresses));
        // This fresh member has no saved address yet.
        assertTrue(shown(cart, R.id.ll_address));   // no saved address: the new-address form shows
        fill(cart, new int[] {R.id.ed_inpput_name, R.id.ed_input_address, R.id.ed_input_phone}, "李四", "西湖路 8 号",
                "13800000313");
        cart.findViewById(R.id.tv_chooseprovince).performClick();
        pickRegion("浙江省", "杭州市", "西湖区");
        // Each picked name lands in its own view in the form.
        assertEquals("浙江省 杭州市 西湖区", text(cart, R.id.tv_chooseprovince, R.id.tv_choosecity, R.id.tv_choosearea));

        // Adding the address hides the form, and the list reloads with one row.
        tapThenToast(cart.findViewById(R.id.tv_add), R.string.addsuccessful);
        waitFor("the new address", () -> count(addresses) == 1);
        assertEquals("浙江省杭州市西湖区西湖路 8 号 李四", text(row(addresses, 0), R.id.cb_addnewaddress, R.id.tv_thecontact));
        assertFalse(shown(cart, R.id.ll_address));

        row(addresses, 0).findViewById(R.id.tv_update).performClick();
        // Tapping edit on a row opens the second form, whose fields end in 2.
        assertTrue(shown(cart, R.id.ll_update));
        fill(cart, new int[] {R.id.ed_inpput_name2, R.id.ed_input_address2, R.id.ed_input_phone2}, "李四四",
                "中山路 2 号", "13800000314");
        cart.findViewById(R.id.tv_chooseprovince2).performClick();
        pickRegion("江苏省", "南京市", "鼓楼区");
        tapThenToast(cart.findViewById(R.id.tv_add2), R.string.updatesuccessful);
        // The update form closes at once, but the row text changes only after the list reloads,
        // which the wait below covers.
        assertFalse(shown(cart, R.id.ll_update));
        waitFor("the edited address", () -> text(row(addresses, 0), R.id.cb_addnewaddress, R.id.tv_thecontact,
                R.id.tv_phone).equals("江苏省南京市鼓楼区中山路 2 号 李四四 13800000314"));
    }

    @Test
    public void twoRemovalsTappedBeforeTheFirstReplyLeaveAnEmptyCart() {
        newMember("13800000314");
        tapThenToast(details("1").findViewById(R.id.tv_addshoppingcart), R.string.addsuccessful);
        ConfirmorderActivity cart = buyNow("9");
        waitForCart(cart, "华为 P9 手机 32G x1", DATES + " x1");

        // Clears earlier toasts, so the count below includes only the replies to these two
        // removals.
        ShadowToast.reset();
        line(cart, 0).findViewById(R.id.tv_detele).performClick();
        line(cart, 1).findViewById(R.id.tv_detele).performClick();
        // Two toasts mean both removals were answered; the cart then has to be empty on screen and
        // again when reopened.
        waitFor("both replies", () -> ShadowToast.shownToastCount() == 2);
        waitForCart(cart);
        waitForCart(cart(null));
    }

    /** The cart's two saved addresses, as the screen lays them out. */
    private static ListView twoAddresses(ConfirmorderActivity cart) {
        ListView addresses = cart.findViewById(R.id.lv_address);
        // Counts the child views the list has laid out, not adapter items, since the test taps
        // those views directly.
        waitFor("the two addresses", () -> addresses.getChildCount() == 2);
        return addresses;
    }

    private static void redraw(View list) {
        // Asks the list to lay out again, so its rows are bound anew. The check that follows then
        // tests the chosen state the list keeps, not only what the tap left on the checkbox view.
        list.requestLayout();
        waitFor("the redraw", () -> !list.isLayoutRequested());
    }

    @Test
    public void theTickedSecondAddressStaysChosenThroughARedrawAndTheOrderGoesThere() {
        logIn("13800000306");
        ConfirmorderActivity cart = buyNow("9");
        ListView addresses = twoAddresses(cart);
        // Member 13800000306 has two saved addresses; the first is ticked when the cart opens.
        addresses.getChildAt(1).findViewById(R.id.cb_addnewaddress).performClick();
        redraw(addresses);
        assertFalse(((CheckBox) addresses.getChildAt(0).findViewById(R.id.cb_addnewaddress)).isChecked());
        assertTrue(((CheckBox) addresses.getChildAt(1).findViewById(R.id.cb_addnewaddress)).isChecked());

        cart.findViewById(R.id.tv_confirmtosubmit).performClick();
        // Placing the order opens the payment screen, and the order sn arrives in its intent.
        OnlinepaymentActivity payment = openedOnReply(cart, OnlinepaymentActivity.class);
        OrderdetailsInfo[] order = new OrderdetailsInfo[1];
        // Reads the new order's details through the app's own request, using the logged-in key, to
        // see which address the server stored.
        new NetRun(payment, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                order[0] = (OrderdetailsInfo) msg.obj;
            }
        }).orderinfo(Mark.State.UserKey, payment.getIntent().getStringExtra("order_sn"));
        waitFor("the order's details", () -> order[0] != null);
        // The consignee and street must be those of the second address, not the first.
        assertEquals("订单测试6乙 文三路 6 号", order[0].order_info.consignee + " " + order[0].order_info.address);
    }

    @Test
    public void editOnTheSecondAddressChangesThatAddressAlone() {
        logIn("13800000307");
        ConfirmorderActivity cart = buyNow("9");
        ListView addresses = twoAddresses(cart);
        // Edit is tapped on the second row, and the list is then redrawn before the form is
        // filled.
        addresses.getChildAt(1).findViewById(R.id.tv_update).performClick();
        redraw(addresses);
        fill(cart, new int[] {R.id.ed_inpput_name2, R.id.ed_input_address2, R.id.ed_input_phone2}, "订单测试7丙",
                "延安路 7 号", "13800000317");
        cart.findViewById(R.id.tv_chooseprovince2).performClick();
        pickRegion("浙江省", "杭州市", "上城区");
        tapThenToast(cart.findViewById(R.id.tv_add2), R.string.updatesuccessful);
        // The first address has to stay as it was, and only the second takes the new values.
        waitFor("the edited second address", () -> rows(addresses, address -> text(address, R.id.cb_addnewaddress,
                R.id.tv_thecontact)).equals(Arrays.asList("江苏省苏州市吴中区东吴北路 7 号 订单测试7", "浙江省杭州市上城区延安路 7 号 订单测试7丙")));
    }

    @Test
    public void placingTheOrderEmptiesTheCartAndOpensThePaymentScreen() {
        logIn("13800000304");
        GoodsDetailsActivity dates = details("9");
        // Plus on the details screen before adding makes the cart line for the dates x2.
        dates.findViewById(R.id.tv_datas_jia).performClick();
        tapThenToast(dates.findViewById(R.id.tv_addshoppingcart), R.string.addsuccessful);
        ConfirmorderActivity cart = buyNow("2");
        // The dates are listed first because they were added first; buy now appends the phone.
        waitForCart(cart, DATES + " x2", "小米 5 手机 64G x1");
        assertEquals("江苏省苏州市吴中区东吴北路 4 号", text(row(cart.findViewById(R.id.lv_address), 0), R.id.cb_addnewaddress));

        cart.findViewById(R.id.tv_confirmtosubmit).performClick();
        OnlinepaymentActivity payment = openedOnReply(cart, OnlinepaymentActivity.class);
        // Placing an order closes the cart.
        assertTrue(cart.isFinishing());
        View goods = payment.findViewById(R.id.mlv_goods_list);
        waitFor("the order's goods", () -> count(goods) == 2);
        // 55.00 x 2 gives a subtotal of 110.0. Adding the phone at 1799.00 gives 1909.00 in all,
        // with 0.00 freight.
        assertEquals(DATES + " 55.00 2 110.0",
                text(row(goods, 0), R.id.tv_goods_name, R.id.tv_main_goods_now, R.id.tv_amount, R.id.tv_subtotal));
        assertEquals("¥1909.00 ¥0.00 ¥1909.0", text(payment, R.id.tv_online_money1, R.id.tv_online_money2,
                R.id.tv_online_money3));
        assertTrue(shown(payment, R.id.tv_immediatelypay));
        // An ordinary order shows pay now and hides the points section.
        assertFalse(shown(payment, R.id.ll_integral));

        // Placing the order also emptied the cart on the server.
        waitForCart(cart(null));
        UserOrderActivity orders = myOrders();
        // This member already had one unpaid dates order; the new one is listed first, so its
        // total is in row 0.
        tab(orders, R.id.tv_obligation, DATES + UNPAID, DATES + UNPAID);
        assertEquals("¥1909.00", text(order(orders, 0), R.id.tv_money));
    }

    /** WeChat Pay, opened with the order's sn and total, gets the prepayment; WeChat declines here. */
    private static void payIsDeclined(Activity from, String total) {
        // Both pay buttons open this screen with the order sn and total in the intent. Each caller
        // passes the total in the format its screen sends.
        WXEntryActivity pay = opened(from, WXEntryActivity.class);
        assertEquals(UNPAID_SN + " " + total, pay.getIntent().getStringExtra("order_sn") + " "
                + pay.getIntent().getStringExtra("total_fee"));
        // The screen finishes on its own once WeChat's answer has been handled.
        waitFor("WeChat's answer", pay::isFinishing);
        // The decline is shown twice, as the screen's result text and as a toast.
        assertEquals(pay.getString(R.string.wxpay_declined), text(pay, R.id.tv_payresult));
        assertEquals(pay.getString(R.string.wxpay_declined), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payNowOnThePaymentScreenAndInMyOrdersLeavesTheOrderUnpaid() {
        logIn(READER);
        OnlinepaymentActivity payment = start(OnlinepaymentActivity.class, new Intent().putExtra("order_sn", UNPAID_SN));
        waitFor("the order", () -> count(payment.findViewById(R.id.mlv_goods_list)) == 1);
        payment.findViewById(R.id.tv_immediatelypay).performClick();
        // The payment screen sends the total as "55.0".
        payIsDeclined(payment, "55.0");

        UserOrderActivity orders = myOrders();
        tab(orders, R.id.tv_obligation, DATES + UNPAID);
        order(orders, 0).findViewById(R.id.tv_immediatelypay).performClick();
        // My orders sends the same total as "55.00".
        payIsDeclined(orders, "55.00");
        // A declined payment leaves the order unpaid, and a newly opened list still shows it under
        // the unpaid tab.
        tab(myOrders(), R.id.tv_obligation, DATES + UNPAID);
    }

    @Test
    public void pointsCartChangesRemovesAndSubmitsAPointsOrderThatTakesThePoints() {
        HomeTabActivity home = homeLoaded();
        logIn("13800000305");
        View points = home.findViewById(R.id.mgv_main_goods_exchange);
        // Cell 1 of the points grid is the speaker and cell 0 is the cup.
        row(points, 1).findViewById(R.id.ll_goods2).performClick();
        IntegralGoodsDetailsActivity speaker = detailsLoaded(opened(home, IntegralGoodsDetailsActivity.class));
        tapThenToast(speaker.findViewById(R.id.tv_nowinventory), R.string.addsuccessful);
        // This consumes the points cart that the speaker's tap started, and checks its type
        // without opening it. Only the cup's tap then opens the cart.
        assertEquals("integral", shadowOf(speaker).getNextStartedActivity().getStringExtra("type"));
        row(points, 0).findViewById(R.id.ll_goods2).performClick();
        IntegralGoodsDetailsActivity cup = detailsLoaded(opened(home, IntegralGoodsDetailsActivity.class));
        tapThenToast(cup.findViewById(R.id.tv_nowinventory), R.string.addsuccessful);
        ConfirmorderActivity cart = cartLoaded(opened(cup, ConfirmorderActivity.class));

        waitForCart(cart, "蓝牙音箱 x1", CUP + " x1");
        assertEquals("3000 5", text(line(cart, 0), R.id.tv_original, R.id.tv_quota));
        // The member has 5000 points; the speaker at 3000 plus the cup at 800 needs 3800, with
        // 0.00 freight.
        assertEquals("5000 3800 0.00", text(cart, R.id.tv_currentintegral, R.id.tv_needpoints, R.id.tv_needfreight));
        // Per the assertion, the ll_button row stays hidden in the points cart.
        assertFalse(shown(cart, R.id.ll_button));

        tapThenToast(line(cart, 0).findViewById(R.id.tv_detele), R.string.deletesuccessful);
        waitForCart(cart, CUP + " x1");
        waitFor("the points the cup needs", () -> text(cart, R.id.tv_needpoints).equals("800"));
        // Each pair is a button and the quantity expected after it: plus to 2, plus to 3, minus to
        // 2.
        int[][] taps = {{R.id.tv_datas_jia, 2}, {R.id.tv_datas_jia, 3}, {R.id.tv_datas_jian, 2}};
        for (int[] tap : taps) {
            tapThenToast(line(cart, 0).findViewById(tap[0]), R.string.updatesuccessful);
            waitForCart(cart, CUP + " x" + tap[1]);
        }
        // Two cups at 800 each come to 1600.
        waitFor("the points two cups need", () -> text(cart, R.id.tv_needpoints).equals("1600"));

        cart.findViewById(R.id.tv_integralsubmit).performClick();
        OnlinepaymentActivity payment = openedOnReply(cart, OnlinepaymentActivity.class);
        waitFor("the points order", () -> count(payment.findViewById(R.id.mlv_goods_list)) == 1);
        // A points order has no pay now, and shows the points spent instead of money.
        assertFalse(shown(payment, R.id.tv_immediatelypay));
        assertEquals("1600 0.00", text(payment, R.id.tv_totalscore, R.id.tv_needfreight));
        assertEquals(payment.getString(R.string.orderprompt), text(payment, R.id.tv_prompt));
        assertEquals("数量 2 消耗积分 1600", text(row(payment.findViewById(R.id.mlv_goods_list), 0),
                R.id.tv_yuanshoujia, R.id.tv_original, R.id.tv_xianshoujia, R.id.tv_main_goods_now));

        // The tv_insteadof button on the payment screen opens the orders list.
        payment.findViewById(R.id.tv_insteadof).performClick();
        UserOrderActivity orders = opened(payment, UserOrderActivity.class);
        // This list shows two cup orders, both paid, with the new one first.
        waitForOrders(orders, CUP + PAID, CUP + PAID);
        assertEquals("1600", text(order(orders, 0), R.id.tv_money));
        assertEquals("x2", text(row(order(orders, 0).findViewById(R.id.lv_goods), 0), R.id.tv_amount));

        home.findViewById(R.id.ll_menu_members).performClick();
        // The member centre's points view is created only once its data has loaded, hence the null
        // check; 5000 - 1600 leaves 3400.
        waitFor("the member's points", () -> home.findViewById(R.id.tv_integral) != null
                && text(home, R.id.tv_integral).equals("3400"));
    }

    @Test
    public void myOrdersAndPointsOrdersShowEachStatesButtonsInItsTabAndPageByFive() {
        HomeTabActivity home = homeLoaded();
        logIn(READER);
        home.findViewById(R.id.ll_menu_members).performClick();
        waitFor("the member centre", () -> count(home.findViewById(R.id.lv_buyers_list)) > 0);
        ListView menu = home.findViewById(R.id.lv_buyers_list);
        // Row 0 of the member menu opens my orders and row 1 opens the points orders.
        menu.performItemClick(row(menu, 0), 0, 0);
        UserOrderActivity orders = opened(home, UserOrderActivity.class);
        // READER's ordinary orders, newest first; the sixth one is on page 2.
        waitForOrders(orders, "美的电饭煲 4L 已取消, 未付款, 未发货", BAG + RECEIVED, DATES + RECEIVED, NUTS + SHIPPED,
                APPLES + PAID);
        // A cancelled order shows none of the buttons.
        assertEquals(Arrays.asList(), buttons(order(orders, 0)));
        assertEquals("¥329.00 ¥0.00 1", text(order(orders, 0), R.id.tv_money, R.id.tv_freight, R.id.tv_amount));
        // Six orders at five per page make two pages.
        assertEquals("第1/2页", text(orders, R.id.tv_pagercade));

        orders.findViewById(R.id.tv_nextpage).performClick();
        waitForOrders(orders, DATES + UNPAID);
        assertEquals("第2/2页", text(orders, R.id.tv_pagercade));
        orders.findViewById(R.id.tv_previouspage).performClick();
        // Previous from page 2 returns to page 1, and last page then jumps straight to page 2.
        waitFor("page 1", () -> text(orders, R.id.tv_pagercade).equals("第1/2页"));
        orders.findViewById(R.id.tv_finallypage).performClick();
        waitFor("the last page", () -> text(orders, R.id.tv_pagercade).equals("第2/2页"));

        // each tab shows other orders than the one before it, so that each wait sees its own reply
        tab(orders, R.id.tv_awaitsend, APPLES + PAID);
        // A paid order that has not shipped offers a refund only.
        assertEquals(Arrays.asList("tv_refund"), buttons(order(orders, 0)));
        tab(orders, R.id.tv_obligation, DATES + UNPAID);
        assertEquals(Arrays.asList("tv_cancelorder", "tv_immediatelypay"), buttons(order(orders, 0)));
        tab(orders, R.id.tv_awaitreceivegoods, NUTS + SHIPPED);
        assertEquals(Arrays.asList("tv_confirmdelivery", "tv_checklogistics"), buttons(order(orders, 0)));
        tab(orders, R.id.tv_complete, BAG + RECEIVED, DATES + RECEIVED);   // the bag's order is evaluated
        assertEquals(Arrays.asList("tv_checklogistics", "tv_salesreturn"), buttons(order(orders, 0)));
        // The dates order is received but not evaluated yet, so it still offers tv_insteadof.
        assertEquals(Arrays.asList("tv_checklogistics", "tv_salesreturn", "tv_insteadof"), buttons(order(orders, 1)));

        menu.performItemClick(row(menu, 1), 1, 1);
        UserOrderActivity pointsOrders = opened(home, UserOrderActivity.class);
        waitForOrders(pointsOrders, CUP + PAID);
        // A points order shows its points as the order total, and 800.0 on its goods row.
        assertEquals("800", text(order(pointsOrders, 0), R.id.tv_money));
        assertEquals("800.0", text(row(order(pointsOrders, 0).findViewById(R.id.lv_goods), 0), R.id.tv_money));
        assertEquals(Arrays.asList("tv_refund"), buttons(order(pointsOrders, 0)));
    }

    @Test
    public void cancelRefundConfirmAndReturnChangeTheOrdersAndTheListReloads() {
        // This member's seeded orders match READER's, so the same states can be changed here
        // without touching READER.
        logIn("13800000302");
        UserOrderActivity orders = myOrders();
        tab(orders, R.id.tv_obligation, DATES + UNPAID);
        tapThenToast(order(orders, 0).findViewById(R.id.tv_cancelorder), R.string.operationissuccessful);
        // The list reloads under the lit tab, which has no unpaid order left.
        waitForOrders(orders);
        // The list under All after the cancel: the cancelled order has moved to the end.
        String[] shown = {BAG + RECEIVED, DATES + RECEIVED, NUTS + SHIPPED, APPLES + PAID, DATES + " 已取消, 未付款, 未发货"};
        tab(orders, R.id.tv_all, shown);

        // Each pair is a row index in the All list and the button to tap there: 3 is the paid
        // apples order, 2 the shipped nuts, 1 the received dates.
        int[][] actions = {{3, R.id.tv_refund}, {2, R.id.tv_confirmdelivery}, {1, R.id.tv_salesreturn}};
        String[] after = {APPLES + " 申请退款, 已付款, 未发货", NUTS + RECEIVED, DATES + " 申请退货, 已付款, 已收货"};
        for (int i = 0; i < actions.length; i++) {
            tapThenToast(order(orders, actions[i][0]).findViewById(actions[i][1]), R.string.operationissuccessful);
            // Each action changes only its own row's state, so the expected list is updated in
            // place and awaited again after every tap.
            shown[actions[i][0]] = after[i];
            waitForOrders(orders, shown);
        }
        // The nuts order, once received, can now be evaluated.
        assertEquals(Arrays.asList("tv_checklogistics", "tv_salesreturn", "tv_insteadof"), buttons(order(orders, 2)));

        // Each tab's orders differ from the last's, so each wait sees its own tab's answer.
        tab(orders, R.id.tv_obligation);
        // The dates order now asks for a return, so only the bag and the nuts count as complete;
        // awaiting shipment is empty because the apples await a refund.
        tab(orders, R.id.tv_complete, BAG + RECEIVED, NUTS + RECEIVED);
        tab(orders, R.id.tv_awaitsend);
    }

    @Test
    public void evaluatingAReceivedOrderStoresItAndTheOrderNoLongerOffersIt() {
        logIn("13800000303");
        UserOrderActivity orders = myOrders();
        tab(orders, R.id.tv_complete, BAG + RECEIVED, DATES + RECEIVED);
        // Row 1 under complete is the received dates order, and it is the one not yet evaluated.
        order(orders, 1).findViewById(R.id.tv_insteadof).performClick();
        EvaluationActivity evaluation = opened(orders, EvaluationActivity.class);
        assertEquals("20260615000027", evaluation.getIntent().getStringExtra("order_id"));
        ListView goods = evaluation.findViewById(R.id.mlv_orderlist);
        // Counts the rows laid out, since their rating and comment views are set directly below.
        waitFor("the order's goods", () -> goods.getChildCount() == 1);
        View dates = goods.getChildAt(0);
        assertEquals(DATES + " 55.00", text(dates, R.id.tv_goodsname, R.id.tv_goodsprice));

        ((RatingBar) evaluation.findViewById(R.id.rb_consistent)).setRating(4);
        ((RatingBar) evaluation.findViewById(R.id.rb_speed)).setRating(3.5f);
        ((RatingBar) dates.findViewById(R.id.rb_grade)).setRating(4);
        ((CheckBox) dates.findViewById(R.id.cb_anonymous)).setChecked(true);
        EditText comment = dates.findViewById(R.id.et_content);
        // The comment field takes focus before the text is set, as it would when a user types.
        assertTrue(comment.requestFocus());
        comment.setText("红枣很甜");
        tapThenToast(evaluation.findViewById(R.id.tv_start), R.string.addsuccessful);
        // A successful evaluation closes the screen.
        assertTrue(evaluation.isFinishing());

        // Robolectric does not hand a finished activity's result back to its caller, so it is
        // delivered here by hand; that is what triggers the list to reload.
        shadowOf(orders).receiveResult(evaluation.getIntent(), shadowOf(evaluation).getResultCode(),
                shadowOf(evaluation).getResultIntent());
        // The list reloads under 已完成: the dates' order, second, offers no evaluation now.
        waitFor("the evaluated order", () -> count(orders.findViewById(R.id.lv_orderlist)) == 2
                && buttons(order(orders, 1)).equals(Arrays.asList("tv_checklogistics", "tv_salesreturn")));
    }

    @Test
    public void trackingAShippedOrderOpensTheCarriersPage() {
        logIn(READER);
        UserOrderActivity orders = myOrders();
        tab(orders, R.id.tv_awaitreceivegoods, NUTS + SHIPPED);
        // Only a shipped order offers tracking.
        order(orders, 0).findViewById(R.id.tv_checklogistics).performClick();

        WebActivity web = opened(orders, WebActivity.class);
        // The page carries the order's carrier and tracking number.
        assertEquals("http://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1014000014",
                shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void addressFormsInTheCartAskForEveryFieldAndTheRegion() {
        logIn(READER);
        ConfirmorderActivity cart = cart(null);
        View addresses = cart.findViewById(R.id.lv_address);
        waitFor("the saved address", () -> count(addresses) == 1);
        // The new-address form opens with the box below the address rows (whose boxes share its id),
        // the edit form with a saved address's "edit".
        ViewGroup form = (ViewGroup) addresses.getParent();
        // Index 0 of each array is the new-address form and index 1 is the edit form.
        View[] opens = {form.getChildAt(form.indexOfChild(addresses) + 1), row(addresses, 0).findViewById(R.id.tv_update)};
        int[][] forms = {{R.id.tv_add, R.id.ed_inpput_name, R.id.ed_input_address, R.id.ed_input_phone},
                {R.id.tv_add2, R.id.ed_inpput_name2, R.id.ed_input_address2, R.id.ed_input_phone2}};
        // For each form, field 1 is the name, 2 the address and 3 the phone. Each pass submits
        // with that field still empty and then fills it. For example, pass 1 sends an empty form,
        // pass 2 has only the name, and pass 3 has a name and address but no phone.
        for (int f = 0; f < forms.length; f++) {
            for (int field = 1; field <= 3; field++) {
                // Opening again after a refused submit keeps the form showing.
                opens[f].performClick();
                tapThenToast(cart.findViewById(forms[f][0]), R.string.pleaseinput);
                fill(cart, new int[] {forms[f][field]}, "1");
            }
            opens[f].performClick();
            assertTrue(shown(cart, f == 0 ? R.id.ll_address : R.id.ll_update));
            // With every field filled but no region picked, a different prompt appears.
            tapThenToast(cart.findViewById(forms[f][0]), R.string.addcardnumberprompt7);
        }
    }

    @Test
    public void pointsBeyondTheMembersAndASecondEvaluationAreRefused() {
        logIn(READER);
        ConfirmorderActivity cart = cart("integral");
        waitForCart(cart, "蓝牙音箱 x2");
        // The points cart holds two speakers at 3000 each, which needs 6000 against the member's
        // 5000.
        assertEquals("5000 6000", text(cart, R.id.tv_currentintegral, R.id.tv_needpoints));
        tapThenToast(cart.findViewById(R.id.tv_integralsubmit), R.string.systemisbusy);   // 4035
        // The refused order opens no payment screen.
        assertNull(shadowOf(cart).getNextStartedActivity());

        // Shown, and submit tapped before the order's goods come: nothing to send yet.
        EvaluationActivity evaluation = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("order_id", "20260616000016")).create().start().resume().get();
        evaluation.findViewById(R.id.tv_start).performClick();
        // The second tap comes after the goods have loaded, and is refused because this order has
        // already been evaluated.
        waitFor("the order's goods", () -> count(evaluation.findViewById(R.id.mlv_orderlist)) == 1);
        tapThenToast(evaluation.findViewById(R.id.tv_start), R.string.systemisbusy);   // evaluated already
        assertFalse(evaluation.isFinishing());
    }
}
