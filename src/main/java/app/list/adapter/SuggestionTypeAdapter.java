/*
 * Lists suggestion types as rows that show the type's name and reflect the bean's select flag as
 * the row's selected state.
 */
package app.list.adapter;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.bean.SuggestionTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SuggestionTypeAdapter extends BaseQuickAdapter<SuggestionTypeBean, BaseViewHolder> {

    public SuggestionTypeAdapter(List<SuggestionTypeBean> data) {
        super(R.layout.item_suggestion_type_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SuggestionTypeBean bean) {
        helper.setText(R.id.tv_suggestion_type_content, bean.getName());
        //select是否为选中状态
        helper.itemView.setSelected(bean.isSelect());
    }
}
