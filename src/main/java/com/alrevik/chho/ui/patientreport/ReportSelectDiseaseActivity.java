/*
 * Shows a list of diseases fetched for a doctor and returns the user's choice to the calling
 * screen. initView reads the doctor id from the intent, sets up the presenter and requests the
 * list. The result arrives in setQueryCheckInDiseasesBean, which refills the shared list that the
 * disease adapter displays. Picking a disease with id 0 opens a second list of other diseases, and
 * picking an entry with id -3 there opens a free-text box. The title bar's confirm button returns
 * either the chosen name and id or the typed text as a reason, with result code 66666.
 */
package com.alrevik.chho.ui.patientreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.patientreport.adapter.ReportSelectDiseaseAdapter;
import com.alrevik.chho.ui.patientreport.adapter.ReportSelectOthersAdapter;
import com.alrevik.chho.ui.patientreport.bean.DiseaseObjListBean;
import com.alrevik.chho.ui.patientreport.bean.OtherListBean;
import com.alrevik.chho.ui.patientreport.bean.QueryCheckInDiseasesBean;
import com.alrevik.chho.ui.patientreport.bean.QueryUserVisibleGroupsBean;
import com.alrevik.chho.ui.patientreport.presenter.ReportSelectPresenter;
import com.alrevik.chho.ui.patientreport.presenter.ReportSelectPresenterImpl;
import com.alrevik.chho.ui.patientreport.view.ReportSelectView;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择疾病的页面activity
 */

