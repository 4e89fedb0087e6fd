/*
 * Lists the user's points records page by page. initData requests page 1 through NetRun, and the
 * handler builds the adapter on the first reply, also showing the points total, or appends later
 * pages to it. Scrolling to the last row while isrefresh is false raises pager and requests the
 * next page; an empty page leaves isrefresh true, so no more pages are requested. Each row's
 * delete link sends a delete request, and a "4010" reply drops the adapter and reloads page 1, so
 * the fresh first page replaces the list.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.IntegralrecordInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 */
public class IntegralrecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 头部
     */
    private TextView _tv_name, tv_mypoints;
    private ImageView _iv_back;
    /**
     * 可用积分记录
     */
    private MyListView mlv_list;
    private IntegralrecordInfo integralrecordInfo;
    private NetRun netRun;
    /**
     * null means the next reply starts a new list. It is set on the first page and cleared after a
     * successful delete.
     */
    private Madapter madapter;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Integral_record_id:
                    //积分记录
                    if (msg.obj != null) {
                        integralrecordInfo = (IntegralrecordInfo) msg.obj;
                        if (madapter == null) {
                            // The total is set only when a new adapter is built, which means on
                            // the first page or on the reload after a delete.
                            tv_mypoints.setText(integralrecordInfo.zpoints);
                            // The adapter keeps this reply's list itself, and later pages are
                            // appended into it. That list must be non-null, since getCount calls
                            // size() on it.
                            madapter = new Madapter(integralrecordInfo.lists);
                            mlv_list.setAdapter(madapter);
                        } else {
                            madapter.addList(integralrecordInfo.lists);
                        }
                        // For example, page 3 returning 10 rows clears the flag, so the next
                        // scroll to the bottom requests page 4. A null or empty page keeps the
                        // flag set, and paging stops.
                        isrefresh = integralrecordInfo.lists == null || integralrecordInfo.lists.isEmpty();
                    }
                    break;
                case delete_Integral_id:
                    //删除积分记录
                    if (msg.obj != null) {
                        String code = (String) msg.obj;
                        // Codes other than 4001 and 4010 show nothing.
                        switch (code) {
                            case "4001":
                                Toast.makeText(IntegralrecordActivity.this, getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                                break;
                            case "4010":
                                Toast.makeText(IntegralrecordActivity.this, getString(R.string.deletesuccessful),Toast.LENGTH_SHORT).show();
                                madapter = null;//重新加载的第一页替换现有列表
                                // pager goes back to 1 so later scroll requests continue from page
                                // 2. isrefresh stays true until the reload's reply lands, which
                                // blocks scroll requests in the meantime.
                                pager = 1;
                                isrefresh = true;
                                netRun.Integralrecord(Mark.State.UserKey, "1");
                                break;
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integralrecord);
        findViewById();
    }

    @Override
    protected void findViewById() {
        tv_mypoints = (TextView) findViewById(R.id.tv_mypoints);
        _tv_name = (TextView) findViewById(R.id._tv_name);
        mlv_list = (MyListView) findViewById(R.id.mlv_list);
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        initView();
    }

    @Override
    protected void initView() {
        _tv_name.setText(getString(R.string.mypoints));
        _iv_back.setOnClickListener(this);
        //网络
        netRun = new NetRun(this, handler);
        mlv_list.setOnScrollListener(listener);
        initData();
    }

    //当前页码
    int pager = 1;
    //正在请求一页(开始时为第一页),或上一页为空(已到最后一页):此时滚动不再请求下一页
    boolean isrefresh = true;

    private AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Checked on scroll-state changes, not on every scroll frame. For example, with 20
            // rows loaded, a last visible position of 19 equals count - 1 and triggers the
            // request. Setting isrefresh first stops further state changes from requesting the
            // same page twice.
            if (!isrefresh && mlv_list.getLastVisiblePosition() == mlv_list.getCount() - 1) {
                isrefresh = true;
                pager++;
                netRun.Integralrecord(Mark.State.UserKey, pager + "");
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Runs once, from initView, while pager is still 1.
     */
    @Override
    protected void initData() {
        //请求数据
        netRun.Integralrecord(Mark.State.UserKey, pager + "");
    }

    //监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._iv_back:
                finish();
                break;
        }
    }


    /**
     * Holds the growing list of records. addList appends each new page and notifies the list so
     * the new rows appear.
     */
    private class Madapter extends BaseAdapter {
        List<IntegralrecordInfo.lists> lists;

        public Madapter(List<IntegralrecordInfo.lists> lists) {
            this.lists = lists;
        }

        public void addList(List<IntegralrecordInfo.lists> lists) {
            // A null page becomes an empty list so that addAll does not throw. The list is still
            // notified.
            if (lists == null) {
                lists = new ArrayList<>();
            }
            this.lists.addAll(lists);
            flushAdapter();
        }

        public void flushAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists == null ? null : lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row inflates the layout, and its ViewHolder stores itself
            // as the view's tag, so a recycled row just reads the tag back.
            if (convertView == null) {
                convertView = View.inflate(IntegralrecordActivity.this, R.layout.integralrecord_item, null);
                new ViewHolder(convertView);
            }
            ViewHolder holer = (ViewHolder) convertView.getTag();
            final IntegralrecordInfo.lists listsdata = lists.get(position);
            holer.tv_time.setText(listsdata.time);
            //积分支出
            holer.tv_zhichu.setText(listsdata.points);
            //理由
            holer.tv_use.setText(listsdata.changedesc);
            //状态
            if (listsdata.color.equals("1")) {
                holer.tv_zhichu.setTextColor(0xff436eee);
            } else {
                holer.tv_zhichu.setTextColor(Color.RED);
            }
            //删除
            holer.tv_detele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netRun.delete_Integral(Mark.State.UserKey, listsdata.cid);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv_time, tv_zhichu, tv_use, tv_detele;

            public ViewHolder(View convertView) {
                tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                tv_zhichu = (TextView) convertView.findViewById(R.id.tv_zhichu);
                tv_use = (TextView) convertView.findViewById(R.id.tv_use);
                tv_detele = (TextView) convertView.findViewById(R.id.tv_detele);
                convertView.setTag(this);
            }
        }
    }
}
