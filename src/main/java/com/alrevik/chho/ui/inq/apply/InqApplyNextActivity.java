/*
 * Collects a free-text illness description and up to nine photos for an inquiry order whose other
 * fields arrive as the "data" extra, then submits the order through the presenter. The submit
 * button stays disabled until the trimmed description reaches ten characters. Once the presenter
 * reports the created order, the activity either goes straight to payment, or first asks for one
 * upload token per photo and uploads each photo on its own thread. It moves to payment when the
 * count of successful uploads matches the photo count. imagePaths is the shared state: the grid
 * adapter, album picker, photo viewer and uploader all read or replace it, and its order pairs
 * each photo with its token.
 */
package com.alrevik.chho.ui.inq.apply;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectCameraAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqCreateInquiryOrder;
import com.alrevik.chho.ui.inq.apply.bean.InqCreateOrderBean;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.inq.apply.presenter.InqApplyNextPresenter;
import com.alrevik.chho.ui.inq.apply.presenter.InqApplyNextPresenterImpl;
import com.alrevik.chho.ui.inq.apply.view.InqIApplyNextView;
import com.alrevik.chho.ui.inq.chat.InqChatInfoActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.InqSeekDoctorHomePageActivity;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.EditTextWithScrollView;
import com.alrevik.chho.utils.RedUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the click listener of the photo grid adapter; the five
 * view fields below are assigned by the separate binding class.
 */
