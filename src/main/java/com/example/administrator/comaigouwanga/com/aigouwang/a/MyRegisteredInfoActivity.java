/*
 * Lets the user change the phone number, password and QQ number tied to their account.
 * findViewById binds the title, confirm button, back arrow and three input fields, then calls
 * initView, which wires the clicks and creates a NetRun bound to this activity's handler so that
 * replies come back to it. Tapping confirm runs setinfo, which checks the fields and sends them
 * with Mark.State.UserKey. The handler turns the returned code string into a toast and closes the
 * screen only on success.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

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
import com.example.administrator.comaigouwanga.parse.NetRun;

/**
 * 注册信息
 */
public class MyRegisteredInfoActivity extends BaseActivity implements View.OnClickListener{
    private TextView _tv_name;
    private TextView tv_suretomodify;
    private ImageView _iv_back;
    private EditText ed_input_phone,ed_input_psw,ed_input_qq;
    /**
     * Built in initView; every request it sends is answered through the handler field below.
     */
    private NetRun netRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myregisteredinfo);
        findViewById();
    }

    @Override
    protected void findViewById() {
        _tv_name=(TextView)findViewById(R.id._tv_name);
        tv_suretomodify=(TextView)findViewById(R.id.tv_suretomodify);
        _iv_back=(ImageView)findViewById(R.id._iv_back);
        ed_input_phone=(EditText)findViewById(R.id.ed_input_phone);
        ed_input_psw=(EditText)findViewById(R.id.ed_input_psw);
        ed_input_qq=(EditText)findViewById(R.id.ed_input_qq);
        initView();
    }

    @Override
    protected void initView() {
        tv_suretomodify.setOnClickListener(this);
        _iv_back.setOnClickListener(this);
        // handler is a field initializer, so it already exists when onCreate runs and can be given
        // to NetRun here.
        netRun=new NetRun(this,handler);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_suretomodify:
                setinfo();
                break;
            case R.id._iv_back:
                finish();
                break;
        }
    }
    /**
     * Checks run in the order phone, password, QQ and stop at the first empty field, so one tap
     * shows at most one toast. TextUtils.isEmpty tests only for null or zero length, so text made
     * only of spaces counts as filled and is sent.
     */
    private void setinfo(){
        if (TextUtils.isEmpty(ed_input_phone.getText().toString())){
            Toast.makeText(this,getString(R.string.inputphone),Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(ed_input_psw.getText().toString())){
            Toast.makeText(this,getString(R.string.inputpassword),Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(ed_input_qq.getText().toString())){
            Toast.makeText(this,getString(R.string.inputqq),Toast.LENGTH_SHORT).show();
            return;
        }
        // The server's reply is handled by the handler below under case modifytheuserinformation_id.
        netRun.Modifytheuserinformation(Mark.State.UserKey,ed_input_phone.getText().toString(),ed_input_psw.getText().toString(),ed_input_qq.getText().toString());
    }
    /**
     * Created with the no-argument constructor during activity construction, so it uses the main
     * thread's looper and can show toasts and call finish directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case modifytheuserinformation_id://修改注册信息
                    // A null obj shows nothing; otherwise obj is read as the server's code string.
                    if (msg.obj!=null){
                        String cede=(String)msg.obj;
                        // Only 4001 and 2 are handled; any other code falls through with no
                        // message and leaves the screen open.
                        switch (cede){
                            case "4001":   ///缺少参数
                                Toast.makeText(MyRegisteredInfoActivity.this,getString(R.string.lackofparameter),Toast.LENGTH_SHORT).show();
                                break;
                            case "2":   ///修改成功
                                Toast.makeText(MyRegisteredInfoActivity.this,getString(R.string.updatesuccessful),Toast.LENGTH_SHORT).show();
                                // Success is the only path that closes the screen; on 4001 the
                                // typed values stay so the user can retry.
                                finish();
                                break;
                        }
                    }
                    break;
            }
        }
    };

}
