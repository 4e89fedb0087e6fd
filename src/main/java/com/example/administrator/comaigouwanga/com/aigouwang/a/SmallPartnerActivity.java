/*
 * Shows one of four user lists in a ListView, chosen by the integer "type" extra, and opens a
 * member detail screen when a row in the partner list is tapped. On start the activity binds its
 * views and reads the extras, and for a known type it sends one NetRun request; the results are
 * read back as messages in the handler field. The handler casts msg.obj to SmallpartnerInfo or
 * MyinvitationInfo. It then either shows an empty-state text or builds a SmallPartnerAdapter, and
 * it shows a toast on the error codes. The adapter reads the same type field on every call to
 * decide which of its two lists to use and how to fill each row.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.MyinvitationInfo;
import com.example.administrator.comaigouwanga.mode.SmallpartnerInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**小伙伴界面
 */
public class SmallPartnerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Empty-state text, made visible by the handler when a response holds no rows; the list is
     * hidden at the same time.
     */
    private TextView tv_noinfo;
    private TextView _tv_name;
    private ImageView _iv_back;
    private ListView lv_partenrlist;
    /**
     * Created once in initView and shared by every row in getView to load avatars into the row's
     * ImageView.
     */
    private BitmapUtils bitmaputils;
    /**
     * Set from the "type" extra, or -1 when it is absent. initView reads it to pick the request,
     * and each adapter method reads it to pick the list, so it has to stay fixed while an adapter
     * is attached.
     */
    private int type;
    private SmallpartnerInfo smallpartnerInfo;//我的小伙伴列表
    private MyinvitationInfo myinvitationInfo;//好友、邀请、分销用户列表
    /**
     * Built in initView with the handler below. Field initializers run in the constructor, so the
     * handler already exists before onCreate.
     */
    private NetRun netRun;
    /**
     * The layout must be set before findViewById runs, since the lookups find nothing without it.
     * findViewById then calls initView, so the whole start-up chain hangs off this one method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smallpartner);
        this.findViewById();

    }

    /**
     * Binds every view that initView and the handler touch, then calls initView last. Calling it
     * earlier would make initView set the title on a null _tv_name.
     */
    @Override
    protected void findViewById() {
        this.tv_noinfo = (TextView) this.findViewById(R.id.tv_noinfo);
        this._tv_name = (TextView) this.findViewById(R.id._tv_name);
        this._iv_back = (ImageView)this.findViewById(R.id._iv_back);
        this.lv_partenrlist = (ListView)this.findViewById(R.id.lv_partenrlist);
        this._iv_back.setOnClickListener(this);
        this.initView();
    }

    /**
     * Reads the extras and sends the request that matches type. For example, type 22 calls
     * myfriends with the stored user key. Any other type, including the -1 default, sends nothing,
     * so the list stays empty and tv_noinfo keeps the visibility set in the layout.
     */
    @Override
    protected void initView() {
        // Only the type 11 request passes t on; the other types ignore it, so it may be absent for
        // them.
        String t = this.getIntent().getStringExtra("t");
        String name = this.getIntent().getStringExtra("name");
        this.type = this.getIntent().getIntExtra("type",-1);
        this._tv_name.setText(name);
        this.bitmaputils = new BitmapUtils(this);
        // NetRun receives the handler here, and every success or error code for the request below
        // is handled in handleMessage.
        this.netRun = new NetRun(this,handler);
        switch (this.type){
            //我的小伙伴
            case 11:
                this.netRun.SmallPartner(Mark.State.UserKey,t,"1");
                break;
            //邀请用户
            case 21:
                this.netRun.myinvitation(Mark.State.UserKey,"1");
                break;
            //好友用户
            case 22:
                this.netRun.myfriends(Mark.State.UserKey,"1");
                break;
            //分销用户
            case 24:
                this.netRun.becomedistribution(Mark.State.UserKey,"1");
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the back arrow registered this listener, so the single case closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id._iv_back:
                this.finish();
                break;
        }

    }

    /**
     * A Handler built with the no-argument constructor is bound to the looper of the thread that
     * creates it. That is the main thread, where Android builds activities, so handleMessage can
     * update views directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The three list codes my_invitation_id, my_friends_id and becomedistribution_id are handled the same way and all fill
            // MyinvitationInfo; small_partner_id fills SmallpartnerInfo. For each one, a null obj leaves the
            // screen unchanged, and a null or empty list hides the ListView and shows tv_noinfo.
            switch(msg.what){
                //获取成功
                case my_invitation_id:
                    // The cast assumes a MyinvitationInfo in obj for this code.
                    if(msg.obj != null){
                        myinvitationInfo = (MyinvitationInfo) msg.obj;
                        if(myinvitationInfo.lists != null){
                            if(myinvitationInfo.lists.size() == 0){
                                lv_partenrlist.setVisibility(View.GONE);
                                tv_noinfo.setVisibility(View.VISIBLE);
                            }else{
                                // The null first argument is never read for types 21, 22 and 24,
                                // because the constructor stores only the second list for those
                                // types.
                                SmallPartnerAdapter smallPartnerAdapter = new SmallPartnerAdapter(null,myinvitationInfo.lists);
                                lv_partenrlist.setAdapter(smallPartnerAdapter);
                            }
                        }else{
                            lv_partenrlist.setVisibility(View.GONE);
                            tv_noinfo.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case my_friends_id:
                    if(msg.obj != null){
                        myinvitationInfo = (MyinvitationInfo) msg.obj;
                        if(myinvitationInfo.lists != null){
                            if(myinvitationInfo.lists.size() == 0){
                                lv_partenrlist.setVisibility(View.GONE);
                                tv_noinfo.setVisibility(View.VISIBLE);
                            }else{
                                SmallPartnerAdapter smallPartnerAdapter = new SmallPartnerAdapter(null,myinvitationInfo.lists);
                                lv_partenrlist.setAdapter(smallPartnerAdapter);
                            }
                        }else{
                            lv_partenrlist.setVisibility(View.GONE);
                            tv_noinfo.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case becomedistribution_id:

                    if(msg.obj != null){
                        myinvitationInfo = (MyinvitationInfo) msg.obj;
                        if(myinvitationInfo.lists != null){
                            if(myinvitationInfo.lists.size() == 0){
                                lv_partenrlist.setVisibility(View.GONE);
                                tv_noinfo.setVisibility(View.VISIBLE);
                            }else{
                                SmallPartnerAdapter smallPartnerAdapter = new SmallPartnerAdapter(null,myinvitationInfo.lists);
                                lv_partenrlist.setAdapter(smallPartnerAdapter);
                            }
                        }else{
                            lv_partenrlist.setVisibility(View.GONE);
                            tv_noinfo.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Here the roles swap: the partner list goes in the first slot and null in the
                // second, matching the type 11 branch of the constructor.
                case small_partner_id://我的小伙伴列表
                    if(msg.obj != null){
                        smallpartnerInfo = (SmallpartnerInfo) msg.obj;
                        if(smallpartnerInfo.lists != null){
                            if(smallpartnerInfo.lists.size() == 0){
                                lv_partenrlist.setVisibility(View.GONE);
                                tv_noinfo.setVisibility(View.VISIBLE);
                            }else{
                                SmallPartnerAdapter smallPartnerAdapter = new SmallPartnerAdapter(smallpartnerInfo.lists,null);
                                lv_partenrlist.setAdapter(smallPartnerAdapter);
                            }
                        }else{
                            lv_partenrlist.setVisibility(View.GONE);
                            tv_noinfo.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case my_invitation_err:
                    // Codes my_invitation_err, my_friends_err and becomedistribution_err each show the same busy message and leave the list
                    // as it is.
                    Toast.makeText(SmallPartnerActivity.this, SmallPartnerActivity.this.getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                    break;
                case my_friends_err:
                    Toast.makeText(SmallPartnerActivity.this, SmallPartnerActivity.this.getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                    break;
                case becomedistribution_err:
                    Toast.makeText(SmallPartnerActivity.this, SmallPartnerActivity.this.getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Holds one list, ulist for type 11 or lists for types 21, 22 and 24, and every method
     * switches on the outer type to reach it. Example: with type 21 and three elements in lists,
     * getCount returns 3, getItem(1) returns lists.get(1), and getView fills row 1 from that same
     * element.
     */
    private class SmallPartnerAdapter extends BaseAdapter{

        List<SmallpartnerInfo.lists> ulist;
        List<MyinvitationInfo.lists> lists;
        /**
         * The argument that does not match type is discarded, which is why callers can pass null
         * for it.
         */
        public SmallPartnerAdapter(List<SmallpartnerInfo.lists> ulist,List<MyinvitationInfo.lists> lists){
            switch (type){
                //我的小伙伴
                case 11:
                    this.ulist = ulist;
                    break;
                //邀请用户
                case 21:
                    this.lists = lists;
                    break;
                //好友用户
                case 22:
                    this.lists = lists;
                    break;
                //分销用户
                case 24:
                    this.lists = lists;
                    break;

            }
        }
        @Override
        public int getCount() {
            // count starts at 0, so a type outside the cases, such as -1, reports an empty list.
            int count = 0;
            switch (type){
                //我的小伙伴
                case 11:
                    count = this.ulist.size();
                    break;
                //邀请用户
                case 21:
                    count = this.lists.size();
                    break;
                //好友用户
                case 22:
                    count = this.lists.size();
                    break;
                //分销用户
                case 23:
                case 24:
                    count = this.lists.size();
                    break;
            }
            return count;

        }

        /**
         * Returns null when the list for the current type was not stored or the type is outside
         * the cases. For a stored list the position must be in range, because List.get throws
         * otherwise.
         */
        @Override
        public Object getItem(int position) {
            Object obj = null;
            switch (type){
                //我的小伙伴
                case 11:
                    if(this.ulist != null){
                         obj = ulist.get(position);
                   }
                    break;
                //邀请用户
                case 21:
                    if(this.lists != null){
                        obj = lists.get(position);
                    }
                    break;
                //好友用户
                case 22:
                    if(this.lists != null){
                        obj = lists.get(position);
                    }
                    break;
                //分销用户
                case 23:
                case 24:
                    if(this.lists != null){
                        obj = lists.get(position);
                    }
                    break;
            }
            return obj;
        }

        /**
         * The row id is the position itself, so ids change meaning whenever a new adapter with a
         * different list is set.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated only when ListView offers no view to recycle.
            if(convertView == null){
                convertView = View.inflate(SmallPartnerActivity.this, R.layout.richlist_item,null);
                // The new holder is not kept in a variable because its constructor stores itself
                // as the view's tag, and getTag reads it back here and on every later reuse of the
                // same view.
                new ViewHolder(convertView);
            }

            // The text and image fields written below are set again for each position, so a
            // recycled view does not keep the previous row's values in those fields.
            ViewHolder holder = (ViewHolder)convertView.getTag();
            switch(type){
                //我的小伙伴
                case 11:
                    // final so the click listener created below can capture this row's element.
                    final SmallpartnerInfo.lists data = ulist.get(position);
                    // A partner avatar that is null, the literal string "null", or empty falls
                    // back to a fixed default image. The other types pass headimgurl to display
                    // without this check.
                    if(data.headimgurl != null && !(data.headimgurl.equals("null")) && !(data.headimgurl.equals(""))){
                        bitmaputils.display(holder.iv_richuser_img,data.headimgurl);
                    }else{
                        bitmaputils.display(holder.iv_richuser_img,"http://pic.wenwen.soso.com/p/20120331/20120331221658-1541186874.jpg");
                    }
                    //时间
                    holder.tv_richtime.setText(data.reg_time);
                    //贡献值
                    holder.tv_money2.setText(data.points_ucount);
                   //推荐人数
                    holder.tv_inviter2.setText(data.share_ucount);
                    //积分
                    holder.tv_money.setText(getString(R.string.integral2));
                    //姓名
                    if(data.nickname != null && !(data.nickname.equals("null")) && !(data.nickname.equals(""))){
                        // The same three-way test picks the name: a null, "null" or empty nickname
                        // shows the anonymous placeholder.
                        holder.tv_richname.setText(data.nickname);
                    }else{
                        holder.tv_richname.setText("[匿名]");
                    }
                    //头布局点击
                    holder.rl_user.setOnClickListener(new View.OnClickListener() {

                        //会员详情界面
                        @Override
                        public void onClick(View v) {

                            // The listener sends this row's user_id as the "uid" extra to the
                            // member detail screen. Only the partner list sets a row click
                            // listener.
                            Intent intent = new Intent(SmallPartnerActivity.this,DistributionmemberdetailsActivity.class);
                            intent.putExtra("uid",data.user_id
                            );
                            startActivity(intent);

                        }
                    });
                    break;
                //邀请用户
                case 21:
                    // For invitation rows the nickname test below checks for null and "null" but
                    // not for an empty string, so an empty nickname shows as blank instead of the
                    // placeholder.
                    final MyinvitationInfo.lists item = lists.get(position);
                    bitmaputils.display(holder.iv_richuser_img,item.headimgurl);
                    //时间
                    holder.tv_richtime.setText(item.reg_time);
                    //消费金额
                    holder.tv_money2.setText(item.points_ucount);
                    //推荐人数
                    holder.tv_inviter2.setText(item.share_ucount);
                    //积分
                    holder.tv_money.setText(getString(R.string.integral2));
                    //姓名
                    if(item.nickname != null && !(item.nickname.equals("null"))){
                        holder.tv_richname.setText(item.nickname);
                    }else{
                        holder.tv_richname.setText("[匿名]");
                    }
                    break;
                //好友用户
                case 22:
                    // Friend rows are filled field for field like invitation rows, with the same
                    // nickname rule.
                    final MyinvitationInfo.lists item2 = lists.get(position);
                    bitmaputils.display(holder.iv_richuser_img,item2.headimgurl);
                    //时间
                    holder.tv_richtime.setText(item2.reg_time);
                    //消费金额
                    holder.tv_money2.setText(item2.points_ucount);
                    //推荐人数
                    holder.tv_inviter2.setText(item2.share_ucount);
                    //积分
                    holder.tv_money.setText(getString(R.string.integral2));
                    //姓名
                    if(item2.nickname != null && !(item2.nickname.equals("null"))){
                        holder.tv_richname.setText(item2.nickname);
                    }else{
                        holder.tv_richname.setText("[匿名]");
                    }
                    break;
                //分销用户
                case 24:
                    // Distribution rows follow the same pattern as the invitation and friend rows.
                    final MyinvitationInfo.lists item3 = lists.get(position);
                    bitmaputils.display(holder.iv_richuser_img,item3.headimgurl);
                    //时间
                    holder.tv_richtime.setText(item3.reg_time);
                    //消费金额
                    holder.tv_money2.setText(item3.points_ucount);
                    //推荐人数
                    holder.tv_inviter2.setText(item3.share_ucount);
                    //积分
                    holder.tv_money.setText(getString(R.string.integral2));
                    //姓名
                    if(item3.nickname != null && !(item3.nickname.equals("null"))){
                        holder.tv_richname.setText(item3.nickname);
                    }else{
                        holder.tv_richname.setText("[匿名]");
                    }
                    break;
            }
            return convertView;
        }
        /**
         * Looks up the row's child views once per inflated row, so a recycled view reuses these
         * references instead of searching its hierarchy again on every getView call.
         */
        class ViewHolder{
            //头像
            ImageView iv_richuser_img;
            //金牌图标
            ImageView gold_medal;
            //昵称
            TextView tv_richname;
            //注册时间
            TextView tv_richtime;
            //消费金额
            TextView tv_money2;
            //推荐人数
            TextView tv_inviter2;
            //排序
            TextView tv_ranking;
            //积分
            TextView tv_money;

            RelativeLayout rl_user;
            public ViewHolder(View view){
                iv_richuser_img = (ImageView) view.findViewById(R.id.iv_richuser_img);
                gold_medal = (ImageView) view.findViewById(R.id.gold_medal);
                tv_richname = (TextView) view.findViewById(R.id.tv_richname);
                tv_richtime = (TextView) view.findViewById(R.id.tv_richtime);
                tv_money2 = (TextView) view.findViewById(R.id.tv_money2);
                tv_inviter2 = (TextView) view.findViewById(R.id.tv_inviter2);
                tv_ranking = (TextView) view.findViewById(R.id.tv_ranking);
                tv_money = (TextView) view.findViewById(R.id.tv_money);
                rl_user = (RelativeLayout) view.findViewById(R.id.rl_user);
                // Storing the holder as the tag is what lets getView find it. Without this line
                // getTag would return null and the first field access in getView would fail.
                view.setTag(this);
            }
        }
    }
}
