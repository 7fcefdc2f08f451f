/*
 * Shows the hospital news section as a scrollable tab strip over a swipeable pager, with one page
 * per news category. onCreate creates a presenter, attaches this activity as its view and asks it
 * for the category titles of the "hospital_news" column. The result comes back through
 * getArticleTitleSuccess, which stores the list and builds the adapter, pager and tabs. A failure
 * comes back through getArticleTitleFail, which only shows a toast. The selected tab is marked by
 * larger bold text in its custom view rather than by an indicator line.
 */
package com.alrevik.chho.ui.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.main.fragment.adapter.HomeNewsFragmentPageAdapter;
import com.alrevik.chho.ui.main.fragment.presenter.HomeNewsActivityPresenterImpl;
import com.alrevik.chho.ui.main.fragment.view.IHomeNewsActivityView;
import com.alrevik.chho.ui.registration.bean.ArticleType;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreNewsActivity extends ClientBaseActivity implements IHomeNewsActivityView {


    @BindView(R.id.tab_home_more_news)
    TabLayout tab_home_more_news;
    @BindView(R.id.vpsv_home_more_news)
    ViewPagerForScrollView vp_home_more_news;


    /**
     * Reassigned for each tab during setup and on every selection event, so it only ever refers to
     * the most recently touched tab's views.
     */
    private ViewHolder holder;
    // 新闻栏目的标题
    private List<ArticleType> newsTitleList = new ArrayList<>();
    // 医院新闻容器
    private HomeNewsFragmentPageAdapter newsFragmentPageAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_home_more_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeNewsActivityPresenterImpl homeNewsActivityPresenter = new HomeNewsActivityPresenterImpl();
        homeNewsActivityPresenter.attach(this);
        homeNewsActivityPresenter.onCreate(null);
        // 获取医院新闻栏目的标题
        homeNewsActivityPresenter.queryArticleTitle(String.valueOf(1), "hospital_news");
    }

    /**
     * 初始化 医院新闻
     */
    protected void initNewsView() {
        // Leaves the screen without pages when the bound views are missing or RedUtil judges this
        // context unfit for fragment transactions.
        if (vp_home_more_news == null || tab_home_more_news == null || !RedUtil.isValidContextForFragment(this)) {
            return;
        }
        if (getSupportFragmentManager() == null) {
            return;
        }
        if (vp_home_more_news == null || tab_home_more_news == null) {
            return;
        }
        // The adapter receives the list that getArticleTitleSuccess has just stored, one page per
        // title.
        newsFragmentPageAdapter = new HomeNewsFragmentPageAdapter(getSupportFragmentManager(), newsTitleList);
        // A limit equal to the title count keeps every page alive once it has been created. For
        // example, 4 titles keep all 4 fragments. ViewPager raises any limit below 1 to 1.
        vp_home_more_news.setOffscreenPageLimit(newsTitleList.size());

        //设置来源
        newsFragmentPageAdapter.setSource(2);
        //绑定适配器
        vp_home_more_news.setAdapter(newsFragmentPageAdapter);
        newsFragmentPageAdapter.notifyDataSetChanged();
        //绑定viewpager
        tab_home_more_news.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A zero-height indicator hides the underline, so selection shows only through the text
        // styling applied in setTabView.
        tab_home_more_news.setSelectedTabIndicatorHeight(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so it must run before setTabView,
        // which looks the tabs up by index.
        tab_home_more_news.setupWithViewPager(vp_home_more_news);
        setTabView();
    }

    private void setTabView() {
        String title;
        holder = null;
        //初始化title为自定义view
        for (int i = 0; i < newsTitleList.size(); i++) {
            // Expects the adapter to have produced one tab per title, so index i is within range.
            TabLayout.Tab tabAt = tab_home_more_news.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_news_title_item);
            holder = new ViewHolder(tabAt.getCustomView());
            title = newsTitleList.get(i).name;

            holder.mTvTabNewsText.setText(title);
            // Every tab starts in the unselected style of 15sp, not bold. Only index 0 is then
            // switched to 19sp bold.
            holder.mTvTabNewsText.setTextSize(15);
            TextPaint paint = holder.mTvTabNewsText.getPaint();
            paint.setFakeBoldText(false);

            // Tab 0 matches the pager's initial page, so it gets the selected style by hand,
            // because no selection event fires for it.
            if (i == 0) {
                //设置第一个tab的TextView是被选择的样式
                holder.mTvTabNewsText.setTextSize(19);
                paint.setFakeBoldText(true);
                holder.mTvTabNewsText.setSelected(true);
            }
        }
        //初始监听tablayout事件
        tab_home_more_news.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选择
                // Rebuilds a holder from the custom view set in setTabView. When the tab has no
                // custom view, the text field stays null and the handler stops.
                holder = new ViewHolder(tab.getCustomView());
                if (holder.mTvTabNewsText == null)
                    return;
                holder.mTvTabNewsText.setSelected(true);
                holder.mTvTabNewsText.setTextSize(19);
                holder.mTvTabNewsText.getPaint().setFakeBoldText(true);
                // Keeps the pager in step with the tapped tab.
                vp_home_more_news.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//未选择
                holder = new ViewHolder(tab.getCustomView());
                holder.mTvTabNewsText.setSelected(false);
                holder.mTvTabNewsText.setTextSize(15);
                holder.mTvTabNewsText.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//再次选择
            }
        });
    }

    @Override
    public void getArticleTitleSuccess(List<ArticleType> data) {
        // Replaces the list rather than merging, and then rebuilds the adapter and tabs from it.
        this.newsTitleList = data;
        initNewsView();
    }

    @Override
    public void getArticleTitleFail(String erroMsg) {
        // Failure only shows a message, so the tab strip and pager stay empty.
        ToastUtils.show(erroMsg);
    }

    static class ViewHolder {
        TextView mTvTabNewsText;

        /**
         * A null view leaves mTvTabNewsText null instead of throwing.
         */
        ViewHolder(View view) {
            if (view == null) {
                return;
            }
            mTvTabNewsText = (TextView) view.findViewById(R.id.tv_tab_news_text);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter interface access to this activity.
        return this;
    }
}
