/*
 * Binds one rating comment per row into view_item_order_info_praise: its pleased text, optional
 * content, a star rating and optional tags. The content line and the tag layout are each hidden
 * when their text is empty. Tags come from splitting the comma-separated label names into one bean
 * per label.
 */
package com.alrevik.chho.ui.inq.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.order.bean.InqOrderCommentBean;
import com.alrevik.chho.utils.RatingBar;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class InqOrderInfoPraiseAdapter extends BaseQuickAdapter<InqOrderCommentBean, BaseViewHolder> {

    public InqOrderInfoPraiseAdapter(Context context, List<InqOrderCommentBean> mInqOrderCommentBeanList) {
        super(R.layout.view_item_order_info_praise, mInqOrderCommentBeanList);
        mContext = context;
    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, InqOrderCommentBean item) {
        // A null row returns early, so a recycled row keeps whatever it showed for its earlier
        // item.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_inquiry_order_info_appraise_date, item.getPleasedInfo());
        if (!TextUtils.isEmpty(item.getContent())) {
            // Visibility is set in both branches because a recycled row may have been hidden or
            // shown for its earlier item.
            helper.setVisible(R.id.tv_inquiry_order_info_appraise_content, true);
            helper.setText(R.id.tv_inquiry_order_info_appraise_content, item.getContent());
        } else {
            helper.setVisible(R.id.tv_inquiry_order_info_appraise_content, false);

        }
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rb_inquiry_order_info_rating_bar);
        ratingBar.setStartTotalNumber(item.getStar());
        ratingBar.setSelectedNumber(item.getStar());
        ratingBar.setIsIndicator(true);
        MyCollectDetailFlowLayout tagFlowLayout = (MyCollectDetailFlowLayout) helper.getView(R.id.fl_inquiry_order_info_appraise_tags);
        // Empty or null label names hide the tag layout, so a recycled row does not show the tags
        // of its earlier item.
        if (TextUtils.isEmpty(item.getLabelsName())) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
           tagFlowLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getLabelsName())) {
                // Splits on commas, so "a,b" gives two tags; each label becomes an
                // InqCollectKeyValueBean built with 5 and that label.
                String space[] = item.getLabelsName().split(",");
                List<InqCollectKeyValueBean> mDivisionBeanList = new ArrayList<>();
                for (int i = 0; i < space.length; i++) {
                    InqCollectKeyValueBean indexKeyValueBean = new InqCollectKeyValueBean(5, space[i]);
                    mDivisionBeanList.add(indexKeyValueBean);
                }
                // Each tag is drawn from inq_view_praise_case_tv.
                tagFlowLayout.setFlowLayoutItemClick(R.layout.inq_view_praise_case_tv, mDivisionBeanList, null);
            }
        }
    }
}
