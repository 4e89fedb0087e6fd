/*
 * Manages the user's shipping addresses: lists them, adds a new one, edits one in a hidden panel
 * and deletes one. initView registers the clicks, creates a NetRun bound to handler and calls
 * initData, which asks for the address list; every server reply then comes back through handler,
 * keyed by message id. Choosing a region first fetches the region tree, then opens a Level3popu
 * whose callback writes ids and labels into the form named by addressobj. updateaddress checks one
 * form and sends it, and each successful add, edit or delete requests the list again, which
 * rebuilds the adapter.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.Level3popu;
import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.AddressInfo;
import com.example.administrator.comaigouwanga.mode.MyAddressInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

import java.util.List;

/**
 * 收货信息
 */
public class MyThegoodsinfoActivity extends BaseActivity implements View.OnClickListener{
    /**
     * This screen has two forms: the add form and the ll_update edit panel, whose fields end in 2.
     * Each form has its own region ids: chooseprovince, choosecity and choosearea for the add form,
     * the same names ending in 2 for the edit panel.
     */
    private TextView _tv_name;
    private TextView tv_chooseprovince;//选择省份
    private TextView tv_choosecity;//选择市
    private TextView tv_choosearea;//选择区
    private TextView tv_add;//添加
    private TextView tv_chooseprovince2;//选择省份
    private TextView tv_add2;//修改
    private TextView tv_choosearea2;//选择区
    private TextView tv_choosecity2;//选择市
    private ImageView _iv_back;
    private ImageView iv_close;
    private LinearLayout ll_update;
    private EditText ed_inpput_name2,ed_input_address2,ed_input_phone2;
    private EditText ed_inpput_name,ed_input_address,ed_input_phone;
    /**
     * Replaced by each address_info_id reply and handed straight to showpopw.
     */
    private List<AddressInfo> AddressInfo=null;//地址信息
    /**
     * Last address-list reply; its userress list is what the adapter shows.
     */
    private MyAddressInfo myAddressInfo;
    private MyListView lv_address;
    private NetRun netRun;
    /**
     * These hold region ids, not names. They stay null until the picker returns for their form,
     * and updateaddress refuses to send while any of the form's ids is null.
     */
    private String chooseprovince=null;
    private String choosecity=null;
    private String choosearea=null;
    private String chooseprovince2=null,choosecity2=null,choosearea2=null;//修改用
    /**
     * Holds "add" or "add2". It is set just before the region request so the picker callback knows
     * which form's ids and labels to fill.
     */
    private String addressobj="add";
    /**
     * Set when a row's edit button is tapped and sent with the update, so it names the row picked
     * last. It stays null until the first such tap and is not cleared after a send.
     */
    private String addressid=null;//修改用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mythegoodsinfo);
        findViewById();
    }

    @Override
    protected void findViewById() {
        _tv_name=(TextView)findViewById(R.id._tv_name);
        tv_chooseprovince=(TextView)findViewById(R.id.tv_chooseprovince);
        tv_choosecity=(TextView)findViewById(R.id.tv_choosecity);
        tv_choosearea=(TextView)findViewById(R.id.tv_choosearea);
        tv_add=(TextView)findViewById(R.id.tv_add);
        _iv_back=(ImageView)findViewById(R.id._iv_back);
        ll_update=(LinearLayout)findViewById(R.id.ll_update);
        ed_inpput_name=(EditText)findViewById(R.id.ed_inpput_name);//名字
        ed_input_address=(EditText)findViewById(R.id.ed_input_address);//地址
        ed_input_phone=(EditText)findViewById(R.id.ed_input_phone);//手机号
        lv_address=(MyListView)findViewById(R.id.lv_address);//地址列表
        iv_close=(ImageView)findViewById(R.id.iv_close);//关闭
        tv_chooseprovince2=(TextView)findViewById(R.id.tv_chooseprovince2);//选择省
        tv_add2=(TextView)findViewById(R.id.tv_add2);//更改
        tv_choosearea2=(TextView)findViewById(R.id.tv_choosearea2);//选择区
        tv_choosecity2=(TextView)findViewById(R.id.tv_choosecity2);//选择市
        ed_inpput_name2=(EditText)findViewById(R.id.ed_inpput_name2);//名字
        ed_input_address2=(EditText)findViewById(R.id.ed_input_address2);//地址
        ed_input_phone2=(EditText)findViewById(R.id.ed_input_phone2);//手机号
        initView();
    }

    @Override
    protected void initView() {
        tv_add.setOnClickListener(this);
        _iv_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_chooseprovince.setOnClickListener(this);
        tv_chooseprovince2.setOnClickListener(this);
        tv_add2.setOnClickListener(this);
        _tv_name.setText(getString(R.string.myshippingaddress));
        netRun=new NetRun(this,handler);
        // The list request goes out only here, after netRun exists, because initData uses it.
        initData();
    }

    @Override
    protected void initData() {
        // Called once at start; later reloads come from the handler after a change succeeds.
        netRun.shippingaddress(Mark.State.UserKey);//获取收货地址
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_chooseprovince://选省
                addressobj="add";
                // The region list comes back under address_info_id, and that case opens the picker.
                netRun.addressinfo(Mark.State.UserKey,null);
                break;
            case R.id.tv_add://增加
                updateaddress("add");
                break;
            case R.id.iv_close://关闭/修改 布局
                // Hiding keeps the typed text and the chosen region ids, so reopening the panel
                // for another row shows the earlier values.
                ll_update.setVisibility(View.GONE);
                break;
            case R.id.tv_chooseprovince2://选省
                // Same request as the add form; only addressobj differs, and it is read when the
                // picker returns.
                addressobj="add2";
                netRun.addressinfo(Mark.State.UserKey,null);
                break;
            case R.id.tv_add2://修改
                // The panel is hidden only when the update is sent. If a field or the region is
                // missing, the toast shows and the panel stays open with what was typed.
                updateaddress("update");
                break;
            case R.id._iv_back:
                finish();
                break;

        }
    }
    /**
     * A new popup is built on each call. showAtLocation uses tv_chooseprovince only to reach the
     * window, so the same anchor serves both forms and the popup sits at the bottom of the screen.
     */
    private void showpopw(List<AddressInfo> AddressInfo){
        Level3popu popu = new Level3popu(MyThegoodsinfoActivity.this, AddressInfo);
        popu.showAtLocation(tv_chooseprovince, Gravity.BOTTOM, 0, 0);
        popu.setaddress2(new Level3popu.address2() {
            @Override
            public void onClick(String level1menu, String level2menu, String level3menu,String level1menuid,String level2menuid,String level3menuid) {
                // The ids and the labels go to the form that opened the picker, told by addressobj.
                if (addressobj.equals("add")){
                    chooseprovince=level1menuid;//选中省份id
                    choosecity=level2menuid;//选中市id
                    choosearea=level3menuid;//选中区id
                    tv_chooseprovince.setText(level1menu);
                    tv_choosecity.setText(level2menu);
                    tv_choosearea.setText(level3menu);
                    // The city and area labels are made visible once a pick fills them with text.
                    tv_choosecity.setVisibility(View.VISIBLE);
                    tv_choosearea.setVisibility(View.VISIBLE);
                }else if (addressobj.equals("add2")){
                    chooseprovince2=level1menuid;
                    choosecity2=level2menuid;
                    choosearea2=level3menuid;
                    tv_chooseprovince2.setText(level1menu);
                    tv_choosecity2.setText(level2menu);
                    tv_choosearea2.setText(level3menu);
                    tv_choosecity2.setVisibility(View.VISIBLE);
                    tv_choosearea2.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    /**
     * Replies arrive on the main thread keyed by msg.what, and the obj type depends on the id: a
     * region list, a MyAddressInfo, or a String code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case address_info_id://省市区数据
                    if (msg.obj!=null){
                        AddressInfo=(List<AddressInfo>)msg.obj;
                        // Each region reply opens its own popup for whichever form addressobj
                        // names at that moment.
                        showpopw(AddressInfo);
                    }
                    break;
                case shipping_address_id://获取地址列表
                    if (msg.obj!=null){
                        myAddressInfo=(MyAddressInfo)msg.obj;
                        // A new adapter is built for each reply instead of refreshing the old one,
                        // so the list always matches the latest reply.
                        AddressAdapter addressAdapter=new AddressAdapter(myAddressInfo.userress);
                        lv_address.setAdapter(addressAdapter);
                    }
                    break;

                case add_update_address_id://增加和修改地址
                    if (msg.obj!=null){
                        String cede=(String)msg.obj;
                        // Add and edit share one message id, so the code tells them apart: 3 after
                        // an add, 2 after an edit. Other codes show nothing and leave the list
                        // unchanged.
                        switch (cede){
                            case "4001":   ///缺少参数
                                Toast.makeText(MyThegoodsinfoActivity.this,getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                                break;
                            case "2"://修改地址成功
                                Toast.makeText(MyThegoodsinfoActivity.this,getString(R.string.updatesuccessful),Toast.LENGTH_SHORT).show();
                                // The reload is what shows the change, since the list is replaced
                                // only on a shipping_address_id reply.
                                netRun.shippingaddress(Mark.State.UserKey);//获取收货地址
                                break;
                            case "3"://增加地址成功
                                Toast.makeText(MyThegoodsinfoActivity.this,getString(R.string.addsuccessful),Toast.LENGTH_SHORT).show();
                                netRun.shippingaddress(Mark.State.UserKey);//获取收货地址
                                break;
                        }
                    }
                    break;
                case delete_address_id://删除地址
                    if (msg.obj!=null){
                        String cede=(String)msg.obj;
                        switch (cede){
                            case "4001":   ///缺少参数
                                Toast.makeText(MyThegoodsinfoActivity.this,getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                                break;
                            // For deletes, 4010 is the success code, and only 4001 and 4010 are
                            // handled.
                            case "4010":
                                Toast.makeText(MyThegoodsinfoActivity.this,getString(R.string.deletesuccessful),Toast.LENGTH_SHORT).show();
                                netRun.shippingaddress(Mark.State.UserKey);//获取收货地址
                                break;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * 添加/修改
     */
    private void updateaddress(String tepe){
        switch (tepe){
            case "add":
                if (TextUtils.isEmpty(ed_inpput_name.getText().toString())){
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_input_address.getText().toString())){
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_input_phone.getText().toString())){
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (chooseprovince==null){
                    Toast.makeText(this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choosecity==null){
                    Toast.makeText(this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choosearea==null){
                    Toast.makeText(this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                // An add has no row id, so an empty string fills the last slot, where the edit
                // path sends addressid.
                netRun.add_update_address(Mark.State.UserKey,tepe,ed_inpput_name.getText().toString(),chooseprovince,choosecity,choosearea,ed_input_address.getText().toString(),ed_input_phone.getText().toString(),"");
                break;
            case "update":
                if (TextUtils.isEmpty(ed_inpput_name2.getText().toString())){
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_input_address2.getText().toString())){
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_input_phone2.getText().toString())){
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (chooseprovince2==null){
                    Toast.makeText(this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choosecity2==null){
                    Toast.makeText(this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choosearea2==null){
                    Toast.makeText(this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The panel is hidden before the request goes out, so it closes even if the server
                // then answers 4001; the list reloads only on code 2.
                ll_update.setVisibility(View.GONE);
                // addressid is whichever row's edit button was tapped last.
                netRun.add_update_address(Mark.State.UserKey,tepe,ed_inpput_name2.getText().toString(),chooseprovince2,choosecity2,choosearea2,ed_input_address2.getText().toString(),ed_input_phone2.getText().toString(),addressid);
                break;
        }
    }

    /**
     * Binds each userress entry to a row that shows the consignee, the joined address and the
     * phone number, with edit and delete buttons that act on that entry.
     */
    private class AddressAdapter extends BaseAdapter {
        List<MyAddressInfo.userress> userress ;
        public AddressAdapter(List<MyAddressInfo.userress> userress){
            this.userress=userress;
        }
        /**
         * Only asks the list to redraw from the same list reference, so it shows changes only if
         * that list was changed in place.
         */
        public void flushAdapter() {
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // The count is read from the constructor's list on every call.
            return userress.size();
        }

        @Override
        public Object getItem(int position) {
            return userress==null?null:userress.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not follow an address from one reload to
            // the next.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered.
            if (convertView == null) {
                convertView=View.inflate(MyThegoodsinfoActivity.this, R.layout.myaddress_item,null);
                holder=new ViewHolder(convertView);
            }
            // This works for fresh rows too, because the ViewHolder constructor has already stored
            // itself as the tag.
            holder=(ViewHolder)convertView.getTag();
            final MyAddressInfo.userress addressdata=userress.get(position);
            holder.tv_theconsignee.setText(addressdata.consignee);
            // Province, city, district and street are joined with no separator; for example, parts
            // A, B, C and D show as ABCD.
            holder.tv_shippingaddress.setText(addressdata.provinces+addressdata.citys+addressdata.districts+addressdata.address);
            holder.tv_phone.setText(addressdata.mobile);
            // Listeners are set on every bind, not only on inflate, because a recycled row must
            // act on its new position's entry; each closure captures addressdata for that row.
            holder.tv_update1.setOnClickListener(new View.OnClickListener() {//修改
                @Override
                public void onClick(View v) {
                    // Only the row id is taken from addressdata. The panel's fields and region ids
                    // are not filled from it, so the user must type them and pick a region before
                    // updateaddress will send.
                    addressid=addressdata.address_id;
                    ll_update.setVisibility(View.VISIBLE);
                }
            });
            // One tap sends the delete for this row's address_id, with no confirmation step.
            holder.tv_detele1.setOnClickListener(new View.OnClickListener() {//删除
                @Override
                public void onClick(View v) {
                    // The reply comes back to the handler under delete_address_id.
                    netRun.delete_address(Mark.State.UserKey,addressdata.address_id);
                }
            });
            return convertView;
        }
        /**
         * Caches the five row views so that a recycled row skips the findViewById lookups.
         */
        class ViewHolder{
            TextView tv_theconsignee;//收货人
            TextView tv_shippingaddress;//地址
            TextView tv_phone;//电话
            TextView tv_update1,tv_detele1;//更改和删除
            public  ViewHolder(View convertView){
                tv_theconsignee=(TextView) convertView.findViewById(R.id.tv_theconsignee);
                tv_shippingaddress=(TextView) convertView.findViewById(R.id.tv_shippingaddress);
                tv_phone=(TextView)convertView.findViewById(R.id.tv_phone);
                tv_update1=(TextView)convertView.findViewById(R.id.tv_update1);
                tv_detele1=(TextView)convertView.findViewById(R.id.tv_detele1);
                // Storing the holder as the tag is what lets getView read it back with getTag;
                // without this, getTag would return null for new rows.
                convertView.setTag(this);
            }
        }
    }
}
