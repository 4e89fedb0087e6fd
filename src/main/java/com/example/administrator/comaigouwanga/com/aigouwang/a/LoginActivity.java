/*
 * Signs the user in. Login checks that both fields are filled and sends them through NetRun, and
 * the handler acts on the reply code. On "1" it asks NetRun whether the user is a distributor,
 * saves the user name and the auto-login choice to the "LoginActivity" preferences while removing
 * any stored password, and returns result 1 and closes if launched with from="members". The
 * distributor reply sets HomeTabActivity.isdistributors; when it is true and from is
 * "distribution", the screen returns result 2 and closes. The register link opens Registered for a
 * result that can fill in the new user name.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.parse.NetRun;

/**
 * 登陆注册
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 头部
     */
    private TextView _tv_name, tv_registered, tv_login, tv_forgetpsw;
    private ImageView _iv_back, _iv_right;
    /**
     * 输入控件
     */
    private EditText ed_login_user, ed_login_password;
    private SharedPreferences.Editor editor;
    /**
     * Assigned in initView. The login branch of the handler reads it, and requests are only sent
     * after initView has run.
     */
    public SharedPreferences sp;
    private CheckBox cb_login_automatic;

    /**
     * Starts true and changes only through the checkbox listener. It is saved on each successful
     * login.
     */
    private Boolean isautomatic = true;

    private NetRun netRun;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case loginn_err:
                    //网络错误
                    Toast.makeText(LoginActivity.this, getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
                case loginn_id:
                    //返回登陆
                    if (msg.obj != null) {
                        String code = (String) msg.obj;
                        // Each code is compared on its own. A code other than 1, 4002 or 4005
                        // shows nothing, while a null reply shows the busy message.
                        if (code.equals("1")) {
                            // The distributor check is sent before the preferences are saved. Its
                            // reply is handled later under distribution_center_id.
                            netRun.HomeDistributioncenterr(Mark.State.UserKey);
                            editor = sp.edit();
                            //登陆 成功将值保存
                            editor.putString("username", ed_login_user.getText().toString());
                            //密码不保存, 以前存下的也清掉
                            editor.remove("password");
                            editor.putBoolean("isautomatic", isautomatic);
                            // commit writes synchronously, so the values are stored before this
                            // screen can finish.
                            editor.commit();
                            Intent intent = new Intent(LoginActivity.this, HomeTabActivity.class);
                            Toast.makeText(LoginActivity.this, getString(R.string.loginsuccessful), Toast.LENGTH_SHORT).show();
                            // The launching intent must carry a "from" extra, since equals is
                            // called on it. For any value other than "members", the screen stays
                            // open here and may still close on the distributor reply.
                            String intentto = getIntent().getStringExtra("from");
                            if (intentto.equals("members")) {
                                setResult(1, intent);
                                finish();
                            }
                        }
                        //用户不存在
                        if (code.equals("4002")) {
                            Toast.makeText(LoginActivity.this, getString(R.string.nouser), Toast.LENGTH_SHORT).show();
                        }
                        //密码不对
                        if (code.equals("4005")) {
                            Toast.makeText(LoginActivity.this, getString(R.string.errorpassword), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case distribution_center_id:
                    //返回是否分销商
                    if (msg.obj != null) {
                        String code = (String) msg.obj;
                        if (code.equals("1")) {
                            HomeTabActivity.isdistributors = true;
                            Intent intent = new Intent(LoginActivity.this, HomeTabActivity.class);
                            String intentto = getIntent().getStringExtra("from");
                            // Only callers that passed "distribution" get result 2. The intent
                            // names HomeTabActivity but is used only as result data.
                            if (intentto.equals("distribution")) {
                                setResult(2, intent);
                                finish();
                            }
                        } else {
                            HomeTabActivity.isdistributors = false;
                        }
                    }
                    break;
                case distribution_center_err:
                    //网络错误
                    HomeTabActivity.isdistributors = false;
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById();
    }

    @Override
    protected void findViewById() {
        _iv_right = (ImageView) findViewById(R.id._iv_right);
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        _tv_name = (TextView) findViewById(R.id._tv_name);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_forgetpsw = (TextView) findViewById(R.id.tv_forgetpsw);
        tv_registered = (TextView) findViewById(R.id.tv_registered);
        //编辑框
        ed_login_user = (EditText) findViewById(R.id.ed_login_user);
        ed_login_password = (EditText) findViewById(R.id.ed_login_password);
        //自动登陆
        cb_login_automatic = (CheckBox) findViewById(R.id.cb_login_automatic);
        initView();
    }


    @Override
    protected void initView() {
        //监听
        tv_login.setOnClickListener(this);
        _iv_back.setOnClickListener(this);
        _iv_right.setOnClickListener(this);
        tv_registered.setOnClickListener(this);
        //监听
        cb_login_automatic.setOnCheckedChangeListener(onAutomaticLoginChanged);
        //头部
        _tv_name.setText(getString(R.string.app_name));
        //网络
        netRun = new NetRun(this, handler);
        //拿到个人登陆信息
        sp = getSharedPreferences("LoginActivity", Context.MODE_PRIVATE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                //登陆
                Login();
                break;
            case R.id.tv_registered:
                Intent intent = new Intent(this, Registered.class);
                // Request code 1. onActivityResult switches on the result code, not on this
                // request code.
                startActivityForResult(intent, 1);
                break;
            case R.id._iv_back:
                finish();
                break;
        }
    }

    /**
     * 登陆需要的方法
     */
    private void Login() {
        // The user name is checked before the password, so when both are empty only the user-name
        // prompt shows.
        boolean userEmpty = TextUtils.isEmpty(ed_login_user.getText().toString());
        boolean passwordEmpty = TextUtils.isEmpty(ed_login_password.getText().toString());
        if (userEmpty) {
            Toast.makeText(LoginActivity.this, getString(R.string.inputuser), Toast.LENGTH_SHORT).show();
        } else if (passwordEmpty) {
            Toast.makeText(LoginActivity.this, getString(R.string.inputpassword), Toast.LENGTH_SHORT).show();
        } else {
            //登陆
            netRun.login(ed_login_user.getText().toString(), ed_login_password.getText().toString());
        }
    }

    //监听
    private CheckBox.OnCheckedChangeListener onAutomaticLoginChanged = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isautomatic = isChecked;
        }
    };

    /**
     * 开始注册完返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is also Activity.RESULT_CANCELED, which arrives with null data when
        // Registered closes without setting a result. The try block catches the exception this
        // causes and only logs it.
        switch (resultCode) {
            case 0:
                try {
                    String user = data.getStringExtra("user");
                    if (user != null) {
                        ed_login_user.setText(user);
                    }
                } catch (Exception e) {
                    Log.e("-----------", e + "注册");
                }
                break;
        }
    }
}
