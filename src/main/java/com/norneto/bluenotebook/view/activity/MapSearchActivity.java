/*
 * Lets the user search for places by typing, and hands the chosen suggestion back to the screen
 * that opened this one. Each text change starts an asynchronous input-tips request, and its
 * results arrive in searchCallback. That callback replaces the shared tips list and refreshes the
 * adapter, which is built over that same list. Clearing the text empties the list instead. Tapping
 * a row returns that Tip under the extra key "ExtraTip" with result code 111 and closes the
 * screen; the cancel button closes it without setting a result.
 */
package com.norneto.bluenotebook.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;

import app.util.CommonUtils;

import stubs.amap.AMapException;
import stubs.amap.IInputtipsSearch;
import stubs.amap.Inputtips;
import stubs.amap.InputtipsQuery;
import stubs.amap.InputtipsSearchCore;
import stubs.amap.InputtipsTask;
import stubs.amap.SearchThreadPool;
import stubs.amap.Tip;
import app.base.BaseActivity;
import app.view.binding.SearchListBinding;
import app.list.adapter.MapSearchAdapter;
import app.util.AppUtils;
import app.common.core.util.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 地图搜索
 */
public class MapSearchActivity extends BaseActivity {
    /**
     * One list instance is shared by the adapter, the search callback, the clear branch and the
     * click handler. It is cleared and refilled in place and is never reassigned here, so the
     * adapter always shows the current results and a tapped position indexes the same entry.
     */
    public List<Tip> tips = new ArrayList<>();
    /**
     * Created in initView over tips and null until then, which is why the empty-text branch checks
     * it before refreshing.
     */
    public MapSearchAdapter adapter;

