/*
 * Drives the app's account screens through Robolectric the way a user would. Each test starts the
 * home tab or a single screen, logs in with one of the member mobiles below, fills fields and taps
 * views, then checks the shown texts, the toasts and the intents of the screens that start. One
 * screen reaches the next through opened(), and handBack returns a finished screen's result to the
 * screen that opened it. The member tab helpers chain together: loggedInMemberTab starts the app
 * and logs in, memberTab taps the tab and waits, and members finds the fragment view that the
 * other helpers search.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.administrator.comaigouwanga.AppTestCase;
import com.example.administrator.comaigouwanga.Fragment.Distribution_Fragment;
import com.example.administrator.comaigouwanga.Fragment.Members_Fragment;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.Mark;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** Log in, register, member centre, messages, my data, addresses and bank card. */
public class AccountTest extends AppTestCase {
    /**
     * GENERAL is used by tests that only read the member centre or log in. Each of the other
     * mobiles backs the test named after it, because a change a test saves (a new phone, an
     * address, a card, a message) stays with that account on the server.
     * myDataChangesPhonePasswordAndQq shows this when the old mobile stops logging in.
     */
    private static final String GENERAL = "13800000001";
    private static final String CARD_MEMBER = "13800000201";
    private static final String ADDRESS_MEMBER = "13800000202";
    private static final String DATA_MEMBER = "13800000203";
    private static final String INVITED_MEMBER = "13800000204";
    private static final String MESSAGE_MEMBER = "13800000205";
    private static final String LEAVING_MEMBER = "13800000206";

    /**
     * Clicks a row the way a user tap reaches an AdapterView: the row's view comes from row(), and
     * position serves as both the position and the id. The cast throws ClassCastException if the
     * view passed is not an AdapterView.
     */
    private static void tapRow(View list, int position) {
        ((AdapterView<?>) list).performItemClick(row(list, position), position, position);
    }

