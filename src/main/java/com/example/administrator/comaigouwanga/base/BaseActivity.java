/*
 * Base activity that hides the title bar and gives each subclass Mark's endpoint and code
 * constants through the interface.
 */
package com.example.administrator.comaigouwanga.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseActivity extends Activity implements Mark {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any setContentView, because Android rejects window feature requests
        // once content is set, so subclasses call super.onCreate first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract void findViewById();

    protected abstract void initView();

    protected abstract void initData();

}
