/*
 * Shows a list of articles of one type in a RecyclerView and opens an article's content URL when
 * its item is tapped. Creating the view starts a request built from the chosen type. On success it
 * fills the list, capped at five entries when source is 1, and builds a fresh adapter. A server
 * error instead hides the list and shows a retry panel whose button repeats the same request. The
 * loading indicator starts before each request and stops when the server answers either way.
 */
package com.alrevik.chho.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.fragment.adapter.HomeNewsRvAdapter;
import com.alrevik.chho.ui.registration.bean.ArticleType;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNewsFragment extends BaseFragment {

    private static final String TAG = "HomeNewsFragment";
    private View mFragmentView;
    private ClientApiService mClientApiService;
    private RecyclerView mRvBottomNews;
    /**
     * Replaced by the response data on each successful load; the click handler reads from it by
     * position, so it has to stay the list the adapter was built with.
     */
    private List<Article> newsList = new ArrayList<>();
    private HomeNewsRvAdapter newsAdapter;
    private boolean isFirst = true;
    /**
     * While this is null, requests send an empty queryId.
     */
    private ArticleType newsType = null;
    // 1 时最多显示 5 条
    private int source = 1;
    private Button mBtnefresh;
    private LinearLayout mLlNoNetwork;
    private TextView mTvMessage;

    public ArticleType getNewsType() {
        return newsType;
    }

    public void setNewsType(ArticleType newsType) {
        this.newsType = newsType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public HomeNewsFragment mHomeNewsFragment = null;

    public HomeNewsFragment getmFirstNewsFragment() {
        if (null == mHomeNewsFragment) {
            mHomeNewsFragment = new HomeNewsFragment();
        } else {
            mHomeNewsFragment = this;
        }
        return mHomeNewsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once per fragment instance; later calls hand back
        // the same view, so the lookups and the retry listener are not repeated, but a new request
        // still starts on every call.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.fragment_home_news, null, false);
            mRvBottomNews = (RecyclerView) mFragmentView.findViewById(R.id.rv_home_bottom_news);
            mBtnefresh = (Button) mFragmentView.findViewById(R.id.btn_no_network_refresh);
            mLlNoNetwork = (LinearLayout) mFragmentView.findViewById(R.id.ll_no_network);
            mTvMessage = (TextView) mFragmentView.findViewById(R.id.tv_no_network_message);
            // The retry panel starts hidden and is shown only after a server failure.
            mLlNoNetwork.setVisibility(View.GONE);
            mLlNoNetwork.setBackgroundResource(R.color.colorWhite);
            // Retry runs the same request as the first load, and the panel is hidden again only
            // when that request succeeds.
            mBtnefresh.setOnClickListener(view -> getNewsByType());
        }

        // 获取新闻动态
        getNewsByType();
        return mFragmentView;
    }

    /**
     * The query is rebuilt on each call from the current newsType, so a type set before the view
     * is created decides what the first load asks for.
     */
    protected void getNewsByType() {
        showBaseLoading();

        Map<String, String> tempMap = new HashMap<>();
        // For example, a type with id 7 sends queryId "7", and no type sends "".
        tempMap.put("queryId", getNewsType() == null ? "" : String.valueOf(getNewsType().id));
        tempMap.put("hospId", String.valueOf(1));
        tempMap.put("queryBy", "groupid");
        tempMap.put("optionFields", "image");
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
        mClientApiService.queryArticles(tempMap)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> mBasicResponse) {
                        super.onBadServer(mBasicResponse);
                        mLlNoNetwork.setVisibility(View.VISIBLE);
                        mRvBottomNews.setVisibility(View.GONE);
                        mTvMessage.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5");
                        ToastUtils.show(mBasicResponse.getMsg());
                        // onComplete is called directly because in this observer it only stops the
                        // loading indicator.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        stopBaseLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> mBasicResponse) {
                        // Called first, so the indicator stops even when the data turns out to be
                        // empty.
                        onComplete();

                        mLlNoNetwork.setVisibility(View.GONE);
                        mRvBottomNews.setVisibility(View.VISIBLE);
                        // A null or empty result leaves the previous list and adapter in place
                        // while the RecyclerView is still made visible.
                        if (mBasicResponse.getData() != null && mBasicResponse.getData().size() > 0) {
                            newsList = mBasicResponse.getData();

                            // For example, with source 1 and eight articles, newsList becomes
                            // articles 0 to 4. With source 2 all eight stay, and with source 1 and
                            // four articles nothing is cut.
                            if (source == 1 && newsList.size() > 5) {
                                for (Article news : newsList) {
                                    newsList = newsList.subList(0, 5);
                                }
                            }

                            initRecycleView();
                        }
                    }
                });
    }

    private void initRecycleView() {
        // The guard makes this a no-op before the view exists or when there is nothing to show.
        if (null == mRvBottomNews || newsList == null || newsList.size() <= 0) {
            return;
        }
        // A new adapter and layout manager are set on every successful load instead of the old
        // adapter being updated.
        newsAdapter = new HomeNewsRvAdapter(newsList);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        mRvBottomNews.setLayoutManager(layoutManager);

        // 屏蔽recyclerview 滑动,使scollerview达滑动效果
        mRvBottomNews.setNestedScrollingEnabled(false);
        mRvBottomNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes newsList, the same list passed to the adapter above, so an item
            // maps to its own article's contentUrl.
            String url = newsList.get(position).contentUrl;
            AppUrlParser.doAction(mActivity, url);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
