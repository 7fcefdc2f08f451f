/*
 * Shows a two-level department picker. A left list holds top-level departments, a right list holds
 * the sub-departments of the selected one, and tapping a sub-department opens the next screen
 * through ActivityJumpUtils. Each time the view is created, the fragment builds and attaches a
 * presenter and asks it for departments; the response comes back through setUniDeptView. initData
 * converts the response into screen beans and wires both adapters. The right adapter displays
 * mAddressChildBean, which left-side taps refill in place, and each list keeps a single selected
 * item.
 */
package com.alrevik.chho.ui.registration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.disease.bean.InqChildrenBean;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenChildPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqStandardScreenBean;
import com.alrevik.chho.ui.registration.present.ARegDeptPresenter;
import com.alrevik.chho.ui.registration.present.ARegDeptPresenterImpl;
import com.alrevik.chho.ui.registration.view.IRegistrationDeptView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class RegistrationDeptFragment extends BaseFragment implements IRegistrationDeptView {

    /**
     * The inflated root, used as the ButterKnife binding source and returned from onCreateView.
     */
    private View mFragmentView;
    @BindView(R.id.rcv_reg_left)
    RecyclerView rcvRegLeft;
    @BindView(R.id.rcv_reg_right)
    RecyclerView rcvRegRight;
    /**
     * Created afresh in every onCreateView, so a retained fragment gets a new presenter and a new
     * request each time its view is rebuilt.
     */
    ARegDeptPresenter mARegDeptPresenterImpl;
    private InqDeptScreenPopAdapter mStandardScreenPopAdapter;
    private InqDeptScreenChildPopAdapter mStandardScreenChildPopAdapter;
    /**
     * One entry per top-level department, each holding its sub-departments; it is cleared and
     * refilled on every non-empty response.
     */
    private List<InqStandardScreenBean> mDeptList = new ArrayList<>();
    /**
     * The list object the right adapter was built over; it must be changed with clear and addAll,
     * because assigning a new list would leave the adapter showing the old one.
     */
    private List<InqCollectKeyValueBean> mAddressChildBean = new ArrayList<>();

    public RegistrationDeptFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, but onCreateView still runs again, which
        // repeats the presenter setup and the department request.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.fragment_registration_dept, container, false);
        ButterKnife.bind(this, mFragmentView);
        // The presenter must exist before getDeptData, which calls it without a null check.
        initPresenter();
        getDeptData();
        return mFragmentView;
    }

    //获取科室信息
    public void getDeptData() {
        mARegDeptPresenterImpl.getUniDepts(0);
    }

    private void initPresenter() {
        mARegDeptPresenterImpl = new ARegDeptPresenterImpl();
        mARegDeptPresenterImpl.attach(this);
        mARegDeptPresenterImpl.onCreate(null);
    }

    void initData(List<InqDeptBean> deptBeans) {
        // A null or empty list leaves both lists as they were, and this check also keeps the
        // get(0) below in range.
        if (deptBeans == null || deptBeans.size() == 0) return;
        if (mDeptList != null) mDeptList.clear();
        for (int i = 0; i < deptBeans.size(); i++) {
            // Each department becomes a screen bean built from its id and name; its children are
            // copied into key-value beans the same way, with each child cast to InqChildrenBean.
            InqStandardScreenBean deptBean = new InqStandardScreenBean(deptBeans.get(i).getDeptId(), deptBeans.get(i).getDeptName());
            List<InqCollectKeyValueBean> categoryChilds = new ArrayList<>();
            for (int j = 0; j < deptBeans.get(i).getChildren().size(); j++) {
                categoryChilds.add(new InqCollectKeyValueBean(((InqChildrenBean) deptBeans.get(i).getChildren().get(j)).getDeptId(), ((InqChildrenBean) deptBeans.get(i).getChildren().get(j)).getDeptName()));
            }
            deptBean.setCollectChildBeans(categoryChilds);
            mDeptList.add(deptBean);
        }
        // The first department starts selected, and the default block below shows its children to
        // match.
        mDeptList.get(0).setSelected(true);

        mStandardScreenPopAdapter = new InqDeptScreenPopAdapter(mContext, mDeptList);
        mStandardScreenPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every department is cleared before the tapped one is marked,
                // then the whole left list redraws.
                for (int i = 0; i < mDeptList.size(); i++) {
                    mDeptList.get(i).setSelected(false);
                }
                mDeptList.get(position).setSelected(true);
                mStandardScreenPopAdapter.notifyDataSetChanged();
                // The right list is refreshed only when the tapped department has a child list and
                // the right adapter was created by the default block; otherwise it keeps showing
                // the earlier children.
                if (mDeptList.get(position).getCollectChildBeans() != null && mStandardScreenChildPopAdapter != null) {
                    mAddressChildBean.clear();
                    // Children of the newly shown department are deselected so no earlier choice
                    // reappears; the beans are shared with mDeptList, so the reset persists there
                    // too.
                    if (mDeptList.get(position) != null && mDeptList.get(position).getCollectChildBeans() != null) {
                        for (int i = 0; i < mDeptList.get(position).getCollectChildBeans().size(); i++) {
                            mDeptList.get(position).getCollectChildBeans().get(i).setSelected(false);
                        }
                    }

                    // Example: with departments A (a1, a2) and B (b1), tapping B at position 1
                    // turns A off and B on, and the right list changes from a1, a2 to just b1,
                    // unselected.
                    mAddressChildBean.addAll(mDeptList.get(position).getCollectChildBeans());
                    mStandardScreenChildPopAdapter.notifyDataSetChanged();
                }
            }
        });
        rcvRegLeft.setLayoutManager(new LinearLayoutManager(mContext));
        rcvRegLeft.setAdapter(mStandardScreenPopAdapter);

        //默认展示
        if (mDeptList.size() > 0 && mDeptList.get(0) != null && mDeptList.get(0).getCollectChildBeans() != null) {
            List<InqCollectKeyValueBean> collectChildBeans = mDeptList.get(0).getCollectChildBeans();
            mAddressChildBean.clear();
            mAddressChildBean.addAll(collectChildBeans);
            // The right adapter and its listener are created only here, so the first department's
            // child list decides whether the right side is set up at all.
            mStandardScreenChildPopAdapter = new InqDeptScreenChildPopAdapter(mContext, mAddressChildBean);
            mStandardScreenChildPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection over the visible children; then the tapped child's id and
                    // content are passed to ActivityJumpUtils.openRegSourceDept.
                    for (int i = 0; i < mAddressChildBean.size(); i++) {
                        mAddressChildBean.get(i).setSelected(false);
                    }
                    mAddressChildBean.get(position).setSelected(true);
                    mStandardScreenChildPopAdapter.notifyDataSetChanged();
                    //跳转
                    ActivityJumpUtils.openRegSourceDept(mActivity, 0, mAddressChildBean.get(position).id, mAddressChildBean.get(position).content, 0);
                }
            });
            rcvRegRight.setLayoutManager(new LinearLayoutManager(mContext));
            rcvRegRight.setAdapter(mStandardScreenChildPopAdapter);
        }
    }

    @Override
    public void onStartLoading() {
        // Showing and hiding the loading indicator is left to the base fragment.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setUniDeptView(BasicResponse<List<InqDeptBean>> valueBeans) {
        // A null response or null data is ignored, so the previous lists stay on screen.
        if (valueBeans == null || valueBeans.getData() == null) return;
        initData(valueBeans.getData());
    }
}
