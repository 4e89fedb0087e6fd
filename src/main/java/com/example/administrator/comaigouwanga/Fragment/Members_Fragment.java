/*
 * Builds the member-centre screen: initView binds the header views and the leave-a-message dialog
 * controls, then initData wires click listeners, gives the two lists their adapters, asks NetRun
 * for the member's data and builds the dialog. NetRun replies reach the handler, which either
 * fills the header through setUserInfo or reports the outcome of a submitted message. Both menus
 * are driven by parallel arrays of string and drawable IDs, and each list's item-click listener
 * picks its action by the same positions. The dialog view and alertDialog are created once and
 * shared by the menu, the click handler and the reply handler.
 */
package com.example.administrator.comaigouwanga.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.CircleImageView;
import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseFragment;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.com.aigouwang.a.BigrotarytableActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.CouponsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.GoldeneggsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.HomeTabActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.IncomeDetailsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.IntegralrecordActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.MyInfoActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.MyLeavemessageActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.QrcodeActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.RichlistActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.RobgiftbagActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.ScratchCardsactivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.SupercontactsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.UserOrderActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.WebActivity;
import com.example.administrator.comaigouwanga.mode.Membercenterinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

/**
 * Fragment that implements Mark, so the message codes members_center_id and Leavea_message_id and
 * Mark.State.UserKey are used unqualified or through Mark below.
 */
public class Members_Fragment extends BaseFragment implements View.OnClickListener, Mark {
   private ImageView iv_top_bg;
    private CircleImageView civ_user_title;
    private TextView tv_userid;
    private ImageView _iv_back;
    private ImageView _iv_right;
    private MyListView lv_buyers_list;
    private MyListView lv_activity_list;
    private TextView _tv_name;
    private TextView tv_anonymous;
    private TextView tv_members_level;
    private TextView tv_nvitationtime;
    private TextView tv_zongguanzu;
    private TextView tv_dijige;
    private TextView tv_yaoqingren;
    private TextView tv_balance;
    private TextView tv_integral;//我的积分
    private TextView tv_withdrawal;
    private TextView tv_distributioncenter;
    private TextView tv_agencycenter;
    /**
     * Parallel to membersmenuimg and to the positions in listener: index i gives the label, icon
     * and action of row i. getCount uses this array's length, so the image array must be at least
     * as long or getView throws ArrayIndexOutOfBoundsException.
     */
    private int[] membersmenutext = {R.string.myorder, R.string.integralorder, R.string.mydata, R.string.integrallist, R.string.businesscard, R.string.iwanttomessage, R.string.mycontacts, R.string.iwanttomessage2};
    private int[] membersmenuimg = {R.drawable.my_order, R.drawable.integralorder, R.drawable.my_dataa, R.drawable.integrallist, R.drawable.my_qrcode, R.drawable.message, R.drawable.my_contacts, R.drawable.message};
    /**
     * Parallel to activitymenuimg and to the positions in listener2, with five rows each; adding a
     * row means extending both arrays and the switch together.
     */
    private int[] activitymenutext = {R.string.rotarytable, R.string.grabaredenvelope, R.string.scratchcard, R.string.eggfrenzy, R.string.coupons};
    private int[] activitymenuimg = {R.drawable.bigwheel, R.drawable.grabaredenvelope, R.drawable.scratchcard, R.drawable.goldeneggs, R.drawable.scratchcard};
    /**
     * The adapters read the menu arrays directly, so the lists show whatever the arrays hold when
     * they are built.
     */
    private DatasAdapter datasAdapter;
    private activityAdapter activityadapter;
    private BitmapUtils bitmaputils;
    private HomeTabActivity home;
    /**
     * Built once in initData and shown again each time row 5 is tapped; eaveamessage replaces it
     * with a fresh dialog.
     */
    private AlertDialog alertDialog;
   /**
    * Inflated with no parent in initView, then handed to the dialog as its content view.
    */
   private View viewdialog;
    private TextView tv_close;
    private TextView tv_satr;
    private TextView tv_cancel;
    private RelativeLayout rl_dialog;
    private EditText ed_leaveamessage;
    /**
     * Created with handler, so every request it sends answers back on handler.
     */
    private NetRun netrun;
    /**
     * Last member-centre reply, kept after setUserInfo has copied it into the views.
     */
    private Membercenterinfo membercenterinfo;

