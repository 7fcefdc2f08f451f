/*
 * Shows each examination type as a row with its image and name, and nests a
 * PacsSourceListChildAdapter listing that type's time slots. A tap on a slot's booking button is
 * forwarded to the single OnItemSourceInfoClick set on this adapter. The tap carries the outer row
 * position and the slot position, so the host can look up both the PacsSourceBean and its
 * SourceListDTO. The listener is read at tap time, so it may be set before or after binding.
 */
package com.alrevik.chho.ui.pacs.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.pacs.bean.PacsSourceBean;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

public class PacsSourceListAdapter extends BaseQuickAdapter<PacsSourceBean, BaseViewHolder> {
    private Context mActivity;

    public PacsSourceListAdapter(Context activity, List<PacsSourceBean> data) {
        super(R.layout.view_pacs_source_item, data);
        mActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PacsSourceBean item) {
        if (item != null) {
            //获取展示图片
            GlideUtils.loadImage(mActivity, 3, item.sourceTypePic, (ImageView) helper.getView(R.id.pacs_CircleImageView));
            helper.setText(R.id.pacs_title, item.sourceTypeText);
            //源数据
            RecyclerView pacs_child_RecyclerView = helper.getView(R.id.pacs_child_RecyclerView);
            // A null or empty sourceList hides the nested list. The other branch must set VISIBLE
            // again because a recycled row may have been hidden.
            if (item.sourceList != null && item.sourceList.size() > 0) {
                pacs_child_RecyclerView.setVisibility(View.VISIBLE);
                // A fresh layout manager and child adapter are built on every bind of this row.
                pacs_child_RecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                PacsSourceListChildAdapter pacsSourceListChildAdapter = new PacsSourceListChildAdapter(mActivity, item.sourceList);
                pacs_child_RecyclerView.setAdapter(pacsSourceListChildAdapter);
                //点击预约，传递数据
                pacsSourceListChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the booking button is forwarded, since it is the only child view
                        // the child adapter registers.
                        if (view.getId() == R.id.tv_pacs_source_order) { //立即预约
                            if (onItemSourceInfoClick != null) {
                                // helper.getAdapterPosition() is read at tap time, so it reflects
                                // the row's current position. For example, tapping the third slot
                                // of the second type gives parentPosition 1 and childPosition 2.
                                onItemSourceInfoClick.onClick(view, helper.getAdapterPosition(), position);
                            }
                        }
                    }
                });
            } else {
                pacs_child_RecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null until the setter is called; while null, slot taps are dropped.
     */
    private OnItemSourceInfoClick onItemSourceInfoClick;

    public void setOnItemSourceInfoClick(OnItemSourceInfoClick onItemSourceInfoClick) {
        this.onItemSourceInfoClick = onItemSourceInfoClick;
    }

    public interface OnItemSourceInfoClick {
        void onClick(View view, int parentPosition, int childPosition);
    }
}
