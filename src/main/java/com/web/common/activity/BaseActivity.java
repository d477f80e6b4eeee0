/*
 * Base for data-bound activities: the subclass supplies a layout id and five hooks, and onCreate
 * drives them, so each hook runs with dataBinding already set.
 */
package com.web.common.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Sets the content from getLayoutId() with data binding, then runs the set-up steps in order:
 * getBinding, initStatusBarHeight, initView, initListen, initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected ViewDataBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // getBinding comes first so a subclass can cast dataBinding to its own binding type before
        // the later hooks use its views.
        getBinding();
        initStatusBarHeight();
        initView();
        initListen();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void getBinding();

    protected abstract void initView();

    protected abstract void initListen();

    protected abstract void initData();

    protected abstract void initStatusBarHeight();
}
