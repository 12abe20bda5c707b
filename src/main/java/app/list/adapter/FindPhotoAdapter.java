/*
 * Shows a list of photo URL strings as rounded images, one image view per row of the find photo
 * layout.
 */
package app.list.adapter;

import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CommonUtils;

import java.util.List;

public class FindPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FindPhotoAdapter(List<String> data) {
        super(R.layout.item_find_photo, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.iv_item_find_photo_content);
        // A rounding value of 5 and the welcome icon are passed here, the same arguments
        // UploadPhotoAdapter uses, while NotePhotoAdapter passes 10.
        CommonUtils.loadRoundedImage(getContext(), url, 5, R.drawable.ic_welcome_icon, imageView);
    }
}
