/*
 * Presenter for the app-upgrade check: it uses the shared AppUpgradeRepository singleton, created
 * lazily under that repository's lock. It passes results on to the attached view only while that
 * view reports itself active.
 */
package com.norneto.bluenotebook.mvp.presenter;

import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.mvp.AppUpgradeContract;

import androidx.lifecycle.LifecycleOwner;

import shared.app.core.mvp.AppUpgradeModel;
import shared.app.core.mvp.BaseView;
import shared.app.core.mvp.repository.AppUpgradeRepository;

public class AppUpgradePresenterImpl extends AppUpgradeContract.AbstractPresenter<BaseView> {
    /**
     * app升级
     */
    public AppUpgradeModel model;

    public AppUpgradePresenterImpl(LifecycleOwner owner) {
        super(owner);
        // 双重检查锁定获取单例
        if (AppUpgradeRepository.instance == null) {
            AppUpgradeRepository.lock.lock();
            try {
                // The second null check under the lock stops two presenters built at the same time
                // from each creating a repository.
                if (AppUpgradeRepository.instance == null) {
                    AppUpgradeRepository.instance = new AppUpgradeRepository();
                }
            } finally {
                AppUpgradeRepository.lock.unlock();
            }
        }
        this.model = AppUpgradeRepository.instance;
    }

    @Override
    public void dispatchResult(BaseCallbackData data) {
        if (!getView().isActive()) {
            return;
        }

        // Code 2000 reaches the view unchanged, and any other code is reported as 2. The interface
        // name and payload pass through either way, so views branch on 2000 against everything
        // else.
        if (data.getCode() == 2000) {
            getView().onResponse(data.getCode(), data.getInterfaceName(), data);
        } else {
            getView().onResponse(2, data.getInterfaceName(), data);
        }
    }

}
