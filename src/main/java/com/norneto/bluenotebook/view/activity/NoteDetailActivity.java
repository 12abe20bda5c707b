/*
 * Shows one note read-only and lets the user edit or delete it. The note id arrives in the
 * "defaultParam1" extra. loadNoteDetail asks the presenter for the note, and onResponse fills the
 * title, content, address and photo list. A successful delete posts event 102 and finishes the
 * screen. An event with code 103 reloads the note and marks it changed, so onDestroy then posts
 * event 102 as well.
 */
package com.norneto.bluenotebook.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.NoteInfoBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;

import app.base.BaseActivity;
import shared.app.core.mvp.BaseView;
import app.view.binding.DetailBinding;
import app.list.adapter.NotePhotoAdapter;
import app.util.AppUtils;
import app.util.event.EventBusHelper;
import app.util.event.MessageEvent;
import app.common.core.util.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteDetailActivity extends BaseActivity implements BaseView {
    /**
     * -1 means no note: loading and deleting both return early while it holds this value.
     */
    public int noteId = -1;
    /**
     * Filled in place from the note's pic field; the adapter holds this same list.
     */
    public List<String> photoUrls = new ArrayList<String>();
    public NotePhotoAdapter adapter;

    /**
     * Set once an event 103 has caused a reload; read only in onDestroy.
     */
    public boolean noteChanged = false;

    @Override
    public ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_note_detail, null, false);
        // missingId tracks the view currently being looked up, so the exception names the first
        // required child that is absent; all nine must be present.
        int missingId = R.id.cl_topBar;
        ConstraintLayout topBar = view.findViewById(R.id.cl_topBar);
        if (topBar != null) {
            missingId = R.id.iv_backBtn;
            ImageView backBtn = view.findViewById(R.id.iv_backBtn);
            if (backBtn != null) {
                missingId = R.id.iv_delBtn;
                ImageView delBtn = view.findViewById(R.id.iv_delBtn);
                if (delBtn != null) {
                    missingId = R.id.iv_editorBtn;
                    ImageView editorBtn = view.findViewById(R.id.iv_editorBtn);
                    if (editorBtn != null) {
                        missingId = R.id.rv_photoContent;
                        RecyclerView photoContent = view.findViewById(R.id.rv_photoContent);
                        if (photoContent != null) {
                            missingId = R.id.tv_address;
                            TextView address = view.findViewById(R.id.tv_address);
                            if (address != null) {
                                missingId = R.id.tv_title;
                                TextView title = view.findViewById(R.id.tv_title);
                                if (title != null) {
                                    missingId = R.id.tv_txtContent;
                                    TextView txtContent = view.findViewById(R.id.tv_txtContent);
                                    if (txtContent != null) {
                                        missingId = R.id.tv_txtTitle;
                                        TextView txtTitle = view.findViewById(R.id.tv_txtTitle);
                                        if (txtTitle != null) {
                                            missingId = R.id.view_line1;
                                            View line = view.findViewById(R.id.view_line1);
                                            if (line != null) {
                                                return new DetailBinding((ConstraintLayout) view, topBar, backBtn,
                                                        delBtn, editorBtn, photoContent, address, title, txtContent,
                                                        txtTitle, line);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "defaultParam1"
            // gives id 0, not -1. Only a missing bundle keeps -1.
            noteId = bundle.getInt("defaultParam1");
        }
    }


    @Override
    public void initView() {
        ActivityHelper.fitStatusBar(this);
        ActivityHelper.hideTitleBar(this);
        ((DetailBinding) binding).pageTitleView.setText("预览");

        adapter = new NotePhotoAdapter(photoUrls);
        ((DetailBinding) binding).photoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((DetailBinding) binding).photoList.setAdapter(adapter);

        ((DetailBinding) binding).backButton.setOnClickListener(view -> finish());

        ((DetailBinding) binding).editButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The editor receives the id under "defaultParam2", a different key from the one this
            // screen reads.
            bundle.putInt("defaultParam2", noteId);
            openActivityWithBundle(CreateNoteActivity.class, bundle);
        });

        ((DetailBinding) binding).deleteButton.setOnClickListener(view -> {
            // With no id there is nothing to delete, so no dialog is shown and no request is sent.
            if (noteId == -1) {
                return ;
            }
            showProgressDialog(true);
            ((BasePresentImpl) presenter).deleteNote(noteId);
        });

        loadNoteDetail();
    }

    @Override
    public BasePresenter createPresenter() {
        // The button handlers and loadNoteDetail cast presenter to BasePresentImpl, which holds
        // because this method returns one.
        return new BasePresentImpl(this);
    }

    public final void loadNoteDetail() {
        if (noteId == -1) {
            return ;
        }
        // The progress dialog shown here is hidden by onResponse or onError.
        showProgressDialog(true);
        ((BasePresentImpl) presenter).getNoteInfo(noteId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(MessageEvent event) {
        // Only events with code 103 trigger a reload; other codes are ignored.
        if (event.code == 103) {
            noteChanged = true;
            loadNoteDetail();
        }
    }

    @Override
    public void onResponse(int code, String action, Object response) {
        // Hidden before the action is checked, so a response to either request dismisses the
        // dialog.
        showProgressDialog(false);
        if (AppUtils.isEqual("stickynoteinfo", action)) {
            if (code == 2000) {
                NoteInfoBean infoBean = (NoteInfoBean) response;
                // A successful response without data leaves the views as they were.
                if (infoBean.getData() == null) {
                    return;
                }
                NoteInfoBean.DataBean dataBean = infoBean.getData();
                ((DetailBinding) this.binding).contentTitleView.setText(dataBean.getTitle());
                ((DetailBinding) this.binding).contentView.setText(dataBean.getContent());
                ((DetailBinding) this.binding).addressView.setText(dataBean.getAddress());

                // Cleared first so that a reload replaces the previous photos instead of appending
                // to them.
                photoUrls.clear();
                AppUtils.addAll(photoUrls, AppUtils.splitPics(dataBean.getPic()));
                adapter.notifyDataSetChanged();
            } else {
                // On failure, the response is cast to BaseCallbackData and its message is shown.
                showToast(((BaseCallbackData) response).getMsg());
            }
        } else if (AppUtils.isEqual("delstickynote", action)) {
            if (code == 2000) {
                showToast("删除成功");
                // Posts the same code 102 that onDestroy posts when the note was changed.
                EventBusHelper.getInstance().post(new MessageEvent(102));
                finish();
            } else {
                showToast(((BaseCallbackData) response).getMsg());
            }
        }
    }

    @Override
    public void onError(String error) {
        showProgressDialog(false);
        showToast(error);
    }

    @Override
    public boolean isActive() {
        // Reports the view as active until finish has been called.
        return !isFinishing();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Posts event 102 on destruction only if a reload triggered by event 103 happened while
        // this screen was open.
        if (noteChanged) {
            EventBusHelper.getInstance().post(new MessageEvent(102));
        }
    }
}