    @Override
    public ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_map_search, null, false);
        // missingId always holds the ID of the view currently being looked up, so when a lookup
        // returns null the nested chain stops and the exception below names that view. For
        // example, if the search icon is absent, missingId is iv_map_search_searchIcon when the
        // chain stops.
        int missingId = R.id.cl_map_search_search;
        ConstraintLayout searchBar = view.findViewById(R.id.cl_map_search_search);
        if (searchBar != null) {
            missingId = R.id.et_map_search_searchContent;
            EditText searchContent = view.findViewById(R.id.et_map_search_searchContent);
            if (searchContent != null) {
                missingId = R.id.iv_map_search_searchIcon;
                ImageView searchIcon = view.findViewById(R.id.iv_map_search_searchIcon);
                if (searchIcon != null) {
                    missingId = R.id.rv_map_search_content;
                    RecyclerView content = view.findViewById(R.id.rv_map_search_content);
                    if (content != null) {
                        missingId = R.id.tv_map_search_cancelBtn;
                        TextView cancelBtn = view.findViewById(R.id.tv_map_search_cancelBtn);
                        if (cancelBtn != null) {
                            missingId = R.id.view_map_search_line;
                            View line = view.findViewById(R.id.view_map_search_line);
                            if (line != null) {
                                // Reached only when all six required children were found; the root
                                // is cast to ConstraintLayout, so the layout's root must be one.
                                return new SearchListBinding((ConstraintLayout) view, searchBar, searchContent,
                                        searchIcon, content, cancelBtn, line);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name so the error message is
        // readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ActivityHelper.fitStatusBar(this);
        ActivityHelper.hideTitleBar(this);

        ((SearchListBinding) binding).cancelButton.setOnClickListener(view -> {
            // Hides the soft keyboard from the search field before the screen finishes.
            AppUtils.hideKeyboard(this, ((SearchListBinding) binding).searchInput);
            finish();
        });

        ((SearchListBinding) binding).searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                String newText = s.toString();
                // Non-empty text starts a new request on every change. Empty text, for example
                // after the last character is deleted, clears the shown results instead.
                if (!AppUtils.isEmpty(newText)) {
                    // The query pairs the current text with the fixed region
                    // AppUtils.mapSearchRegion.
                    InputtipsQuery inputQuery = new InputtipsQuery(newText, AppUtils.mapSearchRegion);
                    Inputtips inputTips = new Inputtips(getApplicationContext(), inputQuery);
                    // 设置输入提示监听
                    IInputtipsSearch listenerTarget = inputTips.searchCore;
                    // The listener is attached before the task is submitted, so searchCallback is
                    // in place when the result comes back. If searchCore is null, neither the
                    // listener nor the request is set up.
                    if (listenerTarget != null) {
                        ((InputtipsSearchCore) listenerTarget).listener = searchCallback;
                    }
                    // 异步请求输入提示
                    IInputtipsSearch requestTarget = inputTips.searchCore;
                    if (requestTarget != null) {
                        InputtipsSearchCore searchCore = (InputtipsSearchCore) requestTarget;
                        try {
                            // The request runs on the executor held by the shared SearchThreadPool
                            // rather than inline here. If that executor is null, the request is
                            // skipped without any message.
                            SearchThreadPool threadPool = SearchThreadPool.getInstance();
                            InputtipsTask requestTask = new InputtipsTask(searchCore);
                            ExecutorService executor = threadPool.executor;
                            if (executor != null) {
                                executor.execute(requestTask);
                            }
                        } catch (Throwable e) {
                            // Any failure while getting the pool or submitting the task is only
                            // logged, and the list keeps its previous contents.
                            CommonUtils.logException(e, "Inputtips", "requestInputtipsAsynThrowable");
                        }
                    }
                } else {
                    // Cleared in place and refreshed so the adapter, which holds this same list,
                    // shows no rows.
                    if (adapter != null && tips != null) {
                        tips.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter is given tips itself, which is why the callback and the clear branch update
        // the display by mutating that list and calling notifyDataSetChanged.
        adapter = new MapSearchAdapter(tips);
        ((SearchListBinding) binding).listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((SearchListBinding) binding).listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ((SearchListBinding) binding).listView.setAdapter(adapter);

        OnItemClickListener tipClickListener = (baseAdapter, view, position) -> {
            if (tips != null) {
                // position comes from the adapter that displays tips, so it indexes this same
                // list.
                Tip tip = tips.get(position);
                AppUtils.hideKeyboard(this, ((SearchListBinding) binding).searchInput);

                Intent intent = new Intent();
                intent.putExtra("ExtraTip", tip);
                // The caller reads the chosen Tip from the "ExtraTip" extra when the result code
                // is 111.
                setResult(111, intent);
                finish();
            }
        };
        adapter.setOnItemClickListener(tipClickListener);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter; the search is driven directly from the text listener.
        return null;
    }

    //搜索结果回调
    public Inputtips.InputtipsListener searchCallback = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> tipList, int rCode) {
            // 1000 is the only code treated as success. The whole list is replaced by the new
            // results, so the rows show the tips of the most recent successful callback.
            if (rCode == 1000) {
                tips.clear();
                tips.addAll(tipList);
                adapter.notifyDataSetChanged();
            } else {
                MapSearchActivity activity = MapSearchActivity.this;
                // Each recognized error code throws an AMapException carrying its message, and the
                // catch below turns that message into a long toast. Every failure, listed or not,
                // therefore ends as a toast, and nothing propagates out of the callback.
                try {
                    if (rCode == 2100) {
                        throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
                    } else if (rCode == 2101) {
                        throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
                    } else if (rCode == 4000) {
                        throw new AMapException("短串分享认证失败");
                    } else if (rCode == 4001) {
                        throw new AMapException("短串请求失败");
                    } else if (rCode == 1806) {
                        throw new AMapException("http或socket连接失败 - ConnectionException");
                    } else if (rCode == 1001) {
                        throw new AMapException("用户签名未通过");
                    } else if (rCode == 1002) {
                        throw new AMapException("用户key不正确或过期");
                    } else if (rCode == 1003) {
                        throw new AMapException("请求服务不存在");
                    } else if (rCode == 1004) {
                        throw new AMapException("访问已超出日访问量");
                    } else if (rCode == 1005) {
                        throw new AMapException("用户访问过于频繁");
                    } else if (rCode == 1006) {
                        throw new AMapException("用户IP无效");
                    } else if (rCode == 1007) {
                        throw new AMapException("用户域名无效");
                    } else if (rCode == 1008) {
                        throw new AMapException("用户MD5安全码未通过");
                    } else if (rCode == 1009) {
                        throw new AMapException("请求key与绑定平台不符");
                    } else if (rCode == 1010) {
                        throw new AMapException("IP访问超限");
                    } else if (rCode == 1011) {
                        throw new AMapException("服务不支持https请求");
                    } else if (rCode == 1012) {
                        throw new AMapException("权限不足，服务请求被拒绝");
                    } else if (rCode == 1013) {
                        throw new AMapException("开发者删除了key，key被删除后无法正常使用");
                    } else if (rCode == 1100) {
                        throw new AMapException("请求服务响应错误");
                    } else if (rCode == 1101) {
                        throw new AMapException("引擎返回数据异常");
                    } else if (rCode == 1102) {
                        throw new AMapException("服务端请求链接超时");
                    } else if (rCode == 1103) {
                        throw new AMapException("读取服务结果超时");
                    } else if (rCode == 1200) {
                        throw new AMapException("请求参数非法");
                    } else if (rCode == 1201) {
                        throw new AMapException("缺少必填参数");
                    } else if (rCode == 1202) {
                        throw new AMapException("请求协议非法");
                    } else if (rCode == 1203) {
                        throw new AMapException("其他未知错误");
                    } else if (rCode == 1800) {
                        throw new AMapException("没有对应的错误");
                    } else if (rCode == 1801) {
                        throw new AMapException("协议解析错误 - ProtocolException");
                    } else if (rCode == 1802) {
                        throw new AMapException("socket 连接超时 - SocketTimeoutException");
                    } else if (rCode == 1803) {
                        throw new AMapException("url异常 - MalformedURLException");
                    } else if (rCode == 1804) {
                        throw new AMapException("未知主机 - UnKnowHostException");
                    } else if (rCode == 1900) {
                        throw new AMapException("未知错误");
                    } else if (rCode == 1901) {
                        throw new AMapException("无效的参数 - IllegalArgumentException");
                    } else if (rCode == 1902) {
                        throw new AMapException("IO 操作异常 - IOException");
                    } else if (rCode == 1903) {
                        throw new AMapException("空指针异常 - NullPointException");
                    } else if (rCode == 2000) {
                        throw new AMapException("tableID格式不正确不存在");
                    } else if (rCode == 2001) {
                        throw new AMapException("ID不存在");
                    } else if (rCode == 2002) {
                        throw new AMapException("服务器维护中");
                    } else if (rCode == 2003) {
                        throw new AMapException("key对应的tableID不存在");
                    } else if (rCode == 2200) {
                        throw new AMapException("已开启自动上传");
                    } else if (rCode == 2201) {
                        throw new AMapException("USERID非法");
                    } else if (rCode == 2202) {
                        throw new AMapException("NearbyInfo对象为空");
                    } else if (rCode == 2203) {
                        throw new AMapException("两次单次上传的间隔低于7秒");
                    } else if (rCode == 2204) {
                        throw new AMapException("Point为空，或与前次上传的相同");
                    } else if (rCode == 3000) {
                        throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                    } else if (rCode == 3001) {
                        throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
                    } else if (rCode == 3002) {
                        throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
                    } else if (rCode == 3003) {
                        throw new AMapException("起点终点距离过长");
                    } else {
                        // Codes not listed above show a generic failure text followed by the
                        // number, for example "查询失败：1234" for code 1234.
                        Toast.makeText(activity, "查询失败：" + rCode, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Shows the message of the exception thrown for a recognized code.
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    };
}
