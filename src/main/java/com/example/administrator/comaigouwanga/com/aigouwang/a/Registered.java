/*
 * Registers a new account. The button checks, in order, that phone, password and confirmation are
 * not empty, then calls NetRun.registered with them and the recommender id. The handler reads the
 * string result code. On "1" it returns the phone number to the caller as extra "user" and closes,
 * and codes "4006" and "4002" each show their own message.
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
import com.example.administrator.comaigouwanga.parse.NetRun;

/*
* 注册
* */
public class Registered extends BaseActivity implements View.OnClickListener {

    private TextView _tv_name;//标题
    private TextView tv_registered;//注册
    private ImageView _iv_back;//返回

    private EditText ed_registered_user;//手机号
    private EditText ed_registered_password;//密码
    private EditText ed_correct_password;//确认密码
    private EditText ed_recommendedid;//推荐id

    /**
     * Created in initView with the handler below, through which registration results return.
     */
    private NetRun netRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        findViewById();
    }

    @Override
    protected void findViewById() {
        _tv_name = (TextView) findViewById(R.id._tv_name);
        tv_registered = (TextView) findViewById(R.id.tv_registered);
        _iv_back = (ImageView) findViewById(R.id._iv_back);

        ed_registered_user = (EditText) findViewById(R.id.ed_registered_user);
        ed_registered_password = (EditText) findViewById(R.id.ed_registered_password);
        ed_correct_password = (EditText) findViewById(R.id.ed_correct_password);
        ed_recommendedid = (EditText) findViewById(R.id.ed_recommendedid);
        initView();
    }

    @Override
    protected void initView() {
        // Title and listeners are set here. initData has no work, because nothing is loaded before
        // the user submits.
        _tv_name.setText(getString(R.string.registered2));
        _iv_back.setOnClickListener(this);
        tv_registered.setOnClickListener(this);

        netRun = new NetRun(this, handler);
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_registered:
                registered();
            break;
            case R.id._iv_back:
                finish();
            break;
        }
    }
    /*注册*/
    private void registered(){
        // All four fields are read before validation; the recommender id is sent even when it is
        // empty.
        String user = ed_registered_user.getText().toString();
        String password = ed_registered_password.getText().toString();
        String correct = ed_correct_password.getText().toString();
        String recommendedid = ed_recommendedid.getText().toString();

        // Only the first empty field is reported, so the user sees one message per tap.
        if (TextUtils.isEmpty(user)){
            Toast.makeText(this,getString(R.string.inputphone),Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(password)){
            Toast.makeText(this,getString(R.string.inputpassword),Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(correct)){
            Toast.makeText(this,getString(R.string.inputpassword2),Toast.LENGTH_SHORT).show();
        }else {
            // The reply arrives as message registered_id.
            netRun.registered(user,password,correct,recommendedid);
        }
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case registered_id:/*注册*/
                    // A null result shows nothing and leaves the form as it is.
                    if (msg.obj != null){
                        String code = (String) msg.obj;
                        switch(code){
                            case "1":
                                Toast.makeText(Registered.this,getString(R.string.requestsuccessful),Toast.LENGTH_SHORT).show();

                                // The caller gets result code 0, the value of
                                // Activity.RESULT_CANCELED, together with the phone number, so it
                                // must match on 0 rather than RESULT_OK.
                                Intent intent =new Intent(Registered.this,LoginActivity.class);
                                intent.putExtra("user",""+ed_registered_user.getText().toString());
                                setResult(0,intent);
                                finish();
                            break;
                            case "4006":
                                // Codes other than "1", "4006" and "4002" show no message.
                                Toast.makeText(Registered.this,getString(R.string.myinfoprompt3),Toast.LENGTH_SHORT).show();break;
                            case "4002":
                                Toast.makeText(Registered.this,getString(R.string.nouser),Toast.LENGTH_SHORT).show();break;
                        }
                    }


                break;
            }
        }
    };
}
