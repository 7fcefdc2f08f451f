/*
 * Shows one doctor's health-circle feed as a paged list and lets the user like, unlike or open
 * each item. Arguments from newInstance give the doctor id and a value that is sent with every
 * page request. The presenter answers through the view callbacks, which fill the list, switch the
 * empty state and stop the load-more spinner. pageNumber records the last requested page so
 * setDoctorSayList knows whether to replace or append, and mPosition and mFeedId remember the last
 * clicked item so like results and a refetch in onResume can update that one row.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqDoctorPageDynamicAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorDynamicListBean;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqDoctorSayPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqIDoctorSayPresenter;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIDoctorSayView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康圈
 */
public class InqDoctorHealthCircleFragment extends BaseFragment implements InqIDoctorSayView {

    RecyclerView recyclerview;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout ll_no_content;
    private Unbinder mBinder;

    private InqDoctorPageDynamicAdapter mDoctorPageSayAdapter;
    private InqIDoctorSayPresenter mIDoctorSayPresenter;
    private List<InqDoctorDynamicListBean> mDoctorSayListBeans = new ArrayList<>();
    /**
     * Sent unchanged as the last argument of every feed request; it is read from the "value"
     * argument and is 0 if that argument is absent.
     */
    private int value = 0;
    //医生id
    private int mDoctorId = 0;
    //请求分页
    private int pageSize = 10;
    /**
     * Holds the page of the latest request; it is set just before each request so setDoctorSayList
     * can tell a first page from a later one.
     */
    private int pageNumber = 1;
    // The last page that arrived with items; load-more asks for the one after it.
    private int mLoadedPage;
    //点击的item位置
    private int mPosition = -100;
    //点赞的feedid
    private int mFeedId = -100;


    /**
     * initView reads these back under the keys "value" and "doctor", falling back to 0 for either.
     */
    public static InqDoctorHealthCircleFragment newInstance(int value, int doctorId) {
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        bundle.putInt("doctor", doctorId);
        InqDoctorHealthCircleFragment mContent = new InqDoctorHealthCircleFragment();
        mContent.setArguments(bundle);
        return mContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_health_circle, container, false);
        // Binding must come before initView, which uses the bound RecyclerView, refresh layout and
        // empty view.
        mBinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Bundle mBundle = getArguments();
        value = mBundle.getInt("value", 0);
        mDoctorId = mBundle.getInt("doctor", 0);
        //初始化P
        mIDoctorSayPresenter = new InqDoctorSayPresenterImpl();
        // From here on the presenter is non-null, so getDoctorPubInfo's null check lets requests
        // through.
        mIDoctorSayPresenter.attach(this);
        mIDoctorSayPresenter.onCreate(null);

        //适配器
        mDoctorPageSayAdapter = new InqDoctorPageDynamicAdapter(getActivity(), mDoctorSayListBeans);
        // The adapter is given mDoctorSayListBeans; every later change to that list is followed by
        // notifyDataSetChanged.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mDoctorPageSayAdapter);

