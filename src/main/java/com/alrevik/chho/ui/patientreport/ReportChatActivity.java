/*
 * Shows the details of one case report for an order and lets the user pick one of that doctor's
 * service packages to start an inquiry. onCreate binds the views, then initData creates the
 * presenter and asks it for page data by the intent's orderId. setStaticPageInfo takes that data
 * and fills the text views, both avatars and a four-column image grid. The services button asks
 * the presenter for the doctor's packages, and setDoctorServicePackageInfo opens a bottom dialog
 * listing them. Choosing an opened package stores it in servicesBean and asks the presenter to
 * enable it; setServiceEnable then opens the inquiry form with that package.
 */
package com.alrevik.chho.ui.patientreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.widget.GridSpacingItemDecoration;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqSelectServicePackageAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.patientreport.bean.ReportChatBean;
import com.alrevik.chho.ui.patientreport.presenter.ReportChatPresenter;
import com.alrevik.chho.ui.patientreport.presenter.ReportChatPresenterImpl;
import com.alrevik.chho.ui.patientreport.view.ReportChatView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.ImagePickerReportChatAdapter;
import com.alrevik.chho.views.MaxHeightRecyclerView;
import com.alrevik.chho.views.photo.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例详情
 */
public class ReportChatActivity extends ClientBaseActivity implements ReportChatView {
    /**
     * View fields are filled by ButterKnife.bind through ReportChatActivity_ViewBinding, and that
     * binding's unbind sets them back to null.
     */
    CommonTitleView commonTitleView;
    TextView tvReportChatTime;
    TextView tvReportChatPtname;
    TextView tvReportChatPtage;
    TextView tvReportChatVisitedTime;
    TextView tvReportChatDiagnose;
    TextView tvReportChatDisease;
    LinearLayout detailDiseaseImgLl;
    CircleImageView civReportChatPatHeader;
    CircleImageView civReportChatDoctorHeader;
    RecyclerView rcvReportChatImgs;

