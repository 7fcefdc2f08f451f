/*
 * Lists a hospital's articles for one group and opens the tapped article in a web view.
 * onCreateView inflates and binds the layout, attaches the presenter and requests articles using
 * the hospital ID, group ID and source set through the setters. The presenter replies through
 * setHospitalArticlesView, which builds the list only when articles are returned. The setters
 * therefore have to be called before the view is created.
 */
package com.alrevik.chho.ui.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.ui.registration.adapter.HospitalNewsAdapter;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.ui.registration.present.AHospitalHomeArticlePresenter;
import com.alrevik.chho.ui.registration.present.AHospitalHomeArticlePresenterImpl;
import com.alrevik.chho.ui.registration.view.IHospitalArticleView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.List;

/**
 * 文章列表页面
 */
public class HospitalNewsFragment extends BaseFragment implements IHospitalArticleView {

    /**
     * 视图部分
     */
    RecyclerView rvHospitalNews;
    HospitalNewsAdapter hospitalNewsAdapter;
    /**
     * 代理层
     */
    AHospitalHomeArticlePresenter mAHospitalHomeArticlePresenterImpl;
    /**
     * 复杂数据
     */
    private View mFragmentView;
    private int hospitalId;//医院ID
    private int groupId;//分组ID
    /**
     * 1 means a home-page listing; any other value is treated as the more-news listing in
     * onCreateView.
     */
    private int source = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the IDs and source given through
        // the setters are not lost.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.fragment_hospital_news, container, false);
        // Binding comes before the request so rvHospitalNews is set when the reply arrives.
        ButterKnife.bind(this, mFragmentView);
        initPresenter();
        // A source of 1 sends 5 as the third request argument; every other source sends 0.
        if (getSource() == 1) {
            //首页获取文章
            mAHospitalHomeArticlePresenterImpl.getHospitalArticle(getHospitalId(), getGroupId(), 5);
        } else {
            //更多新闻页面
            mAHospitalHomeArticlePresenterImpl.getHospitalArticle(getHospitalId(), getGroupId(), 0);
        }
        return mFragmentView;
    }

    private void initPresenter() {
        mAHospitalHomeArticlePresenterImpl = new AHospitalHomeArticlePresenterImpl();
        mAHospitalHomeArticlePresenterImpl.attach(this);
        mAHospitalHomeArticlePresenterImpl.onCreate(null);
    }

    /**
     * Returns early if the view is unbound or the list is null or empty. In those cases the
     * RecyclerView keeps whatever adapter it had.
     */
    private void initRecycleView(final List<Articles> articlesList) {
        if (rvHospitalNews == null) {
            return;
        }
        if (articlesList == null || articlesList.size() <= 0) {
            return;
        }
        // A new adapter and layout manager are created on every reply, replacing any earlier list.
        hospitalNewsAdapter = new HospitalNewsAdapter(articlesList);
        rvHospitalNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHospitalNews.setAdapter(hospitalNewsAdapter);
        hospitalNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click reads from the list captured here, so positions match the adapter
                // built from it.
                ActivityJumpUtils.openUniWebViewActivity(mActivity, articlesList.get(position).contentUrl);
            }
        });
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
     * 医院的文章回调接口
     *
     * @param articles
     */
    @Override
    public void setHospitalArticlesView(List<Articles> articles) {
        // Reply to the getHospitalArticle request made in onCreateView.
        initRecycleView(articles);
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSource() {
        return source;
    }

    /**
     * Read only in onCreateView, so changing it later has no effect on the request already sent.
     */
    public void setSource(int source) {
        this.source = source;
    }
}
