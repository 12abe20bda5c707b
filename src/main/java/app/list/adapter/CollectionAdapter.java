/*
 * Binds index list entries into rows of the collection item layout, filling only each row's title
 * and content text views from the entry.
 */
package app.list.adapter;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.bean.IndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Shows title and content only.
 */
public class CollectionAdapter extends BaseQuickAdapter<IndexBean.DataBean.ListBean, BaseViewHolder> {
    public CollectionAdapter(List<IndexBean.DataBean.ListBean> dataBeans) {
        // BaseQuickAdapter inflates this layout for each row and calls convert with the entry at
        // that position.
        super(R.layout.item_collection, dataBeans);
    }

    @Override
    public void convert(BaseViewHolder helper, IndexBean.DataBean.ListBean bean) {
        helper.setText(R.id.tv_item_collection_title, bean.getTitle());
        helper.setText(R.id.tv_item_collection_content, bean.getContent());
    }
}