        mDoctorPageSayAdapter.setOnItemClickListener(new InqDoctorPageDynamicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                // The id and position are stored for every click type: a like result updates this
                // row, and after the article page closes, onResume refetches this feed.
                InqDoctorDynamicListBean mInqDoctorDynamicListBean = mDoctorSayListBeans.get(position);
                mFeedId = mInqDoctorDynamicListBean.getId();
                mPosition = position;
                // Type 1 is the like control; every other type opens the item's article URL.
                if (type == 1) {
                    //点赞
                    if (CommonSharePreference.getUserInfo() != null) {
                        if (mIDoctorSayPresenter != null) {
                            // ilike 0 means not yet liked, so action 1 adds the like and action 2
                            // removes it.
                            if (mInqDoctorDynamicListBean.getIlike() == 0) {
                                //点赞
                                mIDoctorSayPresenter.setLikeCtrl(mInqDoctorDynamicListBean.getId(), 1);
                            } else {
                                //取消点赞
                                mIDoctorSayPresenter.setLikeCtrl(mInqDoctorDynamicListBean.getId(), 2);
                            }
                        }
                    } else {
                        // Without stored user info no like request is made, and the login screen
                        // opens instead.
                        ActivityJumpUtils.openLogin(getActivity());
                    }
                } else {
                    //跳转网页
                    ActivityJumpUtils.openUniWebViewActivity(getActivity(), mInqDoctorDynamicListBean.getArticleUrl());
                }
            }
        });

        //获取列表
        getDoctorPubInfo(1);

        //刷新设置
        mRefreshLayout.setEnableRefresh(false);
        // Only loading more is enabled; pull-to-refresh is off, and page 1 is instead reloaded
        // whenever the fragment becomes visible.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one that returned items; for example, after
                // pages 1 and 2 have loaded, this requests page 3.
                getDoctorPubInfo(mLoadedPage + 1);
            }

        });


    }

    public void setEnable(boolean isRefresh) {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this runs before initView, the presenter is still null and getDoctorPubInfo skips the
        // request.
        if (isVisibleToUser) {
            getDoctorPubInfo(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIDoctorSayPresenter != null) {
            // mFeedId stays at -100 until an item is clicked, so the refetch only runs after a
            // click, such as on return from the article page.
            if (mFeedId > 0) {
                //获取点赞数据
                mIDoctorSayPresenter.getDoctorPubFeed(mFeedId);
            }
        }
    }

    /**
     * 获取数据
     *
     * @param pageNumbers
     */
    private void getDoctorPubInfo(int pageNumbers) {
        if (mIDoctorSayPresenter != null) {
            // pageNumber is set before the request because setDoctorSayList reads it to choose
            // between replacing and appending.
            this.pageNumber = pageNumbers;
            mIDoctorSayPresenter.getDoctorPubInfo(mDoctorId, CommonSharePreference.getUserId(), pageNumber, pageSize, value);
        }
    }

    @Override
    public void setOnStopRefresh() {
        // The null check covers a callback that arrives after onDestroyView has unbound the views.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setDoctorSayList(List<InqDoctorDynamicListBean> list) {
        if (list != null) {
            // Page 1 replaces the list even when it is empty, which clears old items; later pages
            // are appended only when they bring items.
            if (pageNumber == 1) {
                mDoctorSayListBeans.clear();
                mDoctorSayListBeans.addAll(list);
                mDoctorPageSayAdapter.notifyDataSetChanged();
            } else {
                if (list.size() > 0) {
                    mDoctorSayListBeans.addAll(list);
                    mDoctorPageSayAdapter.notifyDataSetChanged();
                }
            }
            // An empty page does not count as loaded: if page 3 comes back empty, mLoadedPage
            // becomes 2 and the next load-more asks for page 3 again, while an empty page 1 gives
            // 0.
            mLoadedPage = list.isEmpty() ? pageNumber - 1 : pageNumber;
            // The empty view takes the place of the refresh layout whenever the list holds no
            // items.
            if (mDoctorSayListBeans.size() > 0) {
                ll_no_content.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                ll_no_content.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // A null list shows the empty view but leaves the existing items and mLoadedPage
            // unchanged.
            ll_no_content.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setLikeCtrlSuccess(int doLikeStatus) {
        // Status 1 is a confirmed like; any other status is handled as an unlike.
        if (doLikeStatus == 1) {
            ToastUtils.show("有帮助+1");
            // The bounds check covers the -100 start value and a list that shrank after the click,
            // for example through a page-1 reload.
            if (mPosition >= 0 && mDoctorSayListBeans.size() > mPosition) {
                //改变点赞数量
                int likeNum = mDoctorSayListBeans.get(mPosition).getLikeNum();
                // The pre-increment stores the new count, so a count of 5 becomes 6.
                mDoctorSayListBeans.get(mPosition).setLikeNum(++likeNum);
                mDoctorSayListBeans.get(mPosition).setIlike(1);
            }
            if (mDoctorPageSayAdapter != null) {
                mDoctorPageSayAdapter.notifyDataSetChanged();
            }

        } else {
            if (mPosition >= 0 && mDoctorSayListBeans.size() > mPosition) {
                //改变点赞数量
                mDoctorSayListBeans.get(mPosition).setIlike(0);
                int likeNum = mDoctorSayListBeans.get(mPosition).getLikeNum();
                // The count never drops below zero: an unlike at 0 leaves the count at 0 but still
                // clears ilike.
                if (likeNum > 0) {
                    mDoctorSayListBeans.get(mPosition).setLikeNum(--likeNum);
                }
            }
            if (mDoctorPageSayAdapter != null) {
                mDoctorPageSayAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setFeedItemBean(InqDoctorDynamicListBean mItemBean) {
        if (mItemBean != null) {
            // The item is replaced only if both the response and the row at mPosition still match
            // the clicked feed, so a reload that moved items cannot overwrite a different row.
            if (mItemBean.getId() == mFeedId) {
                if (mPosition >= 0 && mDoctorSayListBeans.size() > mPosition && mDoctorSayListBeans.get(mPosition).getId() == mFeedId) {
                    mDoctorSayListBeans.set(mPosition, mItemBean);
                    mDoctorPageSayAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinder != null) {
            // Unbinding sets the three view fields filled by the binding back to null.
            mBinder.unbind();
        }
    }
}
