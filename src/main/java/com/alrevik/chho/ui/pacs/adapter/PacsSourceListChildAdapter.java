/*
 * Binds one time slot of an examination type, showing its visit time and a booking button whose
 * style, label and enabled state depend on the remaining count. It registers the button as a child
 * click so PacsSourceListAdapter can forward taps upward. Resources come from the base adapter's
 * mContext.
 */
package com.alrevik.chho.ui.pacs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.pacs.bean.PacsSourceBean;

import java.util.List;

public class PacsSourceListChildAdapter extends BaseQuickAdapter<PacsSourceBean.SourceListDTO, BaseViewHolder> {
    private Context mActivity;

    public PacsSourceListChildAdapter(Context activity, List<PacsSourceBean.SourceListDTO> data) {
        super(R.layout.view_pacs_source_child_item, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PacsSourceBean.SourceListDTO item) {
        if (item != null) {
            helper.setText(R.id.tv_pacs_source_date, item.visitTime);
            // sourceNum above zero means bookable. For example, 1 gives the light background, a
            // white "预约" label and an enabled button, while 0 or a negative value shows a disabled
            // "约满".
            if (item.sourceNum > 0) {
                helper.getView(R.id.rl_pacs_source).setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner16_f1f4ff));
                helper.getView(R.id.tv_pacs_source_order).setBackground(mContext.getResources().getDrawable(R.drawable.shape_reg_order_enable_bg));
                helper.setTextColor(R.id.tv_pacs_source_order, mContext.getResources().getColor(R.color.colorWhite));
                helper.setText(R.id.tv_pacs_source_order, "预约");
                // Both branches set the enabled state explicitly because a recycled view keeps
                // whatever the last slot set.
                helper.getView(R.id.tv_pacs_source_order).setEnabled(true);
            } else {
                helper.getView(R.id.rl_pacs_source).setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner16_f8f9fb));
                helper.getView(R.id.tv_pacs_source_order).setBackground(mContext.getResources().getDrawable(R.mipmap.ic_reg_order_disable));
                helper.setTextColor(R.id.tv_pacs_source_order, mContext.getResources().getColor(R.color.color_default_content_text));
                helper.setText(R.id.tv_pacs_source_order, "约满");
                // A disabled view does not fire click listeners, so full slots never reach the
                // parent's callback.
                helper.getView(R.id.tv_pacs_source_order).setEnabled(false);
            }
            // Registered in both branches; the enabled state alone decides whether taps get
            // through.
            helper.addOnClickListener(R.id.tv_pacs_source_order);
        }
    }
}
