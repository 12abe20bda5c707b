/*
 * Shows one note, picked by an id from the launch extras, with its photos, author and comments,
 * and lets the user post a comment on it. `initParams` reads the id, `createBinding` inflates and
 * checks every view, and `initView` wires the list and buttons and then calls `loadNoteInfo`. The
 * note-info reply fills the views and starts the comment-list request. The comment-list reply
 * refills the shared `comments` list. A successful comment post calls `loadNoteInfo` again, so the
 * whole chain reruns. One progress dialog is opened when a chain starts and closed at its last
 * reply or on any failure.
 */
package com.norneto.bluenotebook.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.CommentsBean;
import com.norneto.bluenotebook.bean.LoginCallbackData;
import com.norneto.bluenotebook.bean.NoteInfoBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;

import app.util.CommonUtils;

import app.base.BaseActivity;
import app.note.core.binding.ActivityPreviewNoteBinding;
import app.view.binding.SearchBarBinding;
import shared.app.core.mvp.BaseView;
import app.list.adapter.CommentAdapter;
import app.list.adapter.FindPhotoAdapter;
import app.list.adapter.FindPhotoOneAdapter;
import app.list.adapter.ListItemDecoration;
import app.util.AppUtils;
import app.common.core.util.helper.ActivityHelper;
import app.network.http.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览便签
 */
public class PreviewNoteActivity extends BaseActivity implements BaseView {

    /**
     * -1 means no note: `loadNoteInfo` and the collection click return early on it. If the extras
     * exist but lack the key, `Bundle.getInt` gives 0, not -1.
     */
    public int noteId = -1;

    /**
     * Backing list handed to `commentAdapter`. It is cleared and refilled in place so the adapter
     * keeps the same reference; replacing the list object would leave the adapter showing the old
     * one.
     */
    public List<CommentsBean.DataBean> comments = new ArrayList<>();
    public CommentAdapter commentAdapter;
    /**
     * A new one of these two adapters is made on each note-info reply: the single one for exactly
     * one photo, the multi one otherwise.
     */
    public FindPhotoOneAdapter singlePhotoAdapter;
    public FindPhotoAdapter multiPhotoAdapter;
    /**
     * Read once in initView. It stays null without login data, and comments are then sent with an
     * empty avatar and nickname.
     */
    public LoginCallbackData.DataBean.UserInfoBean userInfo;

