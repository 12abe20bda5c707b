/*
 * Binds settings-style entries into rows with an optional icon, a title and optional content text.
 * Each optional view's visibility is set on every bind from the item's own values, so a recycled
 * row never keeps the previous item's visibility.
 */
package app.list.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.bean.OtherViewItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppUtils;

import java.util.List;

public class SelfOtherAdapter extends BaseQuickAdapter<OtherViewItemBean, BaseViewHolder> {

    public SelfOtherAdapter(List<OtherViewItemBean> data) {
        super(R.layout.item_self_other_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OtherViewItemBean item) {
        ImageView imageView = helper.getView(R.id.iv_self_rv_item_icon);
        //图标
        imageView.setImageResource(item.getImgResId());
        // An image resource id of 0 makes the icon GONE, removing it from layout; any non-zero id
        // makes it visible.
        imageView.setVisibility(item.getImgResId() != 0 ? View.VISIBLE : View.GONE);
        //标题
        helper.setText(R.id.tv_self_rv_item_title, item.getTitle());
        //内容
        helper.setText(R.id.tv_self_rv_item_content, item.getContent());
        boolean visibility = !AppUtils.isEmpty(item.getContent());
        // The content view is shown only when AppUtils.isEmpty reports the content as non-empty.
        helper.setVisible(R.id.tv_self_rv_item_content, visibility);
    }
}
