/*
 * Binds home note entries to rows. It parses each entry's ctime as "yyyy-MM-dd HH:mm" and shows
 * the date and time parts in separate views, then the title, the content and a label icon chosen
 * by the sort value. The three formatters are instance fields, so every row bound by one adapter
 * reuses the same formatter objects.
 */
package app.list.adapter;

import android.widget.ImageView;

import com.norneto.bluenotebook.R;
import com.norneto.bluenotebook.bean.IndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All three formatters use Locale.CHINA and the default time zone, so a parsed time is formatted
 * back in that same zone.
 */
public class HomeAdapter extends BaseQuickAdapter<IndexBean.DataBean.ListBean, BaseViewHolder> {
    /** 日期加时间.*/
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** 只显示日期.*/
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** 只显示时间.*/
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public HomeAdapter(List<IndexBean.DataBean.ListBean> data) {
        super(R.layout.item_home, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IndexBean.DataBean.ListBean bean) {
        // A ctime that does not match the pattern throws ParseException and jumps to the catch
        // block, skipping both setText calls below.
        try {
            Date date = dateTimeFormat.parse(bean.getCtime());
            if(date == null) return;
            //日期
            helper.setText(R.id.tv_item_home_date, dateFormat.format(date));
            //时间
            helper.setText(R.id.tv_item_home_time, timeFormat.format(date));
        } catch (ParseException e) {
            // On a ParseException the date and time views are emptied, so a recycled row does not
            // keep another item's date; title, content and label are still bound.
            helper.setText(R.id.tv_item_home_date, "");
            helper.setText(R.id.tv_item_home_time, "");
            e.printStackTrace();
        }
        //标题
        helper.setText(R.id.tv_item_home_title, bean.getTitle());
        //内容
        helper.setText(R.id.tv_item_home_content, bean.getContent());
        //标签图标
        ImageView labelImg = helper.getView(R.id.iv_item_home_label);
        // Only a sort value of 1 selects the highlighted label; any other value, including 0,
        // shows the normal icon. Both branches set an image, so a recycled row's icon is always
        // replaced.
        if(bean.getSort() == 1) {
            labelImg.setImageResource(R.drawable.ic_home_label_selected);
        } else {
            labelImg.setImageResource(R.drawable.ic_home_label_normal);
        }
    }
}
