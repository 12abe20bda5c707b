package com.norneto.bluenotebook.mvp;

import com.norneto.bluenotebook.base.BasePresenter;

import d.p.g_2;

/**
 * Presenter base for general screens; it only passes the owner on to BasePresenter.
 */
public abstract class BaseContract$AbstractPresenter<V> extends BasePresenter<V> {
    public BaseContract$AbstractPresenter(g_2 owner) {
        super(owner);
    }
}
