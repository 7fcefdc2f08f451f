/*
 * Binds hot-topic articles to view_home_hot_special_item rows and gives the last row a larger
 * bottom margin and a footer background. Because RecyclerView recycles rows, convert saves each
 * view's original margin and background in a tag the first time the view is bound. It then
 * restores those values on every row that is not the last.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.log.CommonLog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alrevik.chho.R;
import com.alrevik.chho.common.bean.Article;

/**
 * 首页热门专题Adapter
 */
public class HomeHotSpecialAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public HomeHotSpecialAdapter() {
        super(R.layout.view_home_hot_special_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.title_tv, item.title);
        helper.setText(R.id.subtitle_tv, item.subTitle);
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.itemView.findViewById(R.id.pic_iv);
        draweeView.setImageURI(Uri.parse(item.thumbnailUrl));

        // Both positions are only written to the log; the last-row check below uses the layout
        // position.
        int adapterPosition = helper.getAdapterPosition();
        int layoutPosition = helper.getLayoutPosition();
        CommonLog.i("HomeHotSpecialAdapter:", adapterPosition+"   "+layoutPosition);

        final int itemCount = mData.size();
        View itemView = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) (itemView.getLayoutParams());
        // The tag is keyed by R.id.pic_iv and written only once per view, so it keeps the layout's
        // original values even after the view has served as the last row.
        if (itemView.getTag(R.id.pic_iv) == null) {
            itemView.setTag(R.id.pic_iv, new Object[]{layoutParams.bottomMargin, itemView.getBackground()});
        }
        // With 5 items, only layoutPosition 4 matches; it gets 23dp converted to pixels plus the
        // footer drawable.
        if (layoutPosition == itemCount - 1) {

            layoutParams.bottomMargin = ScreenUtil.dip2px(mContext, 23f);
            itemView.setLayoutParams(layoutParams);

            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_home_hot_special_bg_footer);
            itemView.setBackground(drawable);

        } else {
            // Restoring is needed because a view that was the last row earlier may be reused for a
            // middle row.
            Object[] original = (Object[]) itemView.getTag(R.id.pic_iv);
            layoutParams.bottomMargin = (Integer) original[0];
            itemView.setLayoutParams(layoutParams);
            itemView.setBackground((Drawable) original[1]);
        }
    }
}
