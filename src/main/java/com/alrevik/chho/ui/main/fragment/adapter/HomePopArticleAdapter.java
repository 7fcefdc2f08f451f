/*
 * Binds home hot-discussion articles to view_home_poparticle_item rows, showing the issuer's
 * avatar, name and title plus the article's title and subtitle; null items are skipped.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alrevik.chho.R;
import com.alrevik.chho.common.bean.Article;

/**
 * 首页大家热议Adapter
 *
 */
public class HomePopArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    public HomePopArticleAdapter() {
        super(R.layout.view_home_poparticle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        if (item == null) {
            return;
        }
        SimpleDraweeView draweeView = helper.getView(R.id.avatar_iv);
        if (TextUtils.isEmpty(item.issuerAvatarUrl)) {
            draweeView.setImageURI(new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.mipmap.ic_default_doctor_header)).build());
        } else {
            draweeView.setImageURI(Uri.parse(item.issuerAvatarUrl));
        }

        helper.setText(R.id.name_tv, item.issuerName);
        helper.setText(R.id.prof_tv, item.issuerTitle);

        helper.setText(R.id.title_tv, item.title);
        helper.setText(R.id.subtitle_tv, item.subTitle);
    }
}
