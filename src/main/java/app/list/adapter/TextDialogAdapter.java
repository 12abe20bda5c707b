/*
 * Shows bottom-dialog option strings and gives the delete and cancel-collection options a warning
 * color.
 */
package app.list.adapter;

import android.text.TextUtils;

import com.norneto.bluenotebook.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CommonUtils;

import java.util.List;

public class TextDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TextDialogAdapter(List<String> data) {
        super(R.layout.item_takepicture_album_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String content) {
        // Matching uses the current string resources, so an option gets the warning color only if
        // its text equals one of those two strings exactly. Setting a color in both branches stops
        // a reused row from keeping the warning color.
        if(TextUtils.equals(content, CommonUtils.getString(R.string.Common_Label_Delete))
                || TextUtils.equals(content, CommonUtils.getString(R.string.MapView_Label_CancelCollection))) {
            //删除和取消收藏使用醒目颜色
            helper.setTextColor(R.id.tv_bottom_dialog_item, CommonUtils.getColor(R.color.Examine_Status_NoPass));
        } else {
            helper.setTextColor(R.id.tv_bottom_dialog_item, CommonUtils.getColor(R.color.black_text_404040));
        }
        helper.setText(R.id.tv_bottom_dialog_item, content);
    }
}
