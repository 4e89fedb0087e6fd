/*
 * Shows a web page in the same findViewById → initView → initData chain as the other screens. The
 * chain finds the views, enables JavaScript and installs a WebViewClient. It then loads the
 * address given in the intent.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;

/**
 * Shows the page of the "url" extra. Links open in the same WebView, and the title bar shows the
 * page's title once it has loaded.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    private TextView _tv_name;
    private ImageView _iv_back;
    private WebView wv_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById();
    }

    @Override
    protected void findViewById() {
        _tv_name = (TextView) findViewById(R.id._tv_name);
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        wv_web = (WebView) findViewById(R.id.wv_web);
        initView();
    }

    @Override
    protected void initView() {
        _iv_back.setOnClickListener(this);
        // JavaScript is off by default in a WebView, so pages that rely on scripts need this.
        wv_web.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl in initData, so the first page's onPageFinished also
        // reaches it.
        wv_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including followed links, so the title follows
                // the page currently shown.
                _tv_name.setText(view.getTitle());
            }
        });
        initData();
    }

    @Override
    protected void initData() {
        // loadUrl returns at once; the title appears later, in onPageFinished.
        wv_web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._iv_back:
                // The arrow closes the screen; it does not step back through the page history.
                finish();
                break;
        }
    }
}
