/*
 * Binds Article items for the home page's bottom health lecture list to item_rv_health_lecture
 * rows, filling in the title, subtitle and issuer name.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.common.bean.Article;

import java.util.List;

/**
 * @Description: 首页底部健康讲座的框架
 */
public class HomeBchHeaLecRvAdapter extends BaseQuickAdapter<Article, BaseViewHolder>{

    public HomeBchHeaLecRvAdapter(List<Article> data) {
        super(R.layout.item_rv_health_lecture, data);
    }

    /**
     * Every row gets the same fixed background image for its icon area, whatever the article; only
     * the three text fields change from row to row.
     */
    @Override
    protected void convert(BaseViewHolder helper, Article item) {

        helper.setText(R.id.tv_title_text, item.title);
        helper.setText(R.id.tv_title_name, item.subTitle);
        helper.setText(R.id.tv_title_info, item.issuerName);
        helper.setBackgroundRes(R.id.rl_bg_icon, R.mipmap.ic_home_feature_yybj);
    }
}
