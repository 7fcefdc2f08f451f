/*
 * Binds each HomeTitle in the home page's bottom center title list to an item_rv_center_title row,
 * showing its image as the icon and its title as the text.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.main.fragment.bean.HomeTitle;

import java.util.List;

/**
 * @Description: 首页底部中间的标题的adapter
 */
public class HomeBchCenterTitleAdapter extends BaseQuickAdapter<HomeTitle, BaseViewHolder> {

    private List<HomeTitle> mTitleList;

    public HomeBchCenterTitleAdapter(List<HomeTitle> data) {
        super(R.layout.item_rv_center_title, data);
    }


    /**
     * Runs for each visible row; the icon is set from a drawable resource id, not loaded from a
     * URL.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeTitle item) {

        helper.setImageResource(R.id.iv_title_icon, item.getImageId());
        helper.setText(R.id.tv_title_text, item.getTitle());

    }
}
