/*
 * Collects a report-interpretation order and submits it. The user keeps the package selected,
 * picks one patient who has an ID card, writes a description of at least 10 characters, attaches 1
 * to 9 images and accepts the protocol. The fields mPackageIsSelect, mPatientId, imagePaths and
 * isAgreement are shared state: getIsOnClick reads them to enable the next button, and
 * checkIfConditionsOfSatisfaction checks them again on submit. The presenter creates the order,
 * then setCreateOrderBeanSuccess asks for one upload token per image, and setQiNiuSuccess uploads
 * each image on its own thread. Once all uploads succeed, the payment screen opens. On the first
 * upload failure, the user is offered cancelling the order.
 */
package com.alrevik.chho.ui.survey;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.apply.InquiryHistorySickDescActivity;
import com.alrevik.chho.ui.inq.apply.adapter.InqPatientAdapter;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectCameraAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;
import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean.PatientsBean;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.inq.patient.InqAddPatientActivity;
import com.alrevik.chho.ui.inq.patient.InqEditPatientActivity;
import com.alrevik.chho.ui.survey.bean.SurveyBean;
import com.alrevik.chho.ui.survey.bean.SurveyCreateOrderBean;
import com.alrevik.chho.ui.survey.presenter.ASurveyPresenter;
import com.alrevik.chho.ui.survey.presenter.SurveyPresenterImpl;
import com.alrevik.chho.ui.survey.view.IReportInterpretView;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.EditTextWithScrollView;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.ImagePickerAdapter;
import com.alrevik.chho.views.MyRecyclerView;
import com.alrevik.chho.views.photo.PhotoViewActivity;
import com.lidong.photopicker.ImageConfig;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 报告解读下单
 */
