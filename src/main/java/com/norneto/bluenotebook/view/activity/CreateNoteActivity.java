/*
 * Runs the screen that creates a note or edits an existing one: a title, body text, up to three
 * uploaded photos, a reverse-geocoded address and a visibility choice, which are then submitted
 * through the presenter. Photos follow a fixed chain. The add tile leads to a permission check,
 * then openPhotoPicker, then uploadPhotos to resolve file paths, then a token request. onResponse
 * then compresses each path and uploads it, and uploadCallback collects the resulting URLs and
 * rebuilds the grid. Location follows its own chain. A tap leads to a permission check and the
 * last known position, which is geocoded with locatingOnly set so the listener opens the map
 * search screen. The place picked there is geocoded again, and this time the address fills the
 * form. photoList, uploadedUrls, pickedPaths, uploadCount and uploadFailed are shared by these
 * callbacks, so changing one path means checking the others.
 */
package com.norneto.bluenotebook.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.BaseCallbackData;
import com.norneto.bluenotebook.bean.NoteInfoBean;
import com.norneto.bluenotebook.bean.QiNiuCallbackData;
import com.norneto.bluenotebook.bean.UploadPhotoBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.qiniu.android.http.ResponseInfo;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import app.base.BaseActivity;
import app.config.ApiConfig;
import shared.app.core.mvp.BaseView;
import app.view.binding.FormBinding;
import app.view.binding.ThreeTextBinding;
import app.view.binding.TopBarBinding;
import app.util.AppUtils;
import app.util.event.EventBusHelper;
import app.util.event.MessageEvent;
import app.common.core.util.helper.ActivityHelper;
import app.upload.callback.UploadCallback;
import app.list.adapter.GridItemDecoration;
import app.list.adapter.UploadPhotoAdapter;
import app.ui.dialog.FullScreenDialog;

import app.util.CommonUtils;

import stubs.amap.GeocodeSearch;
import stubs.amap.IGeocodeSearch;
import stubs.amap.LatLng;
import stubs.amap.LatLonPoint;
import stubs.amap.SearchThreadPool;
import stubs.amap.RegeocodeTask;
import stubs.amap.GeocodeSearchCore;
import stubs.amap.RegeocodeAddress;
import stubs.amap.RegeocodeQuery;
import stubs.amap.RegeocodeResult;
import stubs.amap.Tip;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * @Description: 创建便签页面
 */

public class CreateNoteActivity extends BaseActivity implements BaseView {

    /**
     * Backs the photo grid. Item 0 is the add tile built by buildPhotoItems and the rest are
     * uploaded photos, so grid position p matches uploadedUrls index p - 1.
     */
    public List<UploadPhotoBean> photoList = new ArrayList<>(); //上传图片集合数据
    public UploadPhotoAdapter photoAdapter; //上传图片列表适配器
    public GeocodeSearch geocodeSearch; //逆向编码搜索
    public FullScreenDialog visibilityDialog; //可见范围选择全屏弹框
    public LatLng currentLocation; //选择位置经纬度
    public RegeocodeAddress regeocodeAddress; //逆向编码得到的地址信息
    /**
     * Numbers photo tiles from 1 upward as buildPhotoItems creates them. Index 0 is kept for the
     * add tile, which is the only tile the item click listener acts on.
     */
    public int nextPhotoIndex = 1; //下一张图片排序
    /**
     * Set per upload batch. openPhotoPicker clears it, the first failure sets it, and once it is
     * set onSuccess ignores the rest of the batch.
     */
    public boolean uploadFailed; //上传是否失败
    /**
     * Paths of the current pick only. openPhotoPicker clears it and uploadPhotos fills it, and its
     * size is the number of successes onSuccess waits for.
     */
    public List<String> pickedPaths = new ArrayList<>(); //用户选择图片路径
    /**
     * Accumulates across pick batches and is not cleared by openPhotoPicker. At submit it is
     * joined with commas into the picture field. In edit mode it is replaced by the note's stored
     * pictures.
     */
    public List<String> uploadedUrls = new ArrayList<>(); //用户选择的图片七牛url
    /**
     * Successful uploads in the current batch. It sets how many trailing entries of uploadedUrls a
     * failure removes.
     */
    public int uploadCount = 0; //七牛上传成功图片数量
    public boolean visibleToAll = false; //是否公开，默认仅自己可见
    /**
     * Set by requestLastLocation just before geocoding. It tells geocodeListener to open map
     * search instead of filling the address.
     */
    public boolean locatingOnly = false; //是否为定位后的逆向编码，是则跳转地图搜索页选择位置
    /**
     * Stays -1 when no extras arrive. Any other value switches the publish label, the submit call
     * and the initial detail fetch to edit mode.
     */
    public int noteId = -1; //便签id

