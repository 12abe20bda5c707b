/*
 * Hosts `RegisterOrForgetFragment` in an empty container and passes it the page mode read from the
 * extras. The top bar title is set from the same mode, and the back button finishes the screen.
 * The activity itself makes no requests and has no presenter.
 */
package com.norneto.bluenotebook.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.view.binding.EmptyContainerBinding;
import app.ui.fragment.RegisterOrForgetFragment;
import app.common.core.util.helper.ActivityHelper;

/**
 * 注册或重新设置密码
 */
public class RegisterOrForgetActivity extends BaseActivity {

    // 页面类型：1-注册；2-忘记密码
    public int pageType = -1;

    /**
     * `pageType` stays -1 only when there are no extras; with extras but no key, `getInt` gives 0.
     */
    @Override
    public void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageType = bundle.getInt("defaultParam1");
        }
    }

    @Override
    public ViewBinding createBinding() {
        return EmptyContainerBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        ActivityHelper.setupWindow(this);
        ActivityHelper.initStatusBar(this);

        // Compared with the fragment's own mode constants. Any other value, such as -1, leaves the
        // title unchanged while the fragment is still added.
        if (pageType == RegisterOrForgetFragment.MODE_REGISTER) {
            ((EmptyContainerBinding) binding).topBar.titleView.setText("注册帐号");
        } else if (pageType == RegisterOrForgetFragment.MODE_FORGET) {
            ((EmptyContainerBinding) binding).topBar.titleView.setText("重新设置密码");
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment targetFragment = new RegisterOrForgetFragment();
        // The mode is forwarded under the same "defaultParam1" key it arrived with, so the
        // fragment reads it like this activity does.
        Bundle bundle = new Bundle();
        bundle.putInt("defaultParam1", pageType);
        targetFragment.setArguments(bundle);
        // The fragment goes into the container view of `EmptyContainerBinding`.
        transaction.add(R.id.fl_empty_container_content, targetFragment);
        transaction.commit();

        ((EmptyContainerBinding) binding).topBar.backButton.setOnClickListener(v -> finish());
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null: this screen makes no presenter calls.
        return null;
    }

}
