/*
 * Shows one of two paged rankings in a single list, chosen by the intent's "type" extra: none
 * gives the rich list, "integral" gives the points ranking. initView sets the title and asks
 * NetRun for page 1. Answers come back through the handler, which builds the matching adapter on
 * the first page and appends to it after that; each answer also fills the header with the current
 * user's own figure and rank. The scroll listener, guarded by isrefresh and counting pages in
 * pager, asks for each following page of the same kind. Both adapters bind rows of the same item
 * layout and mark the top three rows with a medal image.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.IntegralrankingInfo;
import com.example.administrator.comaigouwanga.mode.RichlistInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 富豪榜
 */
public class RichlistActivity extends BaseActivity implements View.OnClickListener {
    private NetRun netRun;
    /**
     * Shared by both adapters to load avatar and medal images into row views.
     */
    private BitmapUtils bitmaputils;

    private ImageView _iv_back, _iv_right;
    /**
     * tv_mymoney shows the user's money in the rich list and the user's points in the integral
     * list; tv_ranking shows the user's own rank in both.
     */
    private TextView _tv_name, tv_mymoney, tv_ranking, tv_jf;
    /**
     * One ListView serves both rankings; whichever adapter is built on the first answer is set on
     * it.
     */
    private ListView lv_richlist;
    private LinearLayout ll_mymoney, ll_ranking;


    /**
     * True while a page is on its way (the first one from the start) and after a page came empty,
     * the last: the scroll listener asks for no further page then.
     */
    private Boolean isrefresh = true;
    /**
     * Null until the first rich-list answer arrives, which is how the handler tells the first page
     * from later ones.
     */
    private RichlistAdapter richlistAdapter;
    private RichlistInfo richlistInfo;

    /**
     * Same role as richlistAdapter for the points ranking; only one of the two is built on a given
     * screen, since type is assigned only in initView.
     */
    private IntegralAdapter integralAdapter;
    private IntegralrankingInfo integralrankingInfo;

