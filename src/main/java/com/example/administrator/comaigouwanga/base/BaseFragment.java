package com.example.administrator.comaigouwanga.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getlayoutResId() into layout, then calls initView() and initData() in that order. The
 * fragment is attached by then, so getActivity() is not null in either.
 */
public abstract class BaseFragment extends Fragment {
    protected View layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(getlayoutResId(), container, false);
        initView();
        initData();
        return layout;
    }

    protected abstract int getlayoutResId();

    protected abstract void initView();

    protected abstract void initData();

}
