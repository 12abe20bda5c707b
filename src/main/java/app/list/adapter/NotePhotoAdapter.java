package app.list.adapter;

import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import d.b.k.t;

import java.util.List;

/**
 * Same as FindPhotoAdapter except the layout, the view id and 10 instead of 5.
 */
public class NotePhotoAdapter extends e.e.a.c.a.a {
    public NotePhotoAdapter(List<String> data) {
        super(R.layout.item_note_photo, data);
    }

    @Override
    public void l(BaseViewHolder helper, Object item) {
        String photoUrl = (String)item;
        ImageView imageView = helper.getView(R.id.iv_item_photo_content);
        //加载图片
        t.s1(n(), photoUrl, 10, R.drawable.ic_welcome_icon, imageView);
    }
}
