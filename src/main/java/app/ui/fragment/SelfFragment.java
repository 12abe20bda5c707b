/*
 * Builds the profile tab: inflates its layout into a CardBinding, fills a list with entries that
 * each open an activity, sends taps on the avatar and name to the user info screen, and refreshes
 * avatar, name and intro text when an event bus message reports changed user data. setRootView
 * reads the binding field as a CardBinding, so it relies on the binding made by createBinding
 * being in place. Presenter callbacks only close the progress dialog and, on error, show a toast.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.base.BasePresenter;
import com.norneto.bluenotebook.bean.LoginCallbackData;
import com.norneto.bluenotebook.bean.OtherViewItemBean;
import com.norneto.bluenotebook.mvp.presenter.BasePresentImpl;
import com.norneto.bluenotebook.view.activity.AboutActivity;
import com.norneto.bluenotebook.view.activity.SuggestionActivity;
import com.norneto.bluenotebook.view.activity.UserInfoActivity;

import app.util.CommonUtils;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.view.binding.CardBinding;
import app.list.adapter.SelfOtherAdapter;
import app.util.AppUtils;
import app.util.event.MessageEvent;
import shared.app.core.mvp.BaseView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SelfFragment extends BaseFragment<BaseView, BasePresenter<BaseView>, ViewBinding> implements BaseView {

    public SelfOtherAdapter adapter;
    /**
     * Entries shown by the adapter; the item click listener looks up the tapped row here by
     * position.
     */
    public List<OtherViewItemBean> items = new ArrayList<>();

    @Override
    public boolean isActive() {
        // True only while the fragment is attached and shown, so a hidden or detached fragment
        // reports inactive.
        return isAdded() && isVisible();
    }

    @Override
    public void onResponse(int code, String interfaceName, Object data) {
        // Any response just ends the loading indicator; code, name and data are not used.
        showProgressDialog(false);
    }

    @Override
    public void onError(String message) {
        showProgressDialog(false);
        showToast(message);
    }

    @Override
    public ViewBinding createBinding(ViewGroup container) {
        // Inflated without attaching to the container, since the caller adds the root view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_self, container, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.cl_fragment_self_topBg;
        // Each lookup runs only after the previous view was found, and missingId is moved forward
        // before each one, so on a null it names the view that failed; if the arrow is absent,
        // missingId holds iv_fragment_self_whiteArrow.
        ConstraintLayout topBg = view.findViewById(R.id.cl_fragment_self_topBg);
        if (topBg != null) {
            missingId = R.id.iv_fragment_self_useHead;
            ImageView headView = view.findViewById(R.id.iv_fragment_self_useHead);
            if (headView != null) {
                missingId = R.id.iv_fragment_self_whiteArrow;
                ImageView arrowView = view.findViewById(R.id.iv_fragment_self_whiteArrow);
                if (arrowView != null) {
                    missingId = R.id.rv_fragment_self_itemContent;
                    RecyclerView itemList = view.findViewById(R.id.rv_fragment_self_itemContent);
                    if (itemList != null) {
                        missingId = R.id.tv_fragment_self_intro;
                        TextView introView = view.findViewById(R.id.tv_fragment_self_intro);
                        if (introView != null) {
                            missingId = R.id.tv_fragment_self_useName;
                            TextView nameView = view.findViewById(R.id.tv_fragment_self_useName);
                            if (nameView != null) {
                                // The root view is cast to ConstraintLayout, so the layout's root
                                // element must be one.
                                return new CardBinding((ConstraintLayout) view, topBg, headView, arrowView, itemList, introView, nameView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name, making the exception point at
        // the exact layout id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setRootView(View rootView) {
        CommonUtils.logD("initView()");
        // Without a host activity, the list, adapter and click listeners are not set up and
        // adapter stays null.
        if (getActivity() == null)
            return;
        List<OtherViewItemBean> items = new ArrayList<>();

        OtherViewItemBean suggestion = new OtherViewItemBean();
        suggestion.setTitle(CommonUtils.getString(R.string.Self_Label_Suggestion));
        suggestion.setContent("");
        suggestion.setActivityClass(SuggestionActivity.class);
        // The order in which entries reach this list decides which activity each row position
        // opens.
        AppUtils.addItem(items, suggestion);

        OtherViewItemBean about = new OtherViewItemBean();
        about.setTitle(CommonUtils.getString(R.string.Self_Label_About));
        about.setContent("");
        about.setActivityClass(AboutActivity.class);
        AppUtils.addItem(items, about);

        // The field is replaced with the same list the adapter shows, so a row position in the
        // click handler maps to that row's entry.
        this.items = items;
        adapter = new SelfOtherAdapter(items);

        ((CardBinding) binding).listView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((CardBinding) binding).listView.setAdapter(adapter);

        ((CardBinding) binding).headView.setOnClickListener(v -> {
            // The avatar and the name both open the user info screen.
            openActivity(UserInfoActivity.class);
        });
        ((CardBinding) binding).nameView.setOnClickListener(v -> {
            openActivity(UserInfoActivity.class);
        });

        OnItemClickListener itemClickListener = (itemAdapter, itemView, position) ->
                openActivity(this.items.get(position).getActivityClass());
        adapter.setOnItemClickListener(itemClickListener);

    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results arrive in onResponse and
        // onError.
        return new BasePresentImpl(this);
    }

    /**
     * MAIN mode delivers events on the UI thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(MessageEvent event) {
        // 114: the user's info has changed
        if (event.code == 114) {
            // With no stored login data the header is left unchanged.
            LoginCallbackData.DataBean userData = AppUtils.getLoginData(getContext());
            if (userData != null) {
                String headImgUrl = userData.getUserInfo().getHeadImgUrl();
                String userName = userData.getUserInfo().getUsername();
                String nickName = userData.getUserInfo().getNickName();

                CommonUtils.logD("updateUserInfo()");
                CommonUtils.loadImage(getContext(), headImgUrl, R.drawable.ic_head_photo_default, ((CardBinding) binding).headView);
                ((CardBinding) binding).nameView.setText(userName);

                // The username fills the name line; the intro shows the nickname, or a fixed
                // placeholder text when the nickname is empty.
                if (AppUtils.isEmpty(nickName))
                    ((CardBinding) binding).introView.setText("该用户很懒，什么也没留下。");
                else
                    ((CardBinding) binding).introView.setText(nickName);
            }
        }
    }

    /**
     * Visibility changes need no handling in this fragment.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
    }
}
