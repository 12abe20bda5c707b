/*
 * Shows a paged list of notes from the server, with pull-to-refresh and load-more. createBinding
 * inflates the layout and checks that the required child views exist. setRootView connects the
 * list, the refresh callbacks and item clicks, then loads the first page. loadPage asks for page
 * pageIndex with ten items per page and passes the reply to the presenter's callback; onResponse
 * handles replies tagged findstickynote and onError handles failures. pageIndex is shared state: a
 * refresh sets it back to 1, and each page that arrives with a list moves it forward by one, so
 * the next load-more asks for the following page.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.FindBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.norneto.bluenotebook.view.activity.PreviewNoteActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.CommonUtils;

import app.base.BaseFragment;
import app.list.adapter.FindAdapter;
import shared.app.core.mvp.BaseView;
import app.util.AppUtils;
import app.network.http.RetrofitClient;
import app.view.binding.RefreshBinding;
import app.view.binding.TopBarBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** 发现 */
public class FindFragment
    extends BaseFragment
    implements BaseView {

    /**
     * Next page to request. It starts at 1, refreshFirstPage and onRefreshStateChanged set it back
     * to 1, and onResponse adds one after each page that carries a list.
     */
    public int pageIndex = 1;
    public FindAdapter adapter;
    /**
     * The adapter is built on this same list object. onResponse changes it in place and item
     * clicks look up entries in it by position, so it must not be replaced with a new list.
     */
    public List<FindBean.DataBean.ListBean> noteList = new ArrayList<>();

    @Override
    public ViewBinding createBinding(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_second, container, false);

        // 逐个查找必需的子view，缺失时抛出异常并带上缺失的id
        int missingId;
        // Each lookup stores its id in missingId before searching. Breaking out of this labeled
        // block at the first null therefore leaves that view's id for the exception below, and the
        // return inside the block skips the throw.
        findViews:
        {
            missingId = R.id.inc_topBar;
            View topBarView = view.findViewById(missingId);
            if (topBarView == null) {
                break findViews;
            }
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            missingId = R.id.rv_content;
            RecyclerView listView = view.findViewById(missingId);
            if (listView == null) {
                break findViews;
            }
            missingId = R.id.srl_container;
            SmartRefreshLayout refreshLayout = view.findViewById(missingId);
            if (refreshLayout == null) {
                break findViews;
            }
            // The cast needs the layout's root element to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new RefreshBinding((ConstraintLayout) view, topBar, listView, refreshLayout);
        }
        // getResourceName gives the id's full resource name, so the message says which view is
        // missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setRootView(View view) {
        // 初始化view
        CommonUtils.logD("initView()");
        // With no attached activity the method returns early, and no adapter or listeners are set
        // up.
        if (getActivity() == null) {
            return;
        }

        // 顶部title
        ((RefreshBinding) binding).topBar.titleView.setText("发现");
        ((RefreshBinding) binding).topBar.backButton.setVisibility(View.INVISIBLE);
        
        // 记录列表
        adapter = new FindAdapter(noteList);
        ((RefreshBinding) binding).listView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RefreshBinding) binding).listView.setAdapter(adapter);
        ((RefreshBinding) binding).refreshLayout.setOnRefreshListener(refreshLayout -> refreshFirstPage());
        ((RefreshBinding) binding).refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage());

        // 点击记录，进入预览页
        OnItemClickListener itemClickListener = (baseAdapter, v, pos) -> {
            // The clicked position indexes noteList, which the adapter also displays. The note's
            // id is passed to the preview screen under defaultParam1.
            Bundle arguments = new Bundle();
            arguments.putInt("defaultParam1", noteList.get(pos).getId());
            openActivityWithBundle(PreviewNoteActivity.class, arguments);
        };
        adapter.setOnItemClickListener(itemClickListener);
        // On a new fragment pageIndex is still 1, so this first load fetches page 1.
        loadPage();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(getActivity());
    }

    /**
     * Runs at the start of every reply and every error. It checks isRefreshing and isLoading
     * first, so it finishes only the indicator that is running.
     */
    public final void hideRefreshState() {
        // 隐藏界面视图第一层loading
        showProgressDialog(false);
        // 隐藏界面视图第二层loading的刷新、加载状态
        if (((RefreshBinding) binding).refreshLayout.isRefreshing()) {
            ((RefreshBinding) binding).refreshLayout.finishRefresh();
        }
        if (((RefreshBinding) binding).refreshLayout.isLoading()) {
            ((RefreshBinding) binding).refreshLayout.finishLoadMore();
        }
    }

    /**
     * Going back to page 1 makes onResponse clear noteList before it adds the reply, so the list
     * is replaced rather than extended.
     */
    public final void refreshFirstPage() {
        pageIndex = 1;
        loadPage();
    }

    public final void loadPage() {
        // 请求记录列表，每页10条
        showProgressDialog(true);
        BasePresentImpl presentImpl = (BasePresentImpl) presenter;
        // Uses the token held in AppUtils, page pageIndex and a page size of 10. The request runs
        // on the RxJava IO scheduler, the result is observed on the main thread, and autoDispose
        // ties the subscription to the presenter.
        RetrofitClient.getInstance().getApiService().findNotes(AppUtils.token, pageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(presentImpl))
                .subscribe(presentImpl.callback);
    }

    @Override
    public void onRefreshStateChanged(boolean isComplete) {
        // Only a state of false reloads from page 1; true does nothing.
        if (!isComplete) {
            pageIndex = 1;
            loadPage();
        }
    }

    @Override
    public void onResponse(int code, String interfaceName, Object data) {
        hideRefreshState();

        // A reply under any other interface name only has its loading state cleared by the call
        // above.
        if (AppUtils.isEqual("findstickynote", interfaceName)) {
            showProgressDialog(false);
            if (code == 2000) {
                // 记录
                FindBean findBean = (FindBean) data;
                // A success reply with no data or no list changes nothing, and pageIndex keeps its
                // value.
                if (findBean.getData() == null || findBean.getData().getList() == null) {
                    return;
                }
                // 判断第一页
                if (pageIndex == 1) {
                    noteList.clear();
                }
                // Example: on a first load pageIndex is 1, so the list is cleared and filled, then
                // pageIndex becomes 2 and the next load-more asks for page 2.
                pageIndex++;
                AppUtils.addAll(noteList, findBean.getData().getList());
                adapter.notifyDataSetChanged();
                
            } else {
                // 其他异常
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void onError(String message) {
        // pageIndex is left unchanged, so a retry asks for the same page.
        hideRefreshState();
        showToast(message);
    }

    @Override
    public boolean isActive() {
        return isAdded() && hasRootView();
    }
}
