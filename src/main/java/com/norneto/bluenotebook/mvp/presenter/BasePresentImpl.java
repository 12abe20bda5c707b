/*
 * Presenter shared by the activities. The constructor binds the shared BaseRepository singleton
 * and builds an AppUpgradePresenterImpl on the same LifecycleOwner, and attachView hands the view
 * to both, so upgrade results reach that same view. Every other method starts one Retrofit request
 * built from the API service. Each request is subscribed on an io scheduler thread, delivers on
 * the Android main thread, and reports to this presenter's inherited callback. Because that one
 * callback serves every request, views tell the results apart by interface name, as AboutActivity
 * and CollectionActivity do in onResponse.
 */
package com.norneto.bluenotebook.mvp.presenter;

import com.norneto.bluenotebook.bean.AppVersionBean;
import com.norneto.bluenotebook.mvp.BaseContract;

import app.util.CommonUtils;
import androidx.lifecycle.LifecycleOwner;

import shared.app.core.mvp.BaseModel;
import shared.app.core.mvp.BaseView;
import shared.app.core.mvp.action.SubscribeAction;
import shared.app.core.mvp.repository.BaseRepository;
import app.util.AppUtils;
import app.network.http.RetrofitClient;

import app.config.ApiConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;


public class BasePresentImpl extends BaseContract.AbstractPresenter {
    /**
     * Points at the one BaseRepository instance, so every presenter of this class shares the same
     * model object.
     */
    public BaseModel model;

    //应用升级
    public AppUpgradePresenterImpl appUpgradePresenter;

    /**
     * Uses the same lazy, lock-guarded singleton set-up as AppUpgradePresenterImpl, here for
     * BaseRepository.
     */
    public BasePresentImpl(LifecycleOwner owner) {
        super(owner);
        // 双重检查锁定获取单例
        if (BaseRepository.instance == null) {
            BaseRepository.lock.lock();
            try {
                if (BaseRepository.instance == null) {
                    BaseRepository.instance = new BaseRepository();
                }
            } finally {
                BaseRepository.lock.unlock();
            }
        }
        this.model = BaseRepository.instance;

        // Built here so that attachView can give it the view; it owns the callback that
        // checkAppUpdate subscribes.
        appUpgradePresenter = new AppUpgradePresenterImpl(owner);
    }

    /**
     * The cast means a view that does not implement BaseView throws ClassCastException before
     * either presenter is attached.
     */
    @Override
    public void attachView(Object view) {
        super.attachView((BaseView) view);
        appUpgradePresenter.attachView((BaseView) view);
    }

    /**
     * The URL ends in appVersionUpdate, the same text AboutActivity.onResponse matches as the
     * interface name.
     */
    public void checkAppUpdate(String appName) {
        Observable<AppVersionBean> observable = RetrofitClient.getInstance().getApiService()
                .checkVersion(ApiConfig.appV2() + "appVersionUpdate", appName);
        // Unlike every request below, this chain has no .to(CommonUtils.autoDispose(this)) step, and results go to the
        // upgrade presenter's callback rather than this presenter's.
        observable.doOnLifecycle(SubscribeAction.INSTANCE, () -> { })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appUpgradePresenter.callback);
    }

    /**
     * The shape repeated by every request below: the token comes from AppUtils.token at call time,
     * and autoDispose ties the subscription to this presenter.
     */
    public void getNoteInfo(int id) {
        RetrofitClient.getInstance().getApiService().getNoteInfo(AppUtils.token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }


    /**
     * Sends the token with the advice type and content as given, with no local checks.
     */
    public void addAdvice(String type, String content){
        RetrofitClient.getInstance().getApiService().addAdvice(AppUtils.token, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * Only the token and the note id are sent; deleteNote below has the same shape.
     */
    public void pinNote(int id) {
        RetrofitClient.getInstance().getApiService().pinNote(AppUtils.token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    public void deleteNote(int id) {
        RetrofitClient.getInstance().getApiService().deleteNote(AppUtils.token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * Sends only the current token.
     */
    public void logout(){
        RetrofitClient.getInstance().getApiService().logout(AppUtils.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * One of the requests sent without a token: only the username and password go out.
     */
    public void login(String username, String password){
        RetrofitClient.getInstance().getApiService().login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * Like checkAppUpdate, it passes a full URL built from ApiConfig.appV2() and sends no token.
     */
    public void fetchQiniuToken(){
        RetrofitClient.getInstance().getApiService().fetchQiNiuCallback(ApiConfig.appV2() + "qntoken")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * The arguments go to the service in the same order as the parameters, and isOpen is sent as a
     * String.
     */
    public void addNote(String content, String title, String address, String pic, String hexColor, String isOpen){
        RetrofitClient.getInstance().getApiService().addNote(AppUtils.token, content, title, address, pic, hexColor, isOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * AppUtils.token goes first, then the comment and its author's avatar, nickname and note id.
     */
    public void addComment(String comment, String headImgUrl, String nickName, String cid) {
        RetrofitClient.getInstance().getApiService().addComment(AppUtils.token, comment, headImgUrl, nickName, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * Both passwords are passed on as given; this method does not check that they match.
     */
    public void register(String username, String email, String password, String passwordAgain) {
        RetrofitClient.getInstance().getApiService().register(username, email, password, passwordAgain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * Takes the same four arguments as register, also without a token.
     */
    public void editPassword(String username, String email, String password, String passwordAgain) {
        RetrofitClient.getInstance().getApiService().editPassword(username, email, password, passwordAgain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * AppUtils.token goes first, then id.
     */
    public void editNote(int id, String content, String title, String address, String pic, String hexColor, String isOpen) {
        RetrofitClient.getInstance().getApiService().editNote(AppUtils.token, id, content, title, address, pic, hexColor, isOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * Cancels the account of AppUtils.token ("tokenLayout").
     */
    public void cancelAccount() {
        RetrofitClient.getInstance().getApiService().checkToken(AppUtils.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

    /**
     * Sends "user/edit" with AppUtils.token; null fields are left out of the request.
     */
    public void editUserInfo(String username, String nickName, String headImgUrl) {
        RetrofitClient.getInstance().getApiService().editUserInfo(AppUtils.token, username, nickName, headImgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this))
                .subscribe(callback);
    }

}