    /**
     * Only looks views up; listeners and data are attached later in initData, which dereferences
     * every field bound here and so must run after this method.
     */
    @Override
    protected void initView() {
        _tv_name = (TextView) layout.findViewById(R.id._tv_name);
        tv_anonymous = (TextView) layout.findViewById(R.id.tv_anonymous);//匿名
        tv_members_level = (TextView) layout.findViewById(R.id.tv_members_level);//vip2          会员等级
        tv_nvitationtime = (TextView) layout.findViewById(R.id.tv_nvitationtime);//会员邀请时间
        tv_zongguanzu = (TextView) layout.findViewById(R.id.tv_zongguanzu);//总关注
        tv_dijige = (TextView) layout.findViewById(R.id.tv_dijige);//第几个
        tv_yaoqingren = (TextView) layout.findViewById(R.id.tv_yaoqingren);//邀请人
        tv_balance = (TextView) layout.findViewById(R.id.tv_balance);//余额
        tv_integral = (TextView) layout.findViewById(R.id.tv_integral);
        tv_withdrawal = (TextView) layout.findViewById(R.id.tv_withdrawal);//提现
        tv_distributioncenter = (TextView) layout.findViewById(R.id.tv_distributioncenter);//进入分销中心
        tv_agencycenter = (TextView) layout.findViewById(R.id.tv_agencycenter);//进入代理商中心
        _iv_back = (ImageView) layout.findViewById(R.id._iv_back);
        _iv_right = (ImageView) layout.findViewById(R.id._iv_right);
        iv_top_bg = (ImageView) layout.findViewById(R.id.iv_top_bg);
        tv_userid = (TextView) layout.findViewById(R.id.tv_userid);
        civ_user_title = (CircleImageView) layout.findViewById(R.id.civ_user_title);
        lv_buyers_list = (MyListView) layout.findViewById(R.id.lv_buyers_list);
        lv_activity_list = (MyListView) layout.findViewById(R.id.lv_activity_list);
//提示框初始化
        viewdialog = View.inflate(getActivity(), R.layout.dialog_eaveamessage, null);
        // These controls belong to the dialog layout, so they are looked up in viewdialog; looking
        // them up in layout would not find them.
        tv_close = (TextView) viewdialog.findViewById(R.id.tv_close);
        tv_satr = (TextView) viewdialog.findViewById(R.id.tv_satr);
        tv_cancel = (TextView) viewdialog.findViewById(R.id.tv_cancel);
        ed_leaveamessage = (EditText) viewdialog.findViewById(R.id.ed_leaveamessage);
        rl_dialog = (RelativeLayout) viewdialog.findViewById(R.id.rl_dialog);
    }

