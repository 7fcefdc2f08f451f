/*
 * Binds each article to a news row showing its title, subtitle and a rounded picture loaded from
 * picturelUrl through GlideUtils.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

public class HospitalNewsAdapter extends BaseQuickAdapter<Articles, BaseViewHolder> {

    public HospitalNewsAdapter(List<Articles> data) {
        super(R.layout.item_hospital_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Articles item) {
        // setText returns the holder, so both texts are set in one chain; the picture is requested
        // on every bind so recycled rows show the current article.
        helper.setText(R.id.imv_hospital_news_title, item.title)
                .setText(R.id.imv_hospital_news_sub_title, item.subTitle);

        final ImageView image = helper.getView(R.id.imv_hospital_news_image);
        GlideUtils.loadRoundImage(mContext, 2,
                5, item.picturelUrl, image);
    }
}
