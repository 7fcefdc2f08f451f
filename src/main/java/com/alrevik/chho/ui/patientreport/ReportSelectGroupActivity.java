/*
 * Lets the user pick any number of a doctor's visible groups and returns them to the caller as
 * comma-joined text. initView reads the doctor id, asks the presenter for groups and binds an
 * adapter to a list that setQueryUserVisibleGroupsBean later refills in place. Tapping a row flips
 * its selected flag. Confirm joins the names and ids of the selected rows in list order and
 * returns them with result code 77777, or shows a toast if no row is selected.
 */
package com.alrevik.chho.ui.patientreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.patientreport.adapter.ReportSelectGroupsAdapter;
import com.alrevik.chho.ui.patientreport.bean.QueryCheckInDiseasesBean;
import com.alrevik.chho.ui.patientreport.bean.QueryUserVisibleGroupsBean;
import com.alrevik.chho.ui.patientreport.presenter.ReportSelectPresenter;
import com.alrevik.chho.ui.patientreport.presenter.ReportSelectPresenterImpl;
import com.alrevik.chho.ui.patientreport.view.ReportSelectView;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分组的页面activity
 */

public class ReportSelectGroupActivity extends ClientBaseActivity implements ReportSelectView
{
    @BindView(R.id.commonTitleView)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_top_content)
    TextView mTvTopContent;
    @BindView(R.id.recyclerView_groups)
    RecyclerView mRecyclerViewGroups;

    //分组的适配器
    private ReportSelectGroupsAdapter mReportSelectGroupsAdapter;
    // 分组数据源列表
    private List<QueryUserVisibleGroupsBean.GroupListBean> groupObjListBeanList = new ArrayList<>();
    // 分组数据的实体类
    private QueryUserVisibleGroupsBean mQueryUserVisibleGroupsBean;
    // 医生id
    private int mDoctorId = 0;
    //选择的分组名称
    private String mGroupsName = "";
    //选择的分组名称的id
    private String mGroupsIds = "";

    private ReportSelectPresenter mReportSelectPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // 0 when the caller passed no doctorId extra.
        mDoctorId = getIntent().getIntExtra("doctorId",0);
        /**
         * 初始化mvp中的p类
         *
         */
        mReportSelectPresenter = new ReportSelectPresenterImpl();
        mReportSelectPresenter.attach(this);
        mReportSelectPresenter.onCreate(null);
        //请求分组列表的接口
        mReportSelectPresenter.queryUserVisibleGroups(mDoctorId);

        mReportSelectGroupsAdapter = new ReportSelectGroupsAdapter(this, groupObjListBeanList);
        mRecyclerViewGroups.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewGroups.setAdapter(mReportSelectGroupsAdapter);
        // 项的点击事件
        mReportSelectGroupsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Multiple choice: a tap toggles only this row, and every other row keeps its
                // state.
                QueryUserVisibleGroupsBean.GroupListBean groupListBean = groupObjListBeanList.get(position);
                if (groupListBean.isSelected()){
                    groupListBean.setSelected(false);
                }else {
                    groupListBean.setSelected(true);
                }
                mReportSelectGroupsAdapter.notifyDataSetChanged();
            }
        });

        // 标题栏的确定文字
        commonTitleView.mRightTextTv.setText("确定");
        commonTitleView.mRightTextTv.setVisibility(View.VISIBLE);
        commonTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.colorMain));
        // 点击确定事件
        commonTitleView.mRightTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拼接选中的分组名称和id
                for (int i = 0; i < groupObjListBeanList.size(); i++) {
                    QueryUserVisibleGroupsBean.GroupListBean groupListBean = groupObjListBeanList.get(i);
                    if (groupListBean.isSelected()){
                        mGroupsName = mGroupsName + groupListBean.getGroupName()+",";
                        mGroupsIds = mGroupsIds + groupListBean.getGroupId()+",";
                    }
                }
                // A trailing comma is cut only when something was appended, so substring never
                // gets an end of -1. For example, with rows A (id 3) and C (id 9) selected, the
                // loop builds "A," then "A,C," and "3," then "3,9,", and the cuts give "A,C" and
                // "3,9".
                if (!TextUtils.isEmpty(mGroupsName)) {
                    // 去除最后一个逗号
                    mGroupsName = mGroupsName.substring(0, mGroupsName.length() - 1);
                }
                if (!TextUtils.isEmpty(mGroupsIds)) {
                    // 去除最后一个逗号
                    mGroupsIds = mGroupsIds.substring(0, mGroupsIds.length() - 1);
                }

                // Success is decided by the name string; the ids go back alongside it in the same
                // order.
                if (!TextUtils.isEmpty(mGroupsName)) {
                    Intent intent = new Intent();
                    intent.putExtra("groupName", mGroupsName);
                    intent.putExtra("groupIds", mGroupsIds);
                    // 设置返回码和返回携带的数据
                    setResult(77777, intent);
                    finish();
                } else {
                    // 提示选择分组
                    ToastUtils.show("请先选择分组");
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report_select_group;
    }


    @Override
    public Activity getActivity() {
        return this;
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
    public void setQueryUserVisibleGroupsBean(QueryUserVisibleGroupsBean queryUserVisibleGroupsBean) {
        // Null results are ignored; a required value of 1 changes only the heading between the
        // mandatory and optional wording.
        if (queryUserVisibleGroupsBean!=null){
            this.mQueryUserVisibleGroupsBean = queryUserVisibleGroupsBean;
            // 显示提示文本是否必填
            if (queryUserVisibleGroupsBean.getRequired()==1){
                mTvTopContent.setText("请选择疾病名称（必填）");
            }else {
                mTvTopContent.setText("请选择疾病名称（选填）");
            }
            // 判断是否有分组的列表数据
            if (queryUserVisibleGroupsBean.getGroupList()!=null) {
                // Refilled in place so the adapter keeps wrapping the same list; the adapter null
                // check covers a result arriving before initView builds it, since the query is
                // sent first.
                List<QueryUserVisibleGroupsBean.GroupListBean> groupListBeans = queryUserVisibleGroupsBean.getGroupList();
                // 清空数据源
                groupObjListBeanList.clear();
                groupObjListBeanList.addAll(groupListBeans);
                if (mReportSelectGroupsAdapter!=null){
                    mReportSelectGroupsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Disease results are not used on this screen; the method is here to satisfy ReportSelectView.
     */
    @Override
    public void setQueryCheckInDiseasesBean(QueryCheckInDiseasesBean checkInDiseasesBean) {

    }

}
