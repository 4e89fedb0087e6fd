/*
 * Shows one distribution member's details. Setup runs onCreate → findViewById → initView →
 * initData: it inflates a header, connects a NetRun to the handler and, when the intent carries a
 * "uid" extra, requests that member's data. The reply arrives on the handler, which passes it to
 * inituserinfo. That method fills the header and builds the group labels (parentt) and the
 * label-to-children map (map) that MyAdapter reads. parentt and the adapter's wx_level list share
 * indexes, so group i always shows wx_level entry i, and the list stays empty until a reply
 * arrives.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.Distributionmemberdetailsinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分销会员详情
 */
public class DistributionmemberdetailsActivity extends BaseActivity implements View.OnClickListener{
    //初始化变量
    private TextView tv_username,
            tv_members_level, tv_nvitationtime, tv_commissionnum,
            tv_integralnum, tv_fansnum, _tv_name, bt_tixian;
    private ImageView iv_icon, _iv_right, _iv_back;
    private ExpandableListView elv_fxcenter;
    private View headerView;

    /**
     * Group labels, one per wx_level entry; null until inituserinfo runs, so MyAdapter is only
     * attached after both this list and map exist.
     */
    private List<String> parentt = null;
    /**
     * Maps each label in parentt to its two child captions; keys never collide because each label
     * carries a distinct level number.
     */
    Map<String, List<String>> map = null;

