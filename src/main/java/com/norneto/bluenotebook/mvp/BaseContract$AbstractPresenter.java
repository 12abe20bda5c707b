package com.norneto.bluenotebook.mvp;

import com.norneto.bluenotebook.base.BasePresenter;

import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter base for general screens; it only passes the owner on to BasePresenter.
 */
public abstract class BaseContract$AbstractPresenter<V> extends BasePresenter<V> {
    public BaseContract$AbstractPresenter(LifecycleOwner owner) {
        super(owner);
    }
}
