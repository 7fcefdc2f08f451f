/*
 * Shows the registration screen for a single hospital. It reads the hospital id from the intent,
 * then asks the presenter for the hospital's details and its department tree. The presenter
 * answers through setHospitalInfoView and setHospitalDepts, which fill the header views and build
 * a two-column picker: top-level departments on the left, and the sub-departments of the selected
 * one on the right. Taps on the header, search bar and rule text come in through onClick, and
 * tapping a sub-department opens its registration source page. The view fields must already be
 * bound when super.onCreate returns, because onCreate uses tvSearchInput straight afterwards.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenChildPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqStandardScreenBean;
import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.ui.registration.present.ARegHospitalPresenter;
import com.alrevik.chho.ui.registration.present.RegHospitalPresenterImpl;
import com.alrevik.chho.ui.registration.view.IRegistrationHospitalView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RegistrationHospitalActivity extends ClientBaseActivity implements IRegistrationHospitalView {
    CommonTitleView commonTitleView;//标题区域控件
    AppBarLayout mAppbarRegistrationHomeTitle;
    TextView tvSearchInput;
    ImageView imvRegHosImg;
    TextView tvRegHosName;
    TextView tvRegHosLevel;
    TextView tvRegHosLabel;
    TextView tvRegHosType;
    MyRecyclerView rcvRegLeft;
    MyRecyclerView rcvRegRight;
    TextView tvRegHosRule;

    /**
     * Falls back to 0 when the intent carries no "HospitalId" extra, and that 0 is then sent to
     * both presenter requests.
     */
    int hospitalId;//医院Id

    private InqDeptScreenPopAdapter mStandardScreenPopAdapter;
    private ARegHospitalPresenter mARegHospitalPresenter;
    private InqDeptScreenChildPopAdapter mStandardScreenChildPopAdapter;
    /**
     * Holds the last non-null info passed to initHospitalInfoView. It stays null until that data
     * arrives, and while it is null the collapsed-title branch leaves the title unchanged.
     */
    private RegHospitalInfo mHospital;

    /**
     * Backs the left column, with one bean per top-level department. Each bean carries its
     * sub-departments as its child list.
     */
    private List<InqStandardScreenBean> mAddressBean = new ArrayList<>();
    /**
     * Backs the right column and holds the children of whichever left item is selected. Its
     * contents are cleared and refilled in place, never reassigned, and the right adapter is then
     * notified.
     */
    private List<InqCollectKeyValueBean> mAddressChildBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hospital id is read before the presenter is created, because both requests below
        // need it.
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        tvSearchInput.setText("搜索医生、科室、疾病、查看本院医生");
        initPresenter();

        // Starts two separate requests. Their results come back through setHospitalInfoView and
        // setHospitalDepts, so each can fill its part of the screen without waiting for the other.
        mARegHospitalPresenter.getHospitalInfo(hospitalId);
        mARegHospitalPresenter.getHospitalDepts(hospitalId);
        // The listener is attached after the requests are sent, so it may fire before mHospital is
        // set; the null check inside covers that case.
        initListener();
    }

    /**
     * Mvp bind View
     * 初始化mvp
     */
    private void initPresenter() {
        mARegHospitalPresenter = new RegHospitalPresenterImpl();
        // The view is attached before the presenter's onCreate, so the presenter can already call
        // back into this activity when it starts.
        mARegHospitalPresenter.attach(this);
        mARegHospitalPresenter.onCreate(null);
    }

    /**
     * 标题栏折叠监听
     */
    private void initListener() {
        mAppbarRegistrationHomeTitle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An AppBarLayout offset runs from 0 (fully expanded) down to -totalScrollRange
                // (fully collapsed). For example, with a range of 300, an offset of 0 sets the
                // generic title and -300 sets the hospital title, cut to 7 characters. Any offset
                // in between, such as -150, leaves the current title as it is.
                if (verticalOffset == 0) {
                    commonTitleView.mMiddleTextTv.setText("预约挂号");
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 完全折叠时设置标题
                    if (mHospital != null)
                        commonTitleView.mMiddleTextTv.setText(RedUtil.limitText(RedUtil.getHospitalInfo(mHospital.hospId, 1), 7));
                }
            }
        });
    }

    /**
     * Receives the debounced clicks wired up by the binding class for the search bar, the hospital
     * image, the hospital name and the rule text. Any other view id falls through the switch and
     * does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_reg_search://跳转到医生搜索
                // Passes 2 and this hospital's id, with two empty strings, to the search screen.
                ActivityJumpUtils.openSearchExcessive(RegistrationHospitalActivity.this,
                        2, hospitalId, "", "");
                break;
            case R.id.imv_reg_hos_img:
            case R.id.tv_reg_hos_name:
                // The image and the name both open the same hospital home page.
                ActivityJumpUtils.openHospitalHome(RegistrationHospitalActivity.this, hospitalId);
                break;
            case R.id.tv_reg_hos_rule://挂号规则
                // Hospital id 2 loads the QILU_REG_RULE article, and every other id loads
                // BCH_REG_RULE. Apart from that, the two callbacks behave the same.
                if (2 == hospitalId) {
                    ProtocolHelper.getInstance().load(RegistrationHospitalActivity.this, ProtocolHelper.ProtocoConstEnum.QILU_REG_RULE, new ProtocolHelper.OnProtocolCallback() {
                        @Override
                        public void onSuccess(boolean success, Article article) {//加载服务协议文章成功回调
                            // A successful load that returns a null article shows nothing.
                            if (article != null) {
                                ActivityJumpUtils.openProtocol(RegistrationHospitalActivity.this,
                                        article.title, article.contentUrl, article.content, false);
                            }
                        }

                        @Override
                        public void onError(String code) {
                            // When loading fails, the error code is shown as a toast and no page
                            // is opened.
                            ToastUtils.show(code);
                        }
                    });
                } else {
                    ProtocolHelper.getInstance().load(RegistrationHospitalActivity.this, ProtocolHelper.ProtocoConstEnum.BCH_REG_RULE, new ProtocolHelper.OnProtocolCallback() {
                        @Override
                        public void onSuccess(boolean success, Article article) {//加载服务协议文章成功回调
                            if (article != null) {
                                ActivityJumpUtils.openProtocol(RegistrationHospitalActivity.this,
                                        article.title, article.contentUrl, article.content, false);
                            }
                        }

                        @Override
                        public void onError(String code) {
                            ToastUtils.show(code);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 显示医院信息
     */
    private void initHospitalInfoView(RegHospitalInfo hospital) {
        // A null info is ignored, so the previous mHospital and the header views stay as they
        // were.
        if (hospital == null)
            return;
        mHospital = hospital;
        // Each view is null-checked, so a response that arrives after the views have been unbound
        // is skipped instead of failing.
        if (imvRegHosImg != null)
            GlideUtils.loadRoundImage(RegistrationHospitalActivity.this, 2, 4, hospital.iconUrl, imvRegHosImg);
        if (tvRegHosName != null)
            tvRegHosName.setText(RedUtil.getHospitalInfo(hospital.hospId, 0));
        if (tvRegHosLevel != null) {
            tvRegHosLevel.setText(hospital.medLevelName);
            // Each of the three labels is hidden when its text is null or empty and shown
            // otherwise. Setting both states explicitly means a later reload can bring back a
            // label that was hidden before.
            if (TextUtils.isEmpty(hospital.medLevelName))
                tvRegHosLevel.setVisibility(View.GONE);
            else
                tvRegHosLevel.setVisibility(View.VISIBLE);
        }
        if (tvRegHosLabel != null) {
            tvRegHosLabel.setText(hospital.medTypeName);
            if (TextUtils.isEmpty(hospital.medTypeName))
                tvRegHosLabel.setVisibility(View.GONE);
            else
                tvRegHosLabel.setVisibility(View.VISIBLE);
        }
        if (tvRegHosType != null) {
            tvRegHosType.setText(hospital.economicTypeName);
            if (TextUtils.isEmpty(hospital.economicTypeName))
                tvRegHosType.setVisibility(View.GONE);
            else
                tvRegHosType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加二级科室
     * 初始化数据
     */
    void initData(List<RegHospitalDepts> regHospitalDepts) {
        // A null or empty list returns early, leaving the existing adapters and lists untouched.
        if (regHospitalDepts == null || regHospitalDepts.size() == 0)
            return;
        // The left list is rebuilt from scratch on every call, so a repeated response does not add
        // duplicate departments.
        mAddressBean.clear();
        for (int i = 0; i < regHospitalDepts.size(); i++) {
            InqStandardScreenBean bean = new InqStandardScreenBean(regHospitalDepts.get(i).hospDeptId, regHospitalDepts.get(i).hospDeptName);
            List<InqCollectKeyValueBean> addressChildBean = new ArrayList<>();
            // Every bean gets its own child list. The list stays empty when the department's
            // subDepts is null or empty.
            if (regHospitalDepts.get(i).subDepts != null && regHospitalDepts.get(i).subDepts.size() != 0) {
                for (int j = 0; j < regHospitalDepts.get(i).subDepts.size(); j++) {
                    addressChildBean.add(new InqCollectKeyValueBean(regHospitalDepts.get(i).subDepts.get(j).hospDeptId, regHospitalDepts.get(i).subDepts.get(j).hospDeptName));
                }
            }
            bean.setCollectChildBeans(addressChildBean);
            mAddressBean.add(bean);
        }
        // The first department starts out selected, which matches the right column being filled
        // from department 0 further down.
        if (mAddressBean.size() != 0)
            mAddressBean.get(0).setSelected(true);
        //第一个adapter
        mStandardScreenPopAdapter = new InqDeptScreenPopAdapter(RegistrationHospitalActivity.this, mAddressBean);
        // Single selection on the left: every flag is cleared, then only the tapped position is
        // marked. For example, tapping index 2 after index 0 leaves only index 2 selected.
        mStandardScreenPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mAddressBean.size(); i++) {
                    mAddressBean.get(i).setSelected(false);
                }
                mAddressBean.get(position).setSelected(true);
                mStandardScreenPopAdapter.notifyDataSetChanged();
                // The right column is refilled only if its adapter exists. That adapter is created
                // only when department 0 had a non-null child list.
                if (mAddressBean.get(position).getCollectChildBeans() != null && mStandardScreenChildPopAdapter != null) {
                    mAddressChildBean.clear();
                    if (mAddressBean.get(position) != null && mAddressBean.get(position).getCollectChildBeans() != null) {
                        for (int i = 0; i < mAddressBean.get(position).getCollectChildBeans().size(); i++) {
                            // The new department's children are unselected before they are shown,
                            // so no highlight carries over from an earlier visit to that
                            // department.
                            mAddressBean.get(position).getCollectChildBeans().get(i).setSelected(false);
                        }
                    }
                    mAddressChildBean.addAll(mAddressBean.get(position).getCollectChildBeans());
                    mStandardScreenChildPopAdapter.notifyDataSetChanged();
                }
            }
        });
        // A new layout manager and adapter are set on the left list every time initData runs.
        rcvRegLeft.setLayoutManager(new LinearLayoutManager(RegistrationHospitalActivity.this));
        rcvRegLeft.setAdapter(mStandardScreenPopAdapter);

        // The right column is first filled from department 0's children, matching the preselected
        // left item.
        if (mAddressBean.size() > 0 && mAddressBean.get(0) != null && mAddressBean.get(0).getCollectChildBeans() != null) {
            List<InqCollectKeyValueBean> addressChildBeanAll = mAddressBean.get(0).getCollectChildBeans();

            mAddressChildBean.clear();
            mAddressChildBean.addAll(addressChildBeanAll);
            //第二个adapter
            mStandardScreenChildPopAdapter = new InqDeptScreenChildPopAdapter(RegistrationHospitalActivity.this, mAddressChildBean);
            mStandardScreenChildPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection on the right works the same way as the left: all flags are
                    // cleared, then the tapped one is marked.
                    for (int i = 0; i < mAddressChildBean.size(); i++) {
                        mAddressChildBean.get(i).isSelected = false;
                    }
                    mAddressChildBean.get(position).isSelected = true;
                    mStandardScreenChildPopAdapter.notifyDataSetChanged();
                    // Both branches open the registration source page with the hospital id, the
                    // sub-department's id and its name, and 0.
                    if (1 == hospitalId){
                        ActivityJumpUtils.openRegSourceDept(RegistrationHospitalActivity.this, hospitalId, mAddressChildBean.get(position).id, mAddressChildBean.get(position).content, 0);
                    }else {
                        ActivityJumpUtils.openRegSourceDept(RegistrationHospitalActivity.this, hospitalId, mAddressChildBean.get(position).id, mAddressChildBean.get(position).content, 0);
                    }
                }
            });
            rcvRegRight.setLayoutManager(new LinearLayoutManager(RegistrationHospitalActivity.this));
            rcvRegRight.setAdapter(mStandardScreenChildPopAdapter);
        }
    }

    @Override
    public void onStartLoading() {
        // The presenter calls these around each request to show and hide the base loading
        // indicator.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * Left empty because this screen never requests the hospital list; only the fragment uses it.
     */
    @Override
    public void setHospitalListView(BasicResponse<List<RegHospital>> response) {

    }

    @Override
    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> response) {
        // A null response is skipped. A response whose data is null is dropped inside
        // initHospitalInfoView.
        if (response != null)
            initHospitalInfoView(response.getData());
    }

    @Override
    public void setHospitalDepts(BasicResponse<List<RegHospitalDepts>> response) {
        // Hands the department list to initData, which ignores null or empty lists.
        initData(response.getData());
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter reach this screen as an Activity through the view interface.
        return this;
    }

    @Override
    protected int initLayout() {
        // Supplies the layout resource for this screen to the base activity.
        return R.layout.activity_registration_hospital;
    }
}
