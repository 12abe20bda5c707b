/*
 * Shows photos chosen for upload together with an add tile. Beans flagged isAddIcon show the add
 * drawable with the delete badge hidden; all others load their URL with rounding 5 and show the
 * badge.
 */
package app.list.adapter;

import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.bean.UploadPhotoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CommonUtils;

import java.util.List;

public class UploadPhotoAdapter extends BaseQuickAdapter<UploadPhotoBean, BaseViewHolder> {
    public UploadPhotoAdapter(List<UploadPhotoBean> data) {
        super(R.layout.item_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UploadPhotoBean bean) {
        // Both branches set the delete badge's visibility, so a recycled row switches cleanly
        // between add tile and photo.
        if (bean.isAddIcon()) {
            //添加上传图片图标
            helper.setImageResource(R.id.iv_item_image, R.drawable.icon_add_img);
            helper.setVisible(R.id.iv_item_image_del, false);
        } else {
            // The photo branch loads through CommonUtils instead of setting a resource, replacing
            // the add drawable a reused row may still show.
            ImageView img = helper.getView(R.id.iv_item_image);

            //加载显示图片
            CommonUtils.loadRoundedImage(getContext(), bean.getImgUrl(), 5, R.drawable.ic_welcome_icon, img);
            helper.setVisible(R.id.iv_item_image_del, true);
        }
    }
}