    /** Hands the result of a finished screen back to the one that opened it, as Android would. */
    private static void handBack(Activity to, Intent request, Activity finished) {
        // The screen must have finished itself. Otherwise the result code read below would not be
        // one it set, and the handoff would hide a screen that stayed open.
        assertTrue(finished.isFinishing());
        // request must be the intent peeked before the screen was opened, so the opener's result
        // handling gets the same request it sent. The code and the data are whatever the finished
        // screen set as its result.
        shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Taps the member tab and waits for the member centre to show the logged-in member's id. */
    private static View memberTab(HomeTabActivity home) {
        // With nobody logged in, this same tap starts LoginActivity instead, as
        // logInFromTheMemberTabShowsThatMember shows. So callers log in first.
        home.findViewById(R.id.ll_menu_members).performClick();
        // The fragment can show before its profile reply arrives. Waiting for a non-empty user id
        // as well makes the later text checks see loaded values rather than blank ones.
        waitFor("the member centre", () -> members(home) != null && members(home).isShown()
                && !text(members(home), R.id.tv_userid).isEmpty());
        return members(home);
    }

    /**
     * Gives the view of the first Members_Fragment, or null while the fragment manager holds none.
     * memberTab's wait checks for null before it calls isShown.
     */
    private static View members(HomeTabActivity home) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Members_Fragment).map(Fragment::getView).findFirst().orElse(null);
    }

    /**
     * Logs in before tapping the tab, so the tap shows the member centre rather than the login
     * screen.
     */
    private static View loggedInMemberTab(String mobile) {
        HomeTabActivity home = startApp();
        logIn(mobile);
        return memberTab(home);
    }

    /**
     * Relies on the member view's context being the HomeTabActivity itself. Any other context
     * would make the cast throw ClassCastException.
     */
    private static HomeTabActivity home(View members) {
        return (HomeTabActivity) members.getContext();
    }

    /** Opens "my data" (menu row 2) from the member centre. */
    private static MyInfoActivity myData(View members) {
        // Position 2 of the menu list. The title check below catches a menu whose order has
        // changed.
        tapRow(members.findViewById(R.id.lv_buyers_list), 2);
        MyInfoActivity info = opened(home(members), MyInfoActivity.class);
        assertEquals(info.getString(R.string.mydata), text(info, R.id._tv_name));
        return info;
    }

    /**
     * The region list inside the newest popup. Callers wait until a popup shows before calling
     * this, because there may be no popup yet.
     */
    private static ListView places() {
        return latestPopup().getContentView().findViewById(R.id.lv_level);
    }

    /** Picks the named place in the region picker that shows, once its list holds it. */
    private static void pick(String name) {
        // Each level's names arrive in their own reply, so the wait also covers the picker moving
        // on after the previous pick: the next level's name only appears once its list has been
        // refilled.
        waitFor("the place " + name, () -> latestPopup() != null && latestPopup().isShowing()
                && names(places()).contains(name));
        ListView list = places();
        // Worked example: with names [A, B, C] and name B, position is 1, so row 1 is clicked with
        // position and id 1.
        int position = names(list).indexOf(name);
        list.performItemClick(row(list, position), position, position);
    }

    /**
     * Reads the adapter's items, not the row views, so names scrolled out of sight are included
     * too. Each item becomes text through String.valueOf.
     */
    private static List<String> names(ListView list) {
        return IntStream.range(0, count(list)).mapToObj(i -> String.valueOf(list.getAdapter().getItem(i)))
                .collect(Collectors.toList());
    }

    /**
     * Picks run in order, province first, because each pick fills the next list. After the last
     * level the picker is expected to close itself, which the assert checks.
     */
    private static void pickAll(String... places) {
        for (String place : places) {
            pick(place);
        }
        assertFalse(latestPopup().isShowing());
    }

    /**
     * Opens the login screen on its own with the extra from=members, so these tests can log in
     * without going through the home tab.
     */
    private static LoginActivity loginScreen() {
        return start(LoginActivity.class, new Intent().putExtra("from", "members"));
    }

    /**
     * Always types both fields, so values left from an earlier call on the same screen are
     * overwritten. The expected toast tells success apart from each kind of refusal.
     */
    private static void logInWith(LoginActivity login, String mobile, String password, int toast) {
        type(login, R.id.ed_login_user, mobile);
        type(login, R.id.ed_login_password, password);
        tapThenToast(login, R.id.tv_login, toast);
    }

    @Test
    public void logInFromTheMemberTabShowsThatMember() {
        HomeTabActivity home = startApp();
        home.findViewById(R.id.ll_menu_members).performClick();
        Intent request = shadowOf(home).peekNextStartedActivity();
        LoginActivity login = opened(home, LoginActivity.class);

        logInWith(login, GENERAL, PASSWORD, R.string.loginsuccessful);
        // The log in keeps the mobile for next time, but not the password.
        SharedPreferences saved = login.getSharedPreferences("LoginActivity", Context.MODE_PRIVATE);
        assertEquals(GENERAL, saved.getString("username", null));
        assertFalse(saved.contains("password"));
        handBack(home, request, login);
        View members = memberTab(home);
        assertEquals("test member", text(members, R.id.tv_anonymous));
        assertEquals("分销商", text(members, R.id.tv_members_level));
        assertEquals("1001", text(members, R.id.tv_userid));

        // 1001 is a distributor: the log in's check lets "distribution centre" show that tab.
        waitFor("the distributor check", () -> HomeTabActivity.isdistributors);
        // Distribution centre switches tabs inside home rather than starting a screen, so the test
        // waits on fragment visibility instead of a started intent.
        members.findViewById(R.id.tv_distributioncenter).performClick();
        waitFor("the distribution tab", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof Distribution_Fragment && f.isVisible()));
        assertFalse(members.isShown());
    }

    @Test
    public void logInRefusesEmptyFieldsWrongPasswordAndUnknownMobile() {
        LoginActivity login = loginScreen();
        // The checks run in field order. With both fields empty only the mobile is asked for; once
        // a mobile is typed, the password is asked for.
        tapThenToast(login, R.id.tv_login, R.string.inputuser);
        type(login, R.id.ed_login_user, GENERAL);
        tapThenToast(login, R.id.tv_login, R.string.inputpassword);

        // A known mobile with a wrong password, then an unknown mobile. Each gets its own toast,
        // and the screen stays open after both.
        logInWith(login, GENERAL, "654321", R.string.errorpassword);
        logInWith(login, "13899999999", PASSWORD, R.string.nouser);
        assertFalse(login.isFinishing());
        // None of the refused attempts left a user key in Mark.State.
        assertNull(Mark.State.UserKey);
    }

    @Test
    public void registerFromLogInThenLogInWithTheNewMember() {
        HomeTabActivity home = startApp();
        home.findViewById(R.id.ll_menu_members).performClick();
        Intent toLogin = shadowOf(home).peekNextStartedActivity();
        LoginActivity login = opened(home, LoginActivity.class);
        login.findViewById(R.id.tv_registered).performClick();
        // Peeked before opened() so that handBack can later return the result against this same
        // request.
        Intent toRegister = shadowOf(login).peekNextStartedActivity();
        Registered register = opened(login, Registered.class);
        assertEquals(register.getString(R.string.registered2), text(register, R.id._tv_name));

        // A mobile that belongs to none of the member constants. The recommender id 1002 decides
        // whose name tv_yaoqingren shows after login.
        type(register, R.id.ed_registered_user, "13800000290");
        type(register, R.id.ed_registered_password, "abc123");
        type(register, R.id.ed_correct_password, "abc123");
        type(register, R.id.ed_recommendedid, "1002");
        tapThenToast(register, R.id.tv_registered, R.string.requestsuccessful);
        // Registration hands its mobile back, and the login screen fills it into the user field,
        // as the next assert checks.
        handBack(login, toRegister, register);
        assertEquals("13800000290", text(login, R.id.ed_login_user));

        type(login, R.id.ed_login_password, "abc123");
        tapThenToast(login, R.id.tv_login, R.string.loginsuccessful);
        handBack(home, toLogin, login);
        View members = memberTab(home);
        assertEquals("13800000290", text(members, R.id.tv_anonymous));
        assertEquals("李明", text(members, R.id.tv_yaoqingren));
    }

    @Test
    public void registerRefusesEmptyFieldsATakenMobileAndAnUnknownRecommender() {
        Registered register = start(Registered.class, new Intent());
        // Each tap fills in one more field, so the toasts follow the check order: mobile, then
        // password, then the repeated password.
        tapThenToast(register, R.id.tv_registered, R.string.inputphone);
        type(register, R.id.ed_registered_user, GENERAL);
        tapThenToast(register, R.id.tv_registered, R.string.inputpassword);
        type(register, R.id.ed_registered_password, PASSWORD);
        tapThenToast(register, R.id.tv_registered, R.string.inputpassword2);

        type(register, R.id.ed_correct_password, PASSWORD);
        // Every field is filled, but the mobile is GENERAL's, which already exists, so the server
        // refuses with myinfoprompt3.
        tapThenToast(register, R.id.tv_registered, R.string.myinfoprompt3);
        type(register, R.id.ed_registered_user, "13800000291");
        // With a free mobile, an unknown recommender id is refused with the same nouser text as an
        // unknown login mobile.
        type(register, R.id.ed_recommendedid, "9999");
        tapThenToast(register, R.id.tv_registered, R.string.nouser);
        assertFalse(register.isFinishing());

        // The refused registration saved nothing: the new mobile still cannot log in.
        logInWith(loginScreen(), "13800000291", PASSWORD, R.string.nouser);
    }

    @Test
    public void memberCentreShowsTheProfileAndItsLinksOpenTheirScreens() {
        View members = loggedInMemberTab(INVITED_MEMBER);
        HomeTabActivity home = home(members);
        assertEquals(home.getString(R.string.rsmembercenter), text(members, R.id._tv_name));
        assertEquals("账户测试四", text(members, R.id.tv_anonymous));
        assertEquals("普通会员", text(members, R.id.tv_members_level));
        assertEquals("2026-05-21 09:00:00", text(members, R.id.tv_nvitationtime));
        assertEquals("0.00", text(members, R.id.tv_balance));
        assertEquals("0", text(members, R.id.tv_integral));
        assertEquals("15", text(members, R.id.tv_dijige));
        // Only a lower bound is checked, so the test still passes if the count has grown.
        assertTrue(Integer.parseInt(text(members, R.id.tv_zongguanzu)) >= 29);
        assertEquals("李明", text(members, R.id.tv_yaoqingren));
        assertEquals("1204", text(members, R.id.tv_userid));

        // Balance and withdraw both lead to the income details screen.
        members.findViewById(R.id.tv_balance).performClick();
        opened(home, IncomeDetailsActivity.class);
        members.findViewById(R.id.tv_withdrawal).performClick();
        opened(home, IncomeDetailsActivity.class);
        members.findViewById(R.id.tv_integral).performClick();
        opened(home, IntegralrecordActivity.class);
        members.findViewById(R.id.tv_agencycenter).performClick();
        // Peeked before opened(), so the url extra can still be read from this intent afterwards.
        Intent web = shadowOf(home).peekNextStartedActivity();
        opened(home, WebActivity.class);
        assertEquals("http://shop.example/m/user.php?act=agent", web.getStringExtra("url"));
        // Not a distributor: the distribution tab's own check sends this member to sign up.
        members.findViewById(R.id.tv_distributioncenter).performClick();
        opened(home, RegistrationdistributionActivity.class);
    }

    @Test
    public void leaveAMessageThenMyMessagesListsIt() {
        View members = loggedInMemberTab(MESSAGE_MEMBER);
        View menu = members.findViewById(R.id.lv_buyers_list);
        // Row 5 opens a dialog rather than a screen, so the test takes the newest dialog from
        // ShadowDialog.
        tapRow(menu, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Sending with an empty box gives the please-input toast and leaves the dialog open.
        tapThenToast(dialog.findViewById(R.id.tv_satr), R.string.pleaseinput);
        ((EditText) dialog.findViewById(R.id.ed_leaveamessage)).setText("请增加夜间配送。");
        tapThenToast(dialog.findViewById(R.id.tv_satr), R.string.addsuccessful);
        assertFalse(dialog.isShowing());

        // Row 7 lists the member's own messages. The one just sent is expected first, above the
        // two already on the server.
        tapRow(menu, 7);
        MyLeavemessageActivity mine = opened(home(members), MyLeavemessageActivity.class);
        View list = mine.findViewById(R.id.lv_message);
        // Three rows: the new message plus the two seeded ones. Waiting on the count lets the list
        // reply arrive first.
        waitFor("my messages", () -> count(list) == 3);
        assertEquals("请增加夜间配送。", text(row(list, 0), R.id.tv_content));
        assertEquals("客服回复很及时。", text(row(list, 1), R.id.tv_content));
        assertEquals("希望增加更多水果种类。", text(row(list, 2), R.id.tv_content));
    }

    /** Idles the main looper until no request of the app is still out, then once more for the last reply. */
    private static void waitForTheReplies() {
        // A request counts as still out while a thread named xutils-http is RUNNABLE. A pool
        // thread that is only parked waiting is in a waiting state, so it does not hold the wait
        // open.
        waitFor("the replies", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("xutils-http") && t.getState() == Thread.State.RUNNABLE));
        // A finished request posts its reply to the main looper. This idle runs that last
        // callback, which may have been posted after the loop above last ran the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingTheAppBeforeTheMessagesReplyIsQuiet() {
        // Built through a controller rather than startApp(), so the test can pause, stop and
        // destroy the activity itself.
        ActivityController<HomeTabActivity> app = Robolectric.buildActivity(HomeTabActivity.class).setup();
        logIn(LEAVING_MEMBER);
        tapRow(memberTab(app.get()).findViewById(R.id.lv_buyers_list), 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_leaveamessage)).setText("周末也送货吗？");
        // Sends without waiting for the toast, so the reply is still out when the app closes.
        dialog.findViewById(R.id.tv_satr).performClick();
        // Takes the activity all the way down to destroy while the message request is in flight.
        app.pause().stop().destroy();
        // The reply comes to a member centre that has left the screen: nothing to show, no crash.
        waitForTheReplies();
    }

    @Test
    public void myDataChangesPhonePasswordAndQq() {
        MyInfoActivity info = myData(loggedInMemberTab(DATA_MEMBER));
        info.findViewById(R.id.tv_myregisteredinfo).performClick();
        MyRegisteredInfoActivity edit = opened(info, MyRegisteredInfoActivity.class);
        // Each press reports the first empty field in order: phone, then password, then the qq
        // field.
        tapThenToast(edit, R.id.tv_suretomodify, R.string.inputphone);
        type(edit, R.id.ed_input_phone, "13800000213");
        tapThenToast(edit, R.id.tv_suretomodify, R.string.inputpassword);
        type(edit, R.id.ed_input_psw, "654321");
        tapThenToast(edit, R.id.tv_suretomodify, R.string.inputqq);
        type(edit, R.id.ed_input_qq, "30003");
        tapThenToast(edit, R.id.tv_suretomodify, R.string.updatesuccessful);
        // A saved change closes the edit screen.
        assertTrue(edit.isFinishing());

        // Logs in three times after the change. The old mobile is unknown, the new mobile refuses
        // the old password, and the new mobile with the new password works, which shows that both
        // the phone and the password were saved.
        LoginActivity login = loginScreen();
        logInWith(login, DATA_MEMBER, PASSWORD, R.string.nouser);
        logInWith(login, "13800000213", PASSWORD, R.string.errorpassword);
        logInWith(login, "13800000213", "654321", R.string.loginsuccessful);
    }

    @Test
    public void shippingAddressesListAddEditAndDelete() {
        MyInfoActivity info = myData(loggedInMemberTab(ADDRESS_MEMBER));
        info.findViewById(R.id.tv_mythegoodsinfo).performClick();
        MyThegoodsinfoActivity screen = opened(info, MyThegoodsinfoActivity.class);
        View list = screen.findViewById(R.id.lv_address);
        // This member has two seeded addresses. Waiting on the count covers the list reply.
        waitFor("my addresses", () -> count(list) == 2);
        assertEquals("江苏省南京市玄武区中山路 2 号", text(row(list, 0), R.id.tv_shippingaddress));
        assertEquals("江苏省苏州市姑苏区人民路 22 号", text(row(list, 1), R.id.tv_shippingaddress));

        // With the form empty, the please-input check comes before the region check.
        tapThenToast(screen, R.id.tv_add, R.string.pleaseinput);
        type(screen, R.id.ed_inpput_name, "王五");
        type(screen, R.id.ed_input_address, "体育西路 3 号");
        type(screen, R.id.ed_input_phone, "13900000003");
        // Name, street and phone are filled but no region has been picked yet, so the region
        // prompt shows.
        tapThenToast(screen, R.id.tv_add, R.string.addcardnumberprompt7);
        screen.findViewById(R.id.tv_chooseprovince).performClick();
        pickAll("广东省", "广州市", "天河区");
        // Each of the three region fields holds one level; joined, they must read as the full
        // region picked.
        assertEquals("广东省广州市天河区", text(screen, R.id.tv_chooseprovince)
                + text(screen, R.id.tv_choosecity) + text(screen, R.id.tv_choosearea));
        tapThenToast(screen, R.id.tv_add, R.string.addsuccessful);
        // The new address is added at the end of the list, as row 2.
        waitFor("the added address", () -> count(list) == 3);
        assertEquals("王五", text(row(list, 2), R.id.tv_theconsignee));
        assertEquals("广东省广州市天河区体育西路 3 号", text(row(list, 2), R.id.tv_shippingaddress));
        assertEquals("13900000003", text(row(list, 2), R.id.tv_phone));

        View panel = screen.findViewById(R.id.ll_update);
        // The edit button on row 0 opens the inline update panel rather than a new screen.
        row(list, 0).findViewById(R.id.tv_update1).performClick();
        assertTrue(panel.isShown());
        tapThenToast(screen, R.id.tv_add2, R.string.pleaseinput);
        assertTrue(panel.isShown());
        type(screen, R.id.ed_inpput_name2, "赵六");
        type(screen, R.id.ed_input_address2, "文三路 9 号");
        type(screen, R.id.ed_input_phone2, "13900000004");
        // The region picked in the add form is not the panel's: the panel asks for its own.
        tapThenToast(screen, R.id.tv_add2, R.string.addcardnumberprompt7);
        assertTrue(panel.isShown());
        screen.findViewById(R.id.tv_chooseprovince2).performClick();
        pickAll("浙江省", "杭州市", "西湖区");
        assertEquals("西湖区", text(screen, R.id.tv_choosearea2));
        tapThenToast(screen, R.id.tv_add2, R.string.updatesuccessful);
        // The edited address keeps its place at row 0.
        waitFor("the changed address", () -> text(row(list, 0), R.id.tv_theconsignee).equals("赵六"));
        assertEquals("浙江省杭州市西湖区文三路 9 号", text(row(list, 0), R.id.tv_shippingaddress));

        // Deletes row 1, the second seeded address. The address added earlier then moves up to row
        // 1, as the asserts below check.
        row(list, 1).findViewById(R.id.tv_detele1).performClick();
        waitForToast(R.string.deletesuccessful);
        waitFor("the list without the deleted address", () -> count(list) == 2);
        assertEquals("赵六", text(row(list, 0), R.id.tv_theconsignee));
        assertEquals("王五", text(row(list, 1), R.id.tv_theconsignee));
    }

    /** Taps the card's region field until its picker opens (once the screen has the regions). */
    private static void openPicker(View field) {
        // Remembering the popup from before the tap lets the wait tell a newly opened picker from
        // an older popup, such as the picker from an earlier pick.
        PopupWindow before = latestPopup();
        waitFor("the region picker", () -> {
            // Taps only while no new popup has appeared, so once a picker opens it is not tapped
            // again and no second picker is stacked on top.
            if (latestPopup() == before) {
                field.performClick();
            }
            return latestPopup() != before && latestPopup().isShowing();
        });
    }

    @Test
    public void bankCardShowsTheSavedCardAndSavesAChangeTheWithdrawScreenShows() {
        View members = loggedInMemberTab(CARD_MEMBER);
        MyInfoActivity info = myData(members);
        info.findViewById(R.id.tv_bankcard).performClick();
        Intent request = shadowOf(info).peekNextStartedActivity();
        AddBankcard card = opened(info, AddBankcard.class);
        // Opened from my data, the card screen gets type "1". Opened from the withdraw screen, it
        // gets no type (see aFirstCardAddedFromTheWithdrawScreenShowsThere).
        assertEquals("1", request.getStringExtra("type"));
        assertEquals(card.getString(R.string.bankcardinfo), text(card, R.id._tv_name));
        // Waiting for the saved card number gives the card reply time to arrive. The other fields
        // are then read directly.
        waitFor("the saved card", () -> text(card, R.id.tv_addcardnumber2).equals("6217000010000201"));
        assertEquals("中国建设银行", text(card, R.id.tv_addopenanaccountbank));
        assertEquals("13800000201", text(card, R.id.tv_addmobilephoneno2));
        assertEquals("账户测试一", text(card, R.id.tv_addrealname2));

        // Each pair is a field and the prompt shown when only that field is blank. The loop
        // empties one field, submits, expects its prompt, then types the saved text back, so every
        // other field stays filled. For example, blanking only the bank field gives
        // addcardnumberprompt1.
        int[][] fieldsAndPrompts = {{R.id.tv_addopenanaccountbank, R.string.addcardnumberprompt1},
                {R.id.tv_addrealname2, R.string.addcardnumberprompt2},
                {R.id.tv_addcardnumber2, R.string.addcardnumberprompt3},
                {R.id.tv_addmobilephoneno2, R.string.addcardnumberprompt4}};
        for (int[] fieldAndPrompt : fieldsAndPrompts) {
            String saved = text(card, fieldAndPrompt[0]);
            type(card, fieldAndPrompt[0], "");
            tapThenToast(card, R.id.tv_confirmtosubmit, fieldAndPrompt[1]);
            type(card, fieldAndPrompt[0], saved);
        }
        // With all four fields restored, the submit still gives addcardnumberprompt5. The region
        // is picked before the next submit, which then succeeds.
        tapThenToast(card, R.id.tv_confirmtosubmit, R.string.addcardnumberprompt5);

        // The city field opens the same province-and-city picker.
        type(card, R.id.tv_addcardnumber2, "6217000010000999");
        type(card, R.id.tv_addmobilephoneno2, "13900000201");
        // The city field opens the picker here. openPicker keeps tapping until the screen has its
        // regions.
        openPicker(card.findViewById(R.id.tv_choosecity));
        pickAll("江苏省", "南京市");
        assertEquals("江苏省", text(card, R.id.tv_chooseprovince));
        assertEquals("南京市", text(card, R.id.tv_choosecity));
        tapThenToast(card, R.id.tv_confirmtosubmit, R.string.updatesuccessful);

        // The withdraw screen reads the card back, which shows the change reached the server.
        PayoutrequestActivity payout = withdrawScreen(members);
        assertEquals("6217000010000999", text(payout, R.id.tv_cardnumber));
        assertEquals("13900000201", text(payout, R.id.tv_mobilephoneno2));
        assertEquals("中国建设银行", text(payout, R.id.tv_openanaccountbank));
        assertEquals("0.00", text(payout, R.id.tv_yourbalance));
    }

    /** Member centre → withdraw → "apply for a withdrawal", waiting for the card it shows. */
    private static PayoutrequestActivity withdrawScreen(View members) {
        members.findViewById(R.id.tv_withdrawal).performClick();
        IncomeDetailsActivity income = opened(home(members), IncomeDetailsActivity.class);
        income.findViewById(R.id.ll_mymoney).performClick();
        PayoutrequestActivity payout = opened(income, PayoutrequestActivity.class);
        // Ends either when the card number shows or when the screen is finishing, which it does
        // for a member with no card. Returning in both cases lets the caller check which one
        // happened.
        waitFor("the withdraw screen", () -> payout.isFinishing() || !text(payout, R.id.tv_cardnumber).isEmpty());
        return payout;
    }

    @Test
    public void aFirstCardAddedFromTheWithdrawScreenShowsThere() {
        View members = loggedInMemberTab(INVITED_MEMBER);
        // Clears the toasts shown while logging in, so the toast check below is about the withdraw
        // screen.
        ShadowToast.reset();
        PayoutrequestActivity payout = withdrawScreen(members);
        waitForToast(R.string.drawmoneyprompt6);
        // A member with no card: the withdraw screen closes itself and starts the add-card screen.
        assertTrue(payout.isFinishing());
        Intent request = shadowOf(payout).peekNextStartedActivity();
        AddBankcard card = opened(payout, AddBankcard.class);
        // No type extra here, and the title is the add-card title rather than the card-info title.
        assertNull(request.getStringExtra("type"));
        assertEquals(card.getString(R.string.addbankcard), text(card, R.id._tv_name));

        type(card, R.id.tv_addopenanaccountbank, "中国银行");
        type(card, R.id.tv_addrealname2, "账户测试四");
        type(card, R.id.tv_addcardnumber2, "6013820000000204");
        type(card, R.id.tv_addmobilephoneno2, "13800000204");
        // This test opens the picker from the province field; the other card test uses the city
        // field.
        openPicker(card.findViewById(R.id.tv_chooseprovince));
        pickAll("广东省", "深圳市");
        tapThenToast(card, R.id.tv_confirmtosubmit, R.string.addsuccessful);

        // Going through withdraw again shows the new card, which proves the add reached the
        // server.
        PayoutrequestActivity again = withdrawScreen(members);
        assertEquals("中国银行", text(again, R.id.tv_openanaccountbank));
        assertEquals("6013820000000204", text(again, R.id.tv_cardnumber));
        assertEquals("账户测试四", text(again, R.id.tv_householdsname));
    }

    @Test
    public void otherMemberCentreRowsOpenTheirScreens() {
        View members = loggedInMemberTab(GENERAL);
        HomeTabActivity home = home(members);
        // Menu rows 0, 1, 3, 4 and 6, then the five promotion rows.
        Object[][] rows = {{0, UserOrderActivity.class, R.string.userorder, null},
                {1, UserOrderActivity.class, R.string.userorder, "1"},
                {3, RichlistActivity.class, R.string.integrallist, "integral"},
                {4, QrcodeActivity.class, R.string.businesscard, null},
                {6, SupercontactsActivity.class, R.string.mycontacts, null},
                {0, BigrotarytableActivity.class, R.string.rotarytable, null},
                {1, RobgiftbagActivity.class, R.string.grabaredenvelope, null},
                {2, ScratchCardsactivity.class, R.string.scratchcard, null},
                {3, GoldeneggsActivity.class, R.string.eggfrenzy, null},
                {4, CouponsActivity.class, R.string.coupons, null}};
        for (int i = 0; i < rows.length; i++) {
            Object[] r = rows[i];
            // The first five entries are rows of the menu list, the other five rows of the
            // promotion list. For example, i = 5 taps row 0 of lv_activity_list and expects
            // BigrotarytableActivity.
            tapRow(members.findViewById(i < 5 ? R.id.lv_buyers_list : R.id.lv_activity_list), (Integer) r[0]);
            // Peeked before opened(), so the type extra can still be read afterwards.
            Intent request = shadowOf(home).peekNextStartedActivity();
            Activity screen = opened(home, ((Class<?>) r[1]).asSubclass(Activity.class));
            // When the expected value is null, this checks that the screen got no type extra at
            // all.
            assertEquals(r[3], request.getStringExtra("type"));
            assertEquals(home.getString((Integer) r[2]), text(screen, R.id._tv_name));
        }
    }
}
