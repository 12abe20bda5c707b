/*
 * Shows a note's photo URLs as rounded images, one per row of the note photo layout.
 */
package app.list.adapter;

import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CommonUtils;

import java.util.List;

public class NotePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NotePhotoAdapter(List<String> data) {
        super(R.layout.item_note_photo, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String photoUrl) {
        ImageView imageView = helper.getView(R.id.iv_item_photo_content);
        //加载图片
        CommonUtils.loadRoundedImage(getContext(), photoUrl, 10, R.drawable.ic_welcome_icon, imageView);
    }
}
