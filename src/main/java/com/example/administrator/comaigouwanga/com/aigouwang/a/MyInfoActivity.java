/*
 * Shows the personal-info menu of the My section and sends each row tap to its own screen.
 * onCreate sets the layout and calls findViewById, which binds the five views and then calls
 * initView; initView sets the title text and registers this activity as the one click listener for
 * all four tappable views. onClick picks the target by view id: two rows open their screens
 * plainly, the bank card row opens AddBankcard with an extra, and the back arrow closes this
 * screen.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;

/**
 * 我的-个人信息
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_myregisteredinfo;//注册信息
    private TextView tv_mythegoodsinfo;//收货信息
    private TextView tv_bankcard;//银行卡
    private TextView _tv_name;
    private ImageView _iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        findViewById();
    }

    @Override
    protected void findViewById() {
        tv_myregisteredinfo=(TextView)findViewById(R.id.tv_myregisteredinfo);
        tv_mythegoodsinfo=(TextView)findViewById(R.id.tv_mythegoodsinfo);
        tv_bankcard=(TextView)findViewById(R.id.tv_bankcard);
        _tv_name=(TextView)findViewById(R.id._tv_name);
        _iv_back=(ImageView)findViewById(R.id._iv_back);
        // initView must run after all five views are bound, because it dereferences each of them.
        initView();
    }

    @Override
    protected void initView() {
        _tv_name.setText(getString(R.string.mydata));
        tv_myregisteredinfo.setOnClickListener(this);
        tv_mythegoodsinfo.setOnClickListener(this);
        tv_bankcard.setOnClickListener(this);
        _iv_back.setOnClickListener(this);
    }

    /**
     * Nothing is fetched here, since the menu is fixed and needs no network data.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_myregisteredinfo:
                startActivity(new Intent(this, MyRegisteredInfoActivity.class));
                break;
            case R.id.tv_mythegoodsinfo:
                startActivity(new Intent(this, MyThegoodsinfoActivity.class));
                break;
            case R.id.tv_bankcard:
                // Only this row carries an extra, so the opened screen receives type as the String
                // "1", not an int.
                Intent intent =new Intent(this, AddBankcard.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id._iv_back:
                // Closes only this screen and returns to whatever started it.
                finish();
                break;

        }
    }
}
