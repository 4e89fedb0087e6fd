/*
 * Shows a distribution center screen: a header with the user's profile and balances above an
 * expandable list of four groups with their sub-rows. initView finds the title bar and header
 * views, and initData relies on them. initData binds a NetRun to the fragment's handler and
 * requests data only when Mark.State.UserKey is set. A Mark.distribution_center_id message
 * carrying a DistributioncenterInfo goes to listinfo. listinfo fills the header, builds parentt
 * and map, and only then attaches MyAdapter and the click listeners, which map group and child
 * positions to activities.
 */
package com.example.administrator.comaigouwanga.Fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseFragment;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.com.aigouwang.a.IncomeDetailsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.PayoutrequestActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.QrcodeActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.RichlistActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.SmallPartnerActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.WithdrawalsrecordsActivity;
import com.example.administrator.comaigouwanga.mode.DistributioncenterInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Distribution_Fragment extends BaseFragment implements View.OnClickListener {
    private ImageView _iv_back, _iv_right;
    private TextView _tv_name;
    private ExpandableListView elv_fxcenter;
    private View headerView;
    private ImageView iv_icon;
    private TextView tv_username;
    private TextView tv_members_level;
    private TextView tv_nvitationtime;
    private TextView tv_commissionnum;
    private TextView tv_integralnum;
    private TextView tv_fansnum;
    private TextView bt_tixian;
    private MyAdapter myadapter;
    /**
     * Group titles in display order. They stay null until listinfo runs. Every adapter method
     * indexes this list, and getGroupView also uses the same position to index fximg.
     */
    private List<String> parentt = null;

    /**
     * Child row texts keyed by group title. Each lookup goes through parentt.get(position), so
     * every key must equal its title exactly.
     */
    Map<String, List<String>> map = null;

    /**
     * One icon per group, read by groupPosition in getGroupView. It has four entries for the four
     * titles in parentt, in the same order.
     */
    private int[] fximg = {R.drawable.richlist, R.drawable.myteam,
            R.drawable.mygeneralize, R.drawable.commission,};
    private NetRun netRun;
    private BitmapUtils bitmapUtils;
    private DistributioncenterInfo distributioncenterInfo;
    /**
     * NetRun receives this handler in initData. Messages whose what is Mark.distribution_center_id
     * are turned into screen content here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Mark.distribution_center_id:
                    // With a null result only a busy toast is shown. The header keeps its previous
                    // values and the list gets no adapter.
                    if (msg.obj != null) {
                        // The cast assumes the payload is a DistributioncenterInfo. The result is
                        // also kept in a field.
                        distributioncenterInfo = (DistributioncenterInfo) msg.obj;
                        listinfo(distributioncenterInfo);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.systemisbusy2), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {

        _tv_name = (TextView) layout.findViewById(R.id._tv_name);
        _iv_back = (ImageView) layout.findViewById(R.id._iv_back);
        _iv_right = (ImageView) layout.findViewById(R.id._iv_right);

        elv_fxcenter = (ExpandableListView) layout.findViewById(R.id.elv_fxcenter);
        // The header is inflated with no parent because initData adds it to the list as a header
        // view. That is why its children are found on headerView, not on layout.
        headerView = View.inflate(getActivity(),
                R.layout.distribution_tou, null);
        iv_icon = (ImageView) headerView.findViewById(R.id.iv_icon);
        tv_username = (TextView) headerView.findViewById(R.id.tv_username);
        tv_members_level = (TextView) headerView.findViewById(R.id.tv_members_level);
        tv_nvitationtime = (TextView) headerView.findViewById(R.id.tv_nvitationtime);
        tv_commissionnum = (TextView) headerView.findViewById(R.id.tv_commissionnum);
        tv_integralnum = (TextView) headerView.findViewById(R.id.tv_integralnum);
        tv_fansnum = (TextView) headerView.findViewById(R.id.tv_fansnum);
        bt_tixian = (Button) headerView.findViewById(R.id.bt_tixian);
        bt_tixian.setOnClickListener(this);


        _iv_back.setOnClickListener(this);
        // Both the commission amount and the withdrawal button lead to IncomeDetailsActivity
        // through onClick.
        tv_commissionnum.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        netRun = new NetRun(getActivity(), handler);
        bitmapUtils = new BitmapUtils(getActivity());

        _tv_name.setText(getString(R.string.distributioncenter));

        // The header is added before listinfo calls setAdapter. Older Android versions reject
        // addHeaderView once an adapter is set.
        elv_fxcenter.addHeaderView(headerView);

        // The adapter is created here but attached only in listinfo. Its methods dereference
        // parentt and map, which are null until that point.
        myadapter = new MyAdapter();

        // Without a user key no request is made. The header keeps its layout defaults and the list
        // never receives an adapter.
        if (Mark.State.UserKey != null) {
            netRun.Distributioncenterr(Mark.State.UserKey);
        }

    }

    @Override
    protected int getlayoutResId() {
        return R.layout.distribution_fragment;
    }

    private void listinfo(DistributioncenterInfo distributioncenterInfo) {

        tv_commissionnum.setText(distributioncenterInfo.userinfo.mymoney);
        tv_integralnum.setText(distributioncenterInfo.userinfo.mypoints);
        if (distributioncenterInfo.userinfo.headimgurl != null) {
            bitmapUtils.display(iv_icon, distributioncenterInfo.userinfo.headimgurl);
        }
        // Skips a null nickname, the literal text "null" and an empty string. In those cases the
        // header keeps whatever the layout shows.
        if (distributioncenterInfo.userinfo.nickname != null && !distributioncenterInfo.userinfo.nickname.equals("null") && !distributioncenterInfo.userinfo.nickname.equals("")) {
            tv_username.setText(distributioncenterInfo.userinfo.nickname);
        }
        tv_members_level.setText(distributioncenterInfo.userinfo.level_name);
        tv_nvitationtime.setText(distributioncenterInfo.userinfo.reg_time);


        // The group and child structures are rebuilt from scratch on every result, so a repeated
        // response replaces the rows instead of appending to them.
        parentt = new ArrayList<>();
        parentt.add("富豪榜");
        parentt.add("我的团队");
        parentt.add("我的推广");
        parentt.add("我的佣金");


        map = new HashMap<>();
        List<String> richlistChildren = new ArrayList<>();
        // This group gets an empty list rather than no entry. getChildrenCount then returns 0
        // instead of failing on a missing key.
        map.put("富豪榜", richlistChildren);
        List<String> teamChildren = new ArrayList<>();
        // Adds one team row per wx_level entry. For example, level_name "L1" with zcount "5"
        // becomes "L15人", and a null zcount gives "L10人". The row order matches the list order
        // that onChildClick turns into "t".
        for (int i = 0; i < distributioncenterInfo.wx_level.size(); i++) {
            if (distributioncenterInfo.wx_level.get(i).zcount != null) {
                teamChildren.add(distributioncenterInfo.wx_level.get(i).level_name + distributioncenterInfo.wx_level.get(i).zcount + "人");
            } else {
                teamChildren.add(distributioncenterInfo.wx_level.get(i).level_name + "0人");
            }

        }

        map.put("我的团队", teamChildren);
        List<String> promotionChildren = new ArrayList<>();
        // Five promotion rows are built. Positions 0 to 4 correspond to the inner switch of
        // onChildClick for group 2.
        promotionChildren.add("点击链接" + distributioncenterInfo.userinfo.share_ucount + "人");
        promotionChildren.add("成功关注" + distributioncenterInfo.userinfo.guanzhu_ucount + "人");
        promotionChildren.add("下单购买" + distributioncenterInfo.userinfo.ordercount + "单");
        promotionChildren.add("成为分销" + distributioncenterInfo.userinfo.fxcount + "人");
        promotionChildren.add("我的二维码");
        map.put("我的推广", promotionChildren);
        List<String> commissionChildren = new ArrayList<>();
        // Position 0 opens the payout request and position 1 opens the withdrawal records, as
        // handled for group 3 in onChildClick.
        commissionChildren.add("申请提款");
        commissionChildren.add("提款记录");
        map.put("我的佣金", commissionChildren);


        //取消默认样式
        elv_fxcenter.setGroupIndicator(null);

        // setAdapter is called on every result, so the list redraws from the freshly built parentt
        // and map.
        elv_fxcenter.setAdapter(myadapter);

        elv_fxcenter.setOnGroupClickListener(groupClickListener);
        elv_fxcenter.setOnChildClickListener(childClickListener);
    }


    //一级菜单点击事件
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Only group 0 opens an activity. Returning false leaves expansion to the list itself.
            // Group 0 has no children, so it expands to nothing, while the other groups toggle
            // open and closed.
            switch (groupPosition) {
                case 0:
                    Intent intent = new Intent(getActivity(), RichlistActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    //二级菜单点击事件
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {

            // Cases must track the child order built in listinfo: team rows come from wx_level,
            // promotion rows from promotionChildren and commission rows from commissionChildren.
            switch (groupPosition) {
                // Every team row opens SmallPartnerActivity with type 11. "t" is the 1-based row
                // position as text, so the first row sends "1".
                case 1:
                    Intent intent = new Intent(getActivity(), SmallPartnerActivity.class);
                    intent.putExtra("t", "" + (childPosition+1));
                    intent.putExtra("type", 11);
                    intent.putExtra("name", "" + getString(R.string.smallPartner));
                    startActivity(intent);
                    break;
                case 2:

                    switch (childPosition) {
                        case 0:
                            Intent intent2 = new Intent(getActivity(), SmallPartnerActivity.class);
                            // Unlike the team group, "t" here is the 0-based child position, so
                            // this row sends "0".
                            intent2.putExtra("t", "" + childPosition);
                            intent2.putExtra("type", 21);
                            intent2.putExtra("name", "" + getString(R.string.myinvitation));
                            startActivity(intent2);
                            break;
                        case 1:

                            Intent intent5 = new Intent(getActivity(), SmallPartnerActivity.class);
                            intent5.putExtra("t", "" + childPosition);
                            intent5.putExtra("type", 22);
                            intent5.putExtra("name", "" + getString(R.string.myfriends));
                            startActivity(intent5);
                            break;
                        case 2:

                            // The order-count row only shows a busy toast and starts nothing.
                            Toast.makeText(getActivity(), getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                            break;
                        case 3:


                            Intent intent7 = new Intent(getActivity(), SmallPartnerActivity.class);
                            intent7.putExtra("t", "" + childPosition);
                            intent7.putExtra("type", 24);
                            intent7.putExtra("name", "" + getString(R.string.becomedistribution));
                            startActivity(intent7);

                            break;
                        case 4:
                            // The last promotion row ("我的二维码") opens the QR code screen.
                            Intent intent8 = new Intent(getActivity(), QrcodeActivity.class);
                            startActivity(intent8);
                            break;
                    }

                    break;
                case 3:
                    switch (childPosition) {
                        case 0:
                            Intent intent9 = new Intent(getActivity(), PayoutrequestActivity.class);
                            startActivity(intent9);
                            break;
                        case 1:
                            Intent intent2 = new Intent(getActivity(), WithdrawalsrecordsActivity.class);
                            startActivity(intent2);
                            break;
                    }
                    break;
            }

            // Returning false means the click is not reported as consumed.
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // Only the commission amount and the withdrawal button have cases here, and both start the
        // same activity.
        switch (v.getId()) {

            case R.id.tv_commissionnum:

                Intent inten4 = new Intent(getActivity(), IncomeDetailsActivity.class);
                startActivity(inten4);
                break;
            case R.id.bt_tixian:

                Intent inten3 = new Intent(getActivity(), IncomeDetailsActivity.class);
                startActivity(inten3);
                break;


        }
    }


    /**
     * Every position is resolved in the same way: parentt gives the group title, and the title is
     * the key into map for that group's child texts.
     */
    private class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public int getChildrenCount(int groupPosition) {
            //根据父元素的位置返回孩子的数量
            String key = parentt.get(groupPosition);
            // This is never null for titles added in listinfo, because each title gets a list
            // there, even an empty one.
            return map.get(key).size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            String key = parentt.get(groupPosition);
            return map.get(key).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions within the group. hasStableIds reports them as stable.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            //获取每个孩子具体的值
            String key = parentt.get(groupPosition);
            String info = map.get(key).get(childPosition);
            // A recycled row is reused as is. Every call resets visibility and text, so no state
            // from another child carries over.
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.distribution_item2, null);
            }

            TextView tv_zidistribution = (TextView) convertView.findViewById(R.id.tv_zidistribution);
            TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            ImageView iv_xx = (ImageView) convertView.findViewById(R.id.iv_xx);
            ImageView iv_jb = (ImageView) convertView.findViewById(R.id.iv_jb);

            // The child layout holds a count and two icons that these rows never use, so all three
            // are hidden on each bind.
            tv_number.setVisibility(View.GONE);
            iv_xx.setVisibility(View.GONE);
            iv_jb.setVisibility(View.GONE);


            tv_zidistribution.setText(info);


            return convertView;
        }

        @Override
        public int getGroupCount() {
            //返回一级标签的数量
            return parentt.size();
        }

        @Override
        public Object getGroup(int groupPosition) {

            return parentt.get(groupPosition);

        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.distribution_item, null);
            }

            ImageView iv_recommended = (ImageView) convertView.findViewById(R.id.iv_recommended);
            ImageView iv_direction = (ImageView) convertView.findViewById(R.id.iv_direction);
            TextView tv_recommended = (TextView) convertView.findViewById(R.id.tv_recommended);
            TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);

            tv_number.setVisibility(View.GONE);

            // groupPosition indexes fximg directly. A group beyond the fourth would run past the
            // array.
            iv_recommended.setBackgroundResource(fximg[groupPosition]);
            tv_recommended.setText(parentt.get(groupPosition));

            // The group 0 row, the rich list, has no children and opens a screen instead, so it
            // shows no expand arrow.
            if (groupPosition != 0) {
                iv_direction.setVisibility(View.VISIBLE);
            } else {
                iv_direction.setVisibility(View.GONE);
            }

            // This default is always replaced by the if/else below. The final arrow image depends
            // only on isExpanded.
            iv_direction.setBackgroundResource(R.drawable.direction_top);
            //判断是否展开
            if (isExpanded) {
                iv_direction.setBackgroundResource(R.drawable.direction_button);
            } else {
                iv_direction.setBackgroundResource(R.drawable.direction_top);
            }


            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the list would not deliver taps to
            // childClickListener.
            return true;
        }

    }
}
