/*
 * Runs the home note list. It binds the layout, sets up a paged RecyclerView with pull-to-refresh
 * and load-more, and asks the server for notes ten at a time while the user is logged in. State is
 * shared through dataList, the adapter built on it, and pageNo, which loadData sends and
 * onResponse advances after each successful page. Pull-to-refresh, event-bus codes and a
 * successful gotop response all go through reloadData, which resets to page 1. Index responses and
 * errors end the refresh animations and hide the progress dialog.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.IndexBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.norneto.bluenotebook.view.activity.CreateNoteActivity;
import com.norneto.bluenotebook.view.activity.LoginActivity;
import com.norneto.bluenotebook.view.activity.NoteDetailActivity;
import com.norneto.bluenotebook.view.activity.SearchActivity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.CommonUtils;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.list.adapter.HomeAdapter;
import app.network.http.RetrofitClient;
import app.view.binding.RefreshPageBinding;
import app.util.event.EventBusHelper;
import app.util.event.MessageEvent;
import shared.app.core.mvp.BaseView;
import app.util.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页页面
 */
public class HomeFragment extends BaseFragment implements BaseView
{
    //笔记列表
    public List<IndexBean.DataBean.ListBean> dataList = new ArrayList<>();
    //列表适配器
    public HomeAdapter adapter;
    //当前页码
    public int pageNo = 1;

