/*
 * Collects a patient's report application for one doctor. It reads the card and doctor ids from
 * the launching intent and asks the presenter for the last visit details and for which inputs
 * (disease, group, images) to show and require. onActivityResult takes in picked images, preview
 * edits and disease or group choices, and each return re-checks the submit text in the title.
 * Submitting creates an order. When images exist, the presenter then returns one upload token per
 * image, each image is uploaded on its own thread, and the screen closes once the success count
 * reaches the image count.
 */
package com.alrevik.chho.ui.patientreport;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.InqApplyNextActivity;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectCameraAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.patientreport.bean.CreateOrderBean;
import com.alrevik.chho.ui.patientreport.bean.QueryInputShowInfoBean;
import com.alrevik.chho.ui.patientreport.bean.ReportLastInfoBean;
import com.alrevik.chho.ui.patientreport.presenter.ReportApplyPresenter;
import com.alrevik.chho.ui.patientreport.presenter.ReportApplyPresenterImpl;
import com.alrevik.chho.ui.patientreport.view.ReportApplyView;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.ImagePickerAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The view fields are package-visible so that ReportApplyActivity_ViewBinding can assign them.
 * initView dereferences commonTitleView, so binding must be done by then. The presenter answers
 * through the ReportApplyView methods below, and the image grid reports taps through onItemClick.
 */
public class ReportApplyActivity extends ClientBaseActivity implements ReportApplyView,ImagePickerAdapter.OnRecyclerViewItemClickListener{


    CommonTitleView commonTitleView;
    TextView mTvReportApplyDoctorName;
    TextView mTvReportApplyPatName;
    TextView mTvReportApplyDate;
    TextView mTvReportApplyDiagnosis;
    TextView mTvReportApplyDisease;
    TextView mTvReportApplyGroup;
    TextView mTvReportApplyPics;
    RecyclerView mRcvReportApplyImgs;
    LinearLayout mLinDisease;
    LinearLayout mLinGroup;
    LinearLayout mLinCaseData;
    private ReportApplyPresenter mReportApplyPresenter;
    /**
     * Both ids are 0 when the intent lacks them, and they are sent unchanged with every presenter
     * request.
     */
    private int mMedCardId = 0;
    private int mDoctorId = 0;
    /**
     * Local image paths shared by the grid adapter, the preview screen and the upload loop. Their
     * count caps further picks at 9 and must equal the token count before any upload starts.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImagePickerAdapter adapter;
    /**
     * Holds the options of the source dialog. initRecycleImagesView fills it with one gallery
     * entry of id 2, which is the only id the dialog acts on.
     */
    private List<InqTimeBean> timeBeans = new ArrayList<>();
    private CustomDialog mSelectDialog;
    /**
     * mGroupIds, mDiseaseId and mReasonName hold the picker results passed as-is to createOrder.
     * They stay an empty string or 0 when nothing was picked.
     */
    private String mGroupIds = "";
    private int mDiseaseId = 0;
    private String mReasonName = "";
    /**
     * For these three flags, 1 means required. They stay 0 until setQueryInputShowInfoBean runs,
     * and meanwhile the submit text stays disabled by initView.
     */
    private int mGroupRequired = 0;
    private int mDiseaseRequired = 0;
    private int mPicRequired = 0;
    private UploadManager uploadManager;
    private File photoFile;
    //拍照图片路径
    private String photo_path;


    /**
     * openAlbum uses the literal 10, which equals this constant, so gallery results land in the
     * REQUEST_CAMERA_CODE branch.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int PHOTO_VIEW_CODE = 30;
    private static final int RC_TAKE_PHOTO = 102;
    private Uri imageUri;
    private static final String[] mNeedPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Counts the successful uploads of the current batch. It is reset to 0 before each batch and
     * compared with imagePaths.size() to decide when to finish.
     */
    private int frequency = 0;
    private static final int CODE_SELECT_DISEASE = 11111;
    private static final int CODE_SELECT_GROUP = 22222;
    /**
     * Keeps the id of the created order so that a failed upload can ask the presenter to update
     * that order's status.
     */
    private String mOrderId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mMedCardId = getIntent().getIntExtra("medCardId", 0);
        mDoctorId = getIntent().getIntExtra("doctorId", 0);

