/*
 * Binds HomeTitle items for the home page's medical service list to item_rv_medicine_service rows.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.main.fragment.bean.HomeTitle;

import java.util.List;

/**
 * @Description: 首页医疗服务的框架
 */
public class HomeBchMedSerRvAdapter extends BaseQuickAdapter<HomeTitle, BaseViewHolder>{

    public HomeBchMedSerRvAdapter(List<HomeTitle> data) {
        super(R.layout.item_rv_medicine_service, data);
    }

    /**
     * The item's image id is applied as the background of the icon container, not as an image
     * source, and a second line of info text is shown below the title.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeTitle item) {

        helper.setBackgroundRes(R.id.ll_bg_icon, item.getImageId());
        helper.setText(R.id.tv_title_text, item.getTitle());
        helper.setText(R.id.tv_title_info, item.getTitleInfo());
    }
}
