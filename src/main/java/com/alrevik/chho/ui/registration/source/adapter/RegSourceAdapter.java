/*
 * Binds one registration source per row: the doctor's avatar and name, a specialty or expert
 * badge, an optional HTML remark, the title and good-at lines, and a nested list of its time
 * slots. The badge and the good-at line depend on doctorId, where 0 marks a specialty-level source
 * with no doctor. Each row builds its own RegSourceInfoAdapter. That adapter's clicks on
 * rl_reg_source are sent up through OnItemSourceInfoClick with the row position and the slot
 * position.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.views.CircleImageView;

import java.util.List;

public class RegSourceAdapter extends BaseQuickAdapter<RegSource, BaseViewHolder> {
    private Context mContext;
    /**
     * Replaced on every bind, so only the last bound row's inner adapter is held here.
     */
    private RegSourceInfoAdapter sourceInfoAdapter;

    public RegSourceAdapter(Context context, List<RegSource> regSourceList) {
        super(R.layout.item_reg_source, regSourceList);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RegSource item) {
        // The cast requires the layout's header view to be a CircleImageView.
        GlideUtils.loadDoctorImage(mContext, item.doctorAvatarUrl, (CircleImageView) helper.getView(R.id.imv_reg_source_header));
        ImageView imageRemark = helper.getView(R.id.image_spec_remark_icon);
        // doctorId 0 selects the specialty badge; any other id selects the expert badge.
        if (item.doctorId == 0) {
            imageRemark.setBackgroundResource(R.mipmap.image_text_spec_major_remark);
        }else {
            imageRemark.setBackgroundResource(R.mipmap.image_text_spec_expert_remark);
        }
        TextView texTextRemark = helper.getView(R.id.html_text_spec_Remark);
        LinearLayout texLineRemark = helper.getView(R.id.html_line_spec_Remark);
        // specRemark is rendered as HTML. When it is null or empty, the whole remark row is hidden
        // and its old text stays unseen.
        if(!TextUtils.isEmpty(item.specRemark)){
            texTextRemark.setText(Html.fromHtml(item.specRemark));
            texLineRemark.setVisibility(View.VISIBLE);
        }else {
            texLineRemark.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_reg_source_doc_name, item.doctorName)
                .setText(R.id.tv_reg_source_doc_good_at, TextUtils.isEmpty(item.goodat) ? "擅长：暂无" : ("擅长：" + item.goodat));
        // In this library the boolean of setGone means visible, so true shows the title line and
        // false removes it with GONE.
        if (!TextUtils.isEmpty(item.hospProfTitle)) {
            helper.setGone(R.id.tv_reg_source_hos_name, true);
            helper.setText(R.id.tv_reg_source_hos_name, item.hospProfTitle);
        } else {
            helper.setGone(R.id.tv_reg_source_hos_name, false);
        }
        // For specialty sources (doctorId 0) the good-at line is removed, whatever goodat holds.
        if (item.doctorId == 0) {
            helper.setGone(R.id.tv_reg_source_doc_good_at,false);
        } else {
            helper.setGone(R.id.tv_reg_source_doc_good_at,true);
        }
        RecyclerView recyclerView = helper.getView(R.id.rcv_reg_source);
        // The nested list is rebuilt from item.schedules on each bind, so a recycled row never
        // shows another source's slots.
        sourceInfoAdapter = new RegSourceInfoAdapter(mContext, item.schedules);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(sourceInfoAdapter);
        sourceInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the rl_reg_source child are forwarded. The parent position is read
                // when the tap happens, so it reflects the row's current place in the list.
                if (view.getId() == R.id.rl_reg_source && onItemSourceInfoClick != null) {
                    onItemSourceInfoClick.onClick(view, helper.getAdapterPosition(), position);
                }
            }
        });

    }

    /**
     * parentPosition is the source row and childPosition is the slot within that source's
     * schedules.
     */
    public interface OnItemSourceInfoClick {
        void onClick(View view, int parentPosition, int childPosition);
    }

    private OnItemSourceInfoClick onItemSourceInfoClick;

    public void setOnItemSourceInfoClick(OnItemSourceInfoClick onItemSourceInfoClick) {
        this.onItemSourceInfoClick = onItemSourceInfoClick;
    }
}