public class ReportSelectDiseaseActivity extends ClientBaseActivity implements ReportSelectView
{
    @BindView(R.id.commonTitleView)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_top_content)
    TextView mTvTopContent;
    @BindView(R.id.recyclerView_disease)
    RecyclerView mRecyclerViewDisease;
    @BindView(R.id.lin_others)
    LinearLayout mLinOthers;
    @BindView(R.id.recyclerView_others)
    RecyclerView mRecyclerViewOthers;
    @BindView(R.id.edit_disease)
    EditText mEditDisease;
    @BindView(R.id.lin_edit)
    LinearLayout mLinEdit;

    //疾病的适配器
    private ReportSelectDiseaseAdapter mReportSelectItemDiseaseAdapter;
    // 疾病数据源列表
    private List<DiseaseObjListBean> diseaseObjListBeanList = new ArrayList<>();
    // 其他疾病的适配器
    private ReportSelectOthersAdapter mReportSelectOthersAdapter;
    // 其他疾病数据源列表
    private List<OtherListBean> otherListBeans = new ArrayList<>();
    // 疾病数据的实体类
    private QueryCheckInDiseasesBean mQueryCheckInDiseasesBean;
    // 医生id
    private int mDoctorId = 0;
    //选择的疾病名称
    private String mSelectDiseaseName = "";
    //选择的疾病名称的id
    private int mSelectDiseaseId = 0;
    // 声明mvp中的p类
    private ReportSelectPresenter mReportSelectPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Falls back to 0 when the caller put no doctorId extra; the value goes unchanged to the
        // presenter's query.
        mDoctorId = getIntent().getIntExtra("doctorId",0);
        /**
         * 初始化mvp中的p类
         *
         */
        mReportSelectPresenter = new ReportSelectPresenterImpl();
        // The presenter is attached and created before the disease query below, so it is set up
        // before it is asked for data.
        mReportSelectPresenter.attach(this);
        mReportSelectPresenter.onCreate(null);

        //请求疾病列表的接口
        mReportSelectPresenter.queryCheckInDiseases(mDoctorId);

        //接收疾病的适配器
        mReportSelectItemDiseaseAdapter = new ReportSelectDiseaseAdapter(this, diseaseObjListBeanList);
        // The adapter wraps the same list object that the result callback later clears and
        // refills, so notifyDataSetChanged is enough to show new data; assigning a new list to the
        // field would leave the adapter showing the old one.
        mRecyclerViewDisease.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewDisease.setAdapter(mReportSelectItemDiseaseAdapter);
        // 疾病列表项的点击事件
        mReportSelectItemDiseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 输入框互动关闭键盘
                KeyBoardUtil.closeKeybord(mEditDisease, ReportSelectDiseaseActivity.this);
                // Single choice: every disease is unmarked before the clicked one is marked, so at
                // most one row is highlighted.
                for (int i = 0; i < diseaseObjListBeanList.size(); i++) {
                    // 控制选中的item中的文本颜色
                    diseaseObjListBeanList.get(i).setSelected(false);
                }
                // 控制选中的item中的文本颜色
                diseaseObjListBeanList.get(position).setSelected(true);
                // 区分是不是选择的其他
                mSelectDiseaseId = diseaseObjListBeanList.get(position).getDiseaseId();
                mReportSelectItemDiseaseAdapter.notifyDataSetChanged();
                // 将其他疾病的数据源清空
                otherListBeans.clear();
                // Emptying the others list and the typed text here means an earlier sub-choice or
                // typed reason never carries over after the main disease changes.
                mEditDisease.setText("");
                // Id 0 opens the others panel and empties the name, so confirm falls back to the
                // typed text until an other entry is picked; any other id stores its own name and
                // hides the panel. For example, a click on id 0 leaves the name "" with the panel
                // shown, and a later click on id 12 sets that disease's name and hides the panel.
                if (diseaseObjListBeanList.get(position).getDiseaseId()==0){
                    mSelectDiseaseName="";
                    mLinOthers.setVisibility(View.VISIBLE);
                    // 数据源给适配器
                    if (diseaseObjListBeanList.get(position).getOtherList()!=null){
                        List<OtherListBean> otherListBeansTemp = diseaseObjListBeanList.get(position).getOtherList();
                        otherListBeans.addAll(otherListBeansTemp);
                        // addAll copies references, so these beans are the same objects held by
                        // the disease entry; flags left over from an earlier visit are therefore
                        // reset here.
                        for (int i = 0; i < otherListBeans.size(); i++) {
                            // 控制选中的item中的文本颜色
                            otherListBeans.get(i).setSelected(false);
                        }
                        // The text box is hidden only when the entry has an other list; when that
                        // list is null, the box keeps whatever visibility it had.
                        mLinEdit.setVisibility(View.GONE);
                    }
                }else {
                    mSelectDiseaseName = diseaseObjListBeanList.get(position).getDiseaseName();
                    mLinOthers.setVisibility(View.GONE);
                }
                // 其他疾病适配器刷新
                if (mReportSelectOthersAdapter!=null) {
                    mReportSelectOthersAdapter.notifyDataSetChanged();
                }
            }
        });

        // 接收其他疾病的适配器
        mReportSelectOthersAdapter = new ReportSelectOthersAdapter(this, otherListBeans);
        mRecyclerViewOthers.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewOthers.setAdapter(mReportSelectOthersAdapter);
        // 其他疾病列表项的点击事件
        mReportSelectOthersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 输入框互动关闭键盘
                KeyBoardUtil.closeKeybord(mEditDisease, ReportSelectDiseaseActivity.this);
                // The same single-choice reset as the disease list, applied to the others list.
                for (int i = 0; i < otherListBeans.size(); i++) {
                    // 控制选中的item中的文本颜色
                    otherListBeans.get(i).setSelected(false);
                }
                // Picking any other entry empties the text box, so earlier typed text cannot be
                // sent back with a new pick.
                mEditDisease.setText("");
                // 控制选中的item中的文本颜色
                otherListBeans.get(position).setSelected(true);
                // 区分是不是输入的疾病名称
                mSelectDiseaseId = otherListBeans.get(position).getDiseaseId();
                mReportSelectOthersAdapter.notifyDataSetChanged();
                 // Id -3 asks for free text: the name is emptied so confirm reads the text box
                 // instead. Any other id takes the entry's own name and hides the box.
                 if (-3==otherListBeans.get(position).getDiseaseId()){
                     mSelectDiseaseName="";
                    // 输入疾病的编辑框显示
                    mLinEdit.setVisibility(View.VISIBLE);
                }else {
                     mSelectDiseaseName = otherListBeans.get(position).getDiseaseName();
                    mLinEdit.setVisibility(View.GONE);
                }
            }
        });

        //  输入疾病名称点击编辑框可以输入弹出键盘
        mEditDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 输入框互动打开键盘
                KeyBoardUtil.openKeybord(mEditDisease, ReportSelectDiseaseActivity.this);
            }
        });

        //  输入疾病名称监听
        mEditDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入长度达到上限时提示
                int length = s.toString().trim().length();
                // Only warns at 30 or more trimmed characters and does not shorten the text; the
                // toast repeats on each change while the length stays at or above 30.
                if (length>=30){
                    ToastUtils.show("最多输入30字");
                }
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
                KeyBoardUtil.closeKeybord(mEditDisease, ReportSelectDiseaseActivity.this);
                // Confirm has three outcomes. A non-empty selected name returns diseaseName and
                // diseaseId with an empty reason. Otherwise non-blank typed text returns an empty
                // name, id 0 and the trimmed text as reason. With neither, a toast asks for a
                // choice and the screen stays open. Both returns use result code 66666, which the
                // caller has to match.
                if (!TextUtils.isEmpty(mSelectDiseaseName)){
                    Intent intent = new Intent();
                    intent.putExtra("diseaseName", mSelectDiseaseName);
                    intent.putExtra("diseaseId",mSelectDiseaseId);
                    intent.putExtra("reason","");
                    // 设置返回码和返回携带的数据
                    setResult(66666, intent);
                    finish();
                }else {
                    String string = mEditDisease.getText().toString().trim();
                    // The id is reset to 0 because on this path it may still hold -3 from the
                    // other list.
                    mSelectDiseaseId = 0;
                    if (!TextUtils.isEmpty(string)){
                        Intent intent = new Intent();
                        intent.putExtra("diseaseName","");
                        intent.putExtra("diseaseId",mSelectDiseaseId);
                        intent.putExtra("reason",string);
                        // 设置返回码和返回携带的数据
                        setResult(66666, intent);
                        finish();
                    }else {
                        // 提示选择疾病
                        ToastUtils.show("请先选择疾病");
                    }
                }
            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report_select_disease;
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
    public void setQueryCheckInDiseasesBean(QueryCheckInDiseasesBean queryCheckInDiseasesBean) {
        // A null result is ignored, leaving the list and heading as they were. A required value of
        // 1 changes only the heading text here; confirm's checks do not read it.
        if (queryCheckInDiseasesBean!=null){
            this.mQueryCheckInDiseasesBean = queryCheckInDiseasesBean;
            // 显示提示文本是否必填
            if (queryCheckInDiseasesBean.getRequired()==1){
                mTvTopContent.setText("请选择疾病名称（必填）");
            }else {
                mTvTopContent.setText("请选择疾病名称（选填）");
            }
            // 判断是否有疾病的列表数据
            if (queryCheckInDiseasesBean.getDiseaseObjList()!=null) {
                List<DiseaseObjListBean> diseaseObjListBeans = queryCheckInDiseasesBean.getDiseaseObjList();
                // 清空数据源
                diseaseObjListBeanList.clear();
                diseaseObjListBeanList.addAll(diseaseObjListBeans);
                // The null check matters only if this callback runs before initView builds the
                // adapter, since the query is sent first; in that case the list is already filled
                // when the adapter wraps it.
                if (mReportSelectItemDiseaseAdapter!=null){
                    mReportSelectItemDiseaseAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Group results are not used on this screen; the method is here to satisfy ReportSelectView.
     */
    @Override
    public void setQueryUserVisibleGroupsBean(QueryUserVisibleGroupsBean queryUserVisibleGroupsBean) {

    }

    @Override
    protected void onStop() {
        // Hides the keyboard each time the screen stops; the check covers mEditDisease being null,
        // which is what unbind sets it to.
        super.onStop();
        // 输入框互动关闭键盘
        if (mEditDisease!=null)
             KeyBoardUtil.closeKeybord(mEditDisease, ReportSelectDiseaseActivity.this);
    }
}
