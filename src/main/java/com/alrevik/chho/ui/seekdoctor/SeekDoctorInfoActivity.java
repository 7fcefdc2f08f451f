/*
 * Shows one doctor's profile page: the DoctorId extra picks the doctor, and a presenter is asked
 * for that doctor's details and visit information. The presenter answers through the
 * IRegDoctorInfoView callbacks. setRegDoctorInfo stores the doctor bean and fills the header
 * views, and setDoctorViewInfo shows the visit information either as plain text or as HTML in a
 * WebView. Clicks on the avatar, hospital row, consultation button and registration button all go
 * through onClicked. The registration path checks the doctor's services before asking the
 * presenter for register sources, and getRegDeptTokenSuccess turns a source list into a screen
 * jump or a toast.
 */
package com.alrevik.chho.ui.seekdoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorsServiceStatus;
import com.alrevik.chho.ui.registration.present.ARegDoctorInfoPresenter;
import com.alrevik.chho.ui.registration.present.ARegDoctorInfoPresenterImpl;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.view.IRegDoctorInfoView;
import com.alrevik.chho.ui.seekdoctor.bean.DoctorOutCallBean;
import com.alrevik.chho.ui.web.UniWebActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.Constants;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.List;

public class SeekDoctorInfoActivity extends ClientBaseActivity implements IRegDoctorInfoView {
    @BindView(R.id.img_reg_doctor_info_img)
    ImageView imgRegDoctorInfoImg;
    @BindView(R.id.tv_reg_doctor_info_name)
    TextView tvRegDoctorInfoName;
    @BindView(R.id.tv_reg_doctor_info_title)
    TextView tvRegDoctorInfoTitle;
    @BindView(R.id.tv_reg_doctor_info_hospital)
    TextView tvRegDoctorInfoHospital;
    @BindView(R.id.tv_reg_doctor_info_good_at)
    TextView tvRegDoctorInfoGoodAt;
    @BindView(R.id.tv_reg_doctor_info_introduce)
    TextView tvRegDoctorInfoIntroduce;
    @BindView(R.id.tv_reg_doctor_info_OutCall)//文字
    TextView mTvDoctorOutCall;
    @BindView(R.id.wv_reg_doctor_info_OutCall)//H5
    WebView mWvDoctorOutCall;
    /**
     * Created in initPresenter before any query is sent, and the same instance later serves
     * queryDefaultTokens from the registration click.
     */
    ARegDoctorInfoPresenter mARegDoctorInfoPresenterImpl;
    /**
     * Stays null until setRegDoctorInfo runs, so every click handler that reads it checks for null
     * first.
     */
    InqDoctorBean doctorBean;
    /**
     * Holds 0 when the launching intent carries no DoctorId extra, and that 0 is still sent to the
     * presenter.
     */
    private int doctorId;

    @Override
    protected int initLayout() {
        return R.layout.activity_seek_doctor_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctorId = getIntent().getIntExtra("DoctorId", 0);
        initPresenter();
        // Both queries use the same id and are sent one after the other without waiting, so their
        // callbacks may arrive in either order.
        mARegDoctorInfoPresenterImpl.getDoctorInfo(doctorId);
        mARegDoctorInfoPresenterImpl.queryDoctorViewInfo(doctorId);
    }

    private void initPresenter() {
        // The view is attached before the presenter's onCreate, so the presenter has a view to
        // report to before onCreate in this activity sends the queries.
        mARegDoctorInfoPresenterImpl = new ARegDoctorInfoPresenterImpl();
        mARegDoctorInfoPresenterImpl.attach(this);
        mARegDoctorInfoPresenterImpl.onCreate(null);
    }

    private void initView() {
        // Runs only from setRegDoctorInfo, so a null bean from the presenter leaves the views as
        // the layout defined them.
        if (doctorBean != null) {
            GlideUtils.loadCircleImage(this, doctorBean.getDoctorAvatarUrl(), imgRegDoctorInfoImg);
            tvRegDoctorInfoName.setText(doctorBean.getDoctorName());
            // Title and department share one line with two spaces between them; for example, a
            // title A and a department B show as "A  B".
            tvRegDoctorInfoTitle.setText(doctorBean.getHospProfTitle() + "  " + doctorBean.getHospDeptName());
            tvRegDoctorInfoHospital.setText(RedUtil.getHospitalInfo(doctorBean.getHospId(), 1));
            tvRegDoctorInfoGoodAt.setText(doctorBean.getGoodat());
            tvRegDoctorInfoIntroduce.setText(doctorBean.getIntro());
        }
    }

