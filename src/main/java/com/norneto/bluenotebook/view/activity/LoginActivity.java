/*
 * Hosts the login screen. It inflates an empty container layout, hides the container's top bar and
 * adds a new LoginFragment, with an empty argument bundle, into the content frame. The activity
 * creates no presenter and handles no responses itself.
 */
package com.norneto.bluenotebook.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.view.binding.EmptyContainerBinding;
import app.ui.fragment.LoginFragment;
import app.common.core.util.helper.ActivityHelper;

public class LoginActivity extends BaseActivity {

    @Override
    public ViewBinding createBinding() {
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

        // Each run of initView adds a new LoginFragment instance; commit schedules the add rather
        // than running it at once.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        LoginFragment loginFragment = new LoginFragment();
        Bundle packBundle = new Bundle();
        loginFragment.setArguments(packBundle);
        transaction.add(R.id.fl_empty_container_content, loginFragment);
        transaction.commit();

    }

}
