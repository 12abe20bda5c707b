/*
 * Main screen built on a DrawerLayout: a content area whose bottom tabs swap the home and find
 * fragments, and a left drawer with the user's head image, name and a menu list. initView creates
 * the fragments and drawer rows, wires the tabs and drawer views, and shows the home tab. It then
 * asks the presenter for an update check, whose reply onResponse turns into an upgrade dialog.
 * eventMessageHandler reacts to integer event codes by clearing or refreshing user info, showing
 * home or opening the drawer. switchFragment keeps the visible fragment in currentFragment, which
 * every later switch hides.
 */
package com.norneto.bluenotebook.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.AppVersionBean;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.LoginCallbackData;
import com.norneto.bluenotebook.bean.OtherViewItemBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;

import app.util.CommonUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.view.binding.DrawerBinding;
import app.view.binding.IconGroupBinding;
import app.view.binding.ListItemBinding;
import app.list.adapter.SelfOtherAdapter;
import app.ui.dialog.AppUpgradeDialog;
import app.ui.fragment.FindFragment;
import app.ui.fragment.HomeFragment;
import app.common.core.ui.listener.AppUpdateListener;
import app.util.AppUtils;
import app.util.SpUtils;
import app.util.event.MessageEvent;
import app.common.core.util.helper.ActivityHelper;
import shared.app.core.mvp.BaseView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 底部 tab 页面
 */
public class MainActivity extends BaseActivity implements BaseView {

    /**
     * Drawer menu rows. They are replaced in initView and read by position in the row click
     * handler, so they must stay the same list the adapter was built with.
     */
    public List<OtherViewItemBean> drawerItems = new ArrayList<>();
    /**
     * Built from drawerItems in initView and null before it runs.
     */
    public SelfOtherAdapter drawerAdapter;

    /**
     * Created in initView only when null, then reused by every later switch to the home tab.
     */
    public HomeFragment homeFragment;
    public FindFragment findFragment;

    /**
     * Fragment currently shown in the container. It is null until the first switchFragment call,
     * and each later switch hides it.
     */
    public Fragment currentFragment;