    @Override
    public ViewBinding createBinding(ViewGroup container)
    {
        // Passing container with attachToRoot false lets the root take its layout parameters from
        // the container without being added to it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_home, container, false);
        //当前查找的控件Id,找不到时用于报错
        int id = R.id.cl_topBar;
        ConstraintLayout topBar = view.findViewById(R.id.cl_topBar);
        // Six views are looked up in order, each after id is moved to it, so a missing one is
        // named in the exception; when all are found the result is a RefreshPageBinding whose root
        // must be a ConstraintLayout.
        if (topBar != null)
        {
            id = R.id.iv_search;
            ImageView searchIcon = view.findViewById(R.id.iv_search);
            if (searchIcon != null)
            {
                id = R.id.iv_selfInfo;
                ImageView selfInfoIcon = view.findViewById(R.id.iv_selfInfo);
                if (selfInfoIcon != null)
                {
                    id = R.id.rv_content;
                    RecyclerView contentView = view.findViewById(R.id.rv_content);
                    if (contentView != null)
                    {
                        id = R.id.srl_refreshLayout;
                        SmartRefreshLayout refreshLayout = view.findViewById(R.id.srl_refreshLayout);
                        if (refreshLayout != null)
                        {
                            id = R.id.tv_allNote;
                            TextView allNoteView = view.findViewById(R.id.tv_allNote);
                            if (allNoteView != null)
                            {
                                //获得视图绑定工具对象
                                return new RefreshPageBinding((ConstraintLayout) view, topBar, searchIcon,
                                        selfInfoIcon, contentView, refreshLayout, allNoteView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setRootView(View root)
    {
        CommonUtils.logD("initView()");
        // When getActivity() is null, nothing below runs: no adapter, no listeners and no first load.
        // Otherwise the title starts from the list's current size, which is 0 while the list is
        // still empty.
        if (getActivity() == null) return;
        //设置全部笔记总数
        ((RefreshPageBinding) binding).allNoteView.setText(new StringBuilder("全部笔记(").append(dataList.size()).append(")").toString());
        //设置首页列表适配器
        adapter = new HomeAdapter(dataList);
        //设置列表
        ((RefreshPageBinding) binding).listView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RefreshPageBinding) binding).listView.setAdapter(adapter);
        //给列表项的标签按钮添加子项点击事件监听器
        adapter.addChildClickViewIds(R.id.iv_item_home_label);

        //首页空视图
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_empty, null, false);
        //当前查找的控件Id,找不到时用于报错
        int id = R.id.iv_emptyContent;
        // The empty view must contain iv_emptyContent, tv_createBtn and tv_emptyTip; only the
        // create button is kept, and the other two are only checked for presence.
        if (emptyView.findViewById(R.id.iv_emptyContent) != null)
        {
            id = R.id.tv_createBtn;
            TextView createBtn = emptyView.findViewById(R.id.tv_createBtn);
            if (createBtn != null)
            {
                id = R.id.tv_emptyTip;
                if (emptyView.findViewById(R.id.tv_emptyTip) != null)
                {
                    //设置列表空视图
                    adapter.setEmptyView((ConstraintLayout) emptyView);
                    //点击创建按钮
                    createBtn.setOnClickListener((v) ->
                            //如果用户已登录
                            {
                                // Login state is checked at tap time, so a user who signs in later
                                // goes straight to note creation instead of the login page.
                                if (AppUtils.isLoggedIn(getContext()))
                                {//跳转到"笔记创建"活动页面
                                    openActivity(CreateNoteActivity.class);
                                } else
                                {//用户登录,跳转到"登录"活动页面
                                    openActivity(LoginActivity.class);
                                }
                            });

                    //点击个人信息图标
                    ((RefreshPageBinding) binding).selfInfoIcon.setOnClickListener((v) ->
                    {
                        //发送事件总线消息
                        EventBusHelper.getInstance().post(new MessageEvent(115));
                    });
                    //搜索点击
                    ((RefreshPageBinding) binding).searchIcon.setOnClickListener((v) ->//跳转到"搜索"页面
                            openActivity(SearchActivity.class));
                    //刷新列表
                    ((RefreshPageBinding) binding).refreshLayout.setOnRefreshListener(refreshLayout -> reloadData());
                    //加载列表
                    ((RefreshPageBinding) binding).refreshLayout.setOnLoadMoreListener((refreshLayout) -> loadData());
                    //列表点击
                    OnItemClickListener itemClickListener = (baseQuickAdapter, itemView, position) ->
                    {
                        // position indexes dataList directly, so the list and the adapter's rows
                        // must stay in the same order; the note's id goes to NoteDetailActivity
                        // under defaultParam1.
                        Bundle bundle = new Bundle();
                        //将笔记Id发送到详情页
                        bundle.putInt("defaultParam1", dataList.get(position).getId());
                        openActivityWithBundle(NoteDetailActivity.class, bundle);
                    };
                    adapter.setOnItemClickListener(itemClickListener);
                    //列表项标签按钮点击
                    OnItemChildClickListener itemChildClickListener = (baseQuickAdapter, itemView, position) ->
                    {
                        //显示进度提示框
                        this.showProgressDialog(true);
                        ((BasePresentImpl) presenter).pinNote(dataList.get(position).getId());
                    };
                    // The child listener fires only for views registered through
                    // addChildClickViewIds, here the item's label icon; it shows the progress
                    // dialog and asks the presenter to pinNote with that note's id.
                    adapter.setOnItemChildClickListener(itemChildClickListener);
                    //加载页面数据
                    loadData();
                    // The first page is requested right after setup, and the return skips the
                    // exception below.
                    return;
                }
            }
        }
        // The resources come from the empty view here because the id being reported belongs to the
        // empty layout.
        String resourceName = emptyView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter()
    {
        // loadData and the child click handler cast presenter to BasePresentImpl, so this method
        // must keep returning that type.
        return new BasePresentImpl(getActivity());
    }

    /**
     * 关闭刷新
     */
    public final void finishRefresh()
    {
        // The progress dialog is hidden on every call, and each SmartRefreshLayout animation is
        // ended only if it is running, so one call closes whichever of pull refresh or load-more
        // started the request.
        this.showProgressDialog(false);
        //如果正在刷新
        if (((RefreshPageBinding) binding).refreshLayout.isRefreshing())
        {//结束刷新
            ((RefreshPageBinding) binding).refreshLayout.finishRefresh();
        }
        //如果正在加载
        if (((RefreshPageBinding) binding).refreshLayout.isLoading())
        {//结束加载
            ((RefreshPageBinding) binding).refreshLayout.finishLoadMore();
        }
    }

    /**
     * 重新加载数据的方法
     */
    public final void reloadData()
    {
        //如果用户还未登录，清空列表并返回
        if (!AppUtils.isLoggedIn(getContext()))
        {
            dataList.clear();
            adapter.notifyDataSetChanged();
            ((RefreshPageBinding) binding).allNoteView.setText("全部笔记(0)");
            // finishRefresh is needed here because no request follows, so no response will arrive
            // to stop the refresh animation.
            finishRefresh();
            return;
        }
        //记录页码
        pageNo = 1;
        //调用加载数据的方法
        loadData();
    }

    /**
     * 加载列表数据
     */
    public final void loadData()
    {
        //如果用户还未登录，直接返回
        if (!AppUtils.isLoggedIn(getContext())) return;
        //显示进度提示框
        showProgressDialog(true);
        // The request carries the stored token, the current pageNo and a page size of 10. It runs
        // on the io scheduler and its result is delivered on the main thread to the presenter's
        // callback, wrapped by CommonUtils.autoDispose with the presenter.
        BasePresentImpl presentImpl = (BasePresentImpl) presenter;
        //请求数据,每页10条
        RetrofitClient.getInstance().getApiService().getIndexData(AppUtils.token, pageNo, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(CommonUtils.autoDispose(presentImpl)).subscribe(presentImpl.callback);
    }

    /**
     * 响应事件总线消息
     *
     * @param messageEvent MessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(MessageEvent messageEvent)
    {
        // ThreadMode.MAIN makes this handler run on the main thread, so reloadData can update
        // views directly.
        switch (messageEvent.code)
        {
            case 112:
            case 106:
            case 102:
                // Codes 112, 106 and 102 all lead to a reload, but only while isAdded() is true. Every
                // other code is ignored.
                if (isAdded())
                {
                    reloadData();
                }
                break;
        }
    }

    @Override
    public void onResponse(int code, String interfaceName, Object data)
    {
        // interfaceName selects how the result is handled. Results for any other name are ignored.
        if (AppUtils.isEqual("indexdata", interfaceName))
        {
            //关闭刷新
            this.finishRefresh();
            // Only code 2000 counts as success; any other code treats data as a BaseCallbackData
            // and shows its message.
            if (code == 2000)
            {
                IndexBean bean = (IndexBean) data;
                // A success without data or list returns after the refresh has already been
                // finished, leaving the list and pageNo unchanged.
                if (bean.getData() == null || bean.getData().getList() == null) return;
                //如果页码为1
                if (pageNo == 1)
                {
                    // Worked through: reloadData sets pageNo to 1, the response clears the list
                    // and fills page 1, and pageNo becomes 2; a load-more then requests page 2,
                    // its notes are appended, and pageNo becomes 3.
                    dataList.clear();
                }
                //数据页码+1
                pageNo++;
                //设置列表数据
                AppUtils.addAll(dataList, bean.getData().getList());
                // The title shows the server's count rather than dataList.size(), so it can exceed
                // the number of notes loaded; for example, 25 in total with 10 shown after the
                // first page.
                adapter.notifyDataSetChanged();
                ((RefreshPageBinding) binding).allNoteView.setText
                        (new StringBuilder("全部笔记(").append(bean.getData().getCount()).append(")").toString());
            } else
            {
                this.showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (AppUtils.isEqual("gotop", interfaceName))
        {
            if (code == 2000)
            {//刷新笔记列表
                // A successful gotop response restarts from page 1. This branch does not call
                // finishRefresh itself, so the progress dialog stays until the reload finishes.
                reloadData();
            } else
            {
                this.showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void onError(String errMsg)
    {
        // Any failed request ends the refresh animations and hides the progress dialog before the
        // message is shown.
        this.finishRefresh();
        this.showToast(errMsg);
    }

    @Override
    public boolean isActive()
    {
        // True only while the fragment is attached and not hidden; a hidden fragment reports
        // inactive even though it is still added.
        return isAdded() && !isHidden();
    }
}