    /**
     * Thumbnail URLs for the grid, kept index-aligned with imageLargePaths so a tapped position
     * picks the matching large image.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> imageLargePaths = new ArrayList<>();
    private ReportChatPresenter mReportChatPresenter;
    /**
     * Holds the last page data; it is null until a non-null bean arrives, and onViewClicked
     * ignores clicks while it is null.
     */
    private ReportChatBean mReportChatBean;
    private ImagePickerReportChatAdapter mImagePickerAdapter;
    /**
     * Created on first use and then reused for every later package list.
     */
    private CustomDialog mServicePackageDialog;
    /**
     * The package tapped most recently in the dialog; setServiceEnable reads it to build the
     * inquiry intent.
     */
    private InqServicesBean servicesBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_report_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before initData so the view fields are set before any page data is
        // applied.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        mReportChatPresenter = new ReportChatPresenterImpl();
        // The view is attached before onCreate and the query, so the presenter has its view before
        // the request starts.
        mReportChatPresenter.attach(this);
        mReportChatPresenter.onCreate(null);
        mReportChatPresenter.queryStaticPageInfo(orderId);
    }

    /**
     * 病历图集
     */
    private void initRecycleImagesView() {
        // Without a bound grid there is nothing to fill, so the call stops here.
        if (rcvReportChatImgs == null) {
            return;
        }
        if (null != mImagePickerAdapter) {
            mImagePickerAdapter = null;
        }
        // The adapter wraps the same imagePaths list that setStaticPageInfo just refilled, so the
        // grid shows that list's current contents.
        mImagePickerAdapter = new ImagePickerReportChatAdapter(this, imagePaths, R.layout.report_chat_images_item, 8, false);
        mImagePickerAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("act_type", 1);
            // The clicked thumbnail position is sent together with the full large-image list; for
            // example, tapping index 1 of two thumbnails opens imageLargePaths.get(1).
            intent.putStringArrayListExtra("imageList", imageLargePaths);
            startActivity(intent);
        });
        // Four columns with 10 spacing, matching the span count of 4 in the GridLayoutManager
        // below.
        rcvReportChatImgs.addItemDecoration(new GridSpacingItemDecoration(4, 10, false));
        rcvReportChatImgs.setLayoutManager(new GridLayoutManager(this, 4));
        rcvReportChatImgs.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid moves with its scrolling parent instead of
        // scrolling on its own.
        rcvReportChatImgs.setNestedScrollingEnabled(false);
        rcvReportChatImgs.setAdapter(mImagePickerAdapter);
    }

    /**
     * 获取医生套餐
     */
    @Override
    public void setDoctorServicePackageInfo(InqDoctorServicePackageBean servicePackageBean) {
        // A null response opens no dialog.
        if (servicePackageBean != null) {
            initSelectServiceDialog(servicePackageBean);
        }
    }

    /**
     * 初始化界面数据
     */
    @Override
    public void setStaticPageInfo(ReportChatBean reportChatBean) {
        // The field is assigned before the null check, so a null response also clears the previous
        // bean and turns later clicks into no-ops.
        mReportChatBean = reportChatBean;
        if (null == mReportChatBean) {
            return;
        }

        commonTitleView.mMiddleTextTv.setText(mReportChatBean.getDoctorName());
        tvReportChatDiagnose.setText(mReportChatBean.getDiagnosis());
        tvReportChatDisease.setText(mReportChatBean.getDisease());
        tvReportChatPtage.setText(mReportChatBean.getPatAge());
        tvReportChatTime.setText(mReportChatBean.getSubmitTime());
        tvReportChatVisitedTime.setText(mReportChatBean.getLastVisitDate());
        tvReportChatPtname.setText(mReportChatBean.getPatName());
        GlideUtils.loadPatientImage(getActivity(), mReportChatBean.getPatAvatar(), civReportChatPatHeader);
        GlideUtils.loadDoctorImage(getActivity(), mReportChatBean.getDocAvatar(), civReportChatDoctorHeader);

        //图片
        imagePaths.clear();
        // Both lists are cleared before refilling so repeated page loads do not pile up images; a
        // response with two images yields indexes 0 and 1 in each list.
        imageLargePaths.clear();

        for (ReportChatBean.ImagesBean imagesBean : reportChatBean.getimages()) {
            imagePaths.add(imagesBean.getThumbnailUrl());
            imageLargePaths.add(imagesBean.getLargeImageUrl());
        }
        // The adapter is rebuilt after the lists change so the grid reflects the new images.
        initRecycleImagesView();
    }

    /**
     * No loading indicator is shown for this page.
     */
    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    /**
     * 开通此业务,进入填单页
     */
    @Override
    public void setServiceEnable() {
        // Stops when no package has been chosen, or when the chosen package has an empty package
        // list.
        if (servicesBean == null || servicesBean.getPackages().size() <= 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), InquiryApplyActivity.class);
        intent.putExtra("service", servicesBean);
        // The doctor id comes from the page data, and the hospital id is always 0 here.
        intent.putExtra("act_id", mReportChatBean.getDoctorId());
        intent.putExtra("hosp_id", 0);
        startActivity(intent);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Bound to both avatars and the services button; a click on the patient avatar does nothing.
     */
    public void onViewClicked(View view) {
        if (mReportChatBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.civ_report_chat_pat_header:
                break;
            case R.id.civ_report_chat_doctor_header:
                ActivityJumpUtils.openDoctorHomePage(getActivity(), mReportChatBean.getDoctorId());
                break;
            case R.id.btn_chat_services:
                // 获取医生所有套餐
                if (mReportChatPresenter != null) {
                    // An empty string stands in for the user id when no stored user info exists.
                    String userId = CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid();
                    mReportChatPresenter.getServicePackage(mReportChatBean.getDoctorId(), userId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化套餐dialog
     */
    private void initSelectServiceDialog(InqDoctorServicePackageBean servicePackageBean) {
        // A null or empty service list shows a toast and opens no dialog.
        if (servicePackageBean.getServices() == null || servicePackageBean.getServices().size() <= 0) {
            ToastUtils.show("暂无问诊套餐");
            return;
        }
        final List<InqServicesBean> services = servicePackageBean.getServices();
        if (mServicePackageDialog == null) {
            // The int array lists the child views the dialog exposes; getViews().get(0) below
            // relies on recyclerView being first in this array.
            mServicePackageDialog = new CustomDialog(getActivity(), R.layout.view_select_service_layout,
                    new int[]{R.id.recyclerView, R.id.cancel},
                    R.style.PickerAnim, true, true, Gravity.BOTTOM);
        }
        // Calling show only when the dialog is hidden avoids a second show while it is already
        // open.
        if (!mServicePackageDialog.isShowing()) {
            mServicePackageDialog.show();
        }
        MaxHeightRecyclerView servicePackageRecyclerView = (MaxHeightRecyclerView) mServicePackageDialog.getViews().get(0);
        // A new layout manager and adapter are set on every call, so the list always shows the
        // latest services.
        servicePackageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        InqSelectServicePackageAdapter adapter = new InqSelectServicePackageAdapter(this, services);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The tapped package is stored before its status is checked, so a non-opened package
            // still replaces any earlier choice.
            servicesBean = services.get(position);
            if (servicesBean != null) {
                if (1 == servicesBean.getStatus()) {// 已开通
                    if (mReportChatPresenter != null) {
                        String userId = CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid();
                        mReportChatPresenter.getServiceEnable(userId,
                                mReportChatBean.getDoctorId(), servicesBean.getId());
                    }
                    // The dialog closes only for an opened package; for other statuses it stays
                    // open after the toast.
                    mServicePackageDialog.dismiss();
                } else if (servicesBean.getStatus() == 0) {
                    ToastUtils.show("医生暂未开通此业务");
                } else {
                    ToastUtils.show("医生暂停接诊");
                }
            }
        });
        servicePackageRecyclerView.setAdapter(adapter);

        // The listener is replaced on each call, and only the cancel view closes the dialog.
        mServicePackageDialog.setOnDialogItemClickListener((dialog, view) -> {
            if (view.getId() == R.id.cancel) {//取消
                mServicePackageDialog.dismiss();
            }
        });

    }
}
