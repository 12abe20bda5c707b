package com.norneto.bluenotebook.mvp;

import com.norneto.bluenotebook.base.BasePresenter;

import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter base for the upgrade flow; it only passes the owner on to BasePresenter.
 */
public abstract class AppUpgradeContract$AbstractPresenter<V> extends BasePresenter<V> {
    public AppUpgradeContract$AbstractPresenter(LifecycleOwner owner) {
        super(owner);
    }
}
