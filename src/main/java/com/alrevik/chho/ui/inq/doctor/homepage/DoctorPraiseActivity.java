/*
 * Shows a doctor's patient reviews as a paged list under a summary header. initViews reads the
 * doctor id from the intent, attaches the presenter, gives the adapter mDataList, and requests
 * page 1 and the summary. Pull-to-refresh goes back to page 1, and load-more asks for the page
 * after mLoadedPage. The view callbacks then fill the list (setCommentData), fill the header
 * (setPraiseTopBean) and end the spinners (setOnStopRefresh). setCommentData decides between
 * replacing and appending by reading pageNumber, so pageNumber must still hold the requested page
 * when the reply arrives.
 */
package com.alrevik.chho.ui.inq.doctor.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqDoctorPraiseAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorPraiseBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqPraiseTopBean;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqAPraisePresenter;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqPraisePresenterImpl;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIPraiseView;
import com.alrevik.chho.utils.RatingBar;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生个人主页 评价列表
 */
public class DoctorPraiseActivity extends ClientBaseActivity implements InqIPraiseView {

    @BindView(R.id.commonTitleView)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_favorable_rate)
    TextView mTvFavorableRate;
    @BindView(R.id.praise_top_rating_bar)
    RatingBar mPraiseTopRatingBar;
    @BindView(R.id.tv_praise_num)
    TextView mTvPraiseNum;

    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.lin_null_my_doctor_result)
    LinearLayout linNullMyDoctorResult;
    @BindView(R.id.lin_have_result)
    LinearLayout linHaveResult;


    private InqAPraisePresenter mAPraisePresenter;
    private InqDoctorPraiseAdapter mAdapter;
    /**
     * This is the same list instance the adapter is built with; setCommentData clears and refills
     * it in place, then calls notifyDataSetChanged.
     */
    private List<InqDoctorPraiseBean> mDataList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * This is the page of the latest request; setCommentData reads it to choose between replacing
     * and appending.
     */
    private int pageNumber = 1;
    // The last page that arrived with comments; load-more asks for the one after it.
    private int mLoadedPage;
    /**
     * Stays 0 when the intent carries no "act_id" extra, and that 0 is sent to the presenter as
     * is.
     */
    private int mDoctorId = 0;

    @Override
    protected int initLayout() {
        return R.layout.inq_activity_doctor_praise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    /**
     * 初始化显示
     */
    public void initViews() {
        tvNoResult.setText("当前暂无患者评价");

        mDoctorId = getIntent().getIntExtra("act_id", 0);

        mAPraisePresenter = new InqPraisePresenterImpl();
        // Attaching before the load calls below gives the presenter its view before any request is
        // issued.
        mAPraisePresenter.attach(this);
        mAPraisePresenter.onCreate(null);

        // 列表适配器
        mAdapter = new InqDoctorPraiseAdapter(getActivity(), mDataList);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);

        //调评价列表接口
        mAPraisePresenter.loadPraiseData(mDoctorId, pageNumber, pageSize);
        mAPraisePresenter.loadPraiseTopData(mDoctorId);


        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting to 1 makes setCommentData clear the list instead of appending the
                // reply to stale rows.
                pageNumber = 1;
                mAPraisePresenter.loadPraiseData(mDoctorId, pageNumber, pageSize);

            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNumber is set before the request to the page after the last one that arrived
                // with comments, so a failed page is asked for again.
                pageNumber = mLoadedPage + 1;
                mAPraisePresenter.loadPraiseData(mDoctorId, pageNumber, pageSize);

            }
        });

    }


    // 填充评价列表数据
    @Override
    public void setCommentData(List<InqDoctorPraiseBean> list) {
        if (list != null) {
            // Page 1 replaces the whole list; any later page is appended after the rows already
            // shown.
            if (pageNumber == 1) {
                mDataList.clear();
                mDataList.addAll(list);
            } else {
                mDataList.addAll(list);
            }
            // For example, if page 2 arrives with 10 items, mLoadedPage becomes 2 and the next
            // load-more asks for page 3. If page 3 then arrives empty, mLoadedPage falls back to
            // 2, so page 3 is asked for again. A null list skips this block, leaving mLoadedPage
            // unchanged.
            mLoadedPage = list.isEmpty() ? pageNumber - 1 : pageNumber;
            mAdapter.notifyDataSetChanged();

            // The empty state depends on the accumulated list, not on this reply, so an empty
            // later page keeps the earlier rows visible.
            if (mDataList.size() > 0) {
                linHaveResult.setVisibility(View.VISIBLE);
                linNullMyDoctorResult.setVisibility(View.GONE);
            } else {
                linHaveResult.setVisibility(View.GONE);
                linNullMyDoctorResult.setVisibility(View.VISIBLE);
            }
        }
    }

    // 填充评价汇总数据
    @Override
    public void setPraiseTopBean(InqPraiseTopBean bean) {
        if (bean != null) {
            mTvFavorableRate.setText(bean.getEvaluateScoreS());
            // A count of zero or less shows the placeholder text instead of a number.
            if (bean.getCommentNum() > 0) {
                mTvPraiseNum.setText(bean.getCommentNum() + "");
            } else {
                mTvPraiseNum.setText("暂无");
            }

            // Only the first character of the score becomes the star count. For example, "4.8"
            // gives "4", so 4 of 5 stars are lit. A one-character score such as "5" fails the
            // length check and leaves the bar as it was.
            if (!TextUtils.isEmpty(bean.getEvaluateScoreS()) && bean.getEvaluateScoreS().length() > 1) {
                String scoreSS = bean.getEvaluateScoreS().substring(0, 1);
                if (!TextUtils.isEmpty(scoreSS)) {

                    mPraiseTopRatingBar.setStartTotalNumber(5);
                    mPraiseTopRatingBar.setSelectedNumber(Integer.parseInt(scoreSS));
                    mPraiseTopRatingBar.setIsIndicator(true);
                }
            }
        }


    }

    @Override
    public void setOnStopRefresh() {
        // The guard covers a callback that arrives after unbind has set the bound fields to null.
        if (refreshLayout != null) {
            // 结束加载与刷新
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public Activity getActivity() {
        // The activity is its own context; the adapter built in initViews receives it through this
        // method.
        return this;
    }

}