    @Override
    public void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Same key name other screens here use for their main int parameter.
            noteId = bundle.getInt("defaultParam1");
        }
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to `ConstraintLayout` when the binding is
        // built.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_preview_note, null, false);
        // `missingId` always holds the id of the lookup in progress. When any lookup returns null,
        // the nested ifs fall through to the end, which reports that id. For example, a missing
        // back button leaves `missingId` at `iv_backBtn`.
        int missingId = R.id.cl_topBar;
        ConstraintLayout topBar = root.findViewById(R.id.cl_topBar);
        if (topBar != null) {
            missingId = R.id.inc_commentLayout;
            View commentView = root.findViewById(R.id.inc_commentLayout);
            if (commentView != null) {
                // 评论栏缺少控件时，按评论栏自身的资源报错
                EditText sendContent = commentView.findViewById(R.id.et_comment_sendContent);
                if (sendContent == null) {
                    String resourceName = commentView.getResources().getResourceName(R.id.et_comment_sendContent);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                TextView commentBtn = commentView.findViewById(R.id.tv_comment_commentBtn);
                if (commentBtn == null) {
                    String resourceName = commentView.getResources().getResourceName(R.id.tv_comment_commentBtn);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Wraps the include's root and its two children. They are used later as
                // `commentBar.inputField` and `commentBar.commentButton`.
                SearchBarBinding commentBinding = new SearchBarBinding((ConstraintLayout) commentView,
                        sendContent, commentBtn);
                missingId = R.id.iv_backBtn;
                ImageView backBtn = root.findViewById(R.id.iv_backBtn);
                if (backBtn != null) {
                    missingId = R.id.iv_collection;
                    ImageView collection = root.findViewById(R.id.iv_collection);
                    if (collection != null) {
                        missingId = R.id.iv_useHead;
                        ImageView useHead = root.findViewById(R.id.iv_useHead);
                        if (useHead != null) {
                            missingId = R.id.rv_commentContent;
                            RecyclerView commentList = root.findViewById(R.id.rv_commentContent);
                            if (commentList != null) {
                                missingId = R.id.rv_photoContent;
                                RecyclerView photoList = root.findViewById(R.id.rv_photoContent);
                                if (photoList != null) {
                                    missingId = R.id.tv_address;
                                    TextView address = root.findViewById(R.id.tv_address);
                                    if (address != null) {
                                        missingId = R.id.tv_allCommentLabel;
                                        TextView allCommentLabel = root.findViewById(R.id.tv_allCommentLabel);
                                        if (allCommentLabel != null) {
                                            missingId = R.id.tv_releaseTime;
                                            TextView releaseTime = root.findViewById(R.id.tv_releaseTime);
                                            if (releaseTime != null) {
                                                missingId = R.id.tv_title;
                                                TextView title = root.findViewById(R.id.tv_title);
                                                if (title != null) {
                                                    missingId = R.id.tv_txtContent;
                                                    TextView txtContent = root.findViewById(R.id.tv_txtContent);
                                                    if (txtContent != null) {
                                                        missingId = R.id.tv_useName;
                                                        TextView useName = root.findViewById(R.id.tv_useName);
                                                        if (useName != null) {
                                                            missingId = R.id.view_line1;
                                                            View line1 = root.findViewById(R.id.view_line1);
                                                            if (line1 != null) {
                                                                missingId = R.id.view_line2;
                                                                View line2 = root.findViewById(R.id.view_line2);
                                                                if (line2 != null) {
                                                                    missingId = R.id.view_line3;
                                                                    View line3 = root.findViewById(R.id.view_line3);
                                                                    if (line3 != null) {
                                                                        // Arguments must follow the
                                                                        // `ActivityPreviewNoteBinding` constructor order; a
                                                                        // swap of two views of the same type would still
                                                                        // compile but bind the wrong view.
                                                                        return new ActivityPreviewNoteBinding(
                                                                                (ConstraintLayout) root, topBar,
                                                                                commentBinding, backBtn, collection,
                                                                                useHead, commentList, photoList,
                                                                                address, allCommentLabel, releaseTime,
                                                                                title, txtContent, useName,
                                                                                line1, line2, line3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; `getResourceName` turns the numeric id
        // into its readable resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ActivityHelper.setupWindow(this);
        ActivityHelper.initStatusBar(this);
        ((ActivityPreviewNoteBinding) binding).noteTitleView.setText("预览");
        // Login data may be absent, which leaves `userInfo` null.
        LoginCallbackData.DataBean login = AppUtils.getLoginData(this);
        if (login != null) {
            userInfo = login.getUserInfo();
        }
        // The adapter shares `comments`, so later changes only need `notifyDataSetChanged`.
        commentAdapter = new CommentAdapter(comments);
        ((ActivityPreviewNoteBinding) binding).commentList.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        ((ActivityPreviewNoteBinding) binding).commentList.setAdapter(commentAdapter);
        // 空列表
        TextView hintView = new TextView(this);
        hintView.setText("还没有人评论,赶紧去抢沙发！！！");
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(CommonUtils.getColor(R.color.black_text_404040));
        hintView.setTextSize(16);
        hintView.setMinHeight(CommonUtils.dp2px(50));
        // Shown whenever `comments` is empty, including after a reply with no or null data.
        commentAdapter.setEmptyView(hintView);

        // 返回
        ((ActivityPreviewNoteBinding) binding).backButton.setOnClickListener(v -> finish());
        // 点击
        ((ActivityPreviewNoteBinding) binding).collectionButton.setOnClickListener(v -> {
            if (noteId == -1) {
                return;
            }
        });
        // 评论
        ((ActivityPreviewNoteBinding) binding).commentBar.commentButton.setOnClickListener(v -> {
            // Text is read at click time; it is not cleared after a successful post.
            String content = ((ActivityPreviewNoteBinding) binding).commentBar.inputField.getText().toString();
            if (AppUtils.isEmpty(content)) {
                showToast("请输入评论内容");
                return;
            }
            // Closed by the commentList reply, a refused reply or onError.
            showProgressDialog(true);
            // The note id goes as a decimal string, e.g. 42 becomes "42".
            if (userInfo != null) {
                ((BasePresentImpl) presenter).addComment(content, AppUtils.safeString(userInfo.getHeadImgUrl()),
                        AppUtils.safeString(userInfo.getNickName()), noteId + "");
            } else {
                ((BasePresentImpl) presenter).addComment(content, "", "", noteId + "");
            }
        });
        // Called last, so the adapter and listeners exist before any reply arrives.
        loadNoteInfo();
    }

    @Override
    public BasePresenter createPresenter() {
        // Requests made through this presenter report back through `onResponse` and `onError`
        // here.
        return new BasePresentImpl(this);
    }

    /**
     * 加载便签信息
     */
    public final void loadNoteInfo() {
        // With no note there is no request and no dialog.
        if (noteId == -1) {
            return;
        }
        // This dialog stays open through the comment-list request, because the note-info success
        // path does not close it.
        showProgressDialog(true);
        ((BasePresentImpl) presenter).getNoteInfo(noteId);
    }

    /**
     * 网络请求返回数据回调
     */
    @Override
    public void onResponse(int status, String method, Object data) {
        // The method string tells which request replied. Only three are handled; any other is
        // ignored and leaves the dialog as is.
        if (AppUtils.isEqual("stickynoteinfo", method)) {
            // 2000 is the only success status in every branch. On any other status, `data` is cast
            // to `BaseCallbackData` for its message.
            if (status == 2000) {
                NoteInfoBean response = (NoteInfoBean) data;
                // A reply without data leaves the screen as it is and only closes the dialog.
                if (response.getData() == null) {
                    showProgressDialog(false);
                    return;
                }
                NoteInfoBean.DataBean dataItem = response.getData();

                ((ActivityPreviewNoteBinding) binding).releaseTimeView.setText(dataItem.getCtime());
                ((ActivityPreviewNoteBinding) binding).contentView.setText(dataItem.getContent());
                ((ActivityPreviewNoteBinding) binding).addressView.setText(dataItem.getAddress());

                // 照片
                String photos = dataItem.getPic();
                // `spanCount` is the number of comma-separated parts, e.g. "a,b,c" gives 3 columns
                // in one row. An empty string still splits into one part, so it takes the
                // single-photo path.
                String[] photoArr = photos.split(",");
                int spanCount = photoArr.length; // 一行多少个
                List<String> photoList = AppUtils.splitPics(photos);
                ((ActivityPreviewNoteBinding) binding).photoList.setLayoutManager(new GridLayoutManager(
                        this, spanCount));
                // One column uses the single-photo adapter.
                if (spanCount == 1) {
                    singlePhotoAdapter = new FindPhotoOneAdapter(photoList);
                    ((ActivityPreviewNoteBinding) binding).photoList.setAdapter(singlePhotoAdapter);
                } else {
                    // 添加分割线
                    if (((ActivityPreviewNoteBinding) binding).photoList.getItemDecorationCount() == 0) {
                        ((ActivityPreviewNoteBinding) binding).photoList.addItemDecoration(new ListItemDecoration(
                                CommonUtils.dp2px(10), spanCount));
                    }
                    multiPhotoAdapter = new FindPhotoAdapter(photoList);
                    ((ActivityPreviewNoteBinding) binding).photoList.setAdapter(multiPhotoAdapter);
                }

                // 用户
                CommonUtils.loadImage(this, dataItem.getHeadImgUrl(),
                        R.drawable.ic_head_photo_default, ((ActivityPreviewNoteBinding) binding).userHeadView);
                ((ActivityPreviewNoteBinding) binding).userNameView.setText(AppUtils.safeString(dataItem.getNickName()));

                // 加载评论列表
                BasePresentImpl presenterImpl = (BasePresentImpl) presenter;
                // Comments are requested by the note id as text.
                String noteIdText = "" + noteId;
                // The call runs on the io scheduler and its result is handled on the main thread.
                // `autoDispose` ties the subscription to the presenter, and the presenter's
                // callback receives the result.
                RetrofitClient.getInstance().getApiService().getComments(AppUtils.token, noteIdText)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(CommonUtils.autoDispose(presenterImpl)).subscribe(presenterImpl.callback);
            } else {
                // A refused note reply ends the chain here and skips the comment request.
                showProgressDialog(false);
                showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (AppUtils.isEqual("commentAdd", method)) {
            if (status == 2000) {
                // Reruns the note-info and comment chain so the new comment appears;
                // `loadNoteInfo` opens the dialog again.
                loadNoteInfo();
            } else {
                showProgressDialog(false);
                showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (AppUtils.isEqual("commentList", method)) {
            // The comment list is the last step of the chain, so the dialog closes on any status.
            showProgressDialog(false);
            if (status == 2000) {
                CommentsBean response = (CommentsBean) data;
                boolean hasNoData = (response.getData() == null);
                // Cleared first, so null, empty and filled replies all start from an empty list.
                comments.clear();
                if (hasNoData) {
                    // 无数据
                    ((ActivityPreviewNoteBinding) binding).allCommentLabel.setText("全部评论（0）");
                    commentAdapter.notifyDataSetChanged();
                } else {
                    // 有数据
                    if (response.getData().size() == 0) {
                        ((ActivityPreviewNoteBinding) binding).allCommentLabel.setText("全部评论（0）");
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        // The label counts after the append: 3 comments give "全部评论（3）".
                        AppUtils.addAll(comments, response.getData());
                        commentAdapter.notifyDataSetChanged();
                        ((ActivityPreviewNoteBinding) binding).allCommentLabel.setText(new StringBuilder("全部评论（").append(
                                comments.size()).append("）").toString());
                    }
                }
            } else {
                // A refused reply keeps the previous list and label.
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        // Any failed request ends the chain and closes the dialog.
        showProgressDialog(false);
        showToast(errMsg);
    }

    @Override
    public boolean isActive() {
        // Reports this screen as active until it starts finishing.
        return !isFinishing();
    }
}