    /**
     * Receives the result of each upload started from onResponse's compress chain. Every callback
     * for a batch shares the counters above.
     */
    public UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onFailure(String key, ResponseInfo info) {
            CommonUtils.logD("uploadFail() key = " + key + "; info = " + info);
            // Once set, later onSuccess calls in the same batch add nothing, so a partly failed
            // batch leaves no URLs behind.
            uploadFailed = true;
            // The batch's earlier successes go too, so uploadedUrls keeps matching the grid.
            uploadedUrls.subList(uploadedUrls.size() - uploadCount, uploadedUrls.size()).clear();
            // Zeroing the count after the removal keeps a second failure in the same batch from
            // cutting again. For example, 5 URLs with a count of 2 drops indices 3 and 4, and a
            // second failure then clears subList(3, 3), which is empty.
            uploadCount = 0;
            showProgressDialog(false);
            showToast(CommonUtils.getString(R.string.Common_Msg_PicUploadFail));
        }

        // This callback is treated as one successful upload. Unless the batch has already failed,
        // it appends the full image URL and counts it. Only when every path of the current pick
        // has succeeded, with no failure in the batch, is the grid rebuilt from all uploadedUrls.
        @Override
        public void onSuccess(String key) {
            CommonUtils.logD("uploadSuccess() url = " + key);
            // The key returned for the upload is appended to the configured image host to form the
            // stored URL.
            String uploadImgUrl = ApiConfig.imageHost() + key;
            if (!uploadFailed) {
                uploadedUrls.add(uploadImgUrl);
                uploadCount += 1;
                // With 3 picked paths, only the third success rebuilds the grid; the first two
                // just add their URL and count.
                if (uploadCount == pickedPaths.size()) {
                    photoList.clear();
                    // Reset so the rebuilt tiles are numbered 1 to n again. buildPhotoItems
                    // advances the field once per URL.
                    nextPhotoIndex = 1;
                    showProgressDialog(false);
                    // The rebuild uses every URL held, from earlier batches too, so the grid and
                    // uploadedUrls stay position-aligned behind the add tile.
                    AppUtils.replaceList(photoList, buildPhotoItems(uploadedUrls));
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onProgress(String key, double percent) {
            // Progress is only logged; the progress dialog shown before the token request stays up
            // until success or failure.
            CommonUtils.logD("uploadSuccess() key = " + key + "; percent = " + percent);
        }
    };

    /**
     * Hooked into the geocoder in initView by assigning it to the search core. geocodeLocation's
     * background task delivers its results here.
     */
    public GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        //逆向地理编码回调方法
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Only result code 1000 is treated as a successful lookup. Any other code, or a null
            // result, address or formatted address, just logs and changes nothing.
            if (rCode == 1000) {
                if (result != null) {
                    RegeocodeAddress address = result.address;
                    if (address != null) {
                        String formatAddress = address.formatAddress;
                        if (formatAddress != null) {
                            //解析结果成功
                            if (locatingOnly) { //定位后跳转地图搜索页选择位置
                                // Cleared first, so the geocode that follows the map pick fills
                                // the address instead of opening the map search screen again.
                                locatingOnly = false;
                                // City and district reach the map search screen through static
                                // fields on AppUtils rather than intent extras.
                                AppUtils.mapSearchRegion = address.city;
                                AppUtils.mapSearchSubRegion = address.district;
                                // Request code 0xd0 is the one onActivityResult checks before
                                // reading the chosen place.
                                startActivityForResult(new Intent(CreateNoteActivity.this, MapSearchActivity.class), 0xd0);
                                return;
                            }
                            // Kept as the most recent lookup result; only the formatted address
                            // text goes into the form.
                            regeocodeAddress = address;
                            CommonUtils.logD("反编码得到的地址为: " + formatAddress);
                            ((FormBinding) binding).locationView.setText(formatAddress);
                            return;
                        }
                    }
                }
                //搜索结果为空
                CommonUtils.logD("没有找到检索结果");
            } else {
                //解析结果失败
                CommonUtils.logD("没有找到检索结果");
            }
        }
    };

    /**
     * Rationale callback for the location request. It does nothing on a null or empty list, and
     * otherwise appends the list's toString to the fixed message.
     */
    public static void showRationaleDialogAgain(ExplainScope requester, List rationaleList) {
        if (null != rationaleList && rationaleList.size() > 0) {
            String dialogMsg = new StringBuilder("即将重新申请的权限是程序必须依赖的权限")
                    .append(rationaleList.toString())
                    .toString();

            requester.showRequestReasonDialog(
                    rationaleList,
                    dialogMsg,
                    "确定",
                    "取消");
        }
    }

