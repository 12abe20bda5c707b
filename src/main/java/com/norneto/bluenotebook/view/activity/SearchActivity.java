/*
 * Searches notes by keyword and shows the results in a paged, refreshable list. The search button
 * and pull-to-refresh reset to page 1, and pull-up loads the next page with the same keyword. Each
 * reply clears the list on page 1, appends its items and advances `page`. Tapping a result opens
 * `NoteDetailActivity` with that note's id. This class only initializes `keyword`; the
 * `SearchTextWatcher` receives this activity.
 */
package com.norneto.bluenotebook.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.SearchBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util.CommonUtils;

import app.base.BaseActivity;
import app.view.binding.EditListBinding;
import shared.app.core.mvp.BaseView;
import app.list.adapter.SearchAdapter;
import app.note.core.ui.watcher.SearchTextWatcher;
import app.util.AppUtils;
import app.common.core.util.helper.ActivityHelper;
import app.network.http.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements BaseView {

    public SearchAdapter searchAdapter;
    /**
     * Shared with `searchAdapter` and changed in place, so `notifyDataSetChanged` is enough.
     */
    public List<SearchBean.DataBean.ListBean> results = new ArrayList<>();
    /**
     * The next page to request. It starts at 1 and goes up by one after each successful reply that
     * has a list.
     */
    public int page = 1;
    /**
     * While empty, `resetAndSearch` clears the list instead of requesting.
     */
    public String keyword = "";

    @Override
    public ViewBinding createBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_search, null, false);
        // Same lookup pattern as above: `missingId` names the view being looked up when a lookup
        // fails.
        int missingId = R.id.cl_search_search;
        ConstraintLayout searchBar = root.findViewById(R.id.cl_search_search);
        if (searchBar != null) {
            missingId = R.id.et_search_searchContent;
            EditText searchContent = root.findViewById(R.id.et_search_searchContent);
            if (searchContent != null) {
                missingId = R.id.iv_search_backBtn;
                ImageView backBtn = root.findViewById(R.id.iv_search_backBtn);
                if (backBtn != null) {
                    missingId = R.id.iv_search_searchIcon;
                    ImageView searchIcon = root.findViewById(R.id.iv_search_searchIcon);
                    if (searchIcon != null) {
                        missingId = R.id.rv_search_content;
                        RecyclerView contentList = root.findViewById(R.id.rv_search_content);
                        if (contentList != null) {
                            missingId = R.id.srl_refreshLayout;
                            SmartRefreshLayout refreshLayout = root.findViewById(R.id.srl_refreshLayout);
                            if (refreshLayout != null) {
                                missingId = R.id.tv_search_searchBtn;
                                TextView searchBtn = root.findViewById(R.id.tv_search_searchBtn);
                                if (searchBtn != null) {
                                    missingId = R.id.view_search_line;
                                    View line = root.findViewById(R.id.view_search_line);
                                    if (line != null) {
                                        return new EditListBinding((ConstraintLayout) root, searchBar, searchContent,
                                                backBtn, searchIcon, contentList, refreshLayout, searchBtn, line);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ActivityHelper.setupWindow(this);
        ActivityHelper.initStatusBar(this);

        searchAdapter = new SearchAdapter(results);
        ((EditListBinding) binding).listView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        ((EditListBinding) binding).listView.setAdapter(searchAdapter);

        // 返回
        ((EditListBinding) binding).backButton.setOnClickListener(v -> {
            // Hides the keyboard before leaving.
            AppUtils.hideKeyboard(this, ((EditListBinding) binding).inputField);
            finish();
        });
        // 搜索输入监听
        ((EditListBinding) binding).inputField.addTextChangedListener(new SearchTextWatcher(this));
        // 搜索结果点击事件
        OnItemClickListener resultClickListener = (adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // `position` indexes `results`, the same list the adapter shows. The id goes under
            // "defaultParam1".
            bundle.putInt("defaultParam1", results.get(position).getId());
            openActivityWithBundle(NoteDetailActivity.class, bundle);
        };
        searchAdapter.setOnItemClickListener(resultClickListener);
        // 搜索按钮
        ((EditListBinding) binding).searchButton.setOnClickListener(v -> {
            // Same path as pull-to-refresh: back to page 1.
            resetAndSearch();
        });
        // 下拉刷新
        OnRefreshListener refreshListener = refreshLayout -> {
            // 重置，再加载
            resetAndSearch();
        };
        ((EditListBinding) binding).refreshLayout.setOnRefreshListener(refreshListener);
        // 上拉加载
        ((EditListBinding) binding).refreshLayout.setOnLoadMoreListener(refreshLayout -> requestSearch());
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    /**
     * 网络请求返回数据回调
     */
    @Override
    public void onResponse(int status, String method, Object data) {
        // Closed for every reply, whatever the method.
        showProgressDialog(false);
        if (AppUtils.isEqual("searchstickynote", method)) {
            // Stops any running refresh or load-more animation before the data is checked.
            finishLoading();

            if (status == 2000) {
                SearchBean response = (SearchBean) data;
                if (response.getData() == null
                        || response.getData().getList() == null) {
                    // Null data or list leaves `results` and `page` unchanged.
                    return;
                }
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    results.clear();
                }
                // After the first reply `page` becomes 2, so the next load-more asks for page 2.
                page++;
                AppUtils.addAll(results, response.getData().getList());
                searchAdapter.notifyDataSetChanged();
            } else {
                // A refused reply keeps the list and page, so a retry asks for the same page.
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        // `page` is unchanged, so the next load repeats the same page.
        finishLoading();
        showToast(errMsg);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Refresh and load-more are checked separately, so this ends whichever one is running.
     */
    public final void finishLoading() {
        showProgressDialog(false);
        if (((EditListBinding) binding).refreshLayout.isRefreshing()) {
            ((EditListBinding) binding).refreshLayout.finishRefresh();
        }
        if (((EditListBinding) binding).refreshLayout.isLoading()) {
            ((EditListBinding) binding).refreshLayout.finishLoadMore();
        }
    }

    public final void resetAndSearch() {
        // With no keyword no request is made, so the refresh animation is ended here and the list
        // emptied.
        if (AppUtils.isEmpty(keyword)) {
            // 无数据
            ((EditListBinding) binding).refreshLayout.finishRefresh();
            results.clear();
            searchAdapter.notifyDataSetChanged();
            return;
        }
        // 关键字不为空，从第一页请求数据
        page = 1;
        requestSearch();
    }

    public final void requestSearch() {
        // Closed again in `onResponse` or in `finishLoading` on error.
        showProgressDialog(true);
        BasePresentImpl presenterImpl = (BasePresentImpl) presenter;
        // 每页10条
        RetrofitClient.getInstance().getApiService().searchNotes(AppUtils.token, keyword, page, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(CommonUtils.autoDispose(presenterImpl)).subscribe(presenterImpl.callback);
    }
}
