package com.norneto.bluenotebook.mvp.presenter;

import com.norneto.bluenotebook.mvp.BaseContract$AbstractPresenter;

import d.b.k.t;
import d.p.g_2;

import shared.app.core.mvp.BaseModel;
import shared.app.core.mvp.BaseView;
import shared.app.core.mvp.action.SubscribeAction;
import shared.app.core.mvp.repository.BaseRepository;
import shared.app.core.util.AppUtils;
import app.network.http.RetrofitClient;

import e.i.a.f_2;

import f.a.a.b.e_2;
import f.a.a.f.e.b.d_2;

import java.util.Objects;

/**
 * Shared presenter for screens; it also owns an AppUpgradePresenterImpl, so upgrade checks reach
 * the same view.
 */
public class BasePresentImpl extends BaseContract$AbstractPresenter {
    public BaseModel model;

    //应用升级
    public AppUpgradePresenterImpl appUpgradePresenter;

    public BasePresentImpl(g_2 owner) {
        super(owner);
        // 双重检查锁定获取单例
        if (BaseRepository.instance == null) {
            BaseRepository.lock.lock();
            try {
                // Checked again under the lock, so concurrent constructors end up sharing one
                // BaseRepository.
                if (BaseRepository.instance == null) {
                    BaseRepository.instance = new BaseRepository();
                }
            } finally {
                BaseRepository.lock.unlock();
            }
        }
        this.model = BaseRepository.instance;

        // Built with the same owner, and it must exist before attachView, which forwards the view
        // to it.
        appUpgradePresenter = new AppUpgradePresenterImpl(owner);
    }

    @Override
    public void attachView(Object view) {
        super.attachView((BaseView) view);
        // checkAppUpdate hands its results to appUpgradePresenter.callback, and that presenter
        // reports to its own view, so it needs the same view attached here.
        appUpgradePresenter.attachView((BaseView) view);
    }

    public void checkAppUpdate(String appName) {
        AppUpgradePresenterImpl upgradePresenter = this.appUpgradePresenter;
        // Uses a full URL rather than a path relative to the client's base.
        e_2 observable = RetrofitClient.getInstance().getApiService()
                .checkAppUpdate("https://api.notebook.example/app/v2/appVersionUpdate", appName);
        SubscribeAction onSubscribe = SubscribeAction.INSTANCE;
        f.a.a.e.a onDispose = f.a.a.f.b.a.b;
        // Both checks fail at once with the named message, before the chain is built.
        Objects.requireNonNull(onSubscribe, "onSubscribe is null");
        Objects.requireNonNull(onDispose, "onDispose is null");
        // Unlike every request below, this chain has no .g(t.g2(this)) step, and results go to the
        // upgrade presenter's callback rather than this presenter's.
        new d_2<>(observable, onSubscribe, onDispose)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .a(upgradePresenter.callback);
    }

    /**
     * Each request below uses the same chain shape and delivers to this presenter's callback.
     * Where AppUtils.token is sent, it is read at call time.
     */
    public void removeById(int id) {
        ((f_2) RetrofitClient.getInstance().getApiService().removeById(AppUtils.token, id)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }


    public void submitPair(String email, String feedbackMsg){
        ((f_2) RetrofitClient.getInstance().getApiService().submitPair(AppUtils.token, email, feedbackMsg)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    public void deleteById(int id) {
        ((f_2) RetrofitClient.getInstance().getApiService().deleteById(AppUtils.token, id)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    public void fetchById(int id) {
        ((f_2) RetrofitClient.getInstance().getApiService().fetchById(AppUtils.token, id)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    public void fetchAll(){
        ((f_2) RetrofitClient.getInstance().getApiService().fetchAll(AppUtils.token)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    /**
     * Sent without any token.
     */
    public void fetchByPair(String keyword, String pageIndex){
        ((f_2) RetrofitClient.getInstance().getApiService().fetchByPair(keyword, pageIndex)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    /**
     * Uses a full URL, like checkAppUpdate.
     */
    public void fetchQiniuToken(){
        ((f_2) RetrofitClient.getInstance().getApiService().fetchQiniuToken("https://api.notebook.example/app/v2/qntoken")
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    public void submitSixFields(String singleFilePath, String bellPath, String multiFilesPath, String cameraPath, String content, String audioPath){
        ((f_2) RetrofitClient.getInstance().getApiService().submitSixFields(AppUtils.token, singleFilePath, bellPath, multiFilesPath, cameraPath, content, audioPath)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    /**
     * AppUtils.token goes first, then the caller's token, so both are sent.
     */
    public void submitFourFields(String token, String content, String uploadId, String gdAddress) {
        ((f_2) RetrofitClient.getInstance().getApiService().submitFourFields(AppUtils.token, token, content, uploadId, gdAddress)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    /**
     * Sends the caller's token, not AppUtils.token.
     */
    public void submitQuad(String token, String content, String createTime, String uploadId) {
        ((f_2) RetrofitClient.getInstance().getApiService().submitQuad(token, content, createTime, uploadId)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    /**
     * Sends the caller's token, not AppUtils.token.
     */
    public void updateQuad(String token, String content, String sourceId, String content2) {
        ((f_2) RetrofitClient.getInstance().getApiService().updateQuad(token, content, sourceId, content2)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

    /**
     * AppUtils.token goes first, then id and the caller's token.
     */
    public void submitRecord(int id, String token, String content, String remarks, String recordFilePath, String isSystem, String photoFilePaths) {
        ((f_2) RetrofitClient.getInstance().getApiService().submitRecord(AppUtils.token, id, token, content, remarks, recordFilePath, isSystem, photoFilePaths)
                .f(f.a.a.h.a.b)
                .d(f.a.a.a.b.a.b())
                .g(t.g2(this)))
                .b(callback);
    }

}
