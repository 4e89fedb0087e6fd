/*
 * Shows a withdrawal form. initData requests the user's bank card with NetRun.Bankcardinfo. The
 * handler either fills in bank name, branch, holder, card number and balance or, when no card data
 * comes back, sends the user to AddBankcard and closes. Submitting sends the typed amount with the
 * user key, and the handler turns the returned code into a toast.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.Bankcardinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

/*
* 提现申请
* */
public class PayoutrequestActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_openanaccountbank;//开户银行
    private TextView tv_mobilephoneno2;//开户网点
    private TextView tv_householdsname;//户名
    private TextView tv_cardnumber;//卡号
    private TextView tv_yourbalance;//您的余额

    private TextView tv_confirmtosubmit;//确认提交
    private TextView tv_modifytheinfo;//修改信息

    private EditText ed_money;//提现金额
    private NetRun netRun;
    /**
     * Stored by the handler from the card reply; loadingdata receives it as an argument.
     */
    private Bankcardinfo bankcardinfo;

    private TextView _tv_name;//标题
    private ImageView _iv_back;//返回
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payoutrequest);
        // findViewById continues into initView and then initData, so the card request starts as
        // soon as the views exist.
        findViewById();

    }

    @Override
    protected void findViewById() {
        tv_openanaccountbank = (TextView) findViewById(R.id.tv_openanaccountbank);
        tv_mobilephoneno2 = (TextView) findViewById(R.id.tv_mobilephoneno2);
        tv_householdsname = (TextView) findViewById(R.id.tv_householdsname);
        tv_cardnumber = (TextView) findViewById(R.id.tv_cardnumber);
        tv_yourbalance = (TextView) findViewById(R.id.tv_yourbalance);

        tv_confirmtosubmit = (TextView) findViewById(R.id.tv_confirmtosubmit);
        tv_modifytheinfo = (TextView) findViewById(R.id.tv_modifytheinfo);
        _tv_name = (TextView) findViewById(R.id._tv_name);
        ed_money = (EditText) findViewById(R.id.ed_money);
        _iv_back = (ImageView) findViewById(R.id._iv_back);

        initView();
    }

    @Override
    protected void initView() {
        netRun = new NetRun(this, handler);
        tv_confirmtosubmit.setOnClickListener(this);
        tv_modifytheinfo.setOnClickListener(this);
        _iv_back.setOnClickListener(this);
        initData();
    }

    @Override
    protected void initData() {
        // The reply arrives as message bankcard_info_id.
        netRun.Bankcardinfo(Mark.State.UserKey);
    }
    /*
    * 加载数据
    * */
    private void loadingdata(Bankcardinfo bankcardinfo){
        // bankinf must be non-null here; each of its fields goes straight into its TextView.
        tv_openanaccountbank.setText(bankcardinfo.bankinf.bankname);
        tv_mobilephoneno2.setText(bankcardinfo.bankinf.bankaddress);
        tv_householdsname.setText(bankcardinfo.bankinf.uname);
        tv_cardnumber.setText(bankcardinfo.bankinf.banksn);
        tv_yourbalance.setText(bankcardinfo.bankinf.mymoney);

        // The title is set only here, so it appears once the card reply has loaded.
        _tv_name.setText(getString(R.string.toapplyforwithdrawal));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirmtosubmit:/*确认提交*/
                // Only emptiness is checked here. Any other text is sent unchanged, and the
                // outcome returns as message withdrawal_application_id.
                if (!TextUtils.isEmpty(ed_money.getText().toString())){
                    netRun.withdrawalapplication(Mark.State.UserKey,ed_money.getText().toString());
                }else {
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                }
            break;
            case R.id.tv_modifytheinfo:/*修改信息*/
                // Type "1" is passed to AddBankcard, and this screen stays open beneath it.
                Intent intent = new Intent(this, AddBankcard.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id._iv_back:
                finish();
                break;

        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case bankcard_info_id:

                    // A null reply is treated as no bank card: the user is prompted, moved to
                    // AddBankcard, and this screen closes.
                    if (msg.obj != null){
                        bankcardinfo = (Bankcardinfo) msg.obj;
                        loadingdata(bankcardinfo);
                    }else {
                        Toast.makeText(PayoutrequestActivity.this,getString(R.string.drawmoneyprompt6),Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(PayoutrequestActivity.this,AddBankcard.class));
                        finish();
                    }
                break;
                case withdrawal_application_id:/*提现*/
                    if (msg.obj != null){
                        String code = (String) msg.obj;
                        // Only the five codes 4014 to 4018 produce a message; any other code
                        // passes without feedback.
                        switch(code){
                            case "4017":
                                Toast.makeText(PayoutrequestActivity.this,getString(R.string.drawmoneyprompt1),Toast.LENGTH_SHORT).show();break;
                            case "4018":
                                Toast.makeText(PayoutrequestActivity.this,getString(R.string.drawmoneyprompt2),Toast.LENGTH_SHORT).show();break;
                            case "4016":
                                Toast.makeText(PayoutrequestActivity.this,getString(R.string.drawmoneyprompt3),Toast.LENGTH_SHORT).show();break;
                            case "4014":
                                Toast.makeText(PayoutrequestActivity.this,getString(R.string.drawmoneyprompt4),Toast.LENGTH_SHORT).show();break;
                            case "4015":
                                Toast.makeText(PayoutrequestActivity.this,getString(R.string.drawmoneyprompt5),Toast.LENGTH_SHORT).show();break;

                        }
                    }else {
                        // A null result shows the jsonerr message.
                        Toast.makeText(PayoutrequestActivity.this,getString(R.string.jsonerr),Toast.LENGTH_SHORT).show();
                    }
                break;
            }
        }
    };
}