    /**
     * Read once from the intent; null selects the rich list, "integral" the points list, and any
     * other value sends no request, so the list stays empty.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_richlist);
        // findViewById in turn calls initView, so all views are bound before any request is sent.
        findViewById();
    }

    @Override
    protected void findViewById() {
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        _iv_right = (ImageView) findViewById(R.id._iv_right);
        _tv_name = (TextView) findViewById(R.id._tv_name);
        tv_mymoney = (TextView) findViewById(R.id.tv_mymoney);
        tv_ranking = (TextView) findViewById(R.id.tv_ranking);
        tv_jf = (TextView) findViewById(R.id.tv_jf);

        ll_mymoney = (LinearLayout) findViewById(R.id.ll_mymoney);
        ll_ranking = (LinearLayout) findViewById(R.id.ll_ranking);

        lv_richlist = (ListView) findViewById(R.id.lv_richlist);
        // The listener is attached before the first request, and isrefresh starts true, so it asks
        // for nothing until page 1 has arrived.
        lv_richlist.setOnScrollListener(listener);

        initView();
    }

    @Override
    protected void initView() {

        _iv_back.setOnClickListener(this);
        // The handler field is already set here because field initializers run before onCreate.
        netRun = new NetRun(this, handler);
        bitmaputils = new BitmapUtils(this);
        //intent获取value
        type = getIntent().getStringExtra("type");
        if (type == null) {
            _tv_name.setText(getString(R.string.richlist));
            // The page number goes out as a string; pager is still 1 at this point.
            netRun.Richlist(Mark.State.UserKey, "" + pager);
        } else if (type.equals("integral")) {
            _tv_name.setText(getString(R.string.integrallist));
            tv_jf.setText(getString(R.string.mypoints));
            netRun.Integralranking(Mark.State.UserKey, "" + pager);
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Page last asked for; it starts at 1 and the scroll listener raises it before each further
     * request, so the second request sends "2".
     */
    private int pager = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case rich_list_id://富豪榜
                    // With no parsed result nothing changes and isrefresh stays true from the
                    // request, so no further page is asked for.
                    if (msg.obj != null) {
                        richlistInfo = (RichlistInfo) msg.obj;
                        if (richlistAdapter == null) {
                            // The first page's list object becomes the adapter's backing list, so
                            // later pages are appended into that same list.
                            richlistAdapter = new RichlistAdapter(richlistInfo.ulist);
                            lv_richlist.setAdapter(richlistAdapter);
                        } else {
                            richlistAdapter.addList(richlistInfo.ulist);
                        }
                        // An empty page marks the end, leaving isrefresh true; a page with rows
                        // clears it so the next scroll to the bottom may load again.
                        isrefresh = richlistInfo.ulist.isEmpty();
                        // The header is rewritten with every page, so it shows the user's figures
                        // from the latest answer.
                        tv_mymoney.setText(richlistInfo.userinfo.money_ucount);
                        tv_ranking.setText(richlistInfo.userinfo.thisrank);
                    }
                    break;
                case Integral_ranking_id://积分排行榜
                    if (msg.obj != null) {
                        integralrankingInfo = (IntegralrankingInfo) msg.obj;
                        if (integralAdapter == null) {
                            integralAdapter = new IntegralAdapter(integralrankingInfo.ulist);
                            lv_richlist.setAdapter(integralAdapter);
                        } else {
                            integralAdapter.addList(integralrankingInfo.ulist);
                        }
                        isrefresh = integralrankingInfo.ulist.isEmpty();
                        // In this ranking the header shows the user's points instead of money.
                        tv_mymoney.setText(integralrankingInfo.userinfo.mypoints);
                        tv_ranking.setText(integralrankingInfo.userinfo.thisrank);
                    }
                    break;
            }
        }
    };

    /**
     * Paging trigger; onScroll is left empty, so only scroll-state changes can load more.
     */
    private AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // This runs on every scroll-state change, not only when scrolling stops. A change while
            // the last row is visible asks for the next page, unless one is on its way or the last
            // page has come (see isrefresh).
            if (!isrefresh && lv_richlist.getLastVisiblePosition() == (lv_richlist.getCount() - 1)) {
                // Set before the request so further state changes while the answer is on its way
                // do not send the same page again.
                isrefresh = true;
                pager++;
                if (type == null) {
                    netRun.Richlist(Mark.State.UserKey, "" + pager);
                } else if (type.equals("integral")) {
                    netRun.Integralranking(Mark.State.UserKey, "" + pager);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._iv_back:
                finish();
                break;
        }
    }

    /**
     * Rows for the rich list: avatar, nickname, reg_time, share_ucount and money_ucount, with a
     * medal image for the top three positions.
     */
    private class RichlistAdapter extends BaseAdapter {
        List<RichlistInfo.ulist> ulist;

        public RichlistAdapter(List<RichlistInfo.ulist> ulist) {
            this.ulist = ulist;
        }

        /**
         * Appends a following page to the backing list and redraws; an empty page adds nothing but
         * still redraws.
         */
        public void addList(List<RichlistInfo.ulist> list) {
            if (ulist == null) {
                ulist = new ArrayList<>();
            }
            ulist.addAll(list);
            flushAdapter();
        }

        public void flushAdapter() {
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ulist.size();
        }

        @Override
        public Object getItem(int position) {
            return ulist == null ? null : ulist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row builds its ViewHolder, which stores itself as the row's tag; a recycled
            // row already carries one, so the tag read below works in both cases.
            if (convertView == null) {
                convertView = View.inflate(RichlistActivity.this, R.layout.richlist_item, null);
                new ViewHolder(convertView);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            RichlistInfo.ulist ulistlist = ulist.get(position);
            bitmaputils.display(holder.iv_richuser_img, ulistlist.headimgurl);

            // Rows whose nickname is null, empty or the literal text "null" show "[匿名]" instead.
            if (ulistlist.nickname != null && !ulistlist.nickname.equals("null") && !ulistlist.nickname.equals("")) {
                holder.tv_richname.setText(ulistlist.nickname);
            } else {
                holder.tv_richname.setText("[匿名]");
            }


            holder.tv_richtime.setText(ulistlist.reg_time);
            holder.tv_inviter2.setText(ulistlist.share_ucount);
            holder.tv_money2.setText(ulistlist.money_ucount);

            // Positions 0 to 2 show ranking_img in gold_medal and hide the rank text; all others
            // do the opposite. Each branch sets both views' visibility because a recycled row may
            // come from the other kind, e.g. row 1's view reused for row 12 must hide its medal
            // again.
            switch (position) {
                case 0:
                    holder.gold_medal.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                    bitmaputils.display(holder.gold_medal, ulistlist.ranking_img);
                    break;
                case 1:
                    holder.gold_medal.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                    bitmaputils.display(holder.gold_medal, ulistlist.ranking_img);
                    break;
                case 2:
                    holder.gold_medal.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                    bitmaputils.display(holder.gold_medal, ulistlist.ranking_img);
                    break;
                default:
                    holder.gold_medal.setVisibility(View.GONE);
                    holder.tv_ranking.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setText(ulistlist.ranking);
                    break;
            }

            return convertView;
        }

        class ViewHolder {
            ImageView iv_richuser_img, gold_medal;
            TextView tv_richname, tv_richtime, tv_money2, tv_inviter2, tv_ranking;

            public ViewHolder(View convertView) {
                iv_richuser_img = (ImageView) convertView.findViewById(R.id.iv_richuser_img);
                gold_medal = (ImageView) convertView.findViewById(R.id.gold_medal);
                tv_richname = (TextView) convertView.findViewById(R.id.tv_richname);
                tv_richtime = (TextView) convertView.findViewById(R.id.tv_richtime);
                tv_money2 = (TextView) convertView.findViewById(R.id.tv_money2);
                tv_inviter2 = (TextView) convertView.findViewById(R.id.tv_inviter2);
                tv_ranking = (TextView) convertView.findViewById(R.id.tv_ranking);
                convertView.setTag(this);
            }
        }
    }

    /**
     * Rows for the points ranking in the same item layout; it fills tv_money with a fixed label
     * and tv_money2 with mypoints, and never writes tv_inviter2.
     */
    private class IntegralAdapter extends BaseAdapter {
        List<IntegralrankingInfo.ulist> ulist;

        public IntegralAdapter(List<IntegralrankingInfo.ulist> ulist) {
            this.ulist = ulist;
        }

        public void addList(List<IntegralrankingInfo.ulist> list) {
            // As in the rich-list adapter, later pages are appended to the list the first page
            // brought.
            if (ulist == null) {
                ulist = new ArrayList<>();
            }
            ulist.addAll(list);
            flushAdapter();
        }

        public void flushAdapter() {
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ulist.size();
        }

        @Override
        public Object getItem(int position) {
            return ulist == null ? null : ulist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(RichlistActivity.this, R.layout.richlist_item, null);
                new ViewHolder(convertView);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            IntegralrankingInfo.ulist ulistlist = ulist.get(position);
            bitmaputils.display(holder.iv_richuser_img, ulistlist.headimgurl);
            // The label is written on every bind, for new and recycled rows alike.
            holder.tv_money.setText(getString(R.string.integral3));

            if (ulistlist.nickname != null && !ulistlist.nickname.equals("null") && !ulistlist.nickname.equals("")) {
                holder.tv_richname.setText(ulistlist.nickname);
            } else {
                holder.tv_richname.setText("[匿名]");
            }
            holder.tv_richtime.setText(ulistlist.reg_time);
            holder.tv_money2.setText(ulistlist.mypoints);

            // Same top-three rule as the rich list: position, not the ranking field, decides which
            // rows get a medal.
            switch (position) {
                case 0:
                    holder.gold_medal.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                    bitmaputils.display(holder.gold_medal, ulistlist.ranking_img);
                    break;
                case 1:
                    holder.gold_medal.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                    bitmaputils.display(holder.gold_medal, ulistlist.ranking_img);
                    break;
                case 2:
                    holder.gold_medal.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                    bitmaputils.display(holder.gold_medal, ulistlist.ranking_img);
                    break;
                default:
                    holder.gold_medal.setVisibility(View.GONE);
                    holder.tv_ranking.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setText(ulistlist.ranking);
                    break;
            }

            return convertView;
        }

        /**
         * Same lookups as the rich-list holder plus tv_money, the label view that only this list
         * fills.
         */
        class ViewHolder {
            ImageView iv_richuser_img, gold_medal;
            TextView tv_richname, tv_richtime, tv_money2, tv_inviter2, tv_ranking, tv_money;

            public ViewHolder(View convertView) {
                iv_richuser_img = (ImageView) convertView.findViewById(R.id.iv_richuser_img);
                gold_medal = (ImageView) convertView.findViewById(R.id.gold_medal);
                tv_richname = (TextView) convertView.findViewById(R.id.tv_richname);
                tv_richtime = (TextView) convertView.findViewById(R.id.tv_richtime);
                tv_money2 = (TextView) convertView.findViewById(R.id.tv_money2);
                tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                tv_inviter2 = (TextView) convertView.findViewById(R.id.tv_inviter2);
                tv_ranking = (TextView) convertView.findViewById(R.id.tv_ranking);
                convertView.setTag(this);
            }
        }
    }

}
