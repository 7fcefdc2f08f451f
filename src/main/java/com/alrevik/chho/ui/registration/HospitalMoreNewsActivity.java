/*
 * Shows a hospital's news as one swipeable page per article type, with a custom-styled scrolling
 * tab strip. onCreate reads the hospital ID, attaches the presenter and requests the article
 * types. The presenter answers through setHospitalArticleType, which hands a non-empty list to
 * initNewsView to build the pager and tabs. setTabView then gives every tab a custom view, and the
 * selection listener restyles tabs through the shared holder field. The other view callbacks are
 * empty, because the only request this activity issues is for article types.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.registration.adapter.HospitalNewsFragmentPageAdapter;
import com.alrevik.chho.ui.registration.bean.ArticleType;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.ui.registration.present.AHospitalHomePresenter;
import com.alrevik.chho.ui.registration.present.AHospitalHomePresenterImpl;
import com.alrevik.chho.ui.registration.view.IHospitalHomeView;
import com.alrevik.chho.utils.ScreenSizeUtils;
import com.alrevik.chho.views.CustomViewPager;

import java.util.List;

/**
 * 医院新闻频道
 */

public class HospitalMoreNewsActivity extends ClientBaseActivity implements IHospitalHomeView {


    /**
     * 视图部分
     */
    TabLayout tabHosMoreNews;
    /**
     * Both views are assigned by HospitalMoreNewsActivity_ViewBinding; initNewsView does nothing
     * while either is null.
     */
    CustomViewPager vpHosMoreNews;

    private HospitalNewsFragmentPageAdapter newsFragmentPageAdapter;
    /**
     * 复杂数据
     */
    int hospitalId;//医院ID
    /**
     * 代理控制层
     */
    AHospitalHomePresenter mAHospitalHomePresenterImpl;
    /**
     * Shared by setTabView, the tab listener and setTabStyle. setTabStyle always restyles
     * whichever tab this holder last wrapped, so callers must point it at the right tab first.
     */
    private HospitalMoreNewsActivity.ViewHolder holder;

    @Override
    protected int initLayout() {
        return R.layout.activity_hospital_more_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the ID defaults to 0 and is still sent in the request.
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        initPresenter();
        // Issued after initPresenter so the presenter already has this view to deliver results to.
        mAHospitalHomePresenterImpl.queryHospitalArticleType(hospitalId);
    }

    private void initPresenter() {
        mAHospitalHomePresenterImpl = new AHospitalHomePresenterImpl();
        mAHospitalHomePresenterImpl.attach(this);//绑定view，每个页面只需要绑定一次
        mAHospitalHomePresenterImpl.onCreate(null);//必须调用的方法
    }

    /**
     * 初始化TAB
     */
    protected void initNewsView(List<ArticleType> articleTypes) {
        if (getSupportFragmentManager() != null && vpHosMoreNews != null && tabHosMoreNews != null) {
            if (articleTypes == null || articleTypes.size() == 0) {
                return;
            }
            newsFragmentPageAdapter = new HospitalNewsFragmentPageAdapter(getSupportFragmentManager(), articleTypes, hospitalId);
            // Keeps every page alive; with 4 article types the limit is 4, so no page is torn down
            // and reloaded while swiping.
            vpHosMoreNews.setOffscreenPageLimit(articleTypes.size());//设置ViewPager应保留在屏幕外页数的限制
            newsFragmentPageAdapter.setSource(2);//新闻页面
            // The adapter also receives hospitalId and the whole type list, so it can build one
            // page per type.
            vpHosMoreNews.setAdapter(newsFragmentPageAdapter);
            newsFragmentPageAdapter.notifyDataSetChanged();
            tabHosMoreNews.setTabMode(TabLayout.MODE_SCROLLABLE);//TabLayout模式为可滚动模式
            // The indicator is hidden because setTabStyle marks the selected tab with a background
            // drawable instead.
            tabHosMoreNews.setSelectedTabIndicatorHeight(0);
            tabHosMoreNews.setupWithViewPager(vpHosMoreNews);//使用ViewPager来展示
            // This must follow setupWithViewPager, which creates the tabs that getTabAt reads; it
            // expects one tab per article type.
            setTabView(articleTypes);//设置标题模板
        }
    }

