/*
 * Base for data-bound fragments, split over two lifecycle callbacks. The binding is created and
 * handed over in onCreateView, and the remaining hooks run in onViewCreated once the view exists.
 */
package com.zaltevio.senbook.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId() with data binding, then runs initBinding, initStatusBarHeight, initView,
 * initListen and initData in that order.
 */
public abstract class BaseFragment extends Fragment {
    protected ViewDataBinding dataBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. initBinding runs before the root is returned, so subclasses hold their
        // typed binding before any view hook.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initBinding();
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run after onCreateView has returned the root, so they can touch any view of
        // the binding. They run again each time the fragment's view is recreated.
        initStatusBarHeight();
        initView();
        initListen();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initBinding();

    protected abstract void initView();

    protected abstract void initListen();

    protected abstract void initData();

    protected abstract void initStatusBarHeight();
}
