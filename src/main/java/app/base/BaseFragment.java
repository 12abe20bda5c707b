package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norneto.bluenotebook.base.BasePresenter;

import app.common.event.EventBusUtil;

import androidx.viewbinding.ViewBinding;

import java.lang.ref.Reference;

// 需要注意，泛型的类型所限制为：V 为绑定 View 的接口类，用于在 Fragment 中可通过接口来访问里面的 View,
// P 为 Presenter ，管理数据中心与业务中心的类，K为该 View 的资源绑定，V 的接口类以及泛型都是为了 P ，K 而服务的

/**
 * Fragment基类
 * <P>
 * 1、封转ViewPresent通用方法
 * 2、封装加载视图方法
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>, K extends ViewBinding> extends Fragment {

    /**
     * P管理器对象
     */
    public T presenter;
    /**
     * View视图对象
     */
    public K binding;


    /**
     * 设置根View
     * @param rootView 为Fragment设置一个根部的View
     */
    public abstract void setRootView(View rootView);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 创建P管理器对象
     */
    public abstract T createPresenter();

    /**
     * 页面跳转
     * @param c 页面集合
     */
    public void openActivity(Class c){
        // When getActivity() is null nothing is launched.
        if(getActivity() != null) {
            Intent intent = new Intent(getActivity(), c);
            startActivity(intent);
        }
    }

    /**
     * 带有参数的页面跳转
     * @param c 页面类型
     * @param bundle 页面参数
     */
    public void openActivityWithBundle(Class c, Bundle bundle){
        if(getActivity() != null){
            Intent intent = new Intent(getActivity(), c);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 初始化参数
     */
    public void initParams() {}

    /**
     * 初始化 UI 数据模型绑定类
     * @return K
     */
    public abstract K createBinding(ViewGroup parent);


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        onVisibleChanged(!hidden);
    }

    /** ProgressDialog 显示与消失 */
    public void showProgressDialog(boolean show) {
        if(getActivity() != null){
            if(show){
                // Showing requires all these checks to pass, but hiding does not, so a dismiss
                // always reaches the host. The host must be a BaseActivity or the cast throws.
                if(isVisible()) {
                    ((BaseActivity)getActivity()).showProgressDialog(show);
                }
            }else {
                ((BaseActivity)getActivity()).showProgressDialog(show);
            }
        }
    }

    /** 通过宿主 BaseActivity 显示 Toast */
    public void showToast(String text){
        // The cast throws ClassCastException unless the host is a BaseActivity.
        if(getActivity() != null){
            ((BaseActivity)getActivity()).showToast(text);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //绑定Presenter
        presenter = createPresenter();
        // The presenter is attached before initParams, and EventBusUtil registration happens
        // before the binding is created.
        if (presenter != null)
            presenter.attachView((V)this);//绑定 V 接口

        /** 初始化参数 */
        initParams();

        //绑定订阅类
        EventBusUtil.register(this);

        binding = createBinding(container);
        if (binding != null) {
            setRootView(binding.getRoot());//设置根View
            return binding.getRoot();
        }
        // Without a binding, setRootView receives null and no view is returned.
        setRootView(null);
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the presenter's view reference is dropped; the presenter field itself is kept.
        if (presenter != null) {//释放 presenter 持有的 View 引用
            Reference viewRef = presenter.viewRef;
            if (viewRef != null) {
                viewRef.clear();
                presenter.viewRef = null;
            }
        }
        if (binding != null) {//释放 binding
            binding = null;
        }
        // Balances the register call made in onCreateView().
        EventBusUtil.unregister(this);
    }

    /** 输入框是否已被清空 */
    public boolean inputCleared;

    /** 根 View 是否已创建 */
    public boolean hasRootView() {
        return getView() != null;
    }

    /** 清空输入框，由子类按需重写 */
    public void clearInput() {}

    /** 刷新状态变化，由子类按需重写 */
    public void onRefreshStateChanged(boolean isComplete) {}

    /** 显示状态变化（onHiddenChanged 触发），由子类按需重写 */
    public void onVisibleChanged(boolean visible) {}
}
