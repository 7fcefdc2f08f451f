/*
 * Screen for adding or editing a patient's self-built medical record with up to 9 images. onCreate
 * reads patId and recordId; a nonzero recordId asks the presenter for the record, and its
 * getMedicalRecord callback fills the form and the image grid. Images come from the album picker
 * and the preview/delete screen through onActivityResult, and all of them are kept in imagePaths.
 * Submitting validates the form and sends a SaveMedicalRecord through the presenter.
 * getSaveRecordResult then either finishes or uploads the images to Qiniu with the returned
 * per-image tokens, and the screen closes when the last upload reports back.
 */
package com.alrevik.chho.ui.healthrecord;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.healthrecord.bean.ImageItem;
import com.alrevik.chho.ui.healthrecord.bean.MedicalRecordInfo;
import com.alrevik.chho.ui.healthrecord.bean.SaveMedicalRecord;
import com.alrevik.chho.ui.healthrecord.bean.SaveMedicalRecordResult;
import com.alrevik.chho.ui.healthrecord.presenter.ACaseReportPresenter;
import com.alrevik.chho.ui.healthrecord.presenter.ACaseReportPresenterImpl;
import com.alrevik.chho.ui.healthrecord.view.ICaseReportView;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectCameraAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.ImagePickerCaseReportAdapter;
import com.alrevik.chho.views.photo.ImagePreviewDelActivity;
import com.alrevik.chho.views.timePicker.CustomDatePicker;
import com.lidong.photopicker.ImageConfig;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 病历上传
 */
public class CaseReportActivity extends ClientBaseActivity implements ICaseReportView, ImagePickerCaseReportAdapter.OnRecyclerViewItemClickListener {

    TextView actionbarTitle;
    TextView actionbarRight;
    TextView tvCaseRecordDelete;

    TextView tvCaseReportVisitDate;
    EditText etCaseReportVisitHospital;
    EditText etCaseReportVisitDept;
    EditText etCaseReportVisitDoctor;
    EditText etCaseReportDiagnose;
    EditText etCaseReportPharmacy;
    RecyclerView rcvCaseReportImages;

    CustomDatePicker customDatePicker;
    String nowDate;
    int patId;
    int recordId;
    ImagePickerCaseReportAdapter imagePickerAdapter;
    /**
     * Shared with the grid adapter and handed to the preview screen, so every add or delete goes
     * through this one list.
     */
    ArrayList<ImageItem> imagePaths = new ArrayList<>();
    /**
     * Filled only when editing an existing record, by validSave; uploadImage uses it instead of
     * imagePaths in that case.
     */
    List<ImageItem> imagePathsForUpload = new ArrayList<>();
    private List<InqTimeBean> choosePicOperations = new ArrayList<>();
    private Uri imageUri;
    private File photoFile;
    private String photo_path;

    /**
     * Set once the save reply arrives and never cleared, so a second submit cannot create another
     * record.
     */
    boolean isSave = false;