    /**
     * Walks two included layouts: inc_container for the tab content and inc_left_layout for the
     * drawer. containerId and leftId record the child being looked up inside each include so the
     * exception names it, while id names a missing include.
     */
    @Override
    public ViewBinding createBinding() {
        // 逐个查找必需的视图，缺少时抛出异常
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        int id = R.id.inc_container;
        View containerView = view.findViewById(R.id.inc_container);
        // The labelled block lets a missing include leave early and reach the final throw with id
        // naming it. A missing child inside a found include throws at once, using that include's
        // resources and child id; for example, a missing iv_main_bottom_tab_home is reported by
        // name.
        missingView:
        {
            if (containerView != null) {
                int containerId = R.id.fl_main_fragment_container;
                FrameLayout fragmentContainer = containerView.findViewById(R.id.fl_main_fragment_container);
                if (fragmentContainer != null) {
                    containerId = R.id.iv_main_bottom_tab_find;
                    ImageView findTab = containerView.findViewById(R.id.iv_main_bottom_tab_find);
                    if (findTab != null) {
                        containerId = R.id.iv_main_bottom_tab_home;
                        ImageView homeTab = containerView.findViewById(R.id.iv_main_bottom_tab_home);
                        if (homeTab != null) {
                            containerId = R.id.iv_main_bottom_tab_item2;
                            ImageView item2Tab = containerView.findViewById(R.id.iv_main_bottom_tab_item2);
                            if (item2Tab != null) {
                                containerId = R.id.rg_main_tabContent;
                                ConstraintLayout tabContent = containerView.findViewById(R.id.rg_main_tabContent);
                                if (tabContent != null) {
                                    containerId = R.id.view_main_bottomBarBg;
                                    View bottomBarBg = containerView.findViewById(R.id.view_main_bottomBarBg);
                                    if (bottomBarBg != null) {
                                        // The content binding is built before the drawer include
                                        // is looked up, so it is thrown away if any drawer view is
                                        // missing.
                                        IconGroupBinding contentBinding = new IconGroupBinding((ConstraintLayout) containerView,
                                                fragmentContainer, findTab, homeTab, item2Tab, tabContent, bottomBarBg);
                                        View leftView = view.findViewById(R.id.inc_left_layout);
                                        if (leftView != null) {
                                            int leftId = R.id.iv_userHead;
                                            ImageView userHead = leftView.findViewById(R.id.iv_userHead);
                                            if (userHead != null) {
                                                leftId = R.id.rv_itemContainer;
                                                RecyclerView itemContainer = leftView.findViewById(R.id.rv_itemContainer);
                                                if (itemContainer != null) {
                                                    leftId = R.id.tv_userIntro;
                                                    TextView userIntro = leftView.findViewById(R.id.tv_userIntro);
                                                    if (userIntro != null) {
                                                        leftId = R.id.tv_userName;
                                                        TextView userName = leftView.findViewById(R.id.tv_userName);
                                                        if (userName != null) {
                                                            ListItemBinding menuBinding = new ListItemBinding((ConstraintLayout) leftView,
                                                                    userHead, itemContainer, userIntro, userName);
                                                            // Requires activity_main's root to be a
                                                            // DrawerLayout; otherwise the cast fails.
                                                            return new DrawerBinding((DrawerLayout) view, contentBinding, menuBinding);
                                                        }
                                                    }
                                                }
                                            }
                                            String resourceName = leftView.getResources().getResourceName(leftId);
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(resourceName));
                                        }
                                        // Reached only when inc_left_layout itself is missing; id
                                        // is switched to it before leaving the block so the final
                                        // message names the include.
                                        id = R.id.inc_left_layout;
                                        break missingView;
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = containerView.getResources().getResourceName(containerId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    @Override
    public void initView() {

        ActivityHelper.initStatusBar(this);
        ActivityHelper.initNavigationBar(this);

        // The null checks keep the existing fragment instances if initView runs again on the same
        // activity object.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            Bundle packBundle = new Bundle();
            homeFragment.setArguments(packBundle);
        }
        if (findFragment == null) {
            findFragment = new FindFragment();
            Bundle packBundle = new Bundle();
            findFragment.setArguments(packBundle);
        }

        ((DrawerBinding) binding).rootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);  // 设置手势不能打开滑动菜单

        // Drawer rows in display order, About then Suggestion. Each has an icon, a title, empty
        // content and the activity its tap opens.
        List<OtherViewItemBean> items = new ArrayList<>();
        OtherViewItemBean aboutItem = new OtherViewItemBean();
        aboutItem.setImgResId(R.drawable.ic_self_about);
        aboutItem.setTitle(CommonUtils.getString(R.string.Self_Label_About));
        aboutItem.setContent("");
        aboutItem.setActivityClass(AboutActivity.class);
        AppUtils.addItem(items, aboutItem);
        OtherViewItemBean suggestionItem = new OtherViewItemBean();
        suggestionItem.setImgResId(R.drawable.ic_self_suggestion);
        suggestionItem.setTitle(CommonUtils.getString(R.string.Self_Label_Suggestion));
        suggestionItem.setContent("");
        suggestionItem.setActivityClass(SuggestionActivity.class);
        AppUtils.addItem(items, suggestionItem);
        drawerItems = items;
        drawerAdapter = new SelfOtherAdapter(drawerItems);
        ((DrawerBinding) binding).menuBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((DrawerBinding) binding).menuBinding.recyclerView.setAdapter(drawerAdapter);

        ((DrawerBinding) binding).contentBinding.homeTab.setOnClickListener(v -> showHomeFragment());
        ((DrawerBinding) binding).menuBinding.userHeadView.setOnClickListener(v -> openUserInfo());
        ((DrawerBinding) binding).menuBinding.introView.setOnClickListener(v -> openUserInfo());
        ((DrawerBinding) binding).menuBinding.userNameView.setOnClickListener(v -> openUserInfo());
        ((DrawerBinding) binding).contentBinding.createTab.setOnClickListener(v -> {
            // Creating a note needs a logged-in user; otherwise the login page opens instead.
            if (AppUtils.isLoggedIn(MainActivity.this)) {
                openActivity(CreateNoteActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        ((DrawerBinding) binding).contentBinding.findTab.setOnClickListener(this::onMenuTabClick);

        // Closes the drawer first, then opens the activity stored on the tapped row.
        drawerAdapter.setOnItemClickListener((adapter, view, position) -> {
            closeDrawer();
            openActivity(drawerItems.get(position).getActivityClass());
        });

        // Fills the drawer header from saved login data before the first tab appears. performClick
        // on homeTab then runs the same listener as a tap, so showHomeFragment adds the first
        // fragment and sets currentFragment. Last, the update check is requested.
        refreshUserInfo();              // 刷新用户信息
        ((DrawerBinding) binding).contentBinding.homeTab.performClick();      // 默认加载首页

        /*
          检查 APP 更新通知
         */
        ((BasePresentImpl) presenter).checkAppUpdate("LanSeJiShiBen");

    }

    /**
     * Runs on the main thread because every case touches views. Codes not listed here, such as 101
     * from the edit page, fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(MessageEvent event) {
        switch (event.code) {
            case 105: // 清除登录信息并打开登录页
                AppUtils.clearLoginData(this);
                openActivity(LoginActivity.class);
                break;
            case 112: // 显示首页并刷新用户信息
                showHomeFragment();
                refreshUserInfo();
                break;
            case 114: // 刷新用户信息
                refreshUserInfo();
                break;
            case 106: // 清空用户信息并显示首页
                // Passes an empty URL with the default drawable as fallback, and clears the name;
                // the intro text is left as it is.
                CommonUtils.loadImage(this, "", R.drawable.ic_head_photo_default, ((DrawerBinding) binding).menuBinding.userHeadView);
                ((DrawerBinding) binding).menuBinding.userNameView.setText("");
                showHomeFragment();
                break;
            case 115: { // 侧滑菜单未显示时打开
                DrawerLayout drawerLayout = ((DrawerBinding) binding).rootView;
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            }
        }
    }

    /**
     * Closes the start drawer only when it is open, so callers need not check first.
     */
    public void closeDrawer() {
        DrawerLayout drawerLayout = ((DrawerBinding) binding).rootView;
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
        if (isDrawerOpen) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * The find tab needs a logged-in user; when logged out only the login page opens and the shown
     * fragment does not change. When logged in, the content background turns white, while
     * showHomeFragment sets the theme colour instead.
     */
    public void onMenuTabClick(View view) {
        if (!AppUtils.isLoggedIn(MainActivity.this)) {
            openActivity(LoginActivity.class);
            return;
        }
        ActivityHelper.initNavigationBar(this);
        ((DrawerBinding) binding).contentBinding.rootView.setBackgroundColor(Color.WHITE);
        switchFragment(findFragment);
    }

    /**
     * The drawer is closed in both cases before the user info page or the login page opens.
     */
    public final void openUserInfo() {
        closeDrawer();
        if (AppUtils.isLoggedIn(MainActivity.this)) {
            openActivity(UserInfoActivity.class);
            return;
        }
        openActivity(LoginActivity.class);
    }

    public final void showHomeFragment() {
        // statusBarStyle picks which ActivityHelper status bar setter runs again for the home tab;
        // 0 or any value outside 1 to 3 leaves the bar unchanged.
        switch (ActivityHelper.statusBarStyle) {
            case 0:
                break;
            case 1:
                ActivityHelper.setLightStatusBar(getWindow(), false);
                break;
            case 2:
                ActivityHelper.setDarkStatusBar(getWindow(), false);
                break;
            case 3:
                ActivityHelper.setTransparentStatusBar(getWindow(), false);
                break;
        }
        ((DrawerBinding) binding).contentBinding.rootView.setBackgroundColor(CommonUtils.getColor(R.color.main_theme_color_4C8CFF));
        switchFragment(homeFragment);
    }

    /**
     * An already-added target is shown after hiding currentFragment; a new target is added after
     * hiding currentFragment if one exists. currentFragment changes only when the class differs,
     * so tapping home twice keeps it. Trace: home first (added, current = home), then find (home
     * hidden, find added, current = find), then home (find hidden, home shown, current = home).
     */
    public final void switchFragment(Fragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        boolean exist = targetFragment.isAdded();
        if (exist) {
            transaction.hide(currentFragment);
            // 显示已添加的 Fragment，它必须属于同一个 FragmentManager
            transaction.show(targetFragment);
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_main_fragment_container, targetFragment);
        }
        if (currentFragment == null || !currentFragment.getClass().getName().equals(targetFragment.getClass().getName())) {
            currentFragment = targetFragment;
        }
        transaction.commit();
    }

    /**
     * Missing login data or missing user info leaves the drawer header unchanged; otherwise the
     * head image and username are loaded. The intro view is never filled here.
     */
    public final void refreshUserInfo() {
        LoginCallbackData.DataBean loginData = AppUtils.getLoginData(this);
        if (loginData == null) {
            return;
        }
        LoginCallbackData.DataBean.UserInfoBean userInfo = loginData.getUserInfo();
        if (userInfo == null) {
            return;
        }
        CommonUtils.loadImage(this, userInfo.getHeadImgUrl(), R.drawable.ic_head_photo_default, ((DrawerBinding) binding).menuBinding.userHeadView);
        ((DrawerBinding) binding).menuBinding.userNameView.setText(userInfo.getUsername());
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void onResponse(int code, String interfaceName, Object responseData) {
        showProgressDialog(false);
        // Only appVersionUpdate replies are handled; the progress dialog above is closed for every
        // reply.
        if (AppUtils.isEqual("appVersionUpdate", interfaceName)) {
            if (code == 2000) {
                AppVersionBean bean = (AppVersionBean) responseData;
                if (bean.getData() == null) {
                    return;
                }
                // Versions are compared part by part as numbers. For example, "1.10.0" counts as
                // newer than "1.9.3" and "2.0" as newer than "1.0.0"; a missing part counts as 0
                // and a suffix after a part's digits is ignored.
                String versionName = bean.getData().getVersionName();
                int versionOrder = AppUtils.compareVersions(versionName, AppUtils.getVersionName(this));
                String downloadUrl = bean.getData().getDownloadUrl();
                // A dialog appears only when the server version is newer, a download URL is
                // present, and the version differs from the one saved under ignoreVersion.
                // Example: server 1.2.0, installed 1.1.5 and ignoreVersion "1.2.0" gives no
                // dialog, while ignoreVersion "1.1.9" shows it.
                if (versionOrder > 0 && !AppUtils.isEmpty(downloadUrl)) {
                    String ignoredVersion = SpUtils.getString(this, "ignoreVersion");
                    if (AppUtils.isEmpty(ignoredVersion) || !versionName.equals(ignoredVersion)) {
                        AppVersionBean.DataBean data = bean.getData();
                        AppUpgradeDialog upgradeDialog = new AppUpgradeDialog();
                        String newVersionName = data.getVersionName();
                        String versionDesc = data.getVersionDesc();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // The listener is given the activity, the version data and the dialog, and
                        // it is attached to the dialog with the name and description before show.
                        AppUpdateListener updateListener = new AppUpdateListener(this, data, upgradeDialog);
                        upgradeDialog.versionName = newVersionName;
                        upgradeDialog.versionDesc = versionDesc;
                        upgradeDialog.listener = updateListener;
                        upgradeDialog.show(fragmentManager, "AppUpdateDialogFragment");
                    }
                }
            } else {
                // Replies with any code other than 2000 must be BaseCallbackData carrying a
                // message, or this cast fails.
                String resultMsg = ((BaseCallbackData) responseData).getMsg();
                showToast(resultMsg);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Closes the progress dialog and shows the error text; no state is changed.
        showProgressDialog(false);
        showToast(error);
    }
}
