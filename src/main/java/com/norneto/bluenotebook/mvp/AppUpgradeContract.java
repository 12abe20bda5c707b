/*
 * Groups the upgrade flow's presenter type. It adds nothing to BasePresenter, so upgrade
 * presenters share the same reply dispatch and weak view handling.
 */
package com.norneto.bluenotebook.mvp;

import com.norneto.bluenotebook.base.BasePresenter;

import androidx.lifecycle.LifecycleOwner;

public interface AppUpgradeContract {
    /**
     * Presenter base for the upgrade flow; it only passes the owner on to BasePresenter.
     */
    abstract class AbstractPresenter<V> extends BasePresenter<V> {
        public AbstractPresenter(LifecycleOwner owner) {
            super(owner);
        }
    }
}
