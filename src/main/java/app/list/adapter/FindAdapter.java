/*
 * Binds discovery feed entries to rows of the find item layout. Each row gets an avatar loaded
 * through CommonUtils with the default head drawable, then the nickname, the raw ctime string, the
 * content and the address; photos for an entry are not bound by this adapter.
 */
package app.list.adapter;

import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.bean.FindBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CommonUtils;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindBean.DataBean.ListBean, BaseViewHolder> {
    public FindAdapter(List<FindBean.DataBean.ListBean> data) {
        super(R.layout.item_find, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FindBean.DataBean.ListBean bean) {
        //用户头像
        ImageView useHead = helper.getView(R.id.iv_item_find_useHead);
        // The same loader call and default drawable are used by CommentAdapter, so avatars look
        // alike in both lists.
        CommonUtils.loadImage(getContext(), bean.getHeadImgUrl(), R.drawable.ic_head_photo_default, useHead);
        //用户昵称
        helper.setText(R.id.tv_item_find_useName, bean.getNickName());
        //发布时间
        helper.setText(R.id.tv_item_find_releaseTime, bean.getCtime());
        //内容
        helper.setText(R.id.tv_item_find_content, bean.getContent());
        //位置
        helper.setText(R.id.tv_item_find_location, bean.getAddress());
    }
}