    /**
     * Wires listeners and adapters, sends the member-centre request, then builds the dialog. The
     * dialog is built after the request is sent, but the reply is handled later through handler,
     * so the dialog already exists when a reply arrives.
     */
    @Override
    protected void initData() {
        // Replies from this NetRun are posted to handler, which runs on the thread that created
        // it.
        netrun = new NetRun(getActivity(), handler);
        bitmaputils = new BitmapUtils(getActivity());
        home = new HomeTabActivity();
        _tv_name.setText(getString(R.string.rsmembercenter));
        _iv_back.setOnClickListener(this);
        tv_withdrawal.setOnClickListener(this);
        tv_close.setOnClickListener(this);//关闭
        tv_satr.setOnClickListener(this);//开始
        tv_integral.setOnClickListener(this);
        tv_balance.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);//取消
        tv_agencycenter.setOnClickListener(this);
        tv_distributioncenter.setOnClickListener(this);
        datasAdapter = new DatasAdapter();
        activityadapter = new activityAdapter();
        lv_buyers_list.setAdapter(datasAdapter);//买家
        lv_activity_list.setAdapter(activityadapter);
        // Both listeners choose their action by row position, so they depend on the order of the
        // menu arrays.
        lv_buyers_list.setOnItemClickListener(listener);
        lv_activity_list.setOnItemClickListener(listener2);
        // The reply comes back later as message members_center_id, so setUserInfo always runs after the views
        // above are bound.
        netrun.memberscenter(Mark.State.UserKey);
        //提示框初始化
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // viewdialog is attached to this one dialog, and later show calls reuse the same view, so
        // text typed in ed_leaveamessage stays there between openings.
        builder.setView(viewdialog);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // With centre gravity, a y of -100 moves the dialog 100 pixels up from the exact centre.
        lp.y = -100;
        window.setAttributes(lp);
    }

    /**
     * Results of NetRun requests arrive here: what members_center_id carries a Membercenterinfo and what Leavea_message_id
     * carries a String result code. Any other what value, and a null obj, are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The members_center_id case casts obj to Membercenterinfo and the Leavea_message_id
            // case casts it to String, so a reply of any other type would throw
            // ClassCastException.
            switch (msg.what) {
                case members_center_id:
                    if (msg.obj != null) {
                        membercenterinfo = (Membercenterinfo) msg.obj;
                        setUserInfo(membercenterinfo);
                    }
                    break;
                case Leavea_message_id:
                    //回复到达前已离开页面: 碎片已分离, 不再提示
                    if (getActivity() == null) {
                        return;
                    }
                    if (msg.obj!=null){
                        // Only "3" and "4000" produce a reaction; any other code is ignored
                        // without feedback.
                        String code= (String) msg.obj;
                        switch (code){
                            case "3"://留言成功 !
                                Toast.makeText(getActivity(), getString(R.string.addsuccessful), Toast.LENGTH_SHORT).show();
                                // The dialog is dismissed only on success, so after "4000" it
                                // stays open with the typed text for another try.
                                alertDialog.dismiss();
                                break;
                            case "4000":
                                Toast.makeText(getActivity(), getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Copies reply fields into the header views. A field is applied only when it is non-null, not
     * the literal text "null" and not empty; otherwise its view keeps its earlier text. userinfo
     * itself is dereferenced unchecked, so it must be present.
     */
    private void setUserInfo(Membercenterinfo membercenterinfo) {
        // Example: headimgurl "null" skips loading, so civ_user_title keeps its layout image; a
        // real URL is loaded into it by BitmapUtils.
        if (membercenterinfo.userinfo.headimgurl != null && !membercenterinfo.userinfo.headimgurl.equals("null") && !membercenterinfo.userinfo.headimgurl.equals("")) {
            bitmaputils.display(civ_user_title, membercenterinfo.userinfo.headimgurl);
        }
        if (membercenterinfo.userinfo.nickname != null && !membercenterinfo.userinfo.nickname.equals("null") && !membercenterinfo.userinfo.nickname.equals("")) {
            tv_anonymous.setText(membercenterinfo.userinfo.nickname);
        }

        if (membercenterinfo.userinfo.level_name != null && !membercenterinfo.userinfo.level_name.equals("null") && !membercenterinfo.userinfo.level_name.equals("")) {
            tv_members_level.setText(membercenterinfo.userinfo.level_name);
        }
        if (membercenterinfo.userinfo.reg_time != null && !membercenterinfo.userinfo.reg_time.equals("null") && !membercenterinfo.userinfo.reg_time.equals("")) {
            tv_nvitationtime.setText(membercenterinfo.userinfo.reg_time);
        }
        if (membercenterinfo.userinfo.mymoney != null && !membercenterinfo.userinfo.mymoney.equals("null") && !membercenterinfo.userinfo.mymoney.equals("")) {
            tv_balance.setText(membercenterinfo.userinfo.mymoney);
        }
        if (membercenterinfo.userinfo.mypoints != null && !membercenterinfo.userinfo.mypoints.equals("null") && !membercenterinfo.userinfo.mypoints.equals("")) {
            tv_integral.setText(membercenterinfo.userinfo.mypoints);
        }
        if (membercenterinfo.userinfo.mypoints != null && !membercenterinfo.userinfo.mypoints.equals("null") && !membercenterinfo.userinfo.mypoints.equals("")) {
            tv_integral.setText(membercenterinfo.userinfo.mypoints);
        }
        // gzcount and tjren are read from the top-level reply, not from userinfo.
        if (membercenterinfo.gzcount != null && !membercenterinfo.gzcount.equals("null") && !membercenterinfo.gzcount.equals("")) {
            tv_zongguanzu.setText(membercenterinfo.gzcount);
        }
        if (membercenterinfo.userinfo.subscribe_rank != null && !membercenterinfo.userinfo.subscribe_rank.equals("null") && !membercenterinfo.userinfo.subscribe_rank.equals("")) {
            tv_dijige.setText(membercenterinfo.userinfo.subscribe_rank);
        }
        if (membercenterinfo.tjren != null && !membercenterinfo.tjren.equals("null") && !membercenterinfo.tjren.equals("")) {
            tv_yaoqingren.setText(membercenterinfo.tjren);
        }
        if (membercenterinfo.userinfo.user_id != null && !membercenterinfo.userinfo.user_id.equals("null") && !membercenterinfo.userinfo.user_id.equals("")) {
            // Values are shown as received, with no formatting; a user_id of "1024" appears
            // exactly as "1024".
            tv_userid.setText(membercenterinfo.userinfo.user_id);
        }


    }

    @Override
    protected int getlayoutResId() {
        return R.layout.members_fragment;
    }

    /**
     * A single handler for the header controls and the dialog buttons, chosen by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close and cancel both just dismiss the dialog; neither clears the typed text.
            case R.id.tv_close:
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.tv_satr://开始
                // TextUtils.isEmpty only catches null or zero length, so a message of spaces
                // passes and is sent.
                if (TextUtils.isEmpty(ed_leaveamessage.getText().toString())) {
                    Toast.makeText(getActivity(), getString(R.string.pleaseinput), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The outcome arrives asynchronously as message Leavea_message_id. The dialog stays open until
                // the handler sees code "3".
                netrun.leaveamessage(Mark.State.UserKey, ed_leaveamessage.getText().toString() + "");
                break;
            case R.id.tv_cancel://取消
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.tv_integral://积分列表
                Intent inten5 = new Intent(getActivity(), IntegralrecordActivity.class);
                startActivity(inten5);
                break;
            // The balance and the withdrawal entry both open the same income-details screen.
            case R.id.tv_balance:
                Intent inten4 = new Intent(getActivity(), IncomeDetailsActivity.class);
                startActivity(inten4);
                break;
            case R.id.tv_withdrawal:
                Intent inten3 = new Intent(getActivity(), IncomeDetailsActivity.class);
                startActivity(inten3);
                break;
            case R.id.tv_distributioncenter://进入分销中心
                home.ll_menu_distribution.performClick();

                break;
            case R.id.tv_agencycenter://进入代理商中心
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The page to load is passed to WebActivity under the extra key "url".
                intent.putExtra("url", "http://shop.example/m/user.php?act=agent");
                startActivity(intent);
                break;
        }
    }

    /**
     * Adapter for the member menu; each row uses members_item and shows the label and icon at its
     * position.
     */
    private class DatasAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return membersmenutext.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the string resource ID, not the text, autoboxed to Integer.
            return membersmenutext == null ? null : membersmenutext[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.members_item, null);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_menu_name.setText(getString(membersmenutext[position]) + "");
            // The icon is set as the view's background, not its image source.
            holder.iv_menu_img.setBackgroundResource(membersmenuimg[position]);
            return convertView;
        }

        class ViewHolder {
            ImageView iv_menu_img;
            TextView tv_menu_name;

            /**
             * Storing the holder in the tag is what lets getView cast getTag back to ViewHolder
             * for recycled rows.
             */
            public ViewHolder(View convertView) {
                iv_menu_img = (ImageView) convertView.findViewById(R.id.iv_menu_img);
                tv_menu_name = (TextView) convertView.findViewById(R.id.tv_menu_name);
                convertView.setTag(this);
            }
        }
    }

    /**
     * Actions for the member menu rows, keyed by position; positions beyond 7 do nothing.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0://我的订单
                    Intent intent=new Intent(getActivity(), UserOrderActivity.class);
                    startActivity(intent);
                    break;
                case 1://积分订单
                    Intent intent1=new Intent(getActivity(), UserOrderActivity.class);
                    // Same screen as row 0, with type "1" added; row 0 sends no type extra.
                    intent1.putExtra("type","1");
                    startActivity(intent1);
                    break;
                case 2://我的资料
                    Intent intent2=new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(intent2);
                    break;
                case 3://积分纪录
                    Intent intent3=new Intent(getActivity(), RichlistActivity.class);
                    intent3.putExtra("type","integral");
                    startActivity(intent3);
                    break;
                case 4://我的二维码
                    Intent intent4=new Intent(getActivity(), QrcodeActivity.class);
                    startActivity(intent4);
                    break;
                case 5://我要留言
                    // Opens the shared dialog built in initData rather than starting a screen.
                    alertDialog.show();
                    break;
                case 6://我的人脉
                    Intent intent5=new Intent(getActivity(), SupercontactsActivity.class);
                    startActivity(intent5);
                    break;
                case 7://我的留言
                    Intent intent6=new Intent(getActivity(), MyLeavemessageActivity.class);
                    startActivity(intent6);
                    break;
            }
        }
    };
    /**
     * Actions for the activity menu rows; each of positions 0 to 4 starts one screen, and other
     * positions do nothing.
     */
    private AdapterView.OnItemClickListener listener2 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:////幸运大转
                    Intent intent=new Intent(getActivity(), BigrotarytableActivity.class);
                    startActivity(intent);
                    break;
                case 1://抢红包
                    Intent intent2=new Intent(getActivity(), RobgiftbagActivity.class);
                    startActivity(intent2);
                    break;
                case 2://刮刮卡
                    Intent intent3=new Intent(getActivity(), ScratchCardsactivity.class);
                    startActivity(intent3);
                    break;
                case 3://砸金蛋
                    Intent intent4=new Intent(getActivity(), GoldeneggsActivity.class);
                    startActivity(intent4);
                    break;
                case 4://免费的优惠券
                    Intent intent5=new Intent(getActivity(), CouponsActivity.class);
                    startActivity(intent5);
                    break;
            }
        }
    };

    /**
     * Builds a new dialog on viewdialog with the same centring and -100 offset as initData, stores
     * it in alertDialog in place of the old one and shows it at once.
     */
    private void eaveamessage() {
        //提示框初始化
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(viewdialog);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.y = -100;
        window.setAttributes(lp);
        alertDialog.show();


    }

    /**
     * Adapter for the activity menu, built like DatasAdapter but reading the activity arrays.
     */
    private class activityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return activitymenutext.length;
        }

        @Override
        public Object getItem(int position) {
            return activitymenutext == null ? null : activitymenutext[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.members_item, null);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Label and icon come from the same index, so row 2 and row 4 show the same icon with
            // different labels.
            holder.tv_menu_name.setText(getString(activitymenutext[position]) + "");
            holder.iv_menu_img.setBackgroundResource(activitymenuimg[position]);
            return convertView;
        }

        class ViewHolder {
            ImageView iv_menu_img;
            TextView tv_menu_name;

            public ViewHolder(View convertView) {
                iv_menu_img = (ImageView) convertView.findViewById(R.id.iv_menu_img);
                tv_menu_name = (TextView) convertView.findViewById(R.id.tv_menu_name);
                convertView.setTag(this);
            }
        }
    }
}