    /**
     * Settings-redirect callback for the location request; it does nothing on a null or empty
     * list.
     */
    public static void showSettingsDialog(ForwardScope requester, List settingsList) {
        if (null != settingsList && settingsList.size() > 0) {
            requester.showForwardToSettingsDialog(
                    settingsList,
                    "您需要去应用程序设置当中手动开启权限",
                    "确定",
                    "取消");
        }
    }

    /**
     * Settings-redirect callback for the camera and storage request, with the same body as
     * showSettingsDialog.
     */
    public static void showDeniedDialog(ForwardScope requester, List deniedList) {
        if (null != deniedList && deniedList.size() > 0) {
            requester.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去应用程序设置当中手动开启权限",
                    "确定",
                    "取消");
        }
    }

    /**
     * Rationale callback for the camera and storage request, with the same body as
     * showRationaleDialogAgain.
     */
    public static void showRationaleDialog(ExplainScope requester, List rationaleList) {
        if (null != rationaleList && rationaleList.size() > 0) {
            String dialogMsg = new StringBuilder("即将重新申请的权限是程序必须依赖的权限")
                    .append(rationaleList.toString())
                    .toString();

            requester.showRequestReasonDialog(
                    rationaleList,
                    dialogMsg,
                    "确定",
                    "取消");
        }
    }

    /**
     * Used as the concatMap mapper, so it runs on the chain's worker thread once per path. It
     * decodes and compresses synchronously and emits one byte array. Throwable is declared to fit
     * the RxJava Function signature, so a failure reaches the subscriber's error branch.
     */
    public static Observable<byte[]> compressBitmapFile(String realPath) throws Throwable {
        byte[] result = AppUtils.compressBitmap(BitmapFactory.decodeFile(realPath));
        return Observable.just(result);
    }

    /**
     * Must run before initView, which reads noteId to pick the label, the submit call and whether
     * to load existing details.
     */
    @Override
    public void initParams() {
        //获取传递参数
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            noteId = bundle.getInt("defaultParam2");
        }

        //创建便签数据类
        NoteInfoBean noteInfoBean = new NoteInfoBean();
    }

    /**
     * Inflates the layout and looks up each required view in a fixed order. missingId always holds
     * the ID being checked, so the exception names the first view absent from the layout.
     */
    @Override
    public ViewBinding createBinding() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_create_note, null, false);
        int missingId = R.id.et_content;
        EditText contentInput = rootView.findViewById(R.id.et_content);
        if (contentInput != null) {
            missingId = R.id.et_titleContent;
            EditText titleInput = rootView.findViewById(R.id.et_titleContent);
            if (titleInput != null) {
                missingId = R.id.inc_topBar;
                View topBarView = rootView.findViewById(R.id.inc_topBar);
                if (topBarView != null) {
                    // The included top bar gets its own binding before the remaining views are
                    // checked.
                    TopBarBinding topBarBinding = TopBarBinding.bind(topBarView);
                    missingId = R.id.rv_photos;
                    RecyclerView photosView = rootView.findViewById(R.id.rv_photos);
                    if (photosView != null) {
                        missingId = R.id.tv_locationContent;
                        TextView locationContentView = rootView.findViewById(R.id.tv_locationContent);
                        if (locationContentView != null) {
                            missingId = R.id.tv_locationLabel;
                            TextView locationLabelView = rootView.findViewById(R.id.tv_locationLabel);
                            if (locationLabelView != null) {
                                missingId = R.id.tv_lockAtContent;
                                TextView lookAtContentView = rootView.findViewById(R.id.tv_lockAtContent);
                                if (lookAtContentView != null) {
                                    missingId = R.id.tv_lockAtLabel;
                                    TextView lookAtLabelView = rootView.findViewById(R.id.tv_lockAtLabel);
                                    if (lookAtLabelView != null) {
                                        missingId = R.id.tv_titleLabel;
                                        TextView titleLabelView = rootView.findViewById(R.id.tv_titleLabel);
                                        if (titleLabelView != null) {
                                            missingId = R.id.view_line1;
                                            View line1 = rootView.findViewById(R.id.view_line1);
                                            if (line1 != null) {
                                                missingId = R.id.view_line2;
                                                View line2 = rootView.findViewById(R.id.view_line2);
                                                if (line2 != null) {
                                                    missingId = R.id.view_line3;
                                                    View line3 = rootView.findViewById(R.id.view_line3);
                                                    if (line3 != null) {
                                                        missingId = R.id.view_line4;
                                                        View line4 = rootView.findViewById(R.id.view_line4);
                                                        if (line4 != null) {
                                                            missingId = R.id.view_spaceHolder;
                                                            View spaceHolder = rootView.findViewById(R.id.view_spaceHolder);
                                                            if (spaceHolder != null) {
                                                                // Reached only when every lookup above found its
                                                                // view; any null falls through to the exception
                                                                // below.
                                                                return new FormBinding((ConstraintLayout) rootView, contentInput,
                                                                        titleInput, topBarBinding, photosView, locationContentView,
                                                                        locationLabelView, lookAtContentView, lookAtLabelView,
                                                                        titleLabelView, line1, line2, line3, line4, spaceHolder);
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
        // The resource name of the missing ID goes into the message, so a layout mismatch fails at
        // startup instead of on first use.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the top-bar button, the visibility dialog, the geocoder, the photo grid and every
     * listener, then starts the detail fetch in edit mode. The dialog's views are checked the same
     * way as in createBinding.
     */
    @Override
    public void initView() {
        ActivityHelper.initStatusBar(this);
        ActivityHelper.initNavigationBar(this);

        ((FormBinding) binding).topBar.titleView.setText("创建便签");
        TextView publishView = new TextView(this);
        // The button text depends on noteId, which is why initParams has to run first.
        if (noteId != -1) { //修改便签
            publishView.setText("修改");
        } else { //创建便签
            publishView.setText("发布");
        }
        publishView.setTextColor(Color.WHITE);
        publishView.setTextSize(12);
        publishView.setBackground(CommonUtils.getResources().getDrawable(R.drawable.bg_main_color_solid_11dp));
        publishView.setMinHeight(CommonUtils.dp2px(22));
        publishView.setPadding(CommonUtils.dp2px(10), 0, CommonUtils.dp2px(10), 0);
        publishView.setGravity(Gravity.CENTER);

        //设置参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.START_OF);
        params.setMargins(0, CommonUtils.dp2px(10), CommonUtils.dp2px(20), 0);
        publishView.setLayoutParams(params);
        ((FormBinding) binding).topBar.rightButton.addView(publishView);
        ((FormBinding) binding).topBar.rightButton.setVisibility(View.VISIBLE);

        //加载可见范围选择全屏弹框
        visibilityDialog = new FullScreenDialog(this);
        View lookView = LayoutInflater.from(this).inflate(R.layout.dialog_look, null, false);
        int missingId = R.id.tv_cancelBtn;
        TextView cancelView = lookView.findViewById(R.id.tv_cancelBtn);
        if (cancelView != null) {
            missingId = R.id.tv_look_at_all;
            TextView allView = lookView.findViewById(R.id.tv_look_at_all);
            if (allView != null) {
                missingId = R.id.tv_look_at_onlySelf;
                TextView selfView = lookView.findViewById(R.id.tv_look_at_onlySelf);
                if (selfView != null) {
                    missingId = R.id.view_line1;
                    View line1 = lookView.findViewById(R.id.view_line1);
                    if (line1 != null) {
                        missingId = R.id.view_line2;
                        View line2 = lookView.findViewById(R.id.view_line2);
                        if (line2 != null) {
                            ThreeTextBinding threeTextBinding = new ThreeTextBinding((ConstraintLayout) lookView,
                                    cancelView, allView, selfView, line1, line2);
                            visibilityDialog.setContentView(threeTextBinding.rootView);
                            // The three dialog click handlers are attached only inside this window
                            // check.
                            if (null != visibilityDialog.getWindow()) {
                                visibilityDialog.getWindow().setWindowAnimations(R.style.DialogBottomInOutAnim);
                                visibilityDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                                threeTextBinding.allView.setOnClickListener(v -> {
                                    //所有人可见
                                    ((FormBinding) binding).lookAtView.setText(threeTextBinding.allView.getText().toString());
                                    // This flag, not the label text, decides the "1" or "0" sent
                                    // at submit; selfView below sets it back to false.
                                    visibleToAll = true;
                                    visibilityDialog.dismiss();
                                });
                                threeTextBinding.selfView.setOnClickListener(v -> {
                                    //仅自己可见
                                    ((FormBinding) binding).lookAtView.setText(threeTextBinding.selfView.getText().toString());
                                    visibleToAll = false;
                                    visibilityDialog.dismiss();
                                });
                                threeTextBinding.cancelView.setOnClickListener(v -> visibilityDialog.dismiss());
                            }

                            //地理位置逆向编码解析初始化对象
                            geocodeSearch = new GeocodeSearch(this);
                            // Results reach geocodeListener only if the search core exists;
                            // without it geocodeLocation also does nothing.
                            IGeocodeSearch searchCore = geocodeSearch.searchCore;
                            if (searchCore != null) {
                                ((GeocodeSearchCore) searchCore).listener = geocodeListener; //设置逆向编码回调监听
                            }

                            //加载上传图片列表
                            AppUtils.replaceList(photoList, buildPhotoItems(null)); //加载初始图片
                            // The adapter holds this same list object, so the grid is refreshed by
                            // changing photoList in place and notifying.
                            photoAdapter = new UploadPhotoAdapter(photoList);
                            ((FormBinding) binding).photoList.setLayoutManager(new GridLayoutManager(this, 4));
                            ((FormBinding) binding).photoList.addItemDecoration(new GridItemDecoration(10, 4));
                            ((FormBinding) binding).photoList.setAdapter(photoAdapter);
                            // Taps on a tile's delete icon go to deletePhotoListener, not to the
                            // item click listener.
                            photoAdapter.addChildClickViewIds(R.id.iv_item_image_del);

                            ((FormBinding) binding).lookAtView.setText("仅自己可见");
                            //返回按钮 隐藏键盘，结束页面
                            ((FormBinding) binding).topBar.backButton.setOnClickListener(v -> {
                                hideKeyboard();
                                finish();
                            });
                            //右侧发布按钮，校验并提交便签
                            ((FormBinding) binding).topBar.rightButton.setOnClickListener(v -> {
                                // Checks run in this order: title, content, pictures, location.
                                // The first one that fails shows a toast and stops the submit.
                                String noteTitle = ((FormBinding) binding).titleInput.getText().toString();
                                if (AppUtils.isEmpty(noteTitle)) {
                                    showToast("请输入标题名称");
                                    return;
                                }

                                String content = ((FormBinding) binding).contentInput.getText().toString();
                                if (AppUtils.isEmpty(content)) {
                                    showToast("请输入标签内容");
                                    return;
                                }

                                // Joins the URLs with commas, so ["a", "b"] becomes "a,b"; the
                                // builder being empty marks the first element.
                                StringBuilder uploadUrls = new StringBuilder();
                                for (int i = 0; i < uploadedUrls.size(); i++) {
                                    if (AppUtils.isEmpty(uploadUrls.toString())) {
                                        uploadUrls.append(uploadedUrls.get(i));
                                    } else {
                                        uploadUrls.append(",").append(uploadedUrls.get(i));
                                    }
                                }
                                // At least one uploaded picture is required for both create and
                                // edit.
                                if (AppUtils.isEmpty(uploadUrls.toString())) {
                                    showToast("请上传相应图片");
                                    return;
                                }

                                String locationAddress = ((FormBinding) binding).locationView.getText().toString();
                                // Location text equal to this literal counts as not chosen; any
                                // other text is sent as the address.
                                if ("选择位置".equals(locationAddress)) {
                                    showToast("请选择位置");
                                    return;
                                }

                                // onResponse or onError hides this dialog when the request
                                // returns.
                                showProgressDialog(true);
                                //是否公开 1.所有人可见 0.仅自己可见
                                if (noteId != -1) { //修改便签
                                    ((BasePresentImpl) presenter).editNote(noteId, content, noteTitle, locationAddress, uploadUrls.toString(), "", visibleToAll ? "1" : "0");
                                } else { //便签提交
                                    ((BasePresentImpl) presenter).addNote(content, noteTitle, locationAddress, uploadUrls.toString(), "", visibleToAll ? "1" : "0");
                                }
                            });
                            //选址按钮 请求定位权限
                            ((FormBinding) binding).locationView.setOnClickListener(v -> checkLocationPermission());
                            //底部，是否仅自己可见
                            ((FormBinding) binding).lookAtView.setOnClickListener(v -> {
                                // Guards against opening the dialog twice or before it exists.
                                if (null == visibilityDialog || visibilityDialog.isShowing())
                                    return;

                                visibilityDialog.show();
                            });
                            //上传图片添加事件
                            OnItemClickListener addPhotoListener = (adapter, view, position) -> {
                                // A logged-out user is sent to login before any tile check.
                                if (!AppUtils.isLoggedIn(this)) {
                                    //跳转登录页面
                                    openActivity(LoginActivity.class);
                                } else {
                                    // Only the add tile, index 0, opens the picker; taps on photo
                                    // tiles are ignored.
                                    if (photoList.get(position).getIndex() != 0) return;
                                    // The count includes the add tile, so a size of 4 means three
                                    // photos are already there.
                                    if (photoList.size() >= 4) {
                                        showToast("最多可允许上传3张图片");
                                    } else { //请求相机权限，添加图片
                                        checkCameraPermission();
                                    }
                                }
                            };
                            photoAdapter.setOnItemClickListener(addPhotoListener);
                            //上传图片删除事件
                            OnItemChildClickListener deletePhotoListener = (adapter, view, position) -> {
                                // Grid position p maps to index p - 1 in both lists. Deleting the
                                // tile at position 2 removes uploadedUrls[1] and pickedPaths[1].
                                try {
                                    // The add tile is never removed, because a list holding only
                                    // it has size 1.
                                    if (photoList.size() > 1) {
                                        photoList.remove(position);
                                    }
                                    if (uploadedUrls.size() > 0) {
                                        uploadedUrls.remove(position - 1);
                                    }
                                    if (pickedPaths.size() > 0) {
                                        pickedPaths.remove(position - 1);
                                    }
                                } catch (Exception e) {
                                    // An out-of-range removal is printed and skipped, and the grid
                                    // is still refreshed below.
                                    e.printStackTrace();
                                }

                                photoAdapter.notifyDataSetChanged();
                            };
                            photoAdapter.setOnItemChildClickListener(deletePhotoListener);

                            //修改便签时初始化页面数据
                            if (noteId != -1) { //修改便签
                                // In edit mode the form is filled from the "stickynoteinfo"
                                // response in onResponse.
                                showProgressDialog(true);
                                //获取便签详情
                                ((BasePresentImpl) presenter).getNoteInfo(noteId);
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = lookView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    /**
     * 根据经纬度地址反编码
     *
     * @param point 位置经纬度
     */
    public final void geocodeLocation(LatLng point) {
        //使用纬度 经度
        LatLonPoint latLonPoint = new LatLonPoint(point.latitude, point.longitude);
        //查询范围100
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100.0F, "");
        //逆向编码异步查询
        IGeocodeSearch searchCore = geocodeSearch.searchCore;
        if (searchCore != null) {
            GeocodeSearchCore searchCoreImpl = (GeocodeSearchCore) searchCore;
            try {
                SearchThreadPool threadPool = SearchThreadPool.getInstance();
                RegeocodeTask task = new RegeocodeTask(searchCoreImpl, query);
                ExecutorService executor = threadPool.executor;
                if (executor != null) {
                    executor.execute(task);
                }
            } catch (Throwable e) {
                CommonUtils.logException(e, "GeocodeSearch", "getFromLocationAsyn_threadcreate");
            }
        }
    }

    /**
     * Uses only the last known position, with no fresh fix. It picks the best enabled provider, or
     * falls back to the network provider when coarse permission is granted and that provider is
     * on. If no location is found nothing happens.
     */
    public final void requestLastLocation() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider = locationManager.getBestProvider(criteria, true);
        Location location = null;
        if (TextUtils.isEmpty(provider)) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        if (null != location) {
            // Set before the lookup starts, so the listener sends this first result to map search
            // instead of into the form.
            locatingOnly = true;
            geocodeLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Below API level M the permissions are not requested at runtime and the location is read
     * directly. From M onward, holding both fine and coarse skips the request. Otherwise
     * PermissionX asks for them using this class's rationale and settings dialogs.
     */
    public final void checkLocationPermission() {
        //版本在M或之上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppUtils.hasAllPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION})) {
                requestLastLocation();
                return;
            }
            String[] permissionArr = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            ArrayList permissionList = new ArrayList<>(Arrays.asList(permissionArr));
            HashSet permissionSet = new HashSet<>(permissionList);
            HashSet<String> skippedPermissions = new HashSet<>();
            boolean requireBackgroundLocation;
            //后台定位权限按系统版本单独处理
            if (permissionSet.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                int sdkInt = Build.VERSION.SDK_INT;
                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                if (sdkInt >= Build.VERSION_CODES.R && targetSdkVersion >= Build.VERSION_CODES.R) {
                    requireBackgroundLocation = true;
                    permissionSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                } else {
                    if (sdkInt < Build.VERSION_CODES.Q) {
                        permissionSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        skippedPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    }
                    requireBackgroundLocation = false;
                }
            } else {
                requireBackgroundLocation = false;
            }
            // The set is turned back into a list, so the order of the requested permissions is not
            // fixed.
            PermissionBuilder permissionRequest = PermissionX.init(this).permissions(new ArrayList<String>(permissionSet));
            permissionRequest.onExplainRequestReason(CreateNoteActivity::showRationaleDialogAgain);
            permissionRequest.onForwardToSettings(CreateNoteActivity::showSettingsDialog);
            // Location is read only when every permission was granted; otherwise the denied list
            // is shown in a toast.
            permissionRequest.request((allGranted, grantedList, deniedList) -> {
                //请求结果
                if (allGranted) {
                    requestLastLocation();
                } else {
                    showToast(deniedList.toString() + "未授权无法使用此功能");
                }
            });
        } else {
            requestLastLocation();
        }
    }

    /**
     * Both inputs are passed, since either one may hold focus.
     */
    public final void hideKeyboard() {
        AppUtils.hideKeyboard(this, ((FormBinding) binding).titleInput);
        AppUtils.hideKeyboard(this, ((FormBinding) binding).contentInput);
    }

    @Override
    public void onResponse(int code, String interfaceName, Object result) {
        showProgressDialog(false);
        // Responses are dispatched by request key. Code 2000 means success; any other code carries
        // a message that is shown as a toast. The progress dialog is hidden before every branch.
        if (AppUtils.isEqual("qntoken", interfaceName)) {
            // Upload chain step two. The token from this response is used for every upload in the
            // batch, and compression starts only after it arrives.
            if (code == 2000) { //接口请求成功，压缩图片
                //获取七牛token
                String qiniuToken = ((QiNiuCallbackData) result).getData();
                //rxjava压缩图片，按顺序逐张处理
                Observable<String> pathObservable = Observable.fromIterable(pickedPaths);
                Function<String, Observable<byte[]>> mapper = CreateNoteActivity::compressBitmapFile;
                // concatMap keeps the compressed arrays in the same order as pickedPaths and
                // compresses them one after another, with 2 as the prefetch hint.
                Observable<byte[]> compressObservable = pathObservable.concatMap(mapper, 2);
                compressObservable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).to(CommonUtils.autoDispose(this))
                        .subscribe(bytes -> {
                                    //上传至图片服务器
                                    CommonUtils.uploadToQiniu(bytes, qiniuToken, uploadCallback);
                                },
                                throwable -> {
                                    //rx出错
                                    CommonUtils.logE("onError()", throwable);
                                    // A compression error only hides the dialog and shows a toast;
                                    // uploadedUrls and the grid stay as they were.
                                    showProgressDialog(false);
                                    showToast("图片压缩出错");
                                });
            } else {
                CommonUtils.logD("获取七牛云token失败.");
                // For a code other than 2000 the result is read as the base callback type to get
                // its message.
                String msg = ((BaseCallbackData) result).getMsg();
                showToast(msg);
            }
        } else if (AppUtils.isEqual("stickynoteinfo", interfaceName)) {
            if (code == 2000) { //便签详情
                NoteInfoBean noteInfo = ((NoteInfoBean) result);
                // Details with no data leave the form empty; the dialog is already hidden at the
                // top.
                if (noteInfo.getData() == null)
                    return;

                NoteInfoBean.DataBean data = noteInfo.getData();
                ((FormBinding) binding).titleInput.setText(data.getTitle()); //便签标题
                ((FormBinding) binding).contentInput.setText(data.getContent()); //便签内容
                ((FormBinding) binding).locationView.setText(data.getAddress()); //便签地址

                // A sort value of 1 shows "only self". This sets both the footer text and
                // visibleToAll.
                visibleToAll = data.getSort() != 1;
                // Only the value 1 maps to the self-only label; any other value shows the public
                // label.
                if (data.getSort() == 1) { //是否公开
                    ((FormBinding) binding).lookAtView.setText("仅自己可见");
                } else {
                    ((FormBinding) binding).lookAtView.setText("所有人可见");
                }

                // Stored pictures replace both lists, so the grid and uploadedUrls start aligned
                // and the p - 1 mapping in the delete listener holds.
                uploadedUrls.clear();
                photoList.clear();
                AppUtils.replaceList(uploadedUrls, AppUtils.splitPics(data.getPic())); //修改初始图片
                AppUtils.replaceList(photoList, buildPhotoItems(uploadedUrls));
                photoAdapter.notifyDataSetChanged();
            } else {
                String msg = ((BaseCallbackData) result).getMsg();
                showToast(msg);
            }
        } else if (AppUtils.isEqual("addstickynotes", interfaceName)) {
            if (code == 2000) {
                showToast("提交成功");
                hideKeyboard(); //便签创建成功 隐藏软键盘
                // Posts event code 102 on the bus before closing; the edit branch below posts 103.
                EventBusHelper.getInstance().post(new MessageEvent(102));
                finish(); //页面创建成功 结束页面 回到上一步
            } else {
                String msg = ((BaseCallbackData) result).getMsg();
                showToast(msg);
            }
        } else if (AppUtils.isEqual("editstickynote", interfaceName)) {
            if (code == 2000) {
                showToast("修改成功");
                hideKeyboard(); //便签修改成功 隐藏软键盘
                EventBusHelper.getInstance().post(new MessageEvent(103));
                finish(); //页面修改成功 结束页面
            } else {
                String msg = ((BaseCallbackData) result).getMsg();
                showToast(msg);
            }
        }
    }

    /**
     * Hides the progress dialog only; the message is not shown.
     */
    @Override
    public void onError(String msg) {
        showProgressDialog(false);
    }

    /**
     * Upload chain step one, given by the picker. URIs are resolved to file paths on the IO
     * scheduler. Each path is then handed to the media scanner and added to pickedPaths on the
     * main thread. On completion the token is requested, and onResponse continues the chain.
     */
    public void uploadPhotos(ArrayList<Uri> uris) {
        Observable.fromIterable(uris).map(media -> AppUtils.getRealPathFromUri(this, media)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(CommonUtils.autoDispose(this)).subscribe(path -> {
                    MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"image/jpeg"},
                            (scannedPath, uri) -> CommonUtils.logI("onScanCompleted() path = " + scannedPath + "; uri = " + String.valueOf(uri)));
                    pickedPaths.add(path);
                },
                throwable -> {
                    showProgressDialog(false);
                    showToast("图片路径转化失败");
                },
                () -> {
                    // Proceeds only when every URI produced a path. For example, 3 URIs and 3
                    // paths fetch the token, while an empty pick shows the failure toast.
                    if (pickedPaths.size() > 0 && pickedPaths.size() == uris.size()) {
                        showProgressDialog(true);
                        //七牛获取token
                        ((BasePresentImpl) presenter).fetchQiniuToken();
                    } else {
                        showToast("获取图片路径失败.");
                    }
                });
    }

    /**
     * Reports the view as active until the activity starts finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Same shape as checkLocationPermission, but for camera and storage access. Every granted path
     * ends in openPhotoPicker, while denial shows a toast listing the denied permissions.
     */
    public final void checkCameraPermission() {
        //版本在M或之上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppUtils.hasAllPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                openPhotoPicker();
                return;
            }
            String[] permissionArr = {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ArrayList permissionList = new ArrayList<>(Arrays.asList(permissionArr));
            HashSet permissionSet = new HashSet<>(permissionList);
            HashSet<String> skippedPermissions = new HashSet<>();
            boolean requireBackgroundLocation;
            //后台定位权限按系统版本单独处理
            if (permissionSet.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                int sdkInt = Build.VERSION.SDK_INT;
                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                if (sdkInt >= Build.VERSION_CODES.R && targetSdkVersion >= Build.VERSION_CODES.R) {
                    requireBackgroundLocation = true;
                    permissionSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                } else {
                    if (sdkInt < Build.VERSION_CODES.Q) {
                        permissionSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        skippedPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    }
                    requireBackgroundLocation = false;
                }
            } else {
                requireBackgroundLocation = false;
            }
            PermissionBuilder permissionRequest = PermissionX.init(this).permissions(new ArrayList<String>(permissionSet));
            permissionRequest.onExplainRequestReason(CreateNoteActivity::showRationaleDialog);
            permissionRequest.onForwardToSettings(CreateNoteActivity::showDeniedDialog);
            permissionRequest.request((allGranted, grantedList, deniedList) -> {
                //请求结果
                if (allGranted) {
                    openPhotoPicker();
                } else {
                    showToast(deniedList.toString() + "未授权无法使用此功能");
                }
            });
        } else {
            openPhotoPicker();
        }
    }

    /**
     * Always starts the result with a fresh add tile at index 0, then adds one tile per URL. Each
     * of these takes nextPhotoIndex, which is advanced as a side effect. For example, with the
     * field at 1 and urls [a, b] it returns [add(0), a(1), b(2)] and leaves the field at 3. A null
     * list returns just the add tile.
     */
    public final List<UploadPhotoBean> buildPhotoItems(List<String> urls) {
        List<UploadPhotoBean> photoItems = new ArrayList<>();
        if (photoItems.size() == 0) {
            UploadPhotoBean addTile = new UploadPhotoBean();
            addTile.setAddIcon(true);
            addTile.setImgUrl("");
            addTile.setIndex(0);
            photoItems.add(addTile);
        }
        if (urls == null)
            return photoItems;

        for (int i = 0; i < urls.size(); i++) {
            UploadPhotoBean photoItem = new UploadPhotoBean();
            photoItem.setAddIcon(false);
            photoItem.setImgUrl(urls.get(i));
            photoItem.setIndex(nextPhotoIndex);
            photoItems.add(photoItem);
            nextPhotoIndex++;
        }

        return photoItems;
    }

    /**
     * Handles the map search result started from geocodeListener with code 0xd0. Only result code
     * 111 with data is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地图搜索页选择位置返回
        if (requestCode == 0xd0 && resultCode == 111 && data != null) {
            Tip tip = data.getParcelableExtra("ExtraTip");
            if (tip == null) {
                return;
            }
            String poiId = tip.poiId;
            // Only a tip with a non-empty POI ID is geocoded. Because locatingOnly is already
            // false by now, the address fills the form instead of reopening the map.
            if (poiId != null && !"".equals(poiId)) {
                LatLonPoint tipPoint = tip.point;
                geocodeLocation(currentLocation = new LatLng(tipPoint.latitude, tipPoint.longitude));
            }
        }
    }

    /**
     * Starts a new upload batch. The per-batch state is reset but uploadedUrls is kept, so new
     * photos are added to the existing ones.
     */
    public final void openPhotoPicker() {
        pickedPaths.clear();
        uploadCount = 0;
        uploadFailed = false;
        // The limit is 4 minus the grid size. With only the add tile, 3 can be picked; with one
        // photo present, 2 can.
        AppUtils.pickPhotos(this, 4 - photoList.size(), this::uploadPhotos);
    }
}