    //设置自定义标题样式
    private void setTabView(List<ArticleType> articleTypes) {
        //因复用holder，所以先置为空
        holder = null;
        // For each tab: install the custom layout, wrap it in a new holder, set the type name as
        // text and apply the unselected style.
        for (int i = 0; i < articleTypes.size(); i++) {
            TabLayout.Tab tab = tabHosMoreNews.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_hospital_news);
            holder = new ViewHolder(tab.getCustomView());
            holder.tab_news_text.setText(articleTypes.get(i).name);
            setTabStyle(false);
            //设置第一个为选中状态
            if (i == 0) {
                setTabStyle(true);
                holder.tab_news_text.setSelected(true);
            }
        }
        // Each selection change rebuilds the holder from the tab's custom view before styling it,
        // since the holder field may still point at another tab.
        tabHosMoreNews.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                if (holder == null || holder.tab_news_text == null) {
                    return;
                }
                holder.tab_news_text.setSelected(true);
                setTabStyle(true);
                // Keeps the pager in step when a tab is picked by tapping.
                vpHosMoreNews.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tab_news_text.setSelected(false);
                setTabStyle(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    //true表示选中，false表示不选中
    void setTabStyle(boolean flag) {
        // Selected tabs get 15sp white text on the bg_hos_news_tab background, with 12dp
        // horizontal and 4dp vertical padding converted to pixels. Unselected tabs get 14sp text
        // in the default subtitle colour on a white background.
        if (flag) {//选中状态
            holder.tab_news_text.setTextSize(15);
            holder.tab_news_text.setPadding(ScreenSizeUtils.dip2px(HospitalMoreNewsActivity.this, 12), ScreenSizeUtils.dip2px(HospitalMoreNewsActivity.this, 4), ScreenSizeUtils.dip2px(HospitalMoreNewsActivity.this, 12), ScreenSizeUtils.dip2px(HospitalMoreNewsActivity.this, 4));
            holder.tab_news_text.setBackgroundResource(R.drawable.bg_hos_news_tab);
            holder.tab_news_text.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {//未选中状态
            holder.tab_news_text.setTextSize(14);
            holder.tab_news_text.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            holder.tab_news_text.setTextColor(getResources().getColor(R.color.color_default_title_sub_text));
        }
    }

    /**
     * Wired by the binding class to the back icon; any other ID falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.imv_news_back:
                finish();
                break;
        }
    }

    /**
     * view复用
     */
    class ViewHolder {
        TextView tab_news_text;

        /**
         * A null tab view leaves tab_news_text null, which onTabSelected checks for before
         * styling.
         */
        public ViewHolder(View tabView) {
            if (tabView == null) {
                return;
            }
            //tab项
            tab_news_text = tabView.findViewById(R.id.tab_news_text);
        }
    }


    /**************************************************************以下代码为网络请求以及回调（presenter层与view层对接）******************************************************************/


    /**
     * 准备请求
     */
    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    /**
     * 停止请求
     */
    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * 医院的信息回调接口
     *
     * @param basicResponse
     */
    @Override
    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> basicResponse) {

    }

    /**
     * 医院的公告回调接口
     *
     * @param articles
     */
    @Override
    public void setHospitalNotification(List<Articles> articles) {

    }

    /**
     * 医院的科室简介回调接口
     *
     * @param hospDepts
     */
    @Override
    public void setHospitalDepts(List<HospDepts> hospDepts) {

    }

    /**
     * 医院的图片回调接口
     *
     * @param articles
     */
    @Override
    public void setHospitalBanner(List<Article> articles) {

    }

    /**
     * 医院的文章类型回调接口
     *
     * @param articleTypes
     */
    @Override
    public void setHospitalArticleType(List<ArticleType> articleTypes) {
        // Null or empty type lists return here, so the pager stays without an adapter and no tabs
        // are shown.
        if (articleTypes == null || articleTypes.size() == 0) {
            return;
        }
        initNewsView(articleTypes);
    }

    /**
     * 获取上下文
     *
     * @return
     */
    @Override
    public Activity getActivity() {
        // Lets the presenter reach this activity as an Activity context.
        return this;
    }
}
