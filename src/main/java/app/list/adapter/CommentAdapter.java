/*
 * Renders comment entries as rows: each row gets the commenter's avatar loaded through CommonUtils
 * with a default head drawable, followed by the nickname, the time string and the comment text.
 */
package app.list.adapter;

import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.bean.CommentsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CommonUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentsBean.DataBean, BaseViewHolder> {

    public CommentAdapter(List<CommentsBean.DataBean> data) {
        super(R.layout.item_comment_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentsBean.DataBean bean) {
        //加载图像
        ImageView iconImg = helper.getView(R.id.iv_item_comment_icon);
        // The default head drawable is passed to CommonUtils.loadImage along with the URL; the
        // time view later shows ctime exactly as received, with no reformatting.
        CommonUtils.loadImage(getContext(), bean.getHeadImgUrl(), R.drawable.ic_head_photo_default, iconImg);
        //名字
        helper.setText(R.id.tv_item_comment_useName, bean.getNickName());
        //时间
        helper.setText(R.id.tv_item_comment_releaseTime, bean.getCtime());
        //内容
        helper.setText(R.id.tv_item_comment_content, bean.getComment());
    }
}