public class SurveyInterpretActivity extends ClientBaseActivity implements IReportInterpretView, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Package card; its selected state always mirrors mPackageIsSelect.
     */
    @BindView(R.id.lin_bg)
    LinearLayout linBg;
    @BindView(R.id.tv_package_title)
    TextView tvPackageTitle;
    @BindView(R.id.tv_package_content)
    TextView tvPackageContent;
    @BindView(R.id.tv_package_price_new)
    TextView tvPackagePriceNew;
    @BindView(R.id.recyclerView)
    MyRecyclerView mPatientRecyclerView;//患者信息
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.radio_report_agreement)
    RadioButton mRadioReportAgreement;//报告协议
    @BindView(R.id.tv_inquiry_agreement)
    TextView tvInquiryAgreement;
    @BindView(R.id.btn_common)
    TextView mBtnNext;
    @BindView(R.id.et_inquiry_describe)
    EditTextWithScrollView mEtInquiryDescribe;

    /**
     * Presenter that calls back into this view through setPatientInfo, setReportBean,
     * setCreateOrderBeanSuccess, setQiNiuSuccess and setCancelOrderSucc.
     */
    ASurveyPresenter mAReportPresenter;
    /**
     * Last package info loaded; re-selecting the package card restores mPackageId from it.
     */
    private SurveyBean mReportBean;
    /**
     * Order returned by createOrder; its order id is reused for the token request, the payment
     * screen and cancelling after a failed upload.
     */
    SurveyCreateOrderBean mReportCreateOrderBean;
    /**
     * Local paths of attached images, shared by reference with the image adapter and the album
     * picker; index i is paired with token i during upload.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    @BindView(R.id.rcv_inquiry_imgs)
    RecyclerView mRcvInquiryImgs;
    @BindView(R.id.l_inquiry_add_person_images_tip)
    LinearLayout mLInquiryAddPersonImagesTip;
    @BindView(R.id.tv_inquiry_describe_size)
    TextView mTvInquiryDescribeSizeNum;
    private ImagePickerAdapter mImagePickerAdapter;
    /**
     * The package starts selected; deselecting it disables and unselects every patient row.
     */
    private boolean mPackageIsSelect = true;
    /**
     * -100 marks "none" for the package, patient id and position; submitting needs mPatientId
     * greater than 0.
     */
    private int mPackageId = -100;
    private int mPatientId = -100;
    /**
     * ID card returned by the add or edit patient screen; setPatientInfo reselects only the
     * patient whose ID card equals it.
     */
    private String mPatIdCard = "-1000";
    private int mPatientPosition = -100;
    private boolean isAgreement = false;
    private int mDoctorId = 0;
    private InqPatientAdapter mPatientAdapter;
    /**
     * Backing list of the patient adapter; when there are fewer than 10 patients it ends with an
     * "添加" row whose patId is -1000.
     */
    private List<PatientsBean> mPatientsList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_survey_interpret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Runs before any data loads, so with mPatientId at -100 the next button starts disabled.
        getIsOnClick();
        mAReportPresenter = new SurveyPresenterImpl();
        mAReportPresenter.attach(this);
        mAReportPresenter.onCreate(null);
        mPatientRecyclerView.setHasFixedSize(true);
        mPatientRecyclerView.setNestedScrollingEnabled(false);
        // Patients are shown two per row.
        mPatientRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mPatientAdapter = new InqPatientAdapter(SurveyInterpretActivity.this, mPatientsList);
        mPatientRecyclerView.setAdapter(mPatientAdapter);
        if (mAReportPresenter != null) {
            mAReportPresenter.loadServiceInfo();
            // An empty user id is sent when no user info is stored.
            mAReportPresenter.loadPatientData(CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid(), mDoctorId);
        }
        // initRecycleImagesView creates mImagePickerAdapter, which clearImageContent and
        // onActivityResult use later.
        initListener();
        initRecycleImagesView();
        initEditListener();
    }

    /**
     * 清空页面内容
     */
    private void clearImageContent() {
        // Called after the order is cancelled: resets the counter label, empties the image list
        // and puts the grid back to one column with the tip shown.
        mTvInquiryDescribeSizeNum.setText("0/300");
        mTvInquiryDescribeSizeNum.setTextColor(getResources().getColor(R.color.color_default_content_text));
        imagePaths.clear();
        mImagePickerAdapter.setImages(imagePaths);
        mRcvInquiryImgs.setLayoutManager(new GridLayoutManager(this, 1));
        mLInquiryAddPersonImagesTip.setVisibility(View.VISIBLE);
    }


    private void initListener() {
        mPatientAdapter.setOnItemClickListener(new InqPatientAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                // Type 2 is the add tile; it opens the add-patient screen with request code 100,
                // handled in onActivityResult.
                if (2 == type) {
                    startActivityForResult(new Intent(SurveyInterpretActivity.this, InqAddPatientActivity.class), 100);
                } else {
                    PatientsBean bean = mPatientsList.get(position);
                    // A patient without an ID card cannot be selected; the dialog leads to the
                    // edit screen instead.
                    if (TextUtils.isEmpty(bean.getIDCard())) {
                        showPerfectIDCardDialog(bean.getPatId(), bean.getPtName());
                    } else {
                        // Tapping the selected patient again deselects it, for example position 1
                        // selected then tapped again gives mPatientId -100 and a disabled button.
                        if (mPatientPosition == position) {
                            bean.setSelect(false);
                            mPatientId = -100;
                            mPatientPosition = -100;
                        } else {
                            // Single selection: every row is cleared before the tapped one is
                            // marked.
                            for (int i = 0; i < mPatientsList.size(); i++) {
                                PatientsBean patientsBean = mPatientsList.get(i);
                                patientsBean.setSelect(false);
                            }
                            bean.setSelect(true);
                            mPatientId = bean.getPatId();
                            mPatientPosition = position;
                        }
                        mPatientAdapter.notifyDataSetChanged();
                        getIsOnClick();
                    }
                }
            }
        });
        // Keeps isAgreement in step with the radio; the row toggle in onViewClicked calls
        // setChecked, which fires this listener as well.
        mRadioReportAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreement = isChecked;
                getIsOnClick();
            }
        });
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
    public void setPatientInfo(InqPatientInfoBean patientInfo) {
        // A null result leaves the current list untouched.
        if (patientInfo != null) {
            mPatientsList.clear();
            if (patientInfo.getPatients() != null && patientInfo.getPatients().size() > 0) {
                mPatientsList.addAll(patientInfo.getPatients());
                // The add tile is appended only below 10 patients; for example, 3 patients give 4
                // rows, and 10 patients give no add tile.
                if (patientInfo.getPatients().size() < 10) {
                    PatientsBean patient = new PatientsBean();
                    patient.setPtName("添加");
                    patient.setPatId(-1000);
                    mPatientsList.add(patient);
                }
                for (int i = 0; i < mPatientsList.size(); i++) {
                    PatientsBean patientsBean = mPatientsList.get(i);
                    // With the package deselected, every row, the add tile included, is disabled
                    // and unselected.
                    if (!mPackageIsSelect) {
                        patientsBean.setEnable(false);
                        patientsBean.setSelect(false);
                    } else {
                        patientsBean.setEnable(true);
                        // After a reload, selection is restored by matching the ID card returned
                        // from the add or edit screen, not by position, and that patient is the
                        // one ordered for.
                        if (mPatIdCard.equals(patientsBean.getIDCard())) {
                            patientsBean.setSelect(true);
                            mPatientId = patientsBean.getPatId();
                            mPatientPosition = i;
                        } else {
                            patientsBean.setSelect(false);
                        }
                    }
                }
                // A reselected patient may have changed mPatientId, so the button state is
                // recomputed.
                getIsOnClick();
                if (mPatientAdapter != null) {
                    mPatientAdapter.notifyDataSetChanged();
                }
            } else {
                // With no patients, the list holds only the add tile.
                PatientsBean patient = new PatientsBean();
                patient.setPtName("添加");
                patient.setPatId(-1000);
                mPatientsList.add(patient);
                if (mPatientAdapter != null) {
                    mPatientAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setReportBean(SurveyBean reportBean) {
        if (reportBean != null) {
            mReportBean = reportBean;
            // The note is HTML and is rendered into the reminder text.
            RichText.fromHtml(mReportBean.getNote()).into(mTvRemind);
            tvPackagePriceNew.setText(mReportBean.getPrice());
            linBg.setSelected(mPackageIsSelect);
            mPackageId = mReportBean.getPackageId();
        }
    }

    @OnClick({R.id.btn_common, R.id.lin_bg, R.id.ll_inquiry_agreement, R.id.tv_patient_condition, R.id.tv_inquiry_agreement})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_common:
                Next();
                break;
            case R.id.lin_bg:
                // Deselecting clears mPackageId and disables all rows; re-selecting only
                // re-enables rows and marks none of them as selected.
                if (mPackageIsSelect) {
                    mPackageIsSelect = false;
                    mPackageId = -100;
                } else {
                    mPackageIsSelect = true;
                    // Uses the package id from the last loaded SurveyBean; none loaded leaves -100.
                    mPackageId = mReportBean != null ? mReportBean.getPackageId() : -100;
                }
                linBg.setSelected(mPackageIsSelect);
                for (int i = 0; i < mPatientsList.size(); i++) {
                    PatientsBean patientsBean = mPatientsList.get(i);
                    if (mPackageIsSelect) {
                        patientsBean.setEnable(true);
                    } else {
                        patientsBean.setSelect(false);
                        patientsBean.setEnable(false);
                    }
                }
                mPatientAdapter.notifyDataSetChanged();
                getIsOnClick();
                break;
            case R.id.ll_inquiry_agreement:
                // Toggling here also reaches the radio listener through setChecked, which writes
                // the same value to isAgreement again.
                isAgreement = !isAgreement;
                mRadioReportAgreement.setChecked(isAgreement);
                getIsOnClick();
                break;
            case R.id.tv_patient_condition:
                Intent intent = new Intent(SurveyInterpretActivity.this, InquiryHistorySickDescActivity.class);
                // The description picker is opened with act_type 3; its text comes back with
                // result code 1 under "result".
                intent.putExtra("act_type", 3);
                startActivityForResult(intent, RC_TAKE_DEIC);
                break;
            case R.id.tv_inquiry_agreement:
                // Ignores a second quick tap so the protocol is not loaded twice.
                if (RedUtil.NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //协议
                ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.P_REPORT_ROLE, new ProtocolHelper.OnProtocolCallback() {
                    @Override
                    public void onSuccess(boolean success, Article data) {
                        if (!success) {
                            ToastUtils.show("未获取到协议");
                        }
                        ActivityJumpUtils.openProtocol(SurveyInterpretActivity.this
                                , data.title
                                , data.contentUrl
                                , ""
                                , false);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Validates again with a toast for the first failing rule, then sends every value as a string,
     * with patSource fixed at "0" and the description trimmed. Nothing is sent when the presenter
     * or the stored user info is missing.
     */
    private void Next() {
        if (checkIfConditionsOfSatisfaction()) {
            if (mAReportPresenter != null && CommonSharePreference.getUserInfo() != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("patId", "" + mPatientId);
                map.put("patSource", "0");
                map.put("userid", CommonSharePreference.getUserInfo().getUserid());
                map.put("packageId", "" + mPackageId);
                map.put("diseaseDescription", mEtInquiryDescribe.getText().toString().trim());
                mAReportPresenter.createOrder(map);
            }
        }
    }

    /**
     * 判断能否点击
     */
    private void getIsOnClick() {
        // Enables the button only when all rules hold: for example, package selected, patient id
        // 5, a 10-character trimmed description, one image and agreement give enabled, while a
        // 9-character description gives disabled. The length check already covers the empty case.
        if (mPackageIsSelect && mPatientId > 0 && !TextUtils.isEmpty(mEtInquiryDescribe.getText().toString().trim()) && mEtInquiryDescribe.getText().toString().trim().length() >= 10 && imagePaths.size() >= 1 && isAgreement) {
            mBtnNext.setSelected(true);
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setSelected(false);
            mBtnNext.setEnabled(false);
        }
    }

    /**
     * 判断是提交时条件是否满足
     */
    private boolean checkIfConditionsOfSatisfaction() {
        //判断是否勾选套餐
        if (!mPackageIsSelect) {
            ToastUtils.show("请选择套餐");
            return false;
        }
        //判断是否选择患儿
        if (mPatientId <= 0) {
            ToastUtils.show("请选择患儿");
            return false;
        }
        //判断病 是否进行输入情况描述
        if (mEtInquiryDescribe.getText().toString().trim().length() < 10) {
            ToastUtils.show("请输入病情描述");
            return false;
        }
        //判断是否添加图片
        if (imagePaths.size() == 0) {
            ToastUtils.show("请选择病例图片");
            return false;
        }
        //判断报告解读协议是否点击
        if (!isAgreement) {
            ToastUtils.show("请同意协议");
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so newly picked images are laid out here: one
        // column with the tip when the list is empty, four columns otherwise.
        if (imagePaths == null || imagePaths.size() == 0) {
            mRcvInquiryImgs.setLayoutManager(new GridLayoutManager(this, 1));
            mLInquiryAddPersonImagesTip.setVisibility(View.VISIBLE);
        } else {
            mRcvInquiryImgs.setLayoutManager(new GridLayoutManager(this, 4));
            mLInquiryAddPersonImagesTip.setVisibility(View.GONE);
        }
        // The image count may have changed while away, so the button is recomputed.
        getIsOnClick();
    }

    @Override
    public void setCreateOrderBeanSuccess(SurveyCreateOrderBean reportCreateOrderBean) {
        // Keeps the order and asks for one upload token per attached image.
        if (reportCreateOrderBean != null) {
            if (mAReportPresenter != null && CommonSharePreference.getUserInfo() != null) {
                mReportCreateOrderBean = reportCreateOrderBean;
                mAReportPresenter.getQiniuToken(CommonSharePreference.getUserInfo().getUserid(), reportCreateOrderBean.getOrderId(), imagePaths.size());
            }
        }
    }

    @Override
    public void setCancelOrderSucc() {
        clearImageContent();
    }

    @Override
    public void setQiNiuSuccess(List<InqQiniuTokenBean> qiNiuBeans) {
        if (qiNiuBeans != null) {
            runOnUiThread(() -> {
                showUploadLoading();
                // Tokens are paired with images by index, so uploads start only when the counts
                // match.
                if (qiNiuBeans.size() == imagePaths.size()) {
                    // Resets the per-batch state so that the failure dialog shows once and success
                    // counting starts at zero.
                    isShowUploadFail = true;
                    frequency = 0;
                    for (int i = 0; i < imagePaths.size(); i++) {
                        int finalI = i;
                        Log.e("TAG", "+++++++++++++++++++++++++++photo_path+\"上传中。。。\"+i" + i);
                        uploadFile(imagePaths.get(i), qiNiuBeans.get(i).getKey(), qiNiuBeans.get(i).getToken(), new UploadListener() {
                            @Override
                            public void onUploadSuccess(String url) {
                                // Counts successes for this batch; with 3 images, the third
                                // success closes the survey entry screen, opens payment for the
                                // order and finishes this screen.
                                frequency++;
                                Log.e("TAG", "+++++++++++++++++++++++++++photo_path+\"上传成功。。。\"+i" + finalI);
                                if (frequency == imagePaths.size()) {
                                    stopUploadLoading();
                                    //上传完成，关闭 IWantSurveyActivity
                                    ActivityControllerManager.getManager().finishActivity(IWantSurveyActivity.class);
                                    //跳转到支付页面
                                    ActivityJumpUtils.openSelectPay(SurveyInterpretActivity.this, mReportCreateOrderBean.getOrderId(), 3, 0);
                                    finish();
                                }
                            }

                            @Override
                            public void onUploadFail(Error error) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopUploadLoading();
                                        // Only the first failure in a batch shows the dialog, even
                                        // if several uploads fail; confirming cancels the order,
                                        // passing 2, and setCancelOrderSucc then clears the
                                        // images.
                                        if (isShowUploadFail) {
                                            isShowUploadFail = false;
                                            ClientDialogUtils.showOkAndCancelDialog(SurveyInterpretActivity.this, "", "确定", "您有图片上传失败，请重新发起报告解读服务", dialog -> mAReportPresenter.cancelOrder(CommonSharePreference.getUserInfo().getUserid(), mReportCreateOrderBean.getOrderId(), 2));

                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Request codes: RC_TAKE_PHOTO adds the captured file, REQUEST_CAMERA_CODE the album's
     * pictures, RC_TAKE_DEIC appends a chosen description, 100 returns from adding or editing a
     * patient, and PHOTO_VIEW_CODE returns the image list after viewing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case RC_TAKE_PHOTO:
                photo_path = photoFile.getAbsolutePath();
                if (RedUtil.fileIsExists(photo_path) && !TextUtils.isEmpty(photo_path)) {
                    // The same captured file is not added twice.
                    if (!imagePaths.contains(photo_path)) {
                        imagePaths.add(photo_path);
                    }
                    mImagePickerAdapter.setImages(imagePaths);
                }
                break;
            case REQUEST_CAMERA_CODE:
                // The album picker returns the picked paths under "select_result".
                if (intent != null) {
                    ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
                    if (paths != null && paths.size() > 0) {
                        imagePaths.addAll(paths);
                        mImagePickerAdapter.setImages(imagePaths);
                    }
                }
                break;
            case RC_TAKE_DEIC:
                if (intent != null) {
                    // Only result code 1 carries a description; it is appended straight after the
                    // trimmed current text, so "fever" plus "cough" becomes "fevercough".
                    if (resultCode == 1) {
                        Bundle extras = intent.getExtras();
                        String desc = extras.getString("result");
                        mEtInquiryDescribe.setText(mEtInquiryDescribe.getText().toString().trim() + desc);
                    }
                }
                break;
            case 100:
                // Result code 10009 from the add or edit screen carries the patient's ID card
                // under "act_id"; the patient list is reloaded and setPatientInfo reselects that
                // patient.
                if (resultCode == 10009 && mAReportPresenter != null) {
                    mPatIdCard = intent.getStringExtra("act_id");
                    mAReportPresenter.loadPatientData(CommonSharePreference.getUserInfo() == null ? ""
                            : CommonSharePreference.getUserInfo().getUserid(), mDoctorId);
                }
                break;
            case PHOTO_VIEW_CODE:
                if (intent != null) {
                    ArrayList<String> imageList = intent.getStringArrayListExtra("imageList");
                    // The viewer returns the whole list, so it replaces imagePaths rather than
                    // adding to it.
                    if(imageList != null){
                        imagePaths.clear();
                        imagePaths.addAll(imageList);
                        mImagePickerAdapter.setImages(imagePaths);
                    }
                }
                break;
        }
    }

    /**
     * 补充填写身份证弹框
     */
    private void showPerfectIDCardDialog(int position, String name) {

        // The first parameter receives the patient id from the caller and is forwarded as
        // "act_id", with the name as "data"; the edit screen returns under request code 100.
        BchMaterialDialog.getInstance().create(this).content("根据相关法规，需提交身份证信息后才可继续问诊").positiveText("去完善").negativeText("取消").onPositive(dialog -> {
            Intent editIntent = new Intent(SurveyInterpretActivity.this, InqEditPatientActivity.class);
            editIntent.putExtra("data", name);
            editIntent.putExtra("act_id", position);
            startActivityForResult(editIntent, 100);
        }).onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private UploadManager uploadManager;
    private File photoFile;
    private String photo_path;
    /**
     * Request codes used to tell apart the results in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int RC_TAKE_PHOTO = 102;
    private static final int RC_TAKE_DEIC = 106;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private Uri imageUri;
    private static final int PHOTO_VIEW_CODE = 30;
    private CustomDialog mSelectDialog;
    /**
     * Options in the source chooser: id 1 "拍照" and id 2 "相册".
     */
    private List<InqTimeBean> timeBeans = new ArrayList<>();
    private String userId = "";

    /**
     * Storage permissions requested before opening the chooser.
     */
    private static final String mNeedPermission[] = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * The adapter is capped at 9 images and starts as a single column; onResume switches it to
     * four once images exist.
     */
    void initRecycleImagesView() {
        if (mRcvInquiryImgs == null) return;
        mImagePickerAdapter = null;
        mImagePickerAdapter = new ImagePickerAdapter(this, imagePaths, 9);
        mImagePickerAdapter.setOnItemClickListener(this);
        mImagePickerAdapter.setImages(imagePaths);
        mRcvInquiryImgs.setLayoutManager(new GridLayoutManager(this, 1));
        mRcvInquiryImgs.setHasFixedSize(true);
        mRcvInquiryImgs.setNestedScrollingEnabled(false);
        mRcvInquiryImgs.setAdapter(mImagePickerAdapter);
        // Rebuilds the two chooser options each time, so repeated calls do not duplicate them.
        timeBeans.clear();
        InqTimeBean inqTimeBean111 = new InqTimeBean();
        inqTimeBean111.setId(1);
        inqTimeBean111.setName("拍照");
        timeBeans.add(inqTimeBean111);
        InqTimeBean inqTimeBean222 = new InqTimeBean();
        inqTimeBean222.setId(2);
        inqTimeBean222.setName("相册");
        timeBeans.add(inqTimeBean222);

    }

    private void initEditListener() {
        // While the description is touched, the parent stops intercepting scroll so the text field
        // can scroll itself; lifting the finger hands scrolling back. Returning false lets the
        // text field still handle the touch.
        mEtInquiryDescribe.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) ==
                    MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        mEtInquiryDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter turns red only at exactly 300 trimmed characters; at 299 it uses the
                // main color.
                if (s.toString().trim().length() == 300) {
                    mTvInquiryDescribeSizeNum.setTextColor(Color.RED);
                } else {
                    mTvInquiryDescribeSizeNum.setTextColor(getResources().getColor(R.color.colorMain));
                }
                mTvInquiryDescribeSizeNum.setText(s.toString().trim().length() + "/300");
                // Below 10 characters the button is disabled directly; otherwise the full rule set
                // decides.
                if (s.toString().trim().length() >= 10) {
                    getIsOnClick();
                } else {
                    mBtnNext.setSelected(false);
                    mBtnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 opens the source chooser; any other position opens the viewer at that
        // image with the full list.
        if (position != -1) {
            Intent intent = new Intent(SurveyInterpretActivity.this, PhotoViewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("act_type", 2);
            intent.putStringArrayListExtra("imageList", imagePaths);
            startActivityForResult(intent, PHOTO_VIEW_CODE);
        } else {
            // Runtime storage permission is checked only from Android M upward; older versions
            // open the chooser directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    initTimesDialog();
                } else {
                    AndPermission.with(this).permission(mNeedPermission).onGranted(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            initTimesDialog();
                        }
                    }).onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            ToastUtils.show("请允许权限！");
                        }
                    }).start();
                }
            } else {
                initTimesDialog();
            }
        }
    }

    private void initTimesDialog() {
        if (timeBeans == null) return;
        // The dialog is created once and reused, but its list adapter is rebuilt on every call.
        if (mSelectDialog == null) {
            mSelectDialog = new CustomDialog(this, R.layout.view_select_service_layout, new int[]{R.id.recyclerView, R.id.tv_title, R.id.cancel}, 0, true, true, Gravity.BOTTOM);
        }
        if (!mSelectDialog.isShowing()) {
            mSelectDialog.show();
        }
        ((TextView) mSelectDialog.getViews().get(1)).setText("请选择");
        RecyclerView recyclerView = (RecyclerView) mSelectDialog.getViews().get(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        InqSelectCameraAdapter mAdapter = new InqSelectCameraAdapter(this, timeBeans);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (timeBeans.get(position) != null) {
                    // Only the album option (id 2) starts an action; choosing id 1 just dismisses
                    // the dialog.
                    if (timeBeans.get(position).getId() == 2) {//相册
                        openAlbum();
                    }
                    mSelectDialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mSelectDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View view) {
                if (view.getId() == R.id.cancel) {
                    mSelectDialog.dismiss();
                }
            }
        });
    }

    /**
     * Cleared after the first upload failure so the cancel dialog shows once per batch; reset in
     * setQiNiuSuccess.
     */
    boolean isShowUploadFail = true;

    private void openAlbum() {
        PhotoPickerIntent intent = new PhotoPickerIntent(SurveyInterpretActivity.this);
        // Multi-select from the album only, camera hidden, limited to JPEG and PNG, with minimum
        // height and width of 200 and a minSize of 40000L.
        intent.setSelectModel(SelectModel.MULTI);
        ImageConfig config = new ImageConfig();
        config.minHeight = 200;
        config.minWidth = 200;
        config.mimeType = new String[]{"image/jpeg", "image/png"};
        config.minSize = 40000L;
        intent.setImageConfig(config);
        intent.setShowCarema(false);
        // Caps the selection at the remaining room; with 4 images attached, up to 5 more can be
        // picked.
        intent.setMaxTotal(9 - imagePaths.size());
        intent.setSelectedPaths(imagePaths);
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    /**
     * Successful uploads in the current batch, compared with imagePaths.size() to detect
     * completion.
     */
    int frequency = 0;

    /**
     * Result of one file upload; uploadFile calls exactly one of the two methods per completed
     * put.
     */
    public interface UploadListener {
        void onUploadSuccess(String url);

        void onUploadFail(Error error);
    }

    /**
     * Returns without calling back when the path is null. Otherwise it uploads on a new thread
     * through a lazily created, shared UploadManager, using the given key and token. Success
     * passes an empty string as the url; failure wraps the error text from the response.
     */
    public void uploadFile(String path, String key, String token, UploadListener callback) {
        if (path == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uploadManager == null) {
                    uploadManager = new UploadManager();
                }
                uploadManager.put(path, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            callback.onUploadSuccess("");
                        } else {
                            callback.onUploadFail(new Error("上传失败" + info.error));
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {

                    @Override
                    public void progress(String s, double v) {

                    }
                }, null));
            }
        }).start();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