public class InqApplyNextActivity extends ClientBaseActivity implements InqIApplyNextView, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    EditTextWithScrollView mEtInquiryDescribe;
    TextView mTvInquiryDescribeSizeNum;
    RecyclerView mRcvInquiryImgs;
    LinearLayout mLInquiryAddPersonImagesTip;
    TextView mTnCommon;


    /**
     * Local paths of the chosen photos, in display order; the same index selects the matching
     * upload token in setQiNiuSuccess, so photo i is always sent with token i.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int REQUEST_CAMERA_CODE = 10;
    private ImagePickerAdapter adapter;
    private CustomDialog mSelectDialog;
    /**
     * Options listed in the photo-source dialog; initRecycleImagesView fills it with a single
     * entry whose id 2 opens the album.
     */
    private List<InqTimeBean> timeBeans = new ArrayList<>();
    private Uri imageUri;
    private File photoFile;
    private String photo_path;
    private static final int RC_TAKE_PHOTO = 102;
    private static final int RC_TAKE_DEIC = 106;
    private UploadManager uploadManager;
    private InqCreateInquiryOrder mCreateInquiryOrder;
    private InqApplyNextPresenter mApplyNextPresenter;
    private String userId = "";
    /**
     * Kept so the upload callbacks can still read the order id after setCreateOrderSuccess has
     * returned.
     */
    private InqCreateOrderBean mCreateOrderSuccess;
    /**
     * Number of uploads in the current batch that have reported success; reaching
     * imagePaths.size() triggers the move to payment.
     */
    private int frequency = 0;
    /**
     * Both storage permissions are requested together before the album can be opened.
     */
    private static final String[] mNeedPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final int PHOTO_VIEW_CODE = 30;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {


        // Falls back to an empty id when no user info is stored, so a missing profile does not
        // throw here.
        userId = CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid();

        mCreateInquiryOrder = (InqCreateInquiryOrder) getIntent().getSerializableExtra("data");
        // finish() only schedules the close and does not stop this method, so the presenter and
        // views are still set up; commitnquiryData guards against the null order itself.
        if (mCreateInquiryOrder == null) {
            finish();
        }

        // Attaches this activity as the presenter's view, then runs the presenter's onCreate with
        // no saved state.
        mApplyNextPresenter = new InqApplyNextPresenterImpl();
        mApplyNextPresenter.attach(this);
        mApplyNextPresenter.onCreate(null);

        initRecycleImagesView();
        initEditListener();
        // Submit starts disabled; only the description watcher enables it.
        mTnCommon.setEnabled(false);
        mTnCommon.setSelected(false);

        mEtInquiryDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtInquiryDescribe.requestFocus();
                KeyBoardUtil.openKeybord(mEtInquiryDescribe, InqApplyNextActivity.this);
            }
        });
    }


    void initRecycleImagesView() {
        if (mRcvInquiryImgs == null) return;
        // The adapter's limit of 9 matches the 9 used in openAlbum, and the adapter works on the
        // same imagePaths list.
        adapter = new ImagePickerAdapter(this, imagePaths, 9);
        adapter.setOnItemClickListener(this);
        adapter.setImages(imagePaths);
        // One column while the list is empty; onResume switches to four columns once photos exist.
        mRcvInquiryImgs.setLayoutManager(new GridLayoutManager(this, 1));
        mRcvInquiryImgs.setHasFixedSize(true);
        mRcvInquiryImgs.setNestedScrollingEnabled(false);
        mRcvInquiryImgs.setAdapter(adapter);

        // Cleared first, so calling this method again does not add a second album entry.
        timeBeans.clear();

        InqTimeBean photoBean = new InqTimeBean();
        photoBean.setId(2);
        photoBean.setName("相册");
        timeBeans.add(photoBean);
    }

    /**
     * 监听输入框
     */
    private void initEditListener() {
        // Captured before any red tint is applied, so it can be restored when the length moves off
        // 300.
        final ColorStateList defaultSizeNumColor = mTvInquiryDescribeSizeNum.getTextColors();
        mEtInquiryDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Length is measured after trimming, so "   abcdefghi   " (9 characters) keeps
                // submit disabled while "abcdefghij" (10) enables it; setSelected mirrors the
                // enabled state.
                if (charSequence.toString().trim().length() >= 10) {
                    mTnCommon.setEnabled(true);
                    mTnCommon.setSelected(true);
                } else {
                    mTnCommon.setEnabled(false);
                    mTnCommon.setSelected(false);
                }

                // Red only at exactly 300 trimmed characters, when the counter reads "300/300";
                // any other length restores the saved colour.
                if (charSequence.toString().trim().length() == 300) {
                    mTvInquiryDescribeSizeNum.setTextColor(Color.RED);

                } else {
                    mTvInquiryDescribeSizeNum.setTextColor(defaultSizeNumColor);
                }
                mTvInquiryDescribeSizeNum.setText(charSequence.toString().trim().length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Opens the keyboard on the description as soon as the screen is set up.
        KeyBoardUtil.openKeybord(mEtInquiryDescribe, this);

    }

    /**
     * Click target wired by the binding class for the submit button and the patient-condition
     * view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_patient_condition:
                // Opens the description-picking screen with act_type 1; its reply arrives under
                // RC_TAKE_DEIC and is appended to the description.
                Intent intent = new Intent(this, InquiryHistorySickDescActivity.class);
                intent.putExtra("act_type", 1);
                startActivityForResult(intent, RC_TAKE_DEIC);
                KeyBoardUtil.closeKeybord(mEtInquiryDescribe, InqApplyNextActivity.this);
                break;
            case R.id.btn_common:
                commitnquiryData();
                break;
            default:
                break;
        }
    }

    /**
     * 提交订单
     */
    private void commitnquiryData() {
        // Covers the case where initView finished the activity because the "data" extra was
        // missing.
        if (mCreateInquiryOrder == null) return;

        Map<String, String> maps = new HashMap<>();

        // Each value becomes a string by concatenation, so a numeric 0 is sent as "0" and a null
        // reference field would be sent as the text "null".
        maps.put("hosId", mCreateInquiryOrder.hosId + "");
        maps.put("doctorId", mCreateInquiryOrder.doctorId + "");
        maps.put("patId", mCreateInquiryOrder.patId + "");
        maps.put("packageId", mCreateInquiryOrder.packageId + "");
        maps.put("sickDuration", mCreateInquiryOrder.sickDuration + "");
        maps.put("healthTags", mCreateInquiryOrder.healthTags + "");
        maps.put("healthInfos", mCreateInquiryOrder.healthInfos + "");
        maps.put("visited", mCreateInquiryOrder.visited + "");
        maps.put("diagnosed", mCreateInquiryOrder.diagnosed + "");
        maps.put("diseaseId", mCreateInquiryOrder.diseaseId + "");
        maps.put("diseaseName", mCreateInquiryOrder.diseaseName + "");
        maps.put("specialId", mCreateInquiryOrder.specialId + "");
        // The description is sent as typed, untrimmed, even though the enable check used the
        // trimmed length.
        maps.put("diseaseDescription", mEtInquiryDescribe.getText().toString() + "");
        maps.put("userid", userId);

        // The outcome arrives asynchronously through setCreateOrderSuccess.
        if (mApplyNextPresenter != null)
            mApplyNextPresenter.createOrder(maps);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is treated as a request to add photos; any other position opens the viewer
        // on that photo.
        if (position != -1) {
            // The viewer gets the whole list and returns its edited version under PHOTO_VIEW_CODE,
            // which then replaces imagePaths.
            Intent intent = new Intent(this, PhotoViewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("act_type", 2);
            intent.putStringArrayListExtra("imageList", imagePaths);
            startActivityForResult(intent, PHOTO_VIEW_CODE);
        } else {// 获取图片

            //收起键盘
            KeyBoardUtil.closeKeybord(mEtInquiryDescribe, InqApplyNextActivity.this);
            // Below Android 6.0, storage permissions are granted at install time, so the dialog
            // opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    initTimesDialog();


                } else {


                    // Requests both permissions at runtime; the dialog opens only when they are
                    // granted, otherwise a toast asks the user to allow them.
                    AndPermission.with(this)
                            .permission(mNeedPermission)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    initTimesDialog();
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    ToastUtils.show("请允许权限！");
                                }
                            })
                            .start();


                }
            } else {
                initTimesDialog();

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult when returning from the picker or the viewer, so the grid
        // follows the new photo count: four columns with the tip hidden when photos exist, one
        // column with the tip shown when the list is empty.
        if (imagePaths != null && imagePaths.size() != 0) {
            mRcvInquiryImgs.setLayoutManager(new GridLayoutManager(this, 4));
            mLInquiryAddPersonImagesTip.setVisibility(View.GONE);
        } else {
            mRcvInquiryImgs.setLayoutManager(new GridLayoutManager(this, 1));
            mLInquiryAddPersonImagesTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 选照片方式
     */
    private void initTimesDialog() {
        if (timeBeans == null) return;
        // The dialog is built once and reused, but its list adapter and item listener are rebuilt
        // on every call.
        if (mSelectDialog == null) {
            mSelectDialog = new CustomDialog(InqApplyNextActivity.this, R.layout.view_select_service_layout, new int[]{R.id.recyclerView, R.id.tv_title, R.id.cancel}, 0, true, true, Gravity.BOTTOM);
        }

        if (!mSelectDialog.isShowing()) mSelectDialog.show();
        ((TextView) mSelectDialog.getViews().get(1)).setText("请选择");
        RecyclerView rcv_select_time = ((RecyclerView) mSelectDialog.getViews().get(0));
        rcv_select_time.setLayoutManager(new LinearLayoutManager(this));
        InqSelectCameraAdapter inqSelectServiceAdapter = new InqSelectCameraAdapter(this, timeBeans);
        inqSelectServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the entry with id 2 opens the album; any tap on a non-null entry then
                // closes the dialog.
                if (timeBeans.get(position) != null) {
                    if (timeBeans.get(position).getId() == 2) {//相册
                        openAlbum();
                    }
                    mSelectDialog.dismiss();
                }
            }
        });
        rcv_select_time.setAdapter(inqSelectServiceAdapter);


        // Only the cancel view is handled, and it closes the dialog without choosing anything.
        mSelectDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        mSelectDialog.dismiss();
                        break;
                }
            }
        });
    }


    @Override
    public void setCreateOrderSuccess(InqCreateOrderBean successData) {

        // A null result or a missing presenter leaves the screen unchanged.
        if (successData == null || mApplyNextPresenter == null) return;
        mCreateOrderSuccess = successData;

        // With photos, asks for one token per photo and continues in setQiNiuSuccess; without
        // photos, closes the earlier apply and chat screens, opens payment for the order and
        // finishes.
        if (imagePaths.size() > 0) {         //上传图片
            mApplyNextPresenter.getQiniuToken(userId, successData.getOrderId(), imagePaths.size());
        } else {
            ActivityControllerManager.getManager().finishActivity(InquiryApplyActivity.class);
            ActivityControllerManager.getManager().finishActivity(InqChatInfoActivity.class);
            ActivityJumpUtils.openSelectPay(this, mCreateOrderSuccess.getOrderId(), 1, 0);//去支付
            finish();
        }
    }

    @Override
    public void setQiNiuSuccess(List<InqQiniuTokenBean> qiniuTokenBeans) {

        // A null token list does nothing; otherwise the upload setup runs on the UI thread.
        if (qiniuTokenBeans != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadLoading();
                    //开始上传图片
                    if (qiniuTokenBeans.size() == imagePaths.size()) {
                        // Uploads start only when the token count equals the photo count, because
                        // token i is paired with photo i; the counter is reset so each batch
                        // counts from zero.
                        frequency = 0;
                        // All uploads start at once, each on its own thread through uploadFile.
                        for (int i = 0; i < imagePaths.size(); i++) {
                            Log.e("TAG", "+++++++++++++++++++++++++++photo_path+\"上传中。。。\"+i" + i);
                            int finalI = i;
                            uploadFile(imagePaths.get(i), qiniuTokenBeans.get(i).getKey(), qiniuTokenBeans.get(i).getToken(), new UploadListener() {
                                @Override
                                public void onUploadSuccess(String azwId) {
                                    // With three photos, the third success makes frequency 3,
                                    // equal to imagePaths.size(), so loading stops, the doctor
                                    // homepage and apply screens are closed, and payment opens for
                                    // the stored order.
                                    frequency++;
                                    Log.e("TAG", "+++++++++++++++++++++++++++photo_path+\"上传成功。。。\"+i" + finalI);
                                    if (frequency == imagePaths.size() && mCreateOrderSuccess != null) {
                                        stopUploadLoading();
                                        ActivityControllerManager.getManager().finishActivity(InqSeekDoctorHomePageActivity.class);
                                        ActivityControllerManager.getManager().finishActivity(InquiryApplyActivity.class);
                                        ActivityJumpUtils.openSelectPay(InqApplyNextActivity.this, mCreateOrderSuccess.getOrderId(), 1, 0);//去支付
                                        finish();
                                    }
                                }

                                @Override
                                public void onUploadFail(Error error) {
                                    // A failure switches to the UI thread to stop the loading
                                    // display and show the error message.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopUploadLoading();
                                            ToastUtils.show(error.getMessage());
                                        }
                                    });
                                }
                            });
                        }
                    }

                }
            });
    }

    /**
     * Left empty; upload progress is shown through showUploadLoading and stopUploadLoading
     * instead.
     */
    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    private void openAlbum() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // Multi-select picker offering only JPEG or PNG images of at least 200 by 200 and minSize
        // 40000, with the camera entry hidden.
        intent.setSelectModel(SelectModel.MULTI);
        ImageConfig imageConfig = new ImageConfig();
        imageConfig.minHeight = 200;
        imageConfig.minWidth = 200;
        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
        imageConfig.minSize = 40000L;
        intent.setImageConfig(imageConfig);
        intent.setShowCarema(false); // 是否显示拍摄图片
        // Room left under the limit is 9 minus the photos already held; for example, 4 chosen
        // allows 5 more.
        intent.setMaxTotal(9 - imagePaths.size()); // 最多选择照片数量
        // Current paths are passed so they show as already selected in the picker.
        intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                // The album picker returns the chosen paths under "select_result".
                if (data == null) return;
                ArrayList<String> picked = data.getStringArrayListExtra("select_result");
                if (picked != null && picked.size() > 0) {
                    // Picked paths are appended to the existing list, and the adapter is
                    // refreshed; onResume then adjusts the grid.
                    imagePaths.addAll(picked);
                    adapter.setImages(imagePaths);
                }
                break;
            case PHOTO_VIEW_CODE:
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("imageList");
                    if (photos != null) {
                        // Replaces the list wholesale with what the viewer returned, so removals
                        // made there take effect here.
                        imagePaths.clear();
                        imagePaths.addAll(photos);
                        adapter.setImages(imagePaths);

                    }
                }
                break;
            case RC_TAKE_PHOTO:
                if (photoFile != null) {
                    photo_path = photoFile.getAbsolutePath();
                    if (RedUtil.fileIsExists(photo_path) && !TextUtils.isEmpty(photo_path)) {
                        if (!imagePaths.contains(photo_path))
                            imagePaths.add(photo_path);
                        adapter.setImages(imagePaths);
                    }
                }
                break;
            case RC_TAKE_DEIC:
                // The picker signals success with result code 1, not RESULT_OK; its "result" text
                // is appended to the trimmed description with no separator, so "fever" plus
                // "cough" becomes "fevercough".
                if (data != null && 1 == resultCode) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    mEtInquiryDescribe.setText(mEtInquiryDescribe.getText().toString().trim() + result);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 在后台线程中把图片上传到七牛
     *
     * @param local_file     需要上传的图片
     * @param qiniu_key      七牛存储的 key
     * @param qiniu_token    上传凭证
     * @param uploadListener 上传回调
     */
    public void uploadFile(final String local_file, final String qiniu_key, final String qiniu_token, final UploadListener uploadListener) {
        // A null path returns without calling either listener method.
        if (null == local_file) {
            return;
        }
        // Each call runs on a new thread; the UploadManager is created on first use and reused
        // after that.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uploadManager == null)
                    uploadManager = new UploadManager();
                // Uploads the file under the given key with its token; on completion, an OK
                // response reports success with an empty id, and any other response reports an
                // Error carrying the response's error text.
                uploadManager.put(local_file, qiniu_key, qiniu_token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            uploadListener.onUploadSuccess("");
                        } else {
                            uploadListener.onUploadFail(new Error("上传失败" + info.error));
                        }
                    }

                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            // Progress updates are ignored.
                            @Override
                            public void progress(String key, double percent) {

                            }
                        }, null));
            }
        }).start();
    }


    /**
     * Callback pair used by uploadFile; setQiNiuSuccess supplies one instance per photo.
     */
    public interface UploadListener {
        void onUploadSuccess(String azwId);

        void onUploadFail(Error error);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_apply_next;
    }
}
