/*
 * Collection list screen. It inflates activity_collection into a RefreshListBinding and shows
 * dataList through a CollectionAdapter in a vertical RecyclerView, using pageIndex for paging. A
 * searchstickynote result replaces the list when pageIndex is 1, appends to it otherwise, then
 * advances pageIndex. The refresh and load-more handlers only reset state and stop the spinners.
 */
package com.norneto.bluenotebook.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.IndexBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BaseActivity;
import app.view.binding.RefreshListBinding;
import app.view.binding.TopBarBinding;
import shared.app.core.mvp.BaseView;
import app.list.adapter.CollectionAdapter;
import app.util.AppUtils;
import app.common.core.util.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class CollectionActivity extends BaseActivity implements BaseView {
    /**
     * Changed only in place, by clear and addAll in onResponse, each time followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    public List<IndexBean.DataBean.ListBean> dataList = new ArrayList<>();
    public CollectionAdapter adapter;
    /**
     * The next page expected, starting at 1; it grows by one after each successful page.
     */
    public int pageIndex = 1;

    @Override
    public ViewBinding createBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_collection, null, false);
        // missingId follows each lookup, so the exception names the first view that is missing.
        int missingId = R.id.inc_topBar;
        View topBarView = root.findViewById(missingId);
        if (topBarView != null) {
            TopBarBinding topBarBinding = TopBarBinding.bind(topBarView);
            missingId = R.id.rv_content;
            RecyclerView recyclerView = root.findViewById(missingId);
            if (recyclerView != null) {
                missingId = R.id.srl_refreshLayout;
                SmartRefreshLayout refreshLayout = root.findViewById(missingId);
                if (refreshLayout != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    return new RefreshListBinding((ConstraintLayout) root, topBarBinding, recyclerView, refreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void initView() {
        ActivityHelper.setupWindow(this);
        ActivityHelper.initStatusBar(this);
        ((RefreshListBinding) binding).topBar.titleView.setText("我的收藏");
        adapter = new CollectionAdapter(dataList);
        ((RefreshListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RefreshListBinding) binding).recyclerView.setAdapter(adapter);
        ((RefreshListBinding) binding).topBar.backButton.setOnClickListener(v -> finish());
        // Item taps do nothing.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {

        });

        // 监听刷新
        ((RefreshListBinding) binding).refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh sets the page back to 1 and ends at once; no request is sent here.
            resetPage();
            finishLoading();
        });

        // 监听加载
        ((RefreshListBinding) binding).refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    // 停止刷新和加载
    public final void finishLoading() {
        // Also hides the progress dialog; each finish call runs only when that refresh or load is
        // actually in progress.
        this.showProgressDialog(false);
        if (((RefreshListBinding) binding).refreshLayout.isRefreshing()) ((RefreshListBinding) binding).refreshLayout.finishRefresh();
        if (((RefreshListBinding) binding).refreshLayout.isLoading()) ((RefreshListBinding) binding).refreshLayout.finishLoadMore();
    }

    // 页码置为1
    public final void resetPage() {
        pageIndex = 1;
    }

    @Override
    public void onResponse(int code, String interfaceMethodName, Object data) {
        // The progress dialog is hidden for every response, even ones this screen does not handle.
        this.showProgressDialog(false);
        if (AppUtils.isEqual("searchstickynote", interfaceMethodName)) {
            finishLoading();

            if (code == 2000) {
                IndexBean info = (IndexBean) data;

                // A missing data object or list returns early: pageIndex is not advanced and the
                // list is not cleared, so on page 1 the old items stay.
                if (info.getData() == null || info.getData().getList() == null) {
                    return;
                }

                //重置list
                if (pageIndex == 1) {
                    // Worked case: with pageIndex 1 the list is cleared, the new items are added
                    // and pageIndex becomes 2; the next result appends and makes it 3.
                    dataList.clear();
                }

                // 分页增1
                pageIndex += 1;

                AppUtils.addAll(dataList, info.getData().getList());

                adapter.notifyDataSetChanged();
            } else {
                // A code other than 2000 carries a BaseCallbackData whose message is toasted;
                // pageIndex and the list stay as they were.
                BaseCallbackData baseData = (BaseCallbackData) data;

                this.showToast(baseData.getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Clears the dialog and both spinners before showing the error message.
        finishLoading();
        this.showToast(msg);
    }

    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    /**
     * Only stops the spinners; pageIndex and the list are unchanged.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        finishLoading();
    }
}
