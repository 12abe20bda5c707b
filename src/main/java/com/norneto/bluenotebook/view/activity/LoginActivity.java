package com.norneto.bluenotebook.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;

import d.n.a.k_2;
import d.n.a.s;

import app.base.BaseActivity;
import app.view.binding.EmptyContainerBinding;
import app.ui.fragment.LoginFragment;
import app.common.core.util.helper.ActivityHelper;

public class LoginActivity extends BaseActivity {

    @Override
    public d.w.a createBinding() {
        return EmptyContainerBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

        ActivityHelper.initStatusBar(this);
        ActivityHelper.initNavigationBar(this);

        ((EmptyContainerBinding) binding).topBar.rootView.setVisibility(View.GONE);

        k_2 fm = (k_2) r();
        s transaction = new d.n.a.a(fm);
        // A new LoginFragment with an empty Bundle is created every time initView runs.
        LoginFragment itemFragment = new LoginFragment();
        Bundle packBundle = new Bundle();
        itemFragment.w0(packBundle);
        transaction.b(R.id.fl_empty_container_content, itemFragment);
        transaction.e();

    }

}
