package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.application.MyApplication;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.view.activity.MainActivity;

import app.common.event.EventBusUtil;
import app.ui.dialog.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;
import app.util.CommonUtils;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.Stack;

//需要注意，泛型的类型所限制为：V 为绑定 View 的接口类，用于通过接口来访问里面的 View,
// P 为 Presenter ，管理数据中心与业务中心的类，K为该 View 的资源绑定，V 的接口类以及泛型都是为了 P ，K 而服务的
// 而这个 BaseActivity 之所以称为基类，是因为它所管理与关联的是 P ，K 类，以及所有与之相关的类

/**
 * Activity基类
 *
 * 根Activity = V接口类 与 P管理器;
 *
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>, K extends ViewBinding> extends AppCompatActivity {

    //Activity 与该 Activity 类的 UI数据中心管理器与 View 绑定类
    public P presenter;
    public K binding;

    public ProgressDialog progressDialog; // 显示ProgressDialog

    /**
     * Order matters here. The window feature is requested before any content is set, and the
     * presenter is attached before initParams. initView runs only after setContentView, and
     * initListener runs last. Without a binding no content view is set, but initView and
     * initListener still run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //绑定订阅类
        EventBusUtil.register(this);

        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //当前 activity 入栈
        if (ActivityStack.getStack() == null) {
            // A null from getStack() aborts creation; the stack field itself is created lazily
            // below.
            throw new NullPointerException();
        }
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        // Every created activity is pushed, and onDestroy removes the same instance.
        ActivityStack.activityStack.add(this);

        /** 实施 P 管理器绑定 */
        presenter = createPresenter();
        // The cast is unchecked, so a subclass must implement V.
        if (presenter != null)
            presenter.attachView((V) this);//绑定 V 接口

        /** 初始化参数 */
        initParams();

        /** 取得 View 的资源 */
        binding = createBinding();

        /** 设置非空的 View 资源 */
        if (binding != null)
            setContentView(binding.getRoot());

        /** 初始化 View2 */
        initView();

        /** 初始化监听 */
        initListener();
    }


    /**
     * 销毁时注销订阅、出栈并释放 presenter
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A progress dialog still showing would leak its window and keep this activity reachable.
        showProgressDialog(false);

        // Unregistering stops later events from reaching this destroyed activity.
        EventBusUtil.unregister(this);

        //当前 activity 出栈
        if (ActivityStack.getStack() == null) {
            throw new NullPointerException();
        }
        ActivityStack.activityStack.remove(this);

        //清除 InputMethodManager 对当前 Activity 中 View 的引用，避免内存泄漏
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // These fields can keep views of this activity reachable after destroy. A missing or
            // inaccessible field throws; the error is printed and the next name is tried.
            String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
            for (int i = 0; i < fieldNames.length; i++) {
                String fieldName = fieldNames[i];
                try {

                    Field declaredField = imm.getClass().getDeclaredField(fieldName);
                    if (!declaredField.isAccessible()) {
                        declaredField.setAccessible(true);
                    }

                    Object fieldValue = declaredField.get(imm);
                    if (fieldValue != null && (fieldValue instanceof View)) {

                        // Only views whose context is this activity are cleared.
                        if (((View) fieldValue).getContext() == this) {
                            declaredField.set(imm, null);

                        } else {
                            // A view owned by another context ends the loop, and later fields are
                            // left untouched.
                            break;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        // Clears the presenter's reference to this view, then drops the presenter itself.
        if (presenter != null) {
            //释放 presenter 持有的 View 引用
            Reference viewRef = presenter.viewRef;
            if (viewRef != null) {
                viewRef.clear();
                presenter.viewRef = null;
            }
            presenter = null;
        }
    }

    /** 创建 P 管理器类（或 MVP 中的 Presenter） */
    public abstract P createPresenter();

    /** 初始化参数 */
    public void initParams(){}

    /** 初始化监听
     *  放在 onCreate() 的最后一步，只在初始化中处理一次
     */
    public void initListener() {}

    /** UI数据中心与 View 绑定类（绑定视图资源） */
    public abstract K createBinding();

    /** 初始化视图，在 setContentView() 之后调用 */
    public abstract void initView();

    /**
     * 页面跳转
     * @param c 页面类型集合
     */
    public void openActivity(Class c){
        Intent intent = new Intent(this, c);
        startActivity(intent);
    }

    /**
     * 带有参数的页面跳转
     * @param c 页面类型集合
     * @param bundle 页面参数
     */
    public void openActivityWithBundle(Class c, Bundle bundle){
        Intent intent = new Intent(this, c);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** ProgressDialog 显示与消失 */
    public void showProgressDialog(boolean show) {
        CommonUtils.logD("showCenterProgressDialog() isShow = " + show);
        try {
            // A finishing activity gets no new dialog, but hiding is still allowed. Any exception
            // from showing or dismissing is logged and swallowed.
            if(show){
                if (this.isFinishing()) {
                    return;
                }
                initProgressDialog();
            }else{
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        }catch (Exception e) {
            CommonUtils.logE("", e);
        }
    }

    /** 初始化 ProgressDialog */
    public final void initProgressDialog() {
        // The dialog is created once and reused. show() is skipped while it is visible, so
        // repeated calls never stack dialogs.
        if (progressDialog == null) {
            CommonUtils.logD("initCenterProgressDialog()");
            if (this.progressDialog != null) {
                this.progressDialog = null;
                this.progressDialog = new ProgressDialog(this);
            } else
                this.progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void showToast(String text) {
        // One shared Toast is reused: later calls replace its text and show it again, so messages
        // don't queue up.
        if (CommonUtils.toast == null) {
            CommonUtils.toast = Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT);
        } else
            CommonUtils.toast.setText(text);
        CommonUtils.toast.show();
    }


    public long lastBackPressTime; // 上一次点击“返回”的时间

    // MainActivity 中两次“返回”间隔小于 2 秒才执行返回，否则提示
    @Override
    public void onBackPressed() {
        if (this instanceof MainActivity) {
            // Example: a first press at 0 ms shows ExitTip and records the time. A second press at
            // 1500 ms takes the super.onBackPressed() path, while one at 2500 ms shows the tip again.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                showToast(CommonUtils.getString(R.string.ExitTip));
                lastBackPressTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }







    // 标识Activity是否正在启动
    public boolean isStartingActivity = false;
    // 记录最后一次Activity启动的时间戳
    public long activityJumpTime;
    // 记录要启动的Activity的名字（Class Name）
    public String tempTargetClassName = "";

    /** 防快速点击
     *  重写 startActivityForResult() 我们调用的所有的 startActivity() -> startActivityForResult() 都会调用此方法
     *  此方法可以限制 1 秒内同类型的 Activity 跳转，如果不是一样的 Activity 无限制进入
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        CommonUtils.logI("startActivityCheck()");
        // isLock true lets the launch through. It turns false only for a repeat of the same target
        // within 1 second.
        boolean isLock = true;
        boolean isSameActivity = false;
        // Intents without a component are never blocked.
        if (intent.getComponent() != null) {
            // 正在启动的Activity
            if(isStartingActivity == false){
                // The first launch opens a 1-second window and records its target; initTempParam
                // closes the window after 1000 ms.
                isStartingActivity = true;
                activityJumpTime = System.currentTimeMillis();
                tempTargetClassName = intent.getComponent().getClassName();
                CommonUtils.logI("startActivityCheck() "
                        + "isStartingActivity = " + isStartingActivity + ""
                        + "; mActivityJumpTime = " + activityJumpTime + ""
                        + "mTempTargetClassName = " + tempTargetClassName);
                // Handler() binds to the current thread's Looper, so this must run on a looper
                // thread such as the main thread.
                new Handler().postDelayed(() -> initTempParam(), 1000);
            }else {// 还有正在启动的Activity
                // 是否是启动相同的Activity
                isSameActivity = tempTargetClassName.equals(intent.getComponent().getClassName());

                // 是否在1秒内
                if(activityJumpTime != 0 && !TextUtils.isEmpty(tempTargetClassName)
                        && isSameActivity && activityJumpTime >= (System.currentTimeMillis() - 1000)){
                    // Example: launching A at 0 ms and A again at 400 ms drops the second call. B
                    // at 400 ms still launches, but it is not recorded as the target.
                    isLock = false;
                    CommonUtils.logI("startActivityCheck() " + "屏蔽快速点击");
                }
            }
        }
        if(isLock){
            super.startActivityForResult(intent, requestCode, options);
        }
    }
    /**
     * Resets all three fields so the next launch starts a fresh window.
     */
    public final void initTempParam() {
        CommonUtils.logI("initTempParam()");
        isStartingActivity = false;
        activityJumpTime = 0;
        tempTargetClassName = "";
    }

}
