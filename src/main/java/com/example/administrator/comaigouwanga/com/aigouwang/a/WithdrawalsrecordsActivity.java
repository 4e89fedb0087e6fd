/*
 * Shows the user's withdrawal records in a list. onCreate sets the layout and then chains
 * findViewById, initView and initData, and initData sends the request through NetRun. NetRun is
 * built with this activity's handler, whose message cases either fill the list through MyAdapter,
 * switch to the empty-state text, or show a busy toast. The handler, the NetRun call and the
 * adapter all work on the same list view, empty-text view and last WithdrawalsrecordsInfo.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.WithdrawalsrecordsInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

import java.util.List;

/**
 * 提款记录
 */

public class WithdrawalsrecordsActivity extends BaseActivity implements View.OnClickListener{
    private TextView _tv_name;
    private ImageView _iv_back;
    private NetRun netRun;
    private ListView lv_tikuanlist;
    private TextView tv_noinfo;
    /**
     * Holds the last result. It is replaced by each withdrawalsre_cords_id message whose obj is
     * not null.
     */
    private WithdrawalsrecordsInfo withdrawalsrecordsInfo;
    /**
     * The handler is built with the no-argument constructor while the activity is being created on
     * the main thread. That binds it to the main Looper, so handleMessage runs there and can
     * change the views directly.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // A withdrawalsre_cords_id message carries the parsed WithdrawalsrecordsInfo in obj; a null obj
                // leaves the screen as it is.
                case withdrawalsre_cords_id:
                    if(msg.obj!=null){
                        withdrawalsrecordsInfo= (WithdrawalsrecordsInfo) msg.obj;
                        // A null list and an empty list end the same way: the empty text becomes
                        // visible and the ListView is set to GONE, so it takes no space.
                        if(withdrawalsrecordsInfo.listwithdrawals!=null){
                            if(withdrawalsrecordsInfo.listwithdrawals.size()!=0){
                                // A new adapter is set for every result message, so a later result
                                // replaces the rows instead of adding to them. The adapter is only
                                // ever given a non-null, non-empty list, which is what lets
                                // getCount call size() without a null check.
                                MyAdapter nadapter=new MyAdapter(withdrawalsrecordsInfo.listwithdrawals);
                                lv_tikuanlist.setAdapter(nadapter);
                            }else{
                                tv_noinfo.setVisibility(View.VISIBLE);
                                lv_tikuanlist.setVisibility(View.GONE);
                            }
                        }else{
                            tv_noinfo.setVisibility(View.VISIBLE);
                            lv_tikuanlist.setVisibility(View.GONE);
                        }
                    }
                    break;
                case withdrawalsre_cords_err:
                    // withdrawalsre_cords_err only shows the busy toast; the list and the empty text keep their
                    // current state.
                    Toast.makeText(WithdrawalsrecordsActivity.this,getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawmoneyrecord);
        // Order matters here. The views exist only after setContentView, and this call goes on to
        // run initView and then initData, so the request is sent from onCreate.
        findViewById();
    }

    @Override
    protected void findViewById() {
        tv_noinfo= (TextView) findViewById(R.id.tv_noinfo);
        _tv_name= (TextView) findViewById(R.id._tv_name);
        lv_tikuanlist= (ListView) findViewById(R.id.lv_tikuanlist);
        _iv_back= (ImageView) findViewById(R.id._iv_back);
        initView();
    }

    @Override
    protected void initView() {
        _tv_name.setText(getString(R.string.Withdrawalsrecords));
        // NetRun must exist before initData uses it. It is given the handler that handles the
        // withdrawalsre_cords_id and withdrawalsre_cords_err messages.
        netRun=new NetRun(WithdrawalsrecordsActivity.this,handler);
        _iv_back.setOnClickListener(this);
        initData();
    }

    @Override
    protected void initData() {
        // Passes the user key held in Mark.State at the moment of the call, together with the
        // literal "1".
        netRun.withdrawalsrecords(Mark.State.UserKey,"1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back icon is the only view wired to this listener, so a click just closes the
            // screen.
            case R.id._iv_back:
                finish();
                break;
        }
    }

    private class  MyAdapter extends BaseAdapter{
       List<WithdrawalsrecordsInfo.listwithdrawals> listwithdrawals;

        public MyAdapter(List<WithdrawalsrecordsInfo.listwithdrawals> listwithdrawals) {
            this.listwithdrawals = listwithdrawals;
        }

        @Override
        public int getCount() {
            return listwithdrawals.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when the list is null. Otherwise position goes straight to
            // List.get, so it must lie between 0 and size()-1.
            if(listwithdrawals==null){
                return null;
            }else{
                return listwithdrawals.get(position);

            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder  viewHolder;
            // With no recycled row, a row is inflated and a ViewHolder is built for it. The
            // holder's constructor stores itself as the row's tag, so the next line reads back a
            // holder for both new and recycled rows.
            if(convertView==null){
                convertView=View.inflate(WithdrawalsrecordsActivity.this,R.layout.withdrawalsrecords_item,null);
                viewHolder=new ViewHolder(convertView);
            }
            viewHolder= (ViewHolder) convertView.getTag();
            // Each text field is copied unchanged from the record's String fields; the amount and
            // the time get no formatting.
            WithdrawalsrecordsInfo.listwithdrawals listwithdrawalse=listwithdrawals.get(position);
            viewHolder.tv_time2.setText(listwithdrawalse.addtime);//提款时间
            viewHolder.tv_theamountof.setText(listwithdrawalse.money);
            viewHolder.tv_name.setText(listwithdrawalse.uname);
            viewHolder.tv_phone.setText(listwithdrawalse.mobile);
            viewHolder.tv_banksn.setText(listwithdrawalse.banksn);
            viewHolder.tv_bankname.setText(listwithdrawalse.bankname);
            return convertView;
        }
        class ViewHolder  {
            TextView tv_time2;
            TextView tv_theamountof;
            TextView  tv_name;
            TextView   tv_phone;
            TextView  tv_banksn;
            TextView  tv_bankname;

        public ViewHolder(View convertView){
            tv_time2= (TextView) convertView.findViewById(R.id.tv_time2);
            tv_theamountof= (TextView) convertView.findViewById(R.id.tv_theamountof);
            tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            tv_phone= (TextView) convertView.findViewById(R.id.tv_phone);
            tv_banksn= (TextView) convertView.findViewById(R.id.tv_banksn);
            tv_bankname= (TextView) convertView.findViewById(R.id.tv_bankname);
            // getView depends on this tag when it reads the holder back with getTag.
            convertView.setTag(this);
        }
    }
    }
}
