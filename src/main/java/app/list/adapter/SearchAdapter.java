/*
 * Binds search results to rows that show a title line and the raw ctime string.
 */
package app.list.adapter;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.bean.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean.DataBean.ListBean, BaseViewHolder> {
    public SearchAdapter(List<SearchBean.DataBean.ListBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean.DataBean.ListBean bean) {
        // When AppUtils.isEmpty reports the title as empty, the content fills the title view
        // instead. For example, an untitled result whose content is "milk" shows "milk" as its
        // title.
        if(AppUtils.isEmpty(bean.getTitle())) {
            //没有标题，显示内容
            helper.setText(R.id.tv_item_search_title, bean.getContent());
        } else {
            helper.setText(R.id.tv_item_search_title, bean.getTitle());
        }
        helper.setText(R.id.tv_item_search_time, bean.getCtime());
    }
}
