/*
 * Backs a map search suggestion list: the Tip list is handed to BaseQuickAdapter, which inflates
 * the item layout for each row and calls convert.
 */
package app.list.adapter;

import com.norneto.bluenotebook.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import stubs.amap.Tip;

/**
 * Each row shows only the tip's name.
 */
public class MapSearchAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public MapSearchAdapter(List<Tip> data) {
        super(R.layout.item_map_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Tip item) {
        // The name is read as a public field of Tip, not through a getter.
        helper.setText(R.id.item_map_search_content, item.name);
    }
}