    /**
     * Null means a new record; it is set only by the getMedicalRecord callback, and validSave and
     * uploadImage pick their path from it.
     */
    MedicalRecordInfo medicalRecordInfo = null;
    SaveMedicalRecord saveMedicalRecordParams;
    ACaseReportPresenter mACaseReportPresenter;
    //缺少的权限
    private final static String[] mNeedPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private CustomDialog mSelectDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_case_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patId = getIntent().getIntExtra("patId", 0);
        recordId = getIntent().getIntExtra("recordId", 0);
        // The presenter must exist before the edit branch below calls getMedicalRecord on it.
        initPresenter();
        // A recordId of 0 (also the default when the extra is missing) means create; any other
        // value loads that record for editing.
        if (recordId == 0) {
            actionbarTitle.setText("添加病历");
            tvCaseRecordDelete.setVisibility(View.GONE);
        } else {
            actionbarTitle.setText("自建病历");
            tvCaseRecordDelete.setVisibility(View.VISIBLE);
            mACaseReportPresenter.getMedicalRecord(patId, recordId);
        }
        actionbarRight.setText("提交");
        initRecycleImagesView();
        initTimePicker();
    }

    void initPresenter() {
        mACaseReportPresenter = new ACaseReportPresenterImpl();
        mACaseReportPresenter.attach(this);
        mACaseReportPresenter.onCreate(null);
    }

    void initRecycleImagesView() {
        // Guards against an unbound grid view; in that case no adapter or picker options are set
        // up.
        if (rcvCaseReportImages == null) return;
        // The 9 is the image limit, and openAlbum uses the same number to cap how many can still
        // be picked.
        imagePickerAdapter = new ImagePickerCaseReportAdapter(this, imagePaths, 9);
        imagePickerAdapter.setOnItemClickListener(this);
        imagePickerAdapter.setImages(imagePaths);
        rcvCaseReportImages.setLayoutManager(new GridLayoutManager(this, 4));
        rcvCaseReportImages.setHasFixedSize(true);
        rcvCaseReportImages.setNestedScrollingEnabled(false);
        rcvCaseReportImages.setAdapter(imagePickerAdapter);
        // Cleared first because initView calls this method again after loading a record; otherwise
        // the album option would be listed twice.
        choosePicOperations.clear();
        InqTimeBean bean2 = new InqTimeBean();
        bean2.setId(2);
        bean2.setName("相册");
        choosePicOperations.add(bean2);
    }


    private void initTimePicker() {
        nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns "yyyy-MM-dd HH:mm", and only the part before the space, the
                // date, is shown.
                String date = time.split(" ")[0];
                tvCaseReportVisitDate.setText(date);
            }
        }, "2000-01-01 00:00", nowDate); // 初始化日期格式请用：yyyy-MM-dd HH:mm
        // The picker range runs from the fixed start up to the moment the screen opened, so future
        // visit dates cannot be chosen.
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.tv_case_report_visit_date://选择门诊日期
                customDatePicker.show(nowDate);
                break;
            case R.id.actionbar_right:
                // Rapid repeat taps on submit are ignored, and so is any tap after a successful
                // save.
                if (RedUtil.isFastClick()) {
                    return;
                }
                if (isSave) return;
                validSave();
                break;
        }
    }

    void initView() {
        // Fills the form only once the record has arrived and the views exist.
        if (medicalRecordInfo != null && tvCaseReportVisitDate != null && etCaseReportVisitHospital != null) {
            tvCaseReportVisitDate.setText(medicalRecordInfo.viewTime);
            etCaseReportVisitHospital.setText(medicalRecordInfo.hospital);
            etCaseReportVisitDept.setText(medicalRecordInfo.dept);
            etCaseReportVisitDoctor.setText(medicalRecordInfo.doctor);
            etCaseReportDiagnose.setText(medicalRecordInfo.diagnosis);
            etCaseReportPharmacy.setText(medicalRecordInfo.medicine);
            if (medicalRecordInfo.picList != null && medicalRecordInfo.picList.size() > 0) {
                for (int i = 0; i < medicalRecordInfo.picList.size(); i++) {
                    // Loaded images keep their server picId and are marked as already compressed,
                    // unlike album picks, which get id 0.
                    ImageItem imageItem = new ImageItem(medicalRecordInfo.picList.get(i).picId, medicalRecordInfo.picList.get(i).picUrl);
                    imageItem.setHaveCompress(true);
                    imagePaths.add(imageItem);
                }
                // Rebuilds the adapter so the grid shows the appended images.
                initRecycleImagesView();
            }
        }
    }

    /**
     * Required fields are checked in order and only the first empty one is reported; the doctor
     * and pharmacy fields may be blank.
     */
    void validSave() {
        KeyBoardUtil.closeKeybord(etCaseReportVisitHospital, this);
        if (TextUtils.isEmpty(tvCaseReportVisitDate.getText().toString().trim())) {
            ToastUtils.show("请选择就诊时间");
        } else if (TextUtils.isEmpty(etCaseReportVisitHospital.getText().toString().trim())) {
            ToastUtils.show("请输入医院");
        } else if (TextUtils.isEmpty(etCaseReportVisitDept.getText().toString().trim())) {
            ToastUtils.show("请输入科室");
        } else if (TextUtils.isEmpty(etCaseReportDiagnose.getText().toString().trim())) {
            ToastUtils.show("请输入诊断");
        } else {
            saveMedicalRecordParams = new SaveMedicalRecord();
            String deleteImage = "";
            int picNums = 0;
            if (medicalRecordInfo != null) {
                // When editing, RedUtil compares the current images with the record's original
                // picList to get the ids to delete and the subset that still needs uploading.
                deleteImage = RedUtil.deleteImages(imagePaths, medicalRecordInfo.picList);
                imagePathsForUpload = RedUtil.editImages(imagePaths);
                if (imagePathsForUpload != null) {
                    picNums = imagePathsForUpload.size();
                }
            } else {
                // A new record uploads every picked image, so the count is the whole list.
                if (imagePaths != null) {
                    picNums = imagePaths.size();
                }
            }

            // The id and archive id are both recordId, so a new record sends 0 for each.
            saveMedicalRecordParams.setId(recordId);
            saveMedicalRecordParams.setArchId(recordId);
            saveMedicalRecordParams.setPatId(patId);

            saveMedicalRecordParams.setViewTime(tvCaseReportVisitDate.getText().toString().trim());
            saveMedicalRecordParams.setHospital(etCaseReportVisitHospital.getText().toString().trim());
            saveMedicalRecordParams.setDept(etCaseReportVisitDept.getText().toString().trim());
            saveMedicalRecordParams.setDoctor(etCaseReportVisitDoctor.getText().toString().trim());
            saveMedicalRecordParams.setDiagnosis(etCaseReportDiagnose.getText().toString().trim());
            saveMedicalRecordParams.setMedicine(etCaseReportPharmacy.getText().toString().trim());
            saveMedicalRecordParams.setPicNum(picNums);
            saveMedicalRecordParams.setDelPicIds(deleteImage);
            mACaseReportPresenter.saveMedicalRecord(saveMedicalRecordParams);
        }
    }

    /**
     * 图片点击回调事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the add cell, which opens the album. The preview gets the whole list and
        // returns the edited list under request code 30.
        if (position != -1) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("act_type", 2);
            intent.putExtra("imageList", imagePaths);
            this.startActivityForResult(intent, 30);
        } else {
            initTimesDialog();
        }
    }

    /**
     * The bottom dialog is built once and reused; its adapter and listeners are rebuilt on each
     * open.
     */
    private void initTimesDialog() {
        if (choosePicOperations == null) {
            return;
        }
        // The view id order passed here sets the getViews() indexes used below: 0 is the list, 1
        // the title.
        if (mSelectDialog == null) {
            mSelectDialog = new CustomDialog(this, R.layout.view_select_service_layout,
                    new int[]{R.id.recyclerView, R.id.tv_title, R.id.cancel}, 0, true, true, Gravity.BOTTOM);
        }
        if (!mSelectDialog.isShowing()) {
            mSelectDialog.show();
        }
        ((TextView) mSelectDialog.getViews().get(1)).setText("请选择");
        // The list shows choosePicOperations, which initRecycleImagesView fills with a single
        // album entry.
        RecyclerView recyclerView = (RecyclerView) mSelectDialog.getViews().get(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        InqSelectCameraAdapter cameraAdapter = new InqSelectCameraAdapter(this, choosePicOperations);
        cameraAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only option id 2 opens the album; the dialog is dismissed for any non-null
                // option.
                if (choosePicOperations.get(position) != null) {
                    //用id 区分一下相机 相册
                    int optionId = choosePicOperations.get(position).getId();
                    if (optionId == 2) {
                        openAlbum();
                    }
                    mSelectDialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(cameraAdapter);
        // Only the cancel button is handled; any other dialog click does nothing.
        mSelectDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        mSelectDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void openAlbum() {
        PhotoPickerIntent intent = new PhotoPickerIntent(CaseReportActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        //设置能够过滤的图片的最小尺寸
        ImageConfig config = new ImageConfig();
        // Album images smaller than 200x200, under the 40000 minimum size, or not JPEG/PNG are
        // filtered out of the picker.
        config.minHeight = 200;
        config.minWidth = 200;
        config.mimeType = new String[]{"image/jpeg", "image/png"};
        config.minSize = 40000;
        intent.setImageConfig(config);
        //是否显示拍照按钮
        intent.setShowCarema(false);
        //设置最大选择图片数目
        intent.setMaxTotal(9 - imagePaths.size());
        // The picker cap is 9 minus the images already held, so with 3 in the grid at most 6 more
        // can be chosen; the paths come back under request code 10.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10://相册
                if (data != null) {
                    // Each picked path becomes a new ImageItem with id 0, marking it as not yet on
                    // the server, and is appended to the list.
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            ImageItem imageItem = new ImageItem(0, result.get(i));
                            imagePaths.add(imageItem);
                        }
                        imagePickerAdapter.setImages(imagePaths);
                    }
                }
                break;
            case 30://预览删除返回
                if (data != null) {
                    // The preview screen returns the full edited list, which replaces the current
                    // one, so deletions made there take effect here.
                    ArrayList<ImageItem> imageList = data.getParcelableArrayListExtra("imageList");
                    if (imageList != null) {
                        imagePaths.clear();
                        imagePaths.addAll(imageList);
                        imagePickerAdapter.setImages(imagePaths);
                    }
                }
                break;
        }
    }

    // 七牛上传配置
    Configuration config = new Configuration.Builder().build();
    // 上传管理类
    UploadManager uploadManager = new UploadManager(config);

    // 上传图片序号，拼接在图片地址后
    int[] uploadIndex = {0};

    // Uploads still running, and whether any of them failed. Only touched on the UI thread.
    int pendingUploads = 0;
    /**
     * Reset at the start of each upload batch.
     */
    boolean uploadFailed = false;

    /**
     * Called once per finished upload. Example: with 3 uploads and one failure, the count goes
     * 3→2→1→0, the partial-failure toast shows, and the screen closes.
     */
    private void onUploadFinished(boolean ok) {
        if (!ok) uploadFailed = true;
        // Returns until the count reaches zero; the last callback closes the screen.
        if (--pendingUploads > 0) return;
        if (uploadFailed) ToastUtils.show("病历已保存，部分图片上传失败");
        finish();
    }

    /**
     * Pairs the i-th Qiniu token with the i-th image, so tokens beyond the image count are
     * ignored, and images beyond the token count are not uploaded.
     */
    void uploadImage(SaveMedicalRecordResult medicalRecordResult) {
        List<ImageItem> images = new ArrayList<>();
        // Editing uploads only the images RedUtil selected in validSave; a new record uploads all
        // of them.
        if (medicalRecordInfo != null) {
            images.addAll(imagePathsForUpload);
        } else {
            images.addAll(imagePaths);
        }
        if (medicalRecordResult != null && medicalRecordResult.qiuniuList != null && medicalRecordResult.qiuniuList.size() != 0) {
            // With no images to pair, it returns here and nothing is uploaded.
            if (images.size() == 0) return;
            // Resetting here keeps counts from an earlier batch out of this one.
            pendingUploads = 0;
            uploadFailed = false;
            for (int i = 0; i < medicalRecordResult.qiuniuList.size(); i++) {
                if (i < images.size()) {
                    // Counted as each upload starts: the results come back on the UI thread, so
                    // none is counted down before this loop ends. uploadFile skips a null path.
                    if (images.get(i).path != null) pendingUploads++;
                    uploadFile(medicalRecordResult.qiuniuList.get(i), images.get(i).path, new UploadListener() {
                        @Override
                        public void onUploadSuccess(String photoUrl) {
                            Log.e("Ok", "上传图片：" + photoUrl);

                            // The screen closes once every started upload has finished.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted to the UI thread because the counter and finish() are
                                    // only touched there.
                                    onUploadFinished(true);
                                }
                            });
                        }

                        @Override
                        public void onUploadFail(Error error) {
                            // A failure is logged and counted; the user is told once all uploads
                            // have finished.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Ok", "上传图片失败：");
                                    onUploadFinished(false);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    // 上传结果监听
    public interface UploadListener {
        /**
         * Called with the resulting image URL once Qiniu reports success.
         */
        void onUploadSuccess(String url);

        /**
         * Carries Qiniu's error text when the upload is not OK.
         */
        void onUploadFail(Error error);
    }

    // 上传图片
    public void uploadFile(final SaveMedicalRecordResult.QiniuParamObj token,
                           final String filePath, final UploadListener uploadListener) {
        // A null path gets no upload and no callback, which is why uploadImage does not count it.
        if (filePath == null) return;

        // Each file gets its own thread, so several uploads run at once and can finish in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Re-creates a default manager if the field is null; normally it is already built
                // from config.
                if (uploadManager == null) {
                    uploadManager = new UploadManager();
                }
                // The token's key names the stored file and its token authorizes the put; the
                // progress handler passed below ignores progress.
                uploadManager.put(filePath, token.key, token.token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    // 上传成功
                                    String imgUrl = token.domain + token.key + uploadIndex[0];
                                    // The URL is the token's domain, then its key, then the
                                    // current uploadIndex value.
                                    uploadListener.onUploadSuccess(imgUrl);
                                } else {
                                    // 上传失败
                                    Error error = new Error("上传失败" + info.error);
                                    uploadListener.onUploadFail(error);
                                }
                            }
                        },

                        new UploadOptions(null,
                                null,
                                false, new UpProgressHandler() {
                            @Override
                            public void progress(String s, double v) {
                            }
                        }, null));
            }
        }).start();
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
    public void getSaveRecordResult(SaveMedicalRecordResult saveMedicalRecordResult) {
        // Marks the record as saved before any upload, so the submit button stays blocked while
        // images upload.
        isSave = true;
        // With no upload tokens the save is complete at once; otherwise the screen closes after
        // the uploads report back.
        if (saveMedicalRecordResult != null && saveMedicalRecordResult.qiuniuList != null && saveMedicalRecordResult.qiuniuList.size() != 0) {
            uploadImage(saveMedicalRecordResult);
        } else {
            ToastUtils.show("提交成功");
            finish();
        }
    }

    @Override
    public void getMedicalRecord(MedicalRecordInfo medicalRecordInfo) {
        // Kept before initView so that validSave and uploadImage switch to edit behaviour.
        this.medicalRecordInfo = medicalRecordInfo;
        initView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
