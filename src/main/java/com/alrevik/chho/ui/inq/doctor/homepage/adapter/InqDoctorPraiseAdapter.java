/*
 * Shows a doctor's list of patient praise entries in a RecyclerView with a single row layout.
 * onCreateViewHolder inflates that layout for every row. onBindViewHolder fills the name, the time
 * and the optional content, configures the rating bar with the star value, and builds a flow of
 * labels split from a comma-separated string.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorPraiseBean;
import com.alrevik.chho.utils.RatingBar;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生端点赞列表
 */

public class InqDoctorPraiseAdapter extends RecyclerView.Adapter<InqDoctorPraiseAdapter.ViewHolderAeticle> {
    private Context mActivity;
    private List<InqDoctorPraiseBean> mDataList;
    private LayoutInflater mLayoutInflater;


    public InqDoctorPraiseAdapter(Context activity, List<InqDoctorPraiseBean> dataList) {
        this.mActivity = activity;
        this.mDataList = dataList;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }


    @Override
    public ViewHolderAeticle onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Every row uses this layout, and viewType is ignored because getItemViewType is not
        // overridden.
        View view1 = mLayoutInflater.inflate(R.layout.inq_item_doctpr_praise_list, null);
        viewHolder = new ViewHolderAeticle(view1);
        return (ViewHolderAeticle) viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderAeticle holder, final int position) {
        InqDoctorPraiseBean bean = mDataList.get(position);
        // A null entry returns before any setter runs, so none of the row's views are updated.
        if (bean == null) {
            return;
        }
        holder.tvPatName.setText(bean.getName());
        holder.tvTime.setText(bean.getTime());
        if (!TextUtils.isEmpty(bean.getContent())) {
            holder.tvContent.setText(bean.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // The same star value goes to both setStartTotalNumber and setSelectedNumber, and
        // setIsIndicator(true) is applied again on every bind.
        holder.mRatingBar.setStartTotalNumber(bean.getStar());
        holder.mRatingBar.setSelectedNumber(bean.getStar());
        holder.mRatingBar.setIsIndicator(true);
        String labelsName = bean.getLabelsName();
        // Labels arrive as one comma-separated string, and a null or empty string hides the flow.
        // For example, "a,b" yields two beans. String.split drops trailing empty parts, so "a,b,"
        // also yields two.
        if (!TextUtils.isEmpty(labelsName)) {
            holder.praiseFlow.setVisibility(View.VISIBLE);
            String[] split = labelsName.split(",");
            List<InqCollectKeyValueBean> beanList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                // Each label is wrapped with the fixed first argument 6.
                InqCollectKeyValueBean praise = new InqCollectKeyValueBean(6, split[i]);
                beanList.add(praise);
            }
            // Spacing is set on every bind, before the beans are handed to the flow with a null
            // third argument.
            holder.praiseFlow.setHorizontalSpacing(4);
            holder.praiseFlow.setVerticalSpacing(0);
            holder.praiseFlow.setFlowLayoutItemClick(R.layout.inq_view_praise_case_tv, beanList, null);

        } else {
            holder.praiseFlow.setVisibility(View.GONE);
        }

        // The row click listener has an empty body, so tapping a praise row has no effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the backing list.
        return mDataList.size();
    }

    /**
     * Single holder type; ButterKnife.bind in its constructor fills the five fields through the
     * matching _ViewBinding class.
     */
    static class ViewHolderAeticle extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_patName)
        TextView tvPatName;
        @BindView(R.id.rb_appraise_item_rating_bar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.praise_flow)
        MyCollectDetailFlowLayout praiseFlow;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolderAeticle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
