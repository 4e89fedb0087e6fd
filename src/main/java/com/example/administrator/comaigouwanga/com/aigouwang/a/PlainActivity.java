/*
 * Base for screens made only of a title bar. The subclass passes a string resource to the
 * constructor. onCreate sets the shared layout, and the chain findViewById → initView → initData
 * shows that title and makes the back arrow finish the screen. initData is empty here, so nothing
 * is loaded.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;

/**
 * The app's plain screen: the title bar with its back arrow, titled by the subclass.
 */
public abstract class PlainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds a string resource id rather than text; initView resolves it with getString.
     */
    private int title;
    private TextView _tv_name;
    private ImageView _iv_back;

    /**
     * Subclasses call this from their public no-argument constructor, which the system uses to
     * create the activity.
     */
    protected PlainActivity(int title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        findViewById();
    }

    @Override
    protected void findViewById() {
        _tv_name = (TextView) findViewById(R.id._tv_name);
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        initView();
    }

    @Override
    protected void initView() {
        // Safe to read here because the constructor ran before onCreate.
        _tv_name.setText(getString(title));
        _iv_back.setOnClickListener(this);
        initData();
    }

    @Override
    protected void initData() {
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
