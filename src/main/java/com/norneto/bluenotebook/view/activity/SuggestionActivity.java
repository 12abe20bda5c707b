/*
 * Runs a feedback screen where the user picks one suggestion type and sends a text. The screen
 * offers a fixed list of six types, and the first type starts selected. selectIndex and the select
 * flags on the shared list are kept in step by onTypeItemClick. The submit button sends the chosen
 * type's name and the typed text through the presenter's addAdvice. Its outcome comes back through
 * onResponse under "addAdvice", or through onError, and both close the progress dialog.
 */
package com.norneto.bluenotebook.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.SuggestionTypeBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;

import app.util.CommonUtils;

import app.base.BaseActivity;
import shared.app.core.mvp.BaseView;
import app.view.binding.TopBarBinding;
import app.core.common.databinding.ActivitySuggestionBinding;
import app.list.adapter.SuggestionTypeAdapter;
import app.util.AppUtils;
import app.common.core.util.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends BaseActivity implements BaseView {

    public List<SuggestionTypeBean> typeList = new ArrayList<>();

    public SuggestionTypeAdapter typeAdapter;

    /**
     * Index into typeList of the chosen type. It starts at 0 to match the first entry, which
     * initView builds already selected.
     */
    public int selectIndex = 0;

    @Override
    public ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_suggestion, null, false);
        // 逐个查找必需的控件，缺失时抛出异常
        int missingId = R.id.actv_suggestion_submitBtn;
        // missingId is set to each view's id before that view is looked up. When a lookup returns
        // null, the id is still held and the error below names that exact view.
        AppCompatTextView submitBtn = view.findViewById(R.id.actv_suggestion_submitBtn);
        if (submitBtn != null) {
            missingId = R.id.et_suggestion_content;
            EditText contentInput = view.findViewById(R.id.et_suggestion_content);
            if (contentInput != null) {
                missingId = R.id.include_suggestion_topBar;
                View topBarView = view.findViewById(R.id.include_suggestion_topBar);
                if (topBarView != null) {
                    // The top bar is an included layout, so it gets its own binding from the
                    // include's root view.
                    TopBarBinding topBar = TopBarBinding.bind(topBarView);
                    missingId = R.id.rv_suggestion_typeContent;
                    RecyclerView typeContent = view.findViewById(R.id.rv_suggestion_typeContent);
                    if (typeContent != null) {
                        missingId = R.id.tv_suggestion_myFeedBackLabel;
                        TextView myFeedBackLabel = view.findViewById(R.id.tv_suggestion_myFeedBackLabel);
                        if (myFeedBackLabel != null) {
                            missingId = R.id.tv_suggestion_typeLabel;
                            TextView typeLabel = view.findViewById(R.id.tv_suggestion_typeLabel);
                            if (typeLabel != null) {
                                // The arguments must follow the binding constructor's order. The
                                // root is cast to ConstraintLayout, so the layout's root must be
                                // one.
                                return new ActivitySuggestionBinding((ConstraintLayout) view, submitBtn, contentInput,
                                        topBar, typeContent, myFeedBackLabel, typeLabel);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into a readable resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ActivityHelper.initStatusBar(this);
        ActivityHelper.initStatusBarText(this);
        ((ActivitySuggestionBinding) binding).topBar.backButton.setOnClickListener(view -> {
            // Hides the soft keyboard from the input field before finishing, so it does not stay
            // up over the previous screen.
            AppUtils.hideKeyboard(SuggestionActivity.this, ((ActivitySuggestionBinding) binding).inputField);
            finish();
        });
        ((ActivitySuggestionBinding) binding).topBar.titleView.setText(CommonUtils.getString(R.string.Self_Label_Suggestion));
        // Only the first entry is marked selected, which matches the starting selectIndex of 0.
        // The order of these adds sets the positions that onTypeItemClick receives.
        List<SuggestionTypeBean>suggestionTypeBeans = new ArrayList<>();
        SuggestionTypeBean typeBean = new SuggestionTypeBean();
        typeBean.setName("功能建议");
        typeBean.setSelect(true);
        AppUtils.addItem(suggestionTypeBeans,typeBean);
        typeBean = new SuggestionTypeBean();
        typeBean.setName("内容建议");
        AppUtils.addItem(suggestionTypeBeans,typeBean);
        typeBean = new SuggestionTypeBean();
        typeBean.setName("BUG反馈");
        AppUtils.addItem(suggestionTypeBeans,typeBean);
        typeBean = new SuggestionTypeBean();
        typeBean.setName("界面建议");
        AppUtils.addItem(suggestionTypeBeans,typeBean);
        typeBean = new SuggestionTypeBean();
        typeBean.setName("交互建议");
        AppUtils.addItem(suggestionTypeBeans,typeBean);
        typeBean = new SuggestionTypeBean();
        typeBean.setName("其他");
        AppUtils.addItem(suggestionTypeBeans,typeBean);
        // typeList and the adapter hold the same list object. Select flags changed through
        // typeList show up in the grid after notifyDataSetChanged.
        typeList = suggestionTypeBeans;
        // The grid uses three columns, so the six types form two rows of three.
        typeAdapter = new SuggestionTypeAdapter(suggestionTypeBeans);
        ((ActivitySuggestionBinding) binding).listView.setLayoutManager(new GridLayoutManager(this,3));
        ((ActivitySuggestionBinding) binding).listView.setAdapter(typeAdapter);

        ((ActivitySuggestionBinding) binding).submitButton.setOnClickListener((View view) -> {
                    String content = ((ActivitySuggestionBinding) binding).inputField.getText().toString();
                    // Only an empty string is rejected. The text is not trimmed, so input made
                    // only of spaces is still sent.
                    if (content.isEmpty()) {
                        showToast("请输入内容");
                    }else{
                        // The dialog stays open until onResponse sees "addAdvice" or onError runs.
                        showProgressDialog(true);
                        ((BasePresentImpl) presenter).addAdvice(typeList.get(selectIndex).getName(), content);
                    }
        });

        // 注册监听
        typeAdapter.setOnItemClickListener(this::onTypeItemClick);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    // 切换选中的建议类型并刷新列表
    public void onTypeItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag and then sets the tapped one, so exactly one type is selected. For
        // example, tapping position 4 sets selectIndex to 4, and the next submit sends the name at
        // index 4.
        for (SuggestionTypeBean type : typeList) {
            type.setSelect(false);
        }
        selectIndex = position ;
        typeList.get(position).setSelect(true);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(int status, String interfaceName, Object data) {
        // Only the addAdvice reply is handled here.
        if(AppUtils.isEqual("addAdvice", interfaceName)){
            showProgressDialog(false);
            // The code treats 2000 as success: it clears the input and thanks the user. Any other
            // status casts data to BaseCallbackData and shows its message.
            if(status == 2000){
                ((ActivitySuggestionBinding) binding).inputField.setText("");
                showToast("您的宝贵已经已经提交成功,感谢您的反馈！");
            }else{
                showToast(((BaseCallbackData)data).getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        showProgressDialog(false);
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        // Reports the view as active until the activity starts finishing.
        return !isFinishing();
    }

}
