/*
 * Shows the member's QR code. After setting the layout, the chain findViewById → initView →
 * initData finds the views and sets the title. The chain then creates NetRun with this screen's
 * handler and asks for the code of Mark.State.UserKey. The reply carries an image address, and
 * xUtils' BitmapUtils loads that image into iv_qrcode. An error reply shows a toast, and a null
 * reply leaves the image empty.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

/**
 * 我的二维码
 */
public class QrcodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView _tv_name;
    private ImageView _iv_back;
    private ImageView iv_qrcode;
    private NetRun netRun;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case my_qrcode_id://二维码图片地址
                    if (msg.obj != null) {
                        // A new BitmapUtils is made for each reply; display fetches the image at
                        // the address and sets it on iv_qrcode.
                        new BitmapUtils(QrcodeActivity.this).display(iv_qrcode, (String) msg.obj);
                    }
                    break;
                case my_qrcode_err:
                    Toast.makeText(QrcodeActivity.this, getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // The lookups run only after setContentView, which loads the layout holding these views.
        findViewById();
    }

    @Override
    protected void findViewById() {
        _tv_name = (TextView) findViewById(R.id._tv_name);
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        initView();
    }

    @Override
    protected void initView() {
        _tv_name.setText(getString(R.string.businesscard));
        _iv_back.setOnClickListener(this);
        // Created before initData, which sends its request through it.
        netRun = new NetRun(QrcodeActivity.this, handler);
        initData();
    }

    @Override
    protected void initData() {
        // The answer comes back to the handler above as my_qrcode_id or my_qrcode_err.
        netRun.myqrcode(Mark.State.UserKey);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._iv_back:
                finish();
                break;
        }
    }
}
