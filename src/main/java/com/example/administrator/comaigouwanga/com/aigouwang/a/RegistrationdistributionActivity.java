/*
 * Lets a member apply to become a distributor. initData asks NetRun.memberscenter for member data,
 * and the handler shows its tjren value as the inviter id. The start button checks that real name
 * and phone are not empty, then sends them with the user key. A reply of "3" sets the static
 * HomeTabActivity.isdistributors flag, returns result code 3 and closes; any other non-null code
 * shows a failure toast.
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
import com.example.administrator.comaigouwanga.mode.Membercenterinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

/*
* 注册分销商
* */
public class RegistrationdistributionActivity extends BaseActivity implements View.OnClickListener {

    private TextView _tv_name;//标题
    private ImageView _iv_back;//返回
    private ImageView  _iv_right;
    private TextView tv_inviter2;//邀请人id
    private TextView  tv_start;//开始

    private EditText ed_realname;/*真实姓名*/
    private EditText ed_phone;//手机号码

    /**
     * Holds the last member centre reply; only tjren is read from it.
     */
    private Membercenterinfo membercenterinfo;
    private NetRun netRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registereddistribution);
        findViewById();
    }

    @Override
    protected void findViewById() {
        tv_inviter2 = (TextView) findViewById(R.id.tv_inviter2);
        tv_start = (TextView) findViewById(R.id.tv_start);
        ed_realname = (EditText) findViewById(R.id.ed_realname);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        _tv_name = (TextView) findViewById(R.id._tv_name);
        _iv_right = (ImageView) findViewById(R.id._iv_right);
        _iv_back = (ImageView) findViewById(R.id._iv_back);

        initView();
    }

    @Override
    protected void initView() {
        _tv_name.setText(getString(R.string.registereddistribution));
        // NetRun is created here, before initData uses it and before the start button can be
        // tapped.
        netRun = new NetRun(this,handler);
        tv_start.setOnClickListener(this);
        _iv_back.setOnClickListener(this);

        initData();
    }

    @Override
    protected void initData() {
        // The member centre reply (message members_center_id) supplies only the inviter id shown on this
        // screen.
        netRun.memberscenter(Mark.State.UserKey);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_start:
                // Name is checked before phone, and only the first empty one is reported.
                if (TextUtils.isEmpty(ed_realname.getText().toString())){//真实姓名
                    Toast.makeText(this,getString(R.string.realname),Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(ed_phone.getText().toString())){
                    Toast.makeText(this,getString(R.string.mobilephoneno),Toast.LENGTH_SHORT).show();
                }else {
                    // The reply arrives as message applyfor_distribution_id.
                    netRun.applyfordistribution(Mark.State.UserKey,ed_realname.getText().toString(),ed_phone.getText().toString());
                }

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
                case members_center_id:
                    // A null reply or a null tjren leaves the inviter field as the layout set it.
                    if (msg.obj != null){
                        membercenterinfo = (Membercenterinfo) msg.obj;
                        if (membercenterinfo.tjren != null){
                            tv_inviter2.setText(membercenterinfo.tjren);
                        }
                    }
                break;
                case applyfor_distribution_id:/*申请分销商提交*/
                    // A null reply shows nothing and keeps the screen open.
                    if (msg.obj != null){
                        String code = (String) msg.obj;
                        // Any code other than "3" counts as failure.
                        if (code.equals("3")){
                            Toast.makeText(RegistrationdistributionActivity.this,getString(R.string.requestsuccessful),Toast.LENGTH_SHORT).show();

                            // The static flag is set on HomeTabActivity directly, in addition to
                            // the result code 3 returned to the caller.
                            HomeTabActivity.isdistributors = true;
                            Intent intent =new Intent(RegistrationdistributionActivity.this,HomeTabActivity.class);
                            setResult(3,intent);
                            finish();
                        }else {
                            Toast.makeText(RegistrationdistributionActivity.this,getString(R.string.requestfailure),Toast.LENGTH_SHORT).show();
                        }
                    }
                break;
            }
        }
    };
}
