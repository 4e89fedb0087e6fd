/*
 * Bank card form screen: the user types bank name, real name, card number and a phone field, picks
 * province and city, then submits. onCreate starts a chain of findViewById, then initView, then
 * initData, so the view fields and netRun exist before any request is sent. initData asks NetRun
 * for the address list and, when the "type" extra is "1", for the saved card. Replies come back
 * through the handler, which stores the address list for the picker, fills the form from the saved
 * card, or shows the submit result. submit checks the fields in turn and sends them to NetRun only
 * when every check passes.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.Level2popu;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.AddressInfo;
import com.example.administrator.comaigouwanga.mode.Bankcardinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

import java.util.List;

public class AddBankcard extends BaseActivity implements View.OnClickListener {

    private TextView tv_chooseprovince;
    private TextView tv_choosecity;
    private TextView tv_confirmtosubmit;
    private TextView _tv_name;

    private EditText tv_addopenanaccountbank;
    private EditText tv_addcardnumber2;
    private EditText tv_addmobilephoneno2;
    private EditText tv_addrealname2;
    private ImageView _iv_back;
    private NetRun netRun;
    /**
     * Copied from the "type" intent extra in initView: null means a new card and "1" means the
     * saved card is loaded into the form. Any other value keeps the title from the layout and
     * loads no card.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbankcardinfo);
        findViewById();
    }

    /**
     * Stays null until the address reply arrives; while it is null, taps on province and city are
     * ignored.
     */
    private List<AddressInfo> AddressInfo=null;
    /**
     * province and city are set only together, by the picker callback in showpopw. submit refuses
     * to send while either is null.
     */
    private String province = null;
    private String city = null;
    private String region_id = null;
    private Bankcardinfo bankcardinfo;
    /**
     * Receives NetRun replies by msg.what: address_info_id is the address list, bankcard_info_id is the saved card, addbankcard_id
     * is the submit result. A null obj leaves the current state unchanged.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case address_info_id://三级联动
                    if (msg.obj!=null){
                        AddressInfo= (List<com.example.administrator.comaigouwanga.mode.AddressInfo>) msg.obj;
                    }

                    break;
                case bankcard_info_id://银行卡数据
                    if (msg.obj!=null){
                        bankcardinfo= (Bankcardinfo) msg.obj;
                        loadingdata(bankcardinfo);
                    }

                    break;
                case addbankcard_id://新增银行卡
                    if (msg.obj!=null){
                        String code= (String) msg.obj;
                        // Only the codes "2", "3" and "0" show a toast; any other code gives no
                        // feedback, and the form stays open in every case.
                        switch (code){
                            case "2"://已有,编辑资料
                                Toast.makeText(AddBankcard.this,getString(R.string.updatesuccessful),Toast.LENGTH_SHORT).show();
                                break;
                            case "3"://新增成功
                                Toast.makeText(AddBankcard.this,getString(R.string.addsuccessful),Toast.LENGTH_SHORT).show();
                                break;
                            case "0"://系统繁忙
                                Toast.makeText(AddBankcard.this,getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                                break;
                        }
                        }
                    break;

            }
        }
    };

    @Override
    protected void findViewById() {
         tv_chooseprovince=(TextView)findViewById(R.id.tv_chooseprovince);
         tv_choosecity=(TextView)findViewById(R.id.tv_choosecity);
        _tv_name=(TextView)findViewById(R.id._tv_name);
         tv_confirmtosubmit=(TextView)findViewById(R.id.tv_confirmtosubmit);
         tv_addopenanaccountbank=(EditText)findViewById(R.id.tv_addopenanaccountbank);
         tv_addrealname2=(EditText)findViewById(R.id.tv_addrealname2);
         tv_addcardnumber2=(EditText)findViewById(R.id.tv_addcardnumber2);
         tv_addmobilephoneno2=(EditText)findViewById(R.id.tv_addmobilephoneno2);
        _iv_back=(ImageView)findViewById(R.id._iv_back);
        initView();
    }

    @Override
    protected void initView() {
        // netRun is given the handler so its replies reach handleMessage; it must exist before
        // initData, which this method calls last.
        netRun=new NetRun(this,handler);
        tv_chooseprovince.setOnClickListener(this);
        tv_choosecity.setOnClickListener(this);
        tv_confirmtosubmit.setOnClickListener(this);
        _iv_back.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        if (type==null){
            _tv_name.setText(getString(R.string.addbankcard));
        }else if (type.equals("1")){
            _tv_name.setText(getString(R.string.bankcardinfo));
        }

        initData();
    }

    @Override
    protected void initData() {
        // region_id is never assigned in this class, so the address list is always requested with
        // a null region.
        netRun.addressinfo(Mark.State.UserKey,region_id);
        // The saved card is fetched only on the "1" path; its reply is passed to loadingdata.
        if (type!=null && type.equals("1")){
            netRun.Bankcardinfo(Mark.State.UserKey);
        }

    }

    /**
     * Copies four strings from bankinf into the text fields, replacing anything already typed.
     * Province and city are not filled, so they must still be picked before submit accepts the
     * form.
     */
    private void loadingdata(Bankcardinfo bankcardinfo) {
        tv_addopenanaccountbank.setText(bankcardinfo.bankinf.bankname);
        tv_addmobilephoneno2.setText(bankcardinfo.bankinf.bankaddress);
        tv_addrealname2.setText(bankcardinfo.bankinf.uname);
        tv_addcardnumber2.setText(bankcardinfo.bankinf.banksn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_chooseprovince://选择一级
            case R.id.tv_choosecity://选择二级
                // The picker opens only after the address_info_id reply has stored the address list. Taps
                // before that do nothing.
                if (AddressInfo!=null){
                    showpopw();
                }
                break;
            case R.id.tv_confirmtosubmit://提交
                submit();
                break;
            case R.id._iv_back:
                finish();
                break;
        }
    }

    //弹出二级联动窗口
    private void showpopw(){
        // Each tap builds a new Level2popu from the stored address list and shows it through
        // showAtLocation with Gravity.BOTTOM. The callback receives both levels at once, so
        // province and city always change together.
        Level2popu popu=new Level2popu(this,AddressInfo);
        popu.showAtLocation(tv_chooseprovince, Gravity.BOTTOM,0,0);
        popu.setaddress(new Level2popu.address() {
            @Override
            public void onClick( String level1menu, String level2menu) {
                province=level1menu ;
                city= level2menu;
                tv_chooseprovince.setText(level1menu);
                tv_choosecity.setText(level2menu);
            }
        });
    }

    /**
     * Checks run in this order: bank name, real name, card number, phone field, province, city.
     * The first failure shows its own prompt and stops. For example, if the bank name is filled
     * but the real name and card number are empty, only addcardnumberprompt2 is shown. Text made
     * only of spaces passes TextUtils.isEmpty.
     */
    private void submit() {
        if (TextUtils.isEmpty(tv_addopenanaccountbank.getText().toString())){
            Toast.makeText(this,getString(R.string.addcardnumberprompt1),Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(tv_addrealname2.getText().toString())){
            Toast.makeText(this,getString(R.string.addcardnumberprompt2),Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(tv_addcardnumber2.getText().toString())){
            Toast.makeText(this,getString(R.string.addcardnumberprompt3),Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(tv_addmobilephoneno2.getText().toString())){
            Toast.makeText(this,getString(R.string.addcardnumberprompt4),Toast.LENGTH_SHORT).show();
        }else if (province==null){
            Toast.makeText(this,getString(R.string.addcardnumberprompt5),Toast.LENGTH_SHORT).show();
        }else if (city==null){
            Toast.makeText(this,getString(R.string.addcardnumberprompt6),Toast.LENGTH_SHORT).show();
        }else {
            // Argument order is bank name, phone field, real name, card number, province, city,
            // which differs from the order of the checks above.
            netRun.addBankcardinfo(Mark.State.UserKey,tv_addopenanaccountbank.getText().toString(),tv_addmobilephoneno2.getText().toString(),tv_addrealname2.getText().toString(),tv_addcardnumber2.getText().toString(),province,city);
        }
    }






}
