/*
 * Shows a hospital's departments as two linked lists: top-level departments on the left and the
 * chosen one's sub-departments on the right. onCreate reads the hospital id, attaches a presenter
 * to this activity and asks it for the departments, which come back through setHospitalDepts into
 * initData. The lists share mAddressBean and mAddressChildBean: tapping a left row refills the
 * right list in place, and tapping a right row opens that department's page for this hospital. The
 * search row opens a search screen for the same hospital.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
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

import java.util.ArrayList;
import java.util.List;

public class HospitalDeptDoctorsActivity extends ClientBaseActivity implements IRegistrationHospitalView{
    //搜索框文字
    @BindView(R.id.tv_search_input)
    TextView tvSearchInput;

    @BindView(R.id.rcv_reg_hospital_dept_left)
    RecyclerView rcvRegHospitalDeptLeft;
    @BindView(R.id.rcv_reg_hospital_dept_right)
    RecyclerView rcvRegHospitalDeptRight;

    /**
     * Created in initPresenter; stays null until then, so it must run before any request.
     */
    private ARegHospitalPresenter mARegHospitalPresenter;

    private InqDeptScreenPopAdapter mStandardScreenPopAdapter; //一级科室
    private InqDeptScreenChildPopAdapter mStandardScreenChildPopAdapter; //二级科室

    private List<InqStandardScreenBean> mAddressBean = new ArrayList<>(); //父级科室列表
    /**
     * The right adapter is given this same list object, so it is refilled with clear and addAll,
     * never replaced; notifyDataSetChanged only reflects changes to the list the adapter holds.
     */
    private List<InqCollectKeyValueBean> mAddressChildBean = new ArrayList<>(); //右侧科室列表

    /**
     * Taken from the launching intent; 0 if the intent has no "HospitalId" extra. Used for the
     * department request, the search screen and the department page.
     */
    int hospitalId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hospitalId = getIntent().getIntExtra("HospitalId",0);
        tvSearchInput.setText("搜索医生、科室、疾病、查看本院医生");
        // Must come before the next line, or the presenter field is still null there.
        initPresenter();
        mARegHospitalPresenter.getHospitalDepts(hospitalId);
    }

    /**
     * Attaching this activity as the view lets the presenter's callbacks, such as setHospitalDepts
     * and the loading calls, reach this screen; onCreate gets null because there is no saved state
     * to pass.
     */
    private void initPresenter() {
        mARegHospitalPresenter = new RegHospitalPresenterImpl();
        mARegHospitalPresenter.attach(this);
        mARegHospitalPresenter.onCreate(null);
    }


    /**
     * Null or empty input returns before the lists or adapters are touched, leaving the screen
     * empty. Example: departments A with subs a1, a2 and B with none give mAddressBean = [A], with
     * A selected, and a right list of a1, a2.
     */
    void initData(List<RegHospitalDepts> hospitalDpets){
        if(hospitalDpets == null || hospitalDpets.size() == 0){
            return;
        }
        mAddressBean.clear();

        for (int i = 0; i < hospitalDpets.size(); i++) {
            InqStandardScreenBean inqStandardScreenBean = new InqStandardScreenBean(hospitalDpets.get(i).hospDeptId, hospitalDpets.get(i).hospDeptName);

            List<InqCollectKeyValueBean> mAddressChildBeans = new ArrayList<>();
            // The bean built just above is dropped along with its department.
            if(hospitalDpets.get(i).subDepts == null || hospitalDpets.get(i).subDepts.size() == 0){
                continue;
            }
            for (int k = 0; k < hospitalDpets.get(i).subDepts.size(); k++) {
                mAddressChildBeans.add(new InqCollectKeyValueBean(hospitalDpets.get(i).subDepts.get(k).hospDeptId, hospitalDpets.get(i).subDepts.get(k).hospDeptName));
            }

            inqStandardScreenBean.setCollectChildBeans(mAddressChildBeans);
            mAddressBean.add(inqStandardScreenBean);
        }

        // Departments without sub-departments are left out; with none left there is nothing to show.
        if (mAddressBean.isEmpty()) {
            return;
        }
        // Marks the first department so the left highlight matches the right list filled below
        // from that same department.
        mAddressBean.get(0).setSelected(true);

        mStandardScreenPopAdapter = new InqDeptScreenPopAdapter(this, mAddressBean);
        mStandardScreenPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Single selection: clear every flag, then set the tapped row.
                for (int i = 0; i < mAddressBean.size(); i++) {
                    mAddressBean.get(i).setSelected(false);
                }
                mAddressBean.get(position).setSelected(true);
                mStandardScreenPopAdapter.notifyDataSetChanged();

                if(mAddressBean.get(position).getCollectChildBeans() != null){
                    // Before the right adapter exists, a tap only changes the left highlight.
                    if(mStandardScreenChildPopAdapter != null){
                        mAddressChildBean.clear();
                        mAddressChildBean.addAll(mAddressBean.get(position).getCollectChildBeans());
                        mStandardScreenChildPopAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        rcvRegHospitalDeptLeft.setLayoutManager(new LinearLayoutManager(this));
        rcvRegHospitalDeptLeft.setAdapter(mStandardScreenPopAdapter);

        if(mAddressBean.size() > 0){
            if(mAddressBean.get(0)!= null && mAddressBean.get(0).getCollectChildBeans() != null){
                List<InqCollectKeyValueBean> collectChild = mAddressBean.get(0).getCollectChildBeans();

                mAddressChildBean.clear();
                mAddressChildBean.addAll(collectChild);

                // This listener reads mAddressChildBean at tap time, so it follows later refills
                // from the left list.
                mStandardScreenChildPopAdapter = new InqDeptScreenChildPopAdapter(this, mAddressChildBean);
                mStandardScreenChildPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Same single-selection pattern, using the child bean's public isSelected
                        // field.
                        for (int j = 0; j < mAddressChildBean.size(); j++) {
                            mAddressChildBean.get(j).isSelected = false;
                        }
                        mAddressChildBean.get(position).isSelected = true;
                        mStandardScreenChildPopAdapter.notifyDataSetChanged();

                        //点击科室跳转到科室页
                        ActivityJumpUtils.openRegistrationDept(HospitalDeptDoctorsActivity.this,mAddressChildBean.get(position).id,hospitalId);

                    }
                });
                rcvRegHospitalDeptRight.setLayoutManager(new LinearLayoutManager(this));
                rcvRegHospitalDeptRight.setAdapter(mStandardScreenChildPopAdapter);
            }
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_hospital_dept_doctors;
    }

    @OnClick({R.id.lin_search})
    public void onClick(View v){
        // This handler is bound only to the search row, so this check matches each click it
        // receives.
        if(v.getId() == R.id.lin_search){
            ActivityJumpUtils.openSearchExcessive(this, 2, hospitalId,"","");
        }
    }

    /**
     * Not used here; this screen only requests departments.
     */
    @Override
    public void setHospitalListView(BasicResponse<List<RegHospital>> listBasicResponse) {

    }

    @Override
    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> regHospitalInfo) {

    }

    @Override
    public void setHospitalDepts(BasicResponse<List<RegHospitalDepts>> regHospitalInfo) {
        // If getData returns null, initData returns at once and nothing is shown.
        initData(regHospitalInfo.getData());
    }

    @Override
    public void onStartLoading() {
        // Delegates to the base activity's loading indicator.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public Activity getActivity() {
        // Returns this activity itself as the view's Activity.
        return HospitalDeptDoctorsActivity.this;
    }
}
