/*
 * Runs the launch splash screen. It fades the content in over splashDuration milliseconds and, at
 * the same time, checks a stored preference flag for agreement to the privacy protocol. Without
 * agreement it shows a non-cancelable protocol dialog whose listener takes over. Otherwise
 * judgeNeedJump restores the saved token when the user is logged in and jumps to MainActivity.
 * initParams finishes a duplicate launcher start before any splash work runs.
 */
package com.norneto.bluenotebook.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;

import app.util.CommonUtils;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.util.AppUtils;
import app.util.SpUtils;
import app.core.common.ui.listener.ProtocolAgreeListener;
import app.ui.dialog.PrivacyProtocolDialog;
import app.view.binding.WrapperBinding;

public class WelcomeActivity extends BaseActivity  {

    /**
     * Set when the fade ends. jumpTo reads it to choose between no delay and a full splash delay.
     */
    public boolean animationEnded =false;
    public int splashDuration = 3000; // 默认 3s 闪屏
    public PrivacyProtocolDialog protocolDialog;

    @Override
    public void initParams() {
        //requestWindowFeature()方法一定要在setContentView()方法之前调用，否则会报错
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
        if (!isTaskRoot()) {// 判断该Activity是不是任务空间的源Activity，“非”也就是说是被系统重新生成
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // A launcher MAIN intent carrying BROUGHT_TO_FRONT, on an activity that is not the
                // task root, means the app's task already exists. Finishing returns the user to
                // the existing screen instead of starting the splash again.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && Intent.ACTION_MAIN.equals(action)
                        && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                    finish();// finish掉该Activity
                    return;
                }
            }
        }
    }


    @Override
    public ViewBinding createBinding(){
        // The layout root must be a ConstraintLayout, because it is cast below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_welcome, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        // The same root is passed as both the root and the content view. initView animates it
        // through contentView.
        return new WrapperBinding(layout, layout);
    }


    @Override
    public BasePresenter createPresenter(){
        // The screen makes no presenter calls, so no presenter is created.
        return null;
    }

    @Override
    public void initView(){
        // initParams finished a repeated launcher tap: BaseActivity still gets here, so stop before the splash jumps again.
        if (isFinishing()) return;
        CommonUtils.logD("initView()");
        // Fades from fully transparent to fully opaque over splashDuration, which is 3000 ms by
        // default.
        AlphaAnimation animation = new AlphaAnimation(0,1);
        animation.setDuration(splashDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {//动画结束
                animationEnded =true;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ((WrapperBinding) binding).contentView.setAnimation(animation);
        // The protocol check runs while the fade is still playing.
        checkIsAgreeProtocol();
    }

    /**
     * 跳转到目标界面，动画已经结束则直接跳转，否则延迟闪屏时长后跳转
     */
    public final void jumpTo(Class<?> activityClass)
    {
        CommonUtils.logD("jump2MainActivity()");
        // The delay is either 0 or the full splashDuration, never the time left. If the protocol
        // was already agreed, this runs during the fade and waits 3000 ms. If the user agrees
        // after 5 s, the fade has ended and the jump happens at once.
        int duration  = animationEnded?0:splashDuration;
        // Finishing right after openActivity removes the splash screen from the back stack.
        new Handler().postDelayed(()-> {
            openActivity(activityClass);
            finish();
        }, duration);
    }

    /**
     * 判断登录状态并跳转
     */
    public final void judgeNeedJump()
    {
        CommonUtils.logD("judgeNeedJumpView()");
        // Both branches open MainActivity. The logged-in branch first loads the saved token into
        // AppUtils.token.
        if(AppUtils.isLoggedIn(this)){
            AppUtils.token=SpUtils.getString(this,"saveToken");
            jumpTo(MainActivity.class);
        }else{
              jumpTo(MainActivity.class);
        }
    }
    /**
     * 判断是否同意了协议
     */
    private void checkIsAgreeProtocol()
    {
        CommonUtils.logD("checkIsAgreeProtocol()");
        // A missing flag reads as false, so a first launch always shows the dialog.
        if(!SpUtils.getInstance(this).preferences.getBoolean("isAgreeProtocol", false)){
            if (protocolDialog == null) {
                protocolDialog = new PrivacyProtocolDialog();
                // getDialog can return null before the fragment is shown, so the guard only
                // applies when a dialog already exists.
                protocolDialog.setCancelable(false);
                Dialog d = protocolDialog.getDialog();
                if (d != null) {
                    d.setCancelable(false); // 设置不可取消的
                }
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The listener is attached each time before showing, and it receives this activity to
            // carry on after the user agrees.
            protocolDialog.listener = new ProtocolAgreeListener(this);
            protocolDialog.show(fragmentManager, "ProtocolDialogFragment");
        }else{
            judgeNeedJump();
        }
    }



}