        // Submit starts grey and disabled. Only setCommitBtnEnable turns it on, once the required
        // inputs are filled.
        commonTitleView.mRightTextTv.setVisibility(View.VISIBLE);
        commonTitleView.mRightTextTv.setText("提交");
        commonTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.c808080));
        commonTitleView.mRightTextTv.setEnabled(false);
        commonTitleView.mRightTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mReportApplyPresenter != null){
                    // Sends the current selections only. Images are uploaded later, in
                    // setCreateOrderBean, after the order id comes back.
                    mReportApplyPresenter.createOrder(mMedCardId, mDoctorId, mGroupIds, mDiseaseId, mReasonName);
                }
            }
        });

        // The presenter is attached to this view before any request, so its answers can reach the
        // set methods below.
        mReportApplyPresenter = new ReportApplyPresenterImpl();
        mReportApplyPresenter.attach(this);
        mReportApplyPresenter.onCreate(null);

        //获取上次就诊信息和输入项显示配置
        mReportApplyPresenter.getLastVisitInfo(mMedCardId, mDoctorId);
        mReportApplyPresenter.queryInputShowInfo(mDoctorId);


        initRecycleImagesView();
    }

    void initRecycleImagesView() {
        // If the grid was not bound, this returns before creating the adapter or the dialog
        // option.
        if (mRcvReportApplyImgs == null) {
            return;
        }
        // 9 is the image limit; openAlbum uses the same number to work out how many more images
        // may be picked.
        adapter = new ImagePickerAdapter(this, imagePaths, 9);
        adapter.setOnItemClickListener(this);
        adapter.setImages(imagePaths);
        mRcvReportApplyImgs.setLayoutManager(new GridLayoutManager(this, 4));
        mRcvReportApplyImgs.setHasFixedSize(true);
        mRcvReportApplyImgs.setNestedScrollingEnabled(false);
        mRcvReportApplyImgs.setAdapter(adapter);
        // Clearing first keeps the option list at exactly one entry if this method runs again.
        timeBeans.clear();
        InqTimeBean inqTimeBean = new InqTimeBean();
        inqTimeBean.setId(2);
        inqTimeBean.setName("相册");
        timeBeans.add(inqTimeBean);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position -1 opens the image-source dialog. Any other position previews the list starting
        // at that index.
        if (position != -1) {
            //预览照片
            Intent intent = new Intent(this, PhotoViewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("act_type", 2);
            // The whole list goes to the preview, which may send back an edited list under the
            // same "imageList" key.
            intent.putStringArrayListExtra("imageList", imagePaths);
            startActivityForResult(intent, PHOTO_VIEW_CODE);
        } else {
            // Runtime storage permissions exist only from API 23. Below that, the dialog opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    initTimesDialog();
                } else {
                    // If either permission is missing, both are requested. The dialog opens only
                    // when they are granted; otherwise a toast asks for them.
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
        if (null == timeBeans) {
            return;
        }
        // The dialog is built once and reused. Each call shows it if it is hidden and binds the
        // title, list adapter and listeners again.
        if (null == mSelectDialog) {
            mSelectDialog = new CustomDialog(this, R.layout.view_select_service_layout,
                    new int[]{R.id.recyclerView, R.id.tv_title, R.id.cancel}, 0, true, true,
                    Gravity.BOTTOM);
        }
        if (!mSelectDialog.isShowing()) {
            mSelectDialog.show();
        }
        // Indexes 0 and 1 match R.id.recyclerView and R.id.tv_title in the id array given to the
        // constructor above.
        TextView tv_title = (TextView) mSelectDialog.getViews().get(1);
        tv_title.setText("请选择");
        RecyclerView recyclerView = (RecyclerView) mSelectDialog.getViews().get(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        InqSelectCameraAdapter inqSelectCameraAdapter = new InqSelectCameraAdapter(this,
                timeBeans);
        inqSelectCameraAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(timeBeans.get(position) != null){
                    // Only id 2 starts the gallery picker. Any other option just closes the
                    // dialog.
                    if(timeBeans.get(position).getId() == 2){
                        //相册
                        openAlbum();
                    }
                    mSelectDialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(inqSelectCameraAdapter);
        mSelectDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                // Only the cancel view closes the dialog here; clicks on the other registered
                // views are ignored.
                if (view.getId() == R.id.cancel) {
                    mSelectDialog.dismiss();
                }
            }
        });
    }

    private void openAlbum() {
        PhotoPickerIntent intent = new PhotoPickerIntent(ReportApplyActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        ImageConfig imageConfig = new ImageConfig();
        // Limits the picker to JPEG or PNG images of at least 200 by 200, with a minSize of 40000.
        imageConfig.minHeight = 200;
        imageConfig.minWidth = 200;
        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
        imageConfig.minSize = 40000L;
        intent.setImageConfig(imageConfig);
        intent.setShowCarema(false); // 是否显示拍照
        // Gives the remaining slots: with 3 images already chosen, 9 - 3 = 6 more can be picked.
        intent.setMaxTotal(9 - imagePaths.size()); // 最多选择照片数量
        intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview result replaces the whole list, so images removed in the preview are dropped
        // here. A null list leaves the images unchanged.
        if (requestCode == PHOTO_VIEW_CODE) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("imageList");
                if (paths != null) {
                    imagePaths.clear();
                    imagePaths.addAll(paths);
                    adapter.setImages(imagePaths);
                }
            }
        }else if(requestCode == REQUEST_CAMERA_CODE){
            //相册返回
            if (data != null) {
                // Gallery paths are appended to the existing ones. A missing or empty list changes
                // nothing.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    imagePaths.addAll(paths);
                    adapter.setImages(imagePaths);
                }
            }
        }else if(requestCode == RC_TAKE_PHOTO){
            //拍照返回
            if (photoFile != null && RedUtil.fileIsExists(photo_path = photoFile.getAbsolutePath())) {
                if (!TextUtils.isEmpty(photo_path)) {
                    if(!imagePaths.contains(photo_path)){
                        imagePaths.add(photo_path);
                    }
                    adapter.setImages(imagePaths);
                }
            }
        }else if(requestCode == CODE_SELECT_DISEASE){
            if(data != null){
                String diseaseName = data.getStringExtra("diseaseName");
                mReasonName = data.getStringExtra("reason");
                // diseaseId falls back to 0 when the extra is absent.
                mDiseaseId = data.getIntExtra("diseaseId", 0);
                // With no disease name, the free-text reason is shown instead, so the required
                // check in setCommitBtnEnable still sees text.
                if(!TextUtils.isEmpty(diseaseName)){
                    mTvReportApplyDisease.setText(diseaseName);
                }else{
                    mTvReportApplyDisease.setText(mReasonName);
                }

            }
        }else if(requestCode == CODE_SELECT_GROUP){
            if(data != null){
                // A missing "groupIds" extra makes getStringExtra return null, and that null goes
                // on to createOrder.
                mTvReportApplyGroup.setText(data.getStringExtra("groupName"));
                mGroupIds = data.getStringExtra("groupIds");

            }
        }
        // Runs after every returned request, so the submit state follows the current images and
        // selections.
        setCommitBtnEnable();
    }

    @Override
    public void setReportLastInfoBean(ReportLastInfoBean bean) {
        // A null bean leaves the header fields as they were.
        if(bean != null){
            mTvReportApplyDoctorName.setText(bean.getDoctorName());
            mTvReportApplyPatName.setText(bean.getPatName());
            mTvReportApplyDate.setText(bean.getLastVisitDate());
            mTvReportApplyDiagnosis.setText(bean.getDiagnosis());
        }
    }

    @Override
    public void setQueryInputShowInfoBean(QueryInputShowInfoBean bean) {
        if(bean != null){
            // For each section, a flag of 1 shows it, and the required value picks the hint or
            // label. For example, diseaseFlag 1 with diseaseRequired 0 shows the disease row with
            // the optional hint, and submit does not wait for it.
            mGroupRequired = bean.getGroupRequired();
            mDiseaseRequired = bean.getDiseaseRequired();
            mPicRequired = bean.getPicRequired();
            if(1 == bean.getDiseaseFlag()){
                mLinDisease.setVisibility(View.VISIBLE);
                if(1 == mDiseaseRequired){
                    mTvReportApplyDisease.setHint("请选择疾病，必填");
                }else{
                    mTvReportApplyDisease.setHint("请选择疾病，选填");
                }
            }else{
                mLinDisease.setVisibility(View.GONE);
            }
            if(1 == bean.getGroupFlag()){
                mLinGroup.setVisibility(View.VISIBLE);
                if(1 == mGroupRequired){
                    mTvReportApplyGroup.setHint("请选择疾病，必填");
                }else{
                    mTvReportApplyGroup.setHint("请选择疾病，选填");
                }
            }else{
                mLinGroup.setVisibility(View.GONE);
            }
            if(1 == bean.getPicFlag()){
                mLinCaseData.setVisibility(View.VISIBLE);
                if(1 == mPicRequired){
                    mTvReportApplyPics.setText("(必填)");
                }else{
                    mTvReportApplyPics.setText("(选填)");
                }
            }else{
                mLinCaseData.setVisibility(View.GONE);
            }
            // Checked again because the required flags just changed. With all three at 0, submit
            // becomes enabled at once.
            setCommitBtnEnable();
        }
    }

    @Override
    public void setCreateOrderBean(CreateOrderBean bean) {
        if(bean != null){
            mOrderId = bean.getOrderId();
            // With images, one token per image is requested for this order. With none, the
            // application is complete and the screen closes.
            if(imagePaths.size() > 0){
                if(mReportApplyPresenter != null){
                    mReportApplyPresenter.createCaseQiniuToken(bean.getOrderId(), imagePaths.size());
                }
            }else{
                //不添加病例信息
                onStopUploadLoading();
                ToastUtils.show("报到申请提交成功");
                finish();
            }
        }
    }

    @Override
    public void setQiniuTokenBeanList(List<InqQiniuTokenBean> qiniuTokenBeanList) {
        if (null != qiniuTokenBeanList) {
            // The loop reads imagePaths on the UI thread, while each upload runs on the background
            // thread started by uploadFile.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Token i is paired with image i, and uploads start only when the two counts
                    // match. On a mismatch, nothing is uploaded and the upload indicator stays as
                    // it is.
                    if (qiniuTokenBeanList.size() == imagePaths.size()) {
                        frequency = 0;
                        for (int i = 0; i < imagePaths.size(); i++) {

                            Log.e("TAG", "+++++++++++++++++++++++++++photo_path+\"上传中。。。\"+i" + i);
                            // Copies the loop index into a local the callbacks can read.
                            int finalI = i;
                            uploadFile(imagePaths.get(i), qiniuTokenBeanList.get(i).getKey(),
                                    qiniuTokenBeanList.get(i).getToken(), new InqApplyNextActivity.UploadListener() {
                                        @Override
                                        public void onUploadSuccess(String filePath) {
                                            frequency++;
                                            Log.e("TAG", "+++++++++++++++++++++++++++photo_path+\"上传成功。。。\"+i" + finalI);
                                            // Example with 3 images: the third success makes
                                            // frequency 3, which stops loading, shows the success
                                            // toast and closes the screen.
                                            if (frequency == imagePaths.size()) {
                                                //全部上传成功后结束页面
                                                onStopUploadLoading();
                                                ToastUtils.show("报到申请提交成功");
                                                finish();
                                            }
                                        }
                                        @Override
                                        public void onUploadFail(Error error) {
                                            // Each failed image stops loading, shows a toast and
                                            // asks the presenter to update mOrderId. With two
                                            // failures, this happens twice.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onStopUploadLoading();
                                                    ToastUtils.show("图片上传失败");
                                                    //图片上传失败则更新订单状态
                                                    if(mReportApplyPresenter != null){
                                                        mReportApplyPresenter.updateOrderStatus(mOrderId);
                                                    }
                                                }
                                            });

                                        }
                                    });
                        }
                    }
                }
            });

        }
    }
    /**
     * Submit is enabled exactly when every required field is filled (also when none is required).
     */
    private void setCommitBtnEnable(){
        // Example: when the disease is required and its text is empty, filled becomes false even
        // if the other checks pass. Text is trimmed first, so spaces alone count as empty.
        boolean filled = true;
        if(1 == mDiseaseRequired && TextUtils.isEmpty(mTvReportApplyDisease.getText().toString().trim())){
            //必须选择
            filled = false;
        }
        if(1 == mGroupRequired && TextUtils.isEmpty(mTvReportApplyGroup.getText().toString().trim())){
            //必须选择
            filled = false;
        }
        if(1 == mPicRequired && imagePaths.size() == 0){
            //必须选择
            filled = false;
        }
        // The colour follows the same flag, so grey text always goes with a disabled tap.
        commonTitleView.mRightTextTv.setTextColor(getResources().getColor(filled ? R.color.colorMain : R.color.c808080));
        commonTitleView.mRightTextTv.setEnabled(filled);
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * Upload loading is the indicator stopped when the application finishes or an upload fails.
     */
    @Override
    public void onStartUploadLoading() {
        showUploadLoading();
    }

    @Override
    public void onStopUploadLoading() {
        stopUploadLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report_apply;
    }
    /**
     * The view binding wires this to the disease and group rows. Both pickers receive the doctor
     * id and answer under their own request codes.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("doctorId", mDoctorId);
        switch (view.getId()) {
            case R.id.lin_disease:
                intent.setClass(this, ReportSelectDiseaseActivity.class);
                startActivityForResult(intent, CODE_SELECT_DISEASE);
                break;
            case R.id.lin_group:
                intent.setClass(this, ReportSelectGroupActivity.class);
                startActivityForResult(intent, CODE_SELECT_GROUP);
                break;
            default:
                break;
        }
    }


    /**
     * 上传图片
     */
    public void uploadFile(final String photo_path, final String key, final String
            token, final InqApplyNextActivity.UploadListener uploadListener) {
        // A null path returns without calling either listener method.
        if (photo_path == null) {
            return;
        }
        // Each call starts a new thread. The UploadManager is created on first use and then shared
        // by later calls.
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (uploadManager == null) {
                    uploadManager = new UploadManager();
                }
                uploadManager.put(photo_path, key, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // Success passes an empty string, not the path. A failed response
                                // wraps its error text in an Error for the listener.
                                if (info.isOK()) {
                                    uploadListener.onUploadSuccess("");
                                } else {
                                    uploadListener.onUploadFail(new Error("上传失败" + info.error));
                                }
                            }
                        }, new UploadOptions(null, null, false,
                                new UpProgressHandler() {
                                    @Override
                                    public void progress(String key, double percent) {
                                    }
                                }, null));

            }
        }).start();
    }


    /**
     * Contract for one upload's outcome: a success callback with a path string, or a failure
     * carrying an Error.
     */
    public interface UploadListener {
        void onUploadSuccess(String filePath);

        void onUploadFail(Error error);
    }
}
