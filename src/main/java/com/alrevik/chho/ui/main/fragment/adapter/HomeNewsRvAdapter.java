/*
 * Binds scrolling home news articles to item_rv_bottom_news rows: the title and subtitle as text,
 * and the picture URL loaded into the row's image through GlideUtils.loadImageDynamic.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

/**
 * @Description: 首页滚动的新闻adapter类
 */
public class HomeNewsRvAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public HomeNewsRvAdapter(List<Article> data) {
        super(R.layout.item_rv_bottom_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {

        // setText returns the holder, so the two calls can be chained.
        helper.setText(R.id.tv_news_title, item.title).setText(R.id.tv_news_content, item.subTitle);
        GlideUtils.loadImageDynamic(mContext, item.picturelUrl, (ImageView) helper.getView(R.id.iv_news_img));

    }
}