    //初始化自定义对象
    private Distributionmemberdetailsinfo distributionmemberdetailsinfo;
    private NetRun netRun;
    private BitmapUtils bitmapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_fragment);
        findViewById();
    }
    /**
     * 控件初始化
     */
    @Override
    protected void findViewById() {
        _tv_name = (TextView) findViewById(R.id._tv_name);
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        _iv_right = (ImageView) findViewById(R.id._iv_right);

        elv_fxcenter = (ExpandableListView) findViewById(R.id.elv_fxcenter);

        // The header is inflated without a parent and attached to the list in initView, so its
        // views are looked up through headerView rather than the activity.
        headerView = View.inflate(this, R.layout.distribution_tou, null);

        iv_icon = (ImageView) headerView.findViewById(R.id.iv_icon);
        tv_username = (TextView) headerView.findViewById(R.id.tv_username);
        tv_members_level = (TextView) headerView.findViewById(R.id.tv_members_level);
        tv_nvitationtime = (TextView) headerView.findViewById(R.id.tv_nvitationtime);
        tv_commissionnum = (TextView) headerView.findViewById(R.id.tv_commissionnum);
        tv_integralnum = (TextView) headerView.findViewById(R.id.tv_integralnum);
        tv_fansnum = (TextView) headerView.findViewById(R.id.tv_fansnum);
        bt_tixian = (Button) headerView.findViewById(R.id.bt_tixian);
        // The button in the shared header layout is hidden on this screen.
        bt_tixian.setVisibility(View.GONE);

        // initView uses the views found above and then calls initData, so the three setup methods
        // must run in this order.
        initView();
    }
    /**
     * 控件注册事件
     */
    @Override
    protected void initView() {
        //注册控件
        _iv_back.setOnClickListener(this);
        _tv_name.setText(getString(R.string.distributionmemberdetails));
        //初始化自定义对象
        netRun = new NetRun(DistributionmemberdetailsActivity.this, handler);
        bitmapUtils = new BitmapUtils(DistributionmemberdetailsActivity.this);


        // The header is added before any adapter is set; list views before API 19 reject
        // addHeaderView once an adapter is attached.
        elv_fxcenter.addHeaderView(headerView);
        initData();
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //分销会员详情数据
                case distributionmemberdetails_id:
                    // A null payload is ignored, leaving the header at its layout defaults and the
                    // list empty.
                    if (msg.obj != null) {
                        distributionmemberdetailsinfo = (Distributionmemberdetailsinfo) msg.obj;
                        inituserinfo(distributionmemberdetailsinfo);
                    }
                    break;
            }
        }
    };
    /**
     * 填充二级菜单 用户信息 会员详情
     */
    private void inituserinfo(Distributionmemberdetailsinfo distributionmemberdetailsinfo) {
        //佣金
        tv_commissionnum.setText(distributionmemberdetailsinfo.userinfo.mymoney);
        //积分
        tv_integralnum.setText(distributionmemberdetailsinfo.userinfo.mypoints);



        //用户图标
        if (distributionmemberdetailsinfo.userinfo.headimgurl!=null) {
            // No image is requested when the URL is null; the icon then keeps its layout default.
            bitmapUtils.display(iv_icon, distributionmemberdetailsinfo.userinfo.headimgurl);
        }
        //用户昵称
        if (distributionmemberdetailsinfo.userinfo.nickname!=null && !distributionmemberdetailsinfo.userinfo.nickname.equals("null") && !distributionmemberdetailsinfo.userinfo.nickname.equals("")) {
            // Only a real name is shown: null, the literal text "null" and the empty string all
            // leave the layout's default text.
            tv_username.setText(distributionmemberdetailsinfo.userinfo.nickname);
        }
        //会员等级
        tv_members_level.setText(distributionmemberdetailsinfo.userinfo.level_name);
        //邀请时间
        tv_nvitationtime.setText(distributionmemberdetailsinfo.userinfo.reg_time);

        //二级菜单第二层数据适配
        parentt=new ArrayList<>();
        // One group per wx_level entry with a 1-based level number, e.g. three entries give
        // 他的1级客户, 他的2级客户 and 他的3级客户.
        for (int i = 0; i < distributionmemberdetailsinfo.wx_level.size(); i++) {
            parentt.add("他的"+(i+1)+"级客户");
        }
        //二级菜单第三层数据适配
        map=new HashMap<>();
        // Every group gets the same two children in this order; getChildView depends on index 0
        // being the referral-count row and index 1 the amount row.
        for (int i = 0; i < parentt.size(); i++) {
            List<String> list=new ArrayList<>();
            list.add("下线人数");
            list.add("消费金额");
            map.put(parentt.get(i),  list);
        }
        // A new adapter is built on each reply and replaces the previous one, so repeated replies
        // rebuild the list instead of appending to it.
        MyAdapter myAdapter=new MyAdapter(distributionmemberdetailsinfo.wx_level);
        elv_fxcenter.setGroupIndicator(getResources().getDrawable(R.drawable.distributionleveltwo));
        elv_fxcenter.setAdapter(myAdapter);

    }

    /**
     * 启动任务
     */
    @Override
    protected void initData() {
        // Without a "uid" extra no request is sent and the screen stays empty.
        String uid = getIntent().getStringExtra("uid");
        if (uid != null) {
            //启动分销会员详情数据
            netRun.Distributionmemberdetails(Mark.State.UserKey, uid);
        }
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id._iv_back:
                finish();
                break;
        }

    }

    /**
     * 二级菜单填充
     */
    private class MyAdapter extends BaseExpandableListAdapter {
        /**
         * Same order as parentt, so group position i reads wx_level entry i.
         */
        List<Distributionmemberdetailsinfo.wx_level> wx_level;
        public MyAdapter( List<Distributionmemberdetailsinfo.wx_level> wx_level) {
            this.wx_level = wx_level;

        }

        @Override
        public int getGroupCount() {
            // Equals wx_level.size(), because parentt is built from that list.
            return parentt.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            String key = parentt.get(groupPosition);
            // Always 2, from the map built in inituserinfo.
            return map.get(key).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return parentt.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            //当前父元素对应的key
            String key = parentt.get(groupPosition);
            //使用key来获取子元素列表
            return map.get(key).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions double as ids.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Group rows are recycled, but no holder is kept, so the child views are looked up
                // again on every call.
                convertView = View.inflate(DistributionmemberdetailsActivity.this, R.layout.distribution_item, null);
            }
            //推荐层级名称
            TextView tv_recommended = (TextView) convertView.findViewById(R.id.tv_recommended);
            //该层级对应的人数
            TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            //设置
            tv_recommended.setText(parentt.get(groupPosition));
            //下线人数
            tv_number.setText(wx_level.get(groupPosition).zcount + "人");
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            String key = parentt.get(groupPosition);
            //具体的儿子
            String info = map.get(key).get(childPosition);
            if (convertView == null) {
                convertView = View.inflate(DistributionmemberdetailsActivity.this, R.layout.distribution_item2, null);
            }
            //查看自分销用户的下线信息
            TextView tv_zidistribution = (TextView) convertView.findViewById(R.id.tv_zidistribution);
            //下线人数/消费金额
            TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            // The caption from the map is set first and then replaced inside the try by a
            // localized string chosen by childPosition.
            tv_zidistribution.setText(info);

            try {
                // Row 0 shows zcount as the referral count; row 1 shows the currency string
                // followed by zcount_pay, e.g. zcount_pay 120 appears as the currency string then
                // 120.
                if (childPosition == 0) {
                    //设置成下线人数  然后 放上数量
                    tv_zidistribution.setText(getString(R.string.numberofreferrals));
                    tv_number.setText(wx_level.get(groupPosition).zcount);
                } else {
                    //设置成 消费金额 然后 放上数量
                    tv_zidistribution.setText(getString(R.string.consumptionamount));
                    tv_number.setText(getString(R.string.currency) + wx_level.get(groupPosition).zcount_pay);
                }
            } catch (Exception e) {
                // Any failure while filling the row is only logged, and the row is returned with
                // whatever text was already set.
                Log.e("----------------", "" + e.toString());
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
