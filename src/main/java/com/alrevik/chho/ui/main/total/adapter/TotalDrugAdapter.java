/*
 * Fills each item_total_drug row from a DrugsBean: the icon is loaded through GlideUtils with a
 * default drug-store image, and the name, price and store name are set as text.
 */
package com.alrevik.chho.ui.main.total.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.main.total.bean.DrugsBean;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

public class TotalDrugAdapter extends BaseQuickAdapter<DrugsBean, BaseViewHolder> {

    public TotalDrugAdapter(List<DrugsBean> drugsBeans) {
        super(R.layout.item_total_drug, drugsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugsBean item) {
        // mContext is supplied by BaseQuickAdapter; ic_default_drug_store is passed as the default
        // image.
        GlideUtils.loadImage(mContext, R.mipmap.ic_default_drug_store, item.getGoodsIcon(), (ImageView) helper.getView(R.id.image_drug_icon));
        // setText returns the holder, so the three calls chain; the price is shown as getShopPrice
        // returns it, with no formatting here.
        helper.setText(R.id.tv_drug_name, item.getGoodsName())
                .setText(R.id.tv_drug_price, item.getShopPrice())
                .setText(R.id.tv_drug_store, item.getStoreName());
    }
}