    /**
     * One handler serves all four clickable views, and the switch on the view id picks the action.
     */
    @OnClick({R.id.img_reg_doctor_info_img, R.id.ll_reg_doctor_info_hospital, R.id.tv_go_to_inq, R.id.tv_go_to_reg})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_reg_doctor_info_img:
                if (doctorBean != null && !TextUtils.isEmpty(doctorBean.getDoctorAvatarUrl())) {
                    ActivityJumpUtils.openPhotoViewActivity(this, doctorBean.getDoctorAvatarUrl());
                }
                break;
            case R.id.ll_reg_doctor_info_hospital:
                if (doctorBean != null) {
                    ActivityJumpUtils.openHospitalHome(this, doctorBean.getHospId());
                }
                break;
            case R.id.tv_go_to_inq:
                // The target URL is looked up by key at click time rather than stored on the page;
                // an empty result or an error does nothing, so the click then has no visible
                // effect.
                DefineStringHelper.getInstance().loadDefineString(this, "let_user_to_futang_weburl", new DefineStringHelper.OnDefineStringCallback() {
                    @Override
                    public void onSuccess(boolean isSuccess, String content) {
                        if (!TextUtils.isEmpty(content)) {
                            ActivityJumpUtils.openDownloadAppWebActivity(getActivity(), content);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            case R.id.tv_go_to_reg:
                // Nothing happens, not even a toast, while the doctor bean or its service list is
                // still null.
                if (doctorBean != null && doctorBean.getServices() != null) {
                    List<InqDoctorsServiceStatus> services = doctorBean.getServices();
                    boolean isOpenTreat = false;
                    // Stops at the first entry whose service id is 4 and status is 1; for example,
                    // entries (2,1) and (4,0) leave isOpenTreat false, so the toast is shown
                    // instead.
                    for (InqDoctorsServiceStatus inqDoctorsServiceStatus : services) {
                        if (inqDoctorsServiceStatus.getServiceId() == 4 && inqDoctorsServiceStatus.getServerStatus() == 1) {
                            isOpenTreat = true;
                            break;
                        }
                    }
                    if (isOpenTreat) {
                        mARegDoctorInfoPresenterImpl.queryDefaultTokens(doctorId);
                    } else {
                        ToastUtils.show("医生暂未开通此业务");
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * Inner class so it can start activities from this activity.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only links starting with "http" are passed to UniWebActivity in its web_url extra;
            // any other scheme is dropped.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                Intent intent = new Intent();
                intent.setClass(SeekDoctorInfoActivity.this, UniWebActivity.class);
                intent.putExtra("web_url", url);
                startActivity(intent);
            }
            // Returning true for every URL keeps the embedded WebView from ever navigating away
            // from the loaded visit text.
            return true;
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
    public void setDoctorExpertBean(DoctorExpertBean expertBean) {

    }

    @Override
    public void setRegDoctorInfo(InqDoctorBean doctorBean) {
        this.doctorBean = doctorBean;
        initView();
    }

    @Override
    public void setDoctorCollectionSuccess(int type) {

    }

    @Override
    public void getRegDeptTokenSuccess(List<RegSource> list) {
        // A null list does nothing; an empty list finds no level-1 entry and shows the toast.
        if (list != null) {
            boolean existNormal = false;
            for (RegSource item : list) {
                // Any single source with regLevel 1 is enough to open the doctor's register source
                // screen.
                if (item.regLevel == 1) {
                    existNormal = true;
                    break;
                }
            }
            if (existNormal) {
                // The jump also needs the doctor bean, since the hospital, department and doctor
                // ids come from it and not from the list.
                if (doctorBean != null) {
                    ActivityJumpUtils.openRegSourceDoctor(this, doctorBean.getHospId(), doctorBean.getHospDeptId(), doctorBean.getDoctorId());
                }
            } else {
                ToastUtils.show("请您返回首页【挂号】入口预约挂号");
            }

        }
    }

    @Override
    public void setDoctorViewInfo(List<DoctorOutCallBean> list) {
        // A null list leaves both views as they were; an empty list falls back to the placeholder
        // text.
        if (list != null) {
            if (list.size() > 0){
                // Only the first element is used, and any others are ignored.
                DoctorOutCallBean doctorOutCallBean = list.get(0);
                if (doctorOutCallBean.getShowType()==2){//1:文字  2:H5
                    mTvDoctorOutCall.setVisibility(View.GONE);
                    mWvDoctorOutCall.setVisibility(View.VISIBLE);
                    // Constants.HEADER_STR is put in front of the rich text before loading, while
                    // the placeholder string is loaded without it.
                    mWvDoctorOutCall.loadDataWithBaseURL(null, !TextUtils.isEmpty(doctorOutCallBean.getRichText())?
                            Constants.HEADER_STR + doctorOutCallBean.getRichText():"暂无出诊信息", "text/html", "UTF-8", null);
                    // Set even after loading begins, because it only needs to catch links the user
                    // taps later.
                    mWvDoctorOutCall.setWebViewClient(new MyWebViewClient());
                }else {
                    mTvDoctorOutCall.setVisibility(View.VISIBLE);
                    mWvDoctorOutCall.setVisibility(View.GONE);
                    mTvDoctorOutCall.setText(!TextUtils.isEmpty(doctorOutCallBean.getContent())?doctorOutCallBean.getContent():"暂无出诊信息");
                }
            }else {
                mTvDoctorOutCall.setVisibility(View.VISIBLE);
                mWvDoctorOutCall.setVisibility(View.GONE);
                mTvDoctorOutCall.setText("暂无出诊信息");
            }
        }
    }

    @Override
    public Activity getActivity() {
        // Gives callers such as the consultation-link callback a reference to this activity.
        return SeekDoctorInfoActivity.this;
    }
}
