package app.list.adapter;

import com.norneto.bluenotebook.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Each row shows only field d of the item. The list must hold e.a.a.c.f.c.
 */
public class MapSearchAdapter extends BaseQuickAdapter<e.a.a.c.f.c, BaseViewHolder> {
    public MapSearchAdapter(List<e.a.a.c.f.c> data) {
        super(R.layout.item_map_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, e.a.a.c.f.c item) {
        e.a.a.c.f.c poiInfo = (e.a.a.c.f.c) item;
        helper.setText(R.id.item_map_search_content, poiInfo.d);
    }
}
