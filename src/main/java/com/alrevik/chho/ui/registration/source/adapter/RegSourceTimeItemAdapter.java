/*
 * Draws one time-slot cell of the three-column grid: its title, the selected state for enabled
 * slots or a grey style for disabled ones, and a width and gravity that spread three cells across
 * the screen.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegSourceSchedule;
import com.alrevik.chho.utils.ScreenSizeUtils;

import java.util.List;

public class RegSourceTimeItemAdapter extends BaseQuickAdapter<RegSourceSchedule.ScheduleItemModel, BaseViewHolder> {

    private Context mContext;

    public RegSourceTimeItemAdapter(Context context, List<RegSourceSchedule.ScheduleItemModel> list) {
        super(R.layout.view_select_reg_source_shedule_item_tv, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RegSourceSchedule.ScheduleItemModel item) {
        holder.setText(R.id.tv_reg_source_schedule, item.title);

        // Enabled slots only set the view's selected state from the model; disabled slots instead
        // get an explicit grey background and text colour.
        if (item.enable == 1) {
            if(item.isSelected()){
                holder.getView(R.id.tv_reg_source_schedule).setSelected(true);
            }else{
                holder.getView(R.id.tv_reg_source_schedule).setSelected(false);
            }
        } else {
            holder.getView(R.id.tv_reg_source_schedule).setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner16_e6e6e6));
            ((TextView)holder.getView(R.id.tv_reg_source_schedule)).setTextColor(mContext.getResources().getColor(R.color.color_default_content_text));
        }

        LinearLayout layout = (LinearLayout)holder.getView(R.id.ll_reg_source_schedule);
        // Each cell takes a third of the screen width less 80, using integer division, e.g. a
        // screen width of 1080 gives 333.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((ScreenSizeUtils.getScreenWidth()-80)/3, ViewGroup.LayoutParams.WRAP_CONTENT);
        int position = holder.getAdapterPosition();
        // column is the 1-based index across the whole list, not within the row, and row*3-2 is
        // the first index of that row.
        int row = (position / 3) + 1;
        int column = position + 1;
        // Three items per row: last one right, first one left, middle one centered
        if (column % 3 == 0) {
            layout.setGravity(Gravity.RIGHT);
        } else {
            // Position 3 gives row 2 and column 4, which equals 2*3-2, so left; position 4 gives
            // column 5, so center; position 5 gives column 6, so right.
            if((row*3-2) == column){
                layout.setGravity(Gravity.LEFT);
            }else{
                layout.setGravity(Gravity.CENTER);
            }
        }
        holder.getView(R.id.ll_reg_source_schedule).setLayoutParams(params);
    }
}
