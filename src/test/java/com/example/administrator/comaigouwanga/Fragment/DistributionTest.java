/*
 * Tests the distribution features under Robolectric by logging in as fixed seed accounts and
 * opening screens from the home tab, the centre's expandable list or the member centre. Helpers
 * read an ExpandableListView's groups and children through its adapter and tap them by flat
 * position. Other helpers fake the end of a scroll to trigger paging and count data-set changes to
 * prove how many pages arrive. Launched screens are followed either through opened, or by checking
 * the started intent and starting the activity from it, with result codes handed back through
 * receiveResult. Tests that reach the centre wait on the static HomeTabActivity.isdistributors
 * flag, which the app sets after a check at start, before tapping the tab.
 */
package com.example.administrator.comaigouwanga.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.AppTestCase;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.com.aigouwang.a.AddBankcard;
import com.example.administrator.comaigouwanga.com.aigouwang.a.DistributionmemberdetailsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.HomeTabActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.IncomeDetailsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.IntegralrecordActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.LoginActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.PayoutrequestActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.QrcodeActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.RegistrationdistributionActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.RichlistActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.SmallPartnerActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.WithdrawalsrecordsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The distribution tab and centre, applying, rankings, team, income, withdrawals, points record, QR code. */
public class DistributionTest extends AppTestCase {
    /**
     * Tests that change an account, by withdrawing, applying or deleting points rows, use their
     * own number. This keeps the figures of GENERAL stable for the several tests that read it.
     */
    private static final String GENERAL = "13800000001";     // shared, read only: balance 300.00, 5000 points
    private static final String WITHDRAWER = "13800000401";  // 招商银行 card, balance 300.00
    private static final String APPLICANT = "13800000402";   // not a distributor, invited by 1403
    private static final String NO_CARD = "13800000403";
    private static final String POINTS = "13800000404";      // 2000 points, 12 points-record rows
    private static final String LONG_RECORD = "13800000406"; // 15 points-record rows, the oldest 注册赠送; invited 1414, 1415
    private static final String LEADER = "13800000405";      // team: 1411 and 1412, then 1413
    private static final String TEAM_MEMBER = "13800000412"; // in 1405's team, not a distributor

    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so a second call checks the next
        // launch. If nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scrolls to the last row and tells the list's scroll listener, as the end of a fling does. */
    private static void scrollToEnd(ListView list) {
        // setSelection alone does not update the visible positions; that happens only after
        // measure and layout, and the fixed 480 by 800 size gives the list room to lay out. Firing
        // SCROLL_STATE_IDLE then calls the app's own listener directly, with the list already at
        // its end.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Counts the pages that reach the list's adapter from now on. */
    private static int[] pagesArriving(ListView list) {
        // A one-element array lets the anonymous observer increment a count that the caller keeps
        // reading, which a local int could not allow. Each onChanged counts as one page, so any
        // notify, even one that adds no rows, is counted.
        int[] pages = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pages[0]++;
            }
        });
        return pages;
    }

    /** Lets replies that should not come have half a second to arrive. */
    private static void settle() {
        // The deadline is computed once, outside the lambda. It is used after an action that
        // should cause no request, giving any unwanted reply time to land before the count is
        // asserted.
        long end = System.currentTimeMillis() + 500;
        waitFor("half a second", () -> System.currentTimeMillis() >= end);
    }

    private static ExpandableListView centreList(Activity home) {
        return home.findViewById(R.id.elv_fxcenter);
    }

    private static boolean loaded(ExpandableListView list) {
        // A null list means the centre's layout is not inflated yet, and a missing adapter means
        // its data has not come.
        return list != null && list.getExpandableListAdapter() != null;
    }

    /** The member's header above the list's groups. */
    private static View header(ExpandableListView list) {
        return row(list, 0);
    }

    private static List<String> groups(ExpandableListView list, int textId) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Groups are built with no convertView, so the texts do not depend on which groups are
            // expanded on screen.
            texts.add(text(adapter.getGroupView(i, false, null, list), textId));
        }
        return texts;
    }

    private static List<String> children(ExpandableListView list, int group, int... textIds) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            View child = adapter.getChildView(group, i, false, null, list);
            // With several ids, the texts interleave child by child. For example, ids (name,
            // number) give [name0, number0, name1, number1].
            for (int id : textIds) {
                texts.add(text(child, id));
            }
        }
        return texts;
    }

    private static void tapGroup(ExpandableListView list, int group) {
        // performItemClick takes a flat position, and the header and any expanded groups shift
        // flat positions, so the packed group position is converted first.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
    }

    private static void tapChild(ExpandableListView list, int group, int child) {
        // A child has a flat position only while its group is expanded, so the group is expanded
        // before the lookup.
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
    }

    /** The member's distribution centre, from the tab, once the start's check finds them a distributor. */
    private static HomeTabActivity centre(String mobile) {
        // Logging in before startApp lets the start's check see the member.
        logIn(mobile);
        HomeTabActivity home = startApp();
        // The tab sends a member the app does not yet count as a distributor to the apply screen,
        // so the test must wait for the flag before clicking.
        waitFor("the distributor check", () -> HomeTabActivity.isdistributors);
        home.findViewById(R.id.ll_menu_distribution).performClick();
        waitFor("the distribution centre", () -> loaded(centreList(home)));
        return home;
    }

    private static void memberCentre(HomeTabActivity home) {
        home.findViewById(R.id.ll_menu_members).performClick();
        waitFor("the member centre", () -> home.findViewById(R.id.lv_buyers_list) != null);
    }

    private static void tapMemberRow(HomeTabActivity home, int position) {
        ((ListView) home.findViewById(R.id.lv_buyers_list)).performItemClick(null, position, position);
    }

    /** The team list a row of the centre opens, once it shows its rows or its no-data text. */
    private static SmallPartnerActivity partners(HomeTabActivity home, int group, int child) {
        tapChild(centreList(home), group, child);
        SmallPartnerActivity screen = opened(home, SmallPartnerActivity.class);
        // Either rows or a visible no-data text ends the wait, so the helper also serves an empty
        // team.
        waitFor("the list", () -> count(screen.findViewById(R.id.lv_partenrlist)) > 0
                || screen.findViewById(R.id.tv_noinfo).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static List<String> names(SmallPartnerActivity screen) {
        return rows(screen.findViewById(R.id.lv_partenrlist), R.id.tv_richname);
    }

    private static <T extends Activity> T waitForTitle(T screen, int stringId) {
        // Returns the same screen so it can wrap opened or start in a single expression.
        waitFor("the title", () -> text(screen, R.id._tv_name).equals(screen.getString(stringId)));
        return screen;
    }

    @Test
    public void distributionTabLogsADistributorInAndLandsOnTheCentre() {
        // With nobody logged in the start's check answers "not a distributor": let it land before the log-in's check.
        HomeTabActivity.isdistributors = true;
        HomeTabActivity home = startApp();
        waitFor("the start's distributor check", () -> !HomeTabActivity.isdistributors);
        home.findViewById(R.id.ll_menu_distribution).performClick();
        Intent toLogIn = started(home, LoginActivity.class);
        // The extra tells the log-in screen where it was opened from.
        assertEquals("distribution", toLogIn.getStringExtra("from"));

        LoginActivity login = start(LoginActivity.class, toLogIn);
        type(login, R.id.ed_login_user, LEADER);
        type(login, R.id.ed_login_password, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        waitFor("the log-in screen to close", login::isFinishing);
        // The log-in screen is not linked to home here, so its result code 2 and result intent are
        // handed to home by hand. That hand-off is what makes home load the centre.
        assertEquals(2, shadowOf(login).getResultCode());
        shadowOf(home).receiveResult(toLogIn, 2, shadowOf(login).getResultIntent());

        waitFor("the distribution centre", () -> loaded(centreList(home)));
        assertTrue(centreList(home).isShown());
        assertEquals("分销测试五", text(header(centreList(home)), R.id.tv_username));
    }

    @Test
    public void memberWhoIsNotADistributorAppliesFromTheTab() {
        logIn(APPLICANT);
        HomeTabActivity home = startApp();
        home.findViewById(R.id.ll_menu_distribution).performClick();
        Intent toApply = started(home, RegistrationdistributionActivity.class);
        RegistrationdistributionActivity apply = start(RegistrationdistributionActivity.class, toApply);
        // APPLICANT was invited by 1403, so the inviter's name comes from that seeded member.
        waitFor("the inviter", () -> text(apply, R.id.tv_inviter2).equals("分销测试三"));

        type(apply, R.id.ed_realname, "王小二");
        type(apply, R.id.ed_phone, "13900000402");
        tapThenToast(apply, R.id.tv_start, R.string.requestsuccessful);
        assertTrue(apply.isFinishing());
        // Applying ends with result code 3, which is passed to home in the same way as the
        // log-in's code 2.
        assertEquals(3, shadowOf(apply).getResultCode());
        shadowOf(home).receiveResult(toApply, 3, shadowOf(apply).getResultIntent());

        // The centre's data comes only for a distributor.
        waitFor("the new distributor's centre", () -> loaded(centreList(home)));
        View header = header(centreList(home));
        assertEquals("分销测试二", text(header, R.id.tv_username));
        assertEquals("分销商", text(header, R.id.tv_members_level));
    }

    @Test
    public void applyingNeedsTheNameAndThePhone() {
        logIn(TEAM_MEMBER);
        HomeTabActivity home = startApp();
        home.findViewById(R.id.ll_menu_distribution).performClick();
        RegistrationdistributionActivity apply = opened(home, RegistrationdistributionActivity.class);

        // The button checks the name first and then the phone, each refusal with its own toast.
        // The screen stays open after both refusals.
        tapThenToast(apply, R.id.tv_start, R.string.realname);
        type(apply, R.id.ed_realname, "团队成员乙");
        tapThenToast(apply, R.id.tv_start, R.string.mobilephoneno);
        assertFalse(apply.isFinishing());
    }

    @Test
    public void centreShowsTheMembersHeaderAndTheFourGroups() {
        HomeTabActivity home = centre(LEADER);
        ExpandableListView list = centreList(home);

        View header = header(list);
        assertEquals("分销测试五", text(header, R.id.tv_username));
        assertEquals("分销商", text(header, R.id.tv_members_level));
        assertEquals("2026-05-23 09:00:00", text(header, R.id.tv_nvitationtime));
        assertEquals("0.00", text(header, R.id.tv_commissionnum));
        assertEquals("0", text(header, R.id.tv_integralnum));
        waitFor("the picture", () -> ((ImageView) header.findViewById(R.id.iv_icon)).getDrawable() != null);
        assertEquals(Arrays.asList("富豪榜", "我的团队", "我的推广", "我的佣金"), groups(list, R.id.tv_recommended));
        // The rich-list group has no children; a tap on the group itself opens the list.
        assertEquals(Arrays.asList(), children(list, 0, R.id.tv_zidistribution));
        // For LEADER these counts match the seed: two first-level members (1411 and 1412) and one
        // second-level member (1413).
        assertEquals(Arrays.asList("一级会员2人", "二级会员1人", "三级会员0人"), children(list, 1, R.id.tv_zidistribution));
        assertEquals(Arrays.asList("点击链接2人", "成功关注2人", "下单购买0单", "成为分销1人", "我的二维码"),
                children(list, 2, R.id.tv_zidistribution));
        assertEquals(Arrays.asList("申请提款", "提款记录"), children(list, 3, R.id.tv_zidistribution));
    }

    @Test
    public void richListAndPointsRankingShowTheMembersPlaceAndTheNextPage() {
        HomeTabActivity home = centre(GENERAL);
        tapGroup(centreList(home), 0);
        RichlistActivity rich = waitForTitle(opened(home, RichlistActivity.class), R.string.richlist);
        ListView list = rich.findViewById(R.id.lv_richlist);
        // The first page holds ten rows, and the end-of-scroll fake appends ten more.
        waitFor("the first page", () -> count(list) == 10);
        assertEquals("300.00", text(rich, R.id.tv_mymoney));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.gold_medal).getVisibility());
        assertEquals("4", text(row(list, 3), R.id.tv_ranking));
        scrollToEnd(list);
        waitFor("the second page", () -> count(list) == 20);
        // Rank 11 on row 10 shows that ranks continue across pages instead of restarting at 1.
        assertEquals("11", text(row(list, 10), R.id.tv_ranking));
        // tv_ranking holds the member's 1-based rank, so subtracting 1 gives their row. This only
        // works while the rank falls within the 20 rows loaded.
        View own = row(list, Integer.parseInt(text(rich, R.id.tv_ranking)) - 1);
        assertEquals("test member", text(own, R.id.tv_richname));
        assertEquals("300.00", text(own, R.id.tv_money2));

        memberCentre(home);
        tapMemberRow(home, 3);
        Intent toRanking = started(home, RichlistActivity.class);
        // The member centre's row 3 opens the same screen with type "integral", which switches it
        // to the points ranking and its titles.
        assertEquals("integral", toRanking.getStringExtra("type"));
        RichlistActivity points = waitForTitle(start(RichlistActivity.class, toRanking), R.string.integrallist);
        ListView ranked = points.findViewById(R.id.lv_richlist);
        waitFor("the first page", () -> count(ranked) == 10);
        assertEquals("5000", text(points, R.id.tv_mymoney));
        assertEquals(points.getString(R.string.mypoints), text(points, R.id.tv_jf));
        scrollToEnd(ranked);
        waitFor("the second page", () -> count(ranked) == 20);
        View mine = row(ranked, Integer.parseInt(text(points, R.id.tv_ranking)) - 1);
        assertEquals("test member", text(mine, R.id.tv_richname));
        assertEquals("5000", text(mine, R.id.tv_money2));
        assertEquals(points.getString(R.string.integral3), text(mine, R.id.tv_money));
    }

    @Test
    public void richListAsksForOnePageAtATimeAndNoneAfterTheLast() {
        logIn(GENERAL);
        RichlistActivity rich = start(RichlistActivity.class, new Intent());
        ListView list = rich.findViewById(R.id.lv_richlist);
        waitFor("the first page", () -> count(list) > 0);
        // Registered after the first page, so only the pages the scrolls ask for are counted.
        int[] pages = pagesArriving(list);
        int asked = 0;
        int rows;
        do {   // each gesture at the end (two state changes) asks for one page, until one comes empty
            rows = count(list);
            // page is a fresh effectively-final copy for the lambda, since asked itself changes.
            // The loop ends when a page adds no rows, so asked includes the empty last page.
            int page = ++asked;
            scrollToEnd(list);
            // Two state changes from one gesture. If the app asked twice, pages[0] would outrun
            // asked and the final assertion would fail.
            scrollToEnd(list);
            waitFor("the next page", () -> pages[0] >= page);
        } while (count(list) > rows);
        scrollToEnd(list);
        settle();
        // One more scroll after the empty page, and an unchanged count, show that no request
        // follows the last page.
        assertEquals(asked, pages[0]);
    }

    @Test
    public void teamInvitationsFriendsAndDistributorsListTheirMembers() {
        HomeTabActivity home = centre(LEADER);

        SmallPartnerActivity level1 = partners(home, 1, 0);
        assertEquals(home.getString(R.string.smallPartner), text(level1, R.id._tv_name));
        assertEquals(Arrays.asList("团队成员甲", "团队成员乙"), names(level1));
        View first = row(level1.findViewById(R.id.lv_partenrlist), 0);
        assertEquals("150", text(first, R.id.tv_money2));
        assertEquals("1", text(first, R.id.tv_inviter2));
        assertEquals("2026-05-24 10:00:00", text(first, R.id.tv_richtime));
        assertEquals(Arrays.asList("团队成员丙"), names(partners(home, 1, 1)));
        SmallPartnerActivity level3 = partners(home, 1, 2);
        assertEquals(View.VISIBLE, level3.findViewById(R.id.tv_noinfo).getVisibility());
        assertFalse(level3.findViewById(R.id.lv_partenrlist).isShown());

        assertEquals(Arrays.asList("团队成员甲", "团队成员乙"), names(partners(home, 2, 0)));
        assertEquals(Arrays.asList("团队成员甲", "团队成员乙"), names(partners(home, 2, 1)));
        ShadowToast.reset();
        tapChild(centreList(home), 2, 2);
        // The orders row shows the busy toast. The reset above keeps an earlier toast from
        // satisfying this wait.
        waitForToast(R.string.systemisbusy);
        SmallPartnerActivity distributors = partners(home, 2, 3);
        assertEquals(home.getString(R.string.becomedistribution), text(distributors, R.id._tv_name));
        assertEquals(Arrays.asList("团队成员甲"), names(distributors));
    }

    @Test
    public void aMemberWithNoNicknameShowsNoOtherMembersNameInARecycledRow() {
        HomeTabActivity home = centre(LONG_RECORD);
        // Children 0, 1 and 3 of the promotion group each list a named member first, then a member
        // with no nickname.
        for (int child : new int[] {0, 1, 3}) {
            ListView list = partners(home, 2, child).findViewById(R.id.lv_partenrlist);
            View named = row(list, 0);
            assertEquals("团队成员丁", text(named, R.id.tv_richname));
            // Row 1 is rendered into row 0's view, as recycling would do. The adapter must
            // overwrite the recycled name with the anonymous label rather than leave it.
            assertEquals("[匿名]", text(list.getAdapter().getView(1, named, list), R.id.tv_richname));
        }
    }

    @Test
    public void tappingATeamMemberShowsTheirDetails() {
        HomeTabActivity home = centre(LEADER);
        SmallPartnerActivity team = partners(home, 1, 0);
        row(team.findViewById(R.id.lv_partenrlist), 0).findViewById(R.id.rl_user).performClick();
        DistributionmemberdetailsActivity details = opened(team, DistributionmemberdetailsActivity.class);
        ExpandableListView list = details.findViewById(R.id.elv_fxcenter);
        waitFor("the member's details", () -> loaded(list));

        View header = header(list);
        assertEquals("团队成员甲", text(header, R.id.tv_username));
        assertEquals("150", text(header, R.id.tv_integralnum));
        assertEquals("2026-05-24 10:00:00", text(header, R.id.tv_nvitationtime));
        assertEquals(Arrays.asList("他的1级客户", "他的2级客户", "他的3级客户"), groups(list, R.id.tv_recommended));
        assertEquals(Arrays.asList("1人", "0人", "0人"), groups(list, R.id.tv_number));
        // Each child gives two texts, a label and its number, interleaved as children describes.
        assertEquals(Arrays.asList("下线人数", "1", "消费金额", "¥0.00"),
                children(list, 0, R.id.tv_zidistribution, R.id.tv_number));
    }

    @Test
    public void incomeDetailsShowTheMoneyAndTheLogAndOpenWithdrawAndRecords() {
        HomeTabActivity home = centre(GENERAL);
        // The commission figure in the header is what opens the income details.
        header(centreList(home)).findViewById(R.id.tv_commissionnum).performClick();
        IncomeDetailsActivity income = opened(home, IncomeDetailsActivity.class);
        ListView log = income.findViewById(R.id.lv_richlist);
        waitFor("the money log", () -> count(log) > 0);

        assertEquals("¥300.00", text(income, R.id.tv_commissionmoney2));
        assertEquals("¥50.00", text(income, R.id.tv_freezemoney2));
        // Rows run newest first, with withdrawals negative and earnings positive.
        assertEquals(Arrays.asList("-50.00", "-100.00", "12.50", "8.00", "30.00"), rows(log, R.id.tv_money));
        View newest = row(log, 0);
        assertEquals("2026-06-20 10:00:00", text(newest, R.id.tv_time));
        assertEquals("申请提现", text(newest, R.id.tv_action));
        assertEquals("test member", text(newest, R.id.tv_actionobject));

        income.findViewById(R.id.ll_mymoney).performClick();
        opened(income, PayoutrequestActivity.class);
        // From income details, ll_mymoney opens the withdraw screen and ll_ranking opens the
        // records.
        income.findViewById(R.id.ll_ranking).performClick();
        opened(income, WithdrawalsrecordsActivity.class);
    }

    @Test
    public void withdrawingLowersTheBalanceAndAddsARecord() {
        HomeTabActivity home = centre(WITHDRAWER);
        tapChild(centreList(home), 3, 0);
        PayoutrequestActivity payout = waitForTitle(opened(home, PayoutrequestActivity.class), R.string.toapplyforwithdrawal);
        assertEquals("招商银行", text(payout, R.id.tv_openanaccountbank));
        assertEquals("分销测试一", text(payout, R.id.tv_householdsname));
        assertEquals("6225880100000401", text(payout, R.id.tv_cardnumber));
        assertEquals("300.00", text(payout, R.id.tv_yourbalance));

        payout.findViewById(R.id.tv_modifytheinfo).performClick();
        Intent toCard = started(payout, AddBankcard.class);
        // Editing an existing card passes type "1". Without a card, the withdraw screen starts
        // AddBankcard with no type at all.
        assertEquals("1", toCard.getStringExtra("type"));
        AddBankcard card = start(AddBankcard.class, toCard);
        waitFor("the card to edit", () -> text(card, R.id.tv_addopenanaccountbank).equals("招商银行"));

        type(payout, R.id.ed_money, "120");
        // The success toast ends this step before the records are opened.
        tapThenToast(payout, R.id.tv_confirmtosubmit, R.string.drawmoneyprompt1);

        tapChild(centreList(home), 3, 1);
        WithdrawalsrecordsActivity records = opened(home, WithdrawalsrecordsActivity.class);
        ListView list = records.findViewById(R.id.lv_tikuanlist);
        waitFor("the records", () -> count(list) > 0);
        // The new 120.00 record sits above the seeded 80.00 one.
        assertEquals(Arrays.asList("120.00", "80.00"), rows(list, R.id.tv_theamountof));
        tapChild(centreList(home), 3, 0);
        PayoutrequestActivity again = opened(home, PayoutrequestActivity.class);
        // 300.00 minus 120.00 gives 180.00, and a fresh withdraw screen must fetch that new
        // balance.
        waitFor("the new balance", () -> text(again, R.id.tv_yourbalance).equals("180.00"));
    }

    @Test
    public void withdrawingNothingZeroOrMoreThanTheBalanceIsRefused() {
        HomeTabActivity home = centre(WITHDRAWER);
        tapChild(centreList(home), 3, 0);
        PayoutrequestActivity payout = waitForTitle(opened(home, PayoutrequestActivity.class), R.string.toapplyforwithdrawal);

        // The order of checks is: an empty box, then zero, then an amount above the balance, each
        // with its own prompt.
        tapThenToast(payout, R.id.tv_confirmtosubmit, R.string.pleaseinput);
        type(payout, R.id.ed_money, "0");
        tapThenToast(payout, R.id.tv_confirmtosubmit, R.string.drawmoneyprompt5);
        type(payout, R.id.ed_money, "100000");
        tapThenToast(payout, R.id.tv_confirmtosubmit, R.string.drawmoneyprompt4);
    }

    @Test
    public void withdrawingWithoutACardSendsTheMemberToAddOne() {
        HomeTabActivity home = centre(NO_CARD);
        tapChild(centreList(home), 3, 0);
        PayoutrequestActivity payout = opened(home, PayoutrequestActivity.class);

        waitForToast(R.string.drawmoneyprompt6);
        assertNull(started(payout, AddBankcard.class).getStringExtra("type"));
        // Without a card the screen closes itself after sending the member to add one.
        assertTrue(payout.isFinishing());
    }

    @Test
    public void withdrawalRecordsListTheRowsOrSayThereAreNone() {
        HomeTabActivity home = centre(GENERAL);
        tapChild(centreList(home), 3, 1);
        WithdrawalsrecordsActivity records = opened(home, WithdrawalsrecordsActivity.class);
        ListView list = records.findViewById(R.id.lv_tikuanlist);
        waitFor("the records", () -> count(list) > 0);
        assertEquals(Arrays.asList("50.00", "100.00"), rows(list, R.id.tv_theamountof));
        View newest = row(list, 0);
        assertEquals("2026-06-20 10:00:00", text(newest, R.id.tv_time2));
        assertEquals("张三", text(newest, R.id.tv_name));
        assertEquals("13800000001", text(newest, R.id.tv_phone));
        assertEquals("6222020200001234567", text(newest, R.id.tv_banksn));
        assertEquals("中国工商银行", text(newest, R.id.tv_bankname));

        // Clears state so that a second member can log in within the same test.
        resetState();
        HomeTabActivity other = centre(LEADER);
        tapChild(centreList(other), 3, 1);
        WithdrawalsrecordsActivity none = opened(other, WithdrawalsrecordsActivity.class);
        waitFor("the no-data text", () -> none.findViewById(R.id.tv_noinfo).getVisibility() == View.VISIBLE);
        // With no records, the no-data text shows and the list is hidden.
        assertFalse(none.findViewById(R.id.lv_tikuanlist).isShown());
    }

    @Test
    public void pointsRecordScrollsToItsLastRowToDeleteIt() {
        logIn(LONG_RECORD);
        IntegralrecordActivity record = start(IntegralrecordActivity.class, new Intent());
        ListView list = record.findViewById(R.id.mlv_list);
        waitFor("the first page", () -> count(list) == 10);
        scrollToEnd(list);
        waitFor("the second page", () -> count(list) == 15);

        list.setSelection(14);
        waitFor("the last row laid out", () -> list.getLastVisiblePosition() == 14);
        // ListView children hold only the visible rows, so the child index is the position minus
        // the first visible position. getGlobalVisibleRect returning true means the button is
        // actually on the screen.
        View delete = list.getChildAt(14 - list.getFirstVisiblePosition()).findViewById(R.id.tv_detele);
        assertTrue("the last row's 删除 is on the screen", delete.getGlobalVisibleRect(new Rect()));
        tapThenToast(delete, R.string.deletesuccessful);
        // A delete reloads page 1 in place of all the rows, so only ten remain until the next
        // scroll.
        waitFor("page 1 again", () -> count(list) == 10);
        scrollToEnd(list);
        // 15 rows minus the deleted one leaves 14, and the missing text confirms that the oldest
        // row was the one removed.
        waitFor("the rest of the record", () -> count(list) == 14);
        assertFalse(rows(list, R.id.tv_use).contains("注册赠送"));
    }

    @Test
    public void pointsRecordAsksForOnePagePerScrollAndNoneAfterTheLast() {
        logIn(GENERAL);   // 15 rows: pages of 10 and 5, then an empty one
        ListView list = start(IntegralrecordActivity.class, new Intent()).findViewById(R.id.mlv_list);
        waitFor("the first page", () -> count(list) == 10);
        int[] pages = pagesArriving(list);
        scrollToEnd(list);
        // Both calls belong to the same gesture, which must ask for only one page.
        scrollToEnd(list); // the same gesture's next state change
        waitFor("the second page", () -> count(list) == 15);
        scrollToEnd(list);
        // Two notifies here are the second page and the empty third page.
        waitFor("the empty third page", () -> pages[0] == 2);
        scrollToEnd(list);
        settle();
        // The scroll after the empty page caused no request and no change in rows.
        assertEquals(2, pages[0]);
        assertEquals(15, count(list));
    }

    @Test
    public void pointsRecordPagesAndDeletesARow() {
        logIn(POINTS);
        HomeTabActivity home = startApp();
        memberCentre(home);
        home.findViewById(R.id.tv_integral).performClick();
        IntegralrecordActivity record = opened(home, IntegralrecordActivity.class);
        ListView list = record.findViewById(R.id.mlv_list);
        waitFor("the first page", () -> count(list) == 10);
        assertEquals("2000", text(record, R.id.tv_mypoints));
        View newest = row(list, 0);
        assertEquals("活动奖励", text(newest, R.id.tv_use));
        assertEquals("+1800", text(newest, R.id.tv_zhichu));
        // Positive amounts carry a plus sign and the colour checked here.
        assertEquals(0xff436eee, ((TextView) newest.findViewById(R.id.tv_zhichu)).getCurrentTextColor());

        scrollToEnd(list);
        waitFor("the second page", () -> count(list) == 12);
        assertEquals("注册赠送", text(row(list, 11), R.id.tv_use));

        newest.findViewById(R.id.tv_detele).performClick();
        waitForToast(R.string.deletesuccessful);
        // The deleted newest row is gone, so the next-newest row moves to the top.
        waitFor("page 1 again, in place of the rows", () -> count(list) == 10);
        assertFalse(rows(list, R.id.tv_use).contains("活动奖励"));
        assertEquals("2026-06-02 08:30:00", text(row(list, 0), R.id.tv_time));
        scrollToEnd(list);
        // 12 rows minus one deleted leaves 11.
        waitFor("the rest of the record", () -> count(list) == 11);
        // The deleted row's button again: the server no longer has it.
        ShadowToast.reset();
        // newest is the view built before the reload, still bound to the deleted row, so the
        // server now answers with the busy toast.
        newest.findViewById(R.id.tv_detele).performClick();
        waitForToast(R.string.systemisbusy);
    }

    @Test
    public void qrCodeShowsFromThePromotionGroupAndTheMemberCentre() {
        HomeTabActivity home = centre(LEADER);
        // Child 4 of the promotion group is the QR-code row, and row 4 of the member centre opens
        // the same screen.
        tapChild(centreList(home), 2, 4);
        QrcodeActivity fromCentre = opened(home, QrcodeActivity.class);
        waitFor("the QR code", () -> ((ImageView) fromCentre.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        memberCentre(home);
        tapMemberRow(home, 4);
        QrcodeActivity fromMembers = opened(home, QrcodeActivity.class);
        waitFor("the QR code", () -> ((ImageView) fromMembers.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }
}
