package app.list.adapter;

import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CommonUtils;

import java.util.List;

/**
 * Identical to FindPhotoAdapter apart from the layout and view id, with the same arguments to
 * CommonUtils.loadRoundedImage.
 */
public class FindPhotoOneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FindPhotoOneAdapter(List<String> data) {
        super(R.layout.item_find_photo_one, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.iv_item_find_photo_one_content);
        CommonUtils.loadRoundedImage(getContext(), url, 5, R.drawable.ic_welcome_icon, imageView);
    }
}
