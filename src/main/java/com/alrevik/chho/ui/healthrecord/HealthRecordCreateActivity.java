/*
 * Runs the screen that creates a new health record or edits an existing one, chosen by the patient
 * id in the launching intent, where 0 means create. The presenter does all network work: it loads
 * the record into the form through setArchivesInfo, supplies the area tree through queryDictArea,
 * and answers a submit through saveArchives. The form state lives in shared fields (patId,
 * archivesInfo, chooseAddressCode, defaultHealthRecord, selImageList), and buildArchives reads
 * them when the user submits. When a header image was picked, the save result supplies the upload
 * key and token, the first image is uploaded on a background thread, and the screen closes
 * afterwards.
 */
package com.alrevik.chho.ui.healthrecord;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.account.bean.QiniuToken;
import com.alrevik.chho.ui.healthrecord.bean.ArchivesInfo;
import com.alrevik.chho.ui.healthrecord.bean.BuildArchives;
import com.alrevik.chho.ui.healthrecord.bean.ImageItem;
import com.alrevik.chho.ui.healthrecord.presenter.AHealthRecordEditPresenter;
import com.alrevik.chho.ui.healthrecord.presenter.AHealthRecordEditPresenterImpl;
import com.alrevik.chho.ui.healthrecord.view.IHealthRecordEditView;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectCameraAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.IdCardUtil;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.ImagePickerForMineAdapter;
import com.alrevik.chho.views.ToggleButton;
import com.alrevik.chho.views.chooseArea.AreaPickerView;
import com.alrevik.chho.views.photo.ImagePreviewDelActivity;
import com.lidong.photopicker.ImageConfig;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 创建编辑健康档案
 */

public class HealthRecordCreateActivity extends ClientBaseActivity implements IHealthRecordEditView, ImagePickerForMineAdapter.OnRecyclerViewItemClickListener {
    /**
     * showHeaderImage switches these header views and the delete text as a group, so that only one
     * form of avatar (picker grid, loaded photo or text initial) is visible at a time.
     */
    @BindView(R.id.imv_health_record_create_header)
    ImageView imv_health_record_create_header;
    @BindView(R.id.tv_health_record_create_header_img)
    TextView tv_health_record_create_header_img;
    @BindView(R.id.rcv_health_record_create_header)
    RecyclerView rcv_health_record_create_header;

    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.actionbar_right)
    TextView actionbar_right;

    @BindView(R.id.et_health_record_create_name)
    EditText et_health_record_create_name;
    @BindView(R.id.et_health_record_create_cardID)
    EditText et_health_record_create_cardID;
    @BindView(R.id.tv_health_record_create_address)
    TextView tv_health_record_create_address;
    @BindView(R.id.et_health_record_create_phone)
    EditText et_health_record_create_phone;
    @BindView(R.id.toggle_btn_health_record_create_default)
    ToggleButton toggle_btn_health_record_create_default;
    @BindView(R.id.tv_health_record_create_delete)
    TextView tv_health_record_create_delete;
    @BindView(R.id.tv_health_record_create_header)
    TextView tv_health_record_create_header;

    /**
     * 0 means create mode. It is read from the intent extra "HealthRecordPatId" and is replaced by
     * the loaded record's patId in initEditView; it chooses the validation on submit and whether
     * delete is allowed.
     */
    int patId = 0;
    /**
     * Set to 1 while the default toggle is on and 0 while it is off, and sent as-is to
     * saveArchives.
     */
    int defaultHealthRecord = 0;
    /**
     * Stays null until the presenter delivers a record, so buildArchives sends patId 0 in create
     * mode.
     */
    ArchivesInfo archivesInfo = null;
    /**
     * Holds area codes joined by commas. A picker choice gives "a,b,c" with no trailing comma,
     * while a loaded record gives each non-empty code followed by a comma, e.g. "a,b,".
     */
    String chooseAddressCode = "";
    String chooseAddressName = "";


    /**
     * Both permissions are requested together whenever either one is missing.
     */
    private static final String[] mNeedPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private File photoFile;
    private String photo_path;
    AHealthRecordEditPresenter mAHealthRecordEditPresenter;
    ImagePickerForMineAdapter imagePickerAdapter;
    /**
     * The picker grid adapter, both activity results and the upload all share this list; only its
     * first item is ever uploaded.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Lists the options of the image source dialog. initImagePick fills it with a single album
     * entry whose id is 2.
     */
    private List<InqTimeBean> choosePicOperations = new ArrayList<>();
    private CustomDialog mSelectDialog;
    private AreaPickerView areaPickerView;
    List<QiluArea> qiluAreaList = new ArrayList<>();    //地区

    private Uri imageUri;


    /**
     *      * 上传获取图片Token接口(声明)
     *     
     */
    QiniuToken qiniuTokenBean;

    /**
     *   七牛的初始化
     */
    Configuration config = new Configuration.Builder().build();
    /**
     * Built with a default configuration when the activity is created; uploadFile builds a new one
     * if this is null.
     */
    UploadManager uploadManager = new UploadManager(config);

    /**
     *  新建第一张图的上传序号
     */
    int[] uploadSequence = new int[]{0}; // 为第0张


    @Override
    protected int initLayout() {
        return R.layout.activity_health_record_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which opens the screen in create mode.
        patId = getIntent().getIntExtra("HealthRecordPatId", 0);
        // The presenter has to exist before initView, because edit mode calls getArchivesInfo from
        // there; the area request follows both.
        initPresent();
        initView();
        mAHealthRecordEditPresenter.queryDictArea();
    }

    private void initPresent() {
        mAHealthRecordEditPresenter = new AHealthRecordEditPresenterImpl();
        mAHealthRecordEditPresenter.attach(this);
        mAHealthRecordEditPresenter.onCreate(null);
    }

    private void initView() {
        // Edit mode loads the record asynchronously, and initEditView fills the form when
        // setArchivesInfo delivers it.
        if (patId == 0) {
            actionbar_title.setText("新建健康档案");
            initBuildView();
        } else {
            actionbar_title.setText("基本信息");
            // 请求接口，获取健康档案信息
            mAHealthRecordEditPresenter.getArchivesInfo(patId);
        }
        // Both modes start with the empty picker state. In edit mode initEditView later switches
        // the header to 2 (photo) or 3 (text initial).
        showHeaderImage(1);
        actionbar_right.setText("提交");

        initImagePick();

        // The toggle state is mirrored into defaultHealthRecord, because buildArchives reads the
        // field and not the widget.
        toggle_btn_health_record_create_default.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    defaultHealthRecord = 1;
                } else {
                    defaultHealthRecord = 0;
                }
            }
        });

    }

    void initImagePick() {
        imagePickerAdapter = new ImagePickerForMineAdapter(this, selImageList, 1, false, null);
        // Item clicks arrive in onItemClick, where position -1 opens the image source flow and any
        // other position opens the preview.
        imagePickerAdapter.setOnItemClickListener(this);
        imagePickerAdapter.setImages(selImageList);
        rcv_health_record_create_header.setLayoutManager(new GridLayoutManager(this, 1));
        rcv_health_record_create_header.setHasFixedSize(true);
        rcv_health_record_create_header.setNestedScrollingEnabled(false);
        rcv_health_record_create_header.setAdapter(imagePickerAdapter);
        // Clearing first keeps repeated calls from adding a second album entry; initTimesDialog
        // acts only on id 2.
        choosePicOperations.clear();
        InqTimeBean bean = new InqTimeBean();
        bean.setId(2);
        bean.setName("相册");
        choosePicOperations.add(bean);
    }

    void initBuildView() {
        // Fills in the phone number of the stored user, or an empty string when no user info is
        // stored.
        et_health_record_create_phone.setText(CommonSharePreference.getUserInfo()==null?"":CommonSharePreference.getUserInfo().getPhone());
    }

    void initEditView() {
        // Does nothing until both the record and the header views are available.
        if (archivesInfo == null || et_health_record_create_name == null || tv_health_record_create_header == null || tv_health_record_create_header_img == null || imv_health_record_create_header == null)
            return;
        // Taking patId from the record makes later submits go through validateEdit and enables
        // delete.
        patId = archivesInfo.patId;
        et_health_record_create_name.setText(archivesInfo.patName);
        tv_health_record_create_header.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(archivesInfo.picUrl)) {
            showHeaderImage(3);
            // The text avatar is the last character of the name; for a name "ABC" it shows "C".
            tv_health_record_create_header_img.setText(archivesInfo.patName.substring(archivesInfo.patName.length() - 1));
        } else {
            showHeaderImage(2);
            tv_health_record_create_header_img.setVisibility(View.GONE);
            imv_health_record_create_header.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImageForHealthRecordHeader(this, 3, archivesInfo.picUrl, imv_health_record_create_header);
        }
        et_health_record_create_cardID.setText(archivesInfo.idCard);
        // The ID card can be edited only when the record has none, and validateEdit skips its ID
        // checks while the field is disabled.
        if (TextUtils.isEmpty(archivesInfo.idCard)) {
            et_health_record_create_cardID.setEnabled(true);
        } else {
            et_health_record_create_cardID.setEnabled(false);
        }

        // Codes are appended to the current field value, each followed by a comma, and names are
        // concatenated with no separator. Two levels with codes "x" and "y" give "x,y,".
        if (archivesInfo.address != null) {
            for (int i = 0; i < archivesInfo.address.size(); i++) {
                if (!TextUtils.isEmpty(archivesInfo.address.get(i).code)) {
                    chooseAddressCode = chooseAddressCode + archivesInfo.address.get(i).code + ",";
                }
                chooseAddressName = chooseAddressName + archivesInfo.address.get(i).name;
            }
        }
        tv_health_record_create_address.setText(chooseAddressName);

        et_health_record_create_phone.setText(archivesInfo.phone);
        // defaultType 0 turns the toggle off; any other value turns it on.
        if (archivesInfo.defaultType == 0) {
            toggle_btn_health_record_create_default.setToggleOff();
            defaultHealthRecord = 0;
        } else {
            toggle_btn_health_record_create_default.setToggleOn();
            defaultHealthRecord = 1;
        }
    }

    /**
     * 头像显示 type = 1 :初始添加头像
     * type = 2 ：头像图片
     * type = 3 : 文字图片(最后一个字)
     * type = 4 : 选择的图片样式
     * imv_health_record_create_header
     * tv_health_record_create_header_img
     * rcv_health_record_create_header
     * tv_health_record_create_header
     * imv_health_record_create_header
     **/
    void showHeaderImage(int type) {
        // Types 1 and 4 show the picker grid, 2 shows the loaded photo, and 3 shows the text
        // initial. The prompt text is visible only in type 1 and otherwise INVISIBLE, so it keeps
        // its space; delete appears in types 2 to 4, and any other type changes nothing.
        switch (type) {
            case 1:
                tv_health_record_create_header_img.setVisibility(View.GONE);
                imv_health_record_create_header.setVisibility(View.GONE);
                rcv_health_record_create_header.setVisibility(View.VISIBLE);
                tv_health_record_create_header.setVisibility(View.VISIBLE);
                tv_health_record_create_delete.setVisibility(View.GONE);
                break;
            case 2:
                tv_health_record_create_header_img.setVisibility(View.GONE);
                imv_health_record_create_header.setVisibility(View.VISIBLE);
                rcv_health_record_create_header.setVisibility(View.GONE);
                tv_health_record_create_header.setVisibility(View.INVISIBLE);
                tv_health_record_create_delete.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_health_record_create_header_img.setVisibility(View.VISIBLE);
                imv_health_record_create_header.setVisibility(View.GONE);
                rcv_health_record_create_header.setVisibility(View.GONE);
                tv_health_record_create_header.setVisibility(View.INVISIBLE);
                tv_health_record_create_delete.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_health_record_create_header_img.setVisibility(View.GONE);
                imv_health_record_create_header.setVisibility(View.GONE);
                rcv_health_record_create_header.setVisibility(View.VISIBLE);
                tv_health_record_create_header.setVisibility(View.INVISIBLE);
                tv_health_record_create_delete.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_right, R.id.imv_health_record_create_header, R.id.tv_health_record_create_header_img, R.id.tv_health_record_create_address,
            R.id.tv_health_record_create_delete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.actionbar_back) {
            finish();
        } else if (id == R.id.actionbar_right) {
            // Create mode checks every field; edit mode skips the ID checks when the ID field is
            // locked. Both send the data through buildArchives.
            if (patId == 0) {
                if (validate()) {
                    buildArchives();
                }
            } else {
                if (validateEdit()) {
                    buildArchives();
                }
            }
        } else if (id == R.id.imv_health_record_create_header || id == R.id.tv_health_record_create_header_img) {
            initImgChoose();
        } else if (id == R.id.tv_health_record_create_address) {

            KeyBoardUtil.closeKeyBoard(this);
            // The picker exists only after the area list has loaded. position restores the last
            // selection and is null before the first choice.
            if (qiluAreaList != null && qiluAreaList.size() != 0) {
                areaPickerView.setSelect(position);
                areaPickerView.show();
            }
        } else if (id == R.id.tv_health_record_create_delete) {
            // Delete applies only to a loaded record. The presenter first checks whether deletion
            // is allowed and calls canDeleteArchives to ask for confirmation.
            if (archivesInfo != null && patId != 0) {
                mAHealthRecordEditPresenter.checkArchivesCanDelete(patId);
            }
        }
    }

    void buildArchives() {
        // The last argument is 1 when a header image is selected and 0 otherwise; an existing
        // record's patId is sent, or 0 in create mode.
        mAHealthRecordEditPresenter.saveArchives(archivesInfo == null ? 0 : archivesInfo.patId, et_health_record_create_name.getText().toString().trim(), et_health_record_create_cardID.getText().toString().trim(), chooseAddressCode, et_health_record_create_phone.getText().toString().trim(), defaultHealthRecord, selImageList != null && selImageList.size() > 0 ? 1 : 0);
    }

    //检查权限
    void initImgChoose() {
        // From API 23 on, storage permissions are granted at runtime and have to be checked; below
        // that, the dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initTimesDialog();
            } else {
                // Asks for both permissions. On grant the source dialog opens, and on denial a
                // toast asks the user to allow them.
                AndPermission.with(this)
                        .permission(mNeedPermission)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // 权限申请成功回调。
                                initTimesDialog();
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // 权限申请失败回调。
                                ToastUtils.show("请允许权限！");
                            }
                        })
                        .start();
            }
        } else {
            initTimesDialog();
        }
    }


    private boolean validate() {
        String msg = "";

        // A non-empty message from the ID validator means the number is invalid. If parsing
        // throws, msg stays empty and the format check below passes.
        try {
            msg = IdCardUtil.IDCardValidate(et_health_record_create_cardID.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Checks run in order, and the first failure shows its toast and returns false. Name, ID
        // presence, ID format, phone presence and phone format must all pass.
        if (TextUtils.isEmpty(et_health_record_create_name.getText().toString().trim())) {
            ToastUtils.show("请输入真实姓名");
            return false;
        } else if (TextUtils.isEmpty(et_health_record_create_cardID.getText().toString().trim())) {
            ToastUtils.show("请输入身份证号");
            return false;
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show("身份证号格式错误");
            return false;
        } else if (TextUtils.isEmpty(et_health_record_create_phone.getText().toString().trim())) {
            ToastUtils.show("请输入联系电话");
            return false;
        } else if (!RedUtil.isMobileNum(et_health_record_create_phone.getText().toString().trim())) {
            ToastUtils.show("联系电话格式错误");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Same checks as validate, except that both ID checks apply only while the ID field is
     * enabled, i.e. when the loaded record had no ID card.
     */
    private boolean validateEdit() {
        String msg = "";
        try {
            msg = IdCardUtil.IDCardValidate(et_health_record_create_cardID.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(et_health_record_create_name.getText().toString().trim())) {
            ToastUtils.show("请输入真实姓名");
            return false;
        } else if (et_health_record_create_cardID.isEnabled() && TextUtils.isEmpty(et_health_record_create_cardID.getText().toString().trim())) {
            ToastUtils.show("请输入身份证号");
            return false;
        } else if (et_health_record_create_cardID.isEnabled() && !TextUtils.isEmpty(msg)) {
            ToastUtils.show("身份证号格式错误");
            return false;
        } else if (TextUtils.isEmpty(et_health_record_create_phone.getText().toString().trim())) {
            ToastUtils.show("请输入联系电话");
            return false;
        } else if (!RedUtil.isMobileNum(et_health_record_create_phone.getText().toString().trim())) {
            ToastUtils.show("联系电话格式错误");
            return false;
        } else {
            return true;
        }


    }

    /**
     * Indices of the last area choice, stored by the picker callback and passed back to setSelect
     * when the picker is reopened.
     */
    private int[] position;

    /**
     * 选择地区初始化，
     */
    private void initChooseAreaView() {
        // Without area data no picker is created, and the address click then does nothing.
        if (qiluAreaList == null || qiluAreaList.size() == 0) return;
        areaPickerView = new AreaPickerView(this, R.style.Dialog, qiluAreaList);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... position) {
                // Stores the selection so the next opening of the picker starts from it.
                HealthRecordCreateActivity.this.position = position;
                // 重新选择时替换之前的地区编码
                chooseAddressCode = "";
                // The length gives the depth chosen. Indices {i,j,k} walk
                // qiluAreaList[i].childArea[j].childArea[k], joining the codes as "ci,cj,ck" and
                // concatenating the names for display.
                if (position.length == 3) {
                    chooseAddressCode = chooseAddressCode + qiluAreaList.get(position[0]).code + ",";
                    chooseAddressCode = chooseAddressCode + qiluAreaList.get(position[0]).childArea.get(position[1]).code + ",";
                    chooseAddressCode = chooseAddressCode + qiluAreaList.get(position[0]).childArea.get(position[1]).childArea.get(position[2]).code;
                    tv_health_record_create_address.setText(qiluAreaList.get(position[0]).name + qiluAreaList.get(position[0]).childArea.get(position[1]).name + qiluAreaList.get(position[0]).childArea.get(position[1]).childArea.get(position[2]).name);
                } else if (position.length == 2) {
                    chooseAddressCode = chooseAddressCode + qiluAreaList.get(position[0]).code + ",";
                    chooseAddressCode = chooseAddressCode + qiluAreaList.get(position[0]).childArea.get(position[1]).code;
                    tv_health_record_create_address.setText(qiluAreaList.get(position[0]).name + qiluAreaList.get(position[0]).childArea.get(position[1]).name);
                } else {
                    chooseAddressCode = chooseAddressCode + qiluAreaList.get(position[0]).code;
                    tv_health_record_create_address.setText(qiluAreaList.get(position[0]).name);
                }
            }
        });
    }

    //////接口回调
    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * Gives the presenter the Activity it works with.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setArchivesInfo(ArchivesInfo archivesInfo) {
        // Called by the presenter after getArchivesInfo; it stores the record and then fills the
        // form.
        this.archivesInfo = archivesInfo;
        initEditView();
    }

    @Override
    public void saveArchives(BuildArchives buildArchives) {
        // With a selected image, the screen stays open until the upload attempt ends; otherwise it
        // closes at once.
        if(selImageList != null && selImageList.size() > 0){
            uploadImage(buildArchives);
        }else{
            finish();
        }

    }

    /**
     * 上传图片
     */
    void uploadImage(BuildArchives token){
        // Without an upload key nothing is uploaded and finish is never called, so the screen
        // stays open.
        if(token == null || token.key == null )
            return;

        if(selImageList == null || selImageList.size() == 0)
            return;



            // Only the first selected image is uploaded, and both success and failure close the
            // screen.
            uploadFile(token, selImageList.get(0).path, new UploadListener() {
                @Override
                public void onUploadSuccess(String filePath) {
                    Log.e("Ok","上传图片："+filePath);
                    finish();

                }

                @Override
                public void onUploadFail(Error msg) {
                    // Sends finish to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });

    }


    public void uploadFile(final BuildArchives token , final String filePath, final UploadListener uploadListener) {
        // A null path returns without calling the listener, so the screen is not closed.
        if (filePath == null) {
            return;
        }

        // Starts the upload call on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(uploadManager == null)
                    uploadManager = new UploadManager();
                // The key and upload token come from the presenter's save response, so this upload
                // is tied to the record just saved.
                uploadManager.put(filePath, token.key, token.token,
                        new UpCompletionHandler() {

                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // The reported path is domain + key + uploadSequence[0]; domain
                                // "d/", key "k" and sequence 0 give "d/k0". The caller only logs
                                // it.
                                if (info.isOK()) {
                                    String filePath =token.domain + token.key+uploadSequence[0];
                                    uploadListener.onUploadSuccess(filePath);
                                } else {
                                    // The failure message includes the SDK's error text.
                                    uploadListener.onUploadFail(new Error("上传失败" + info.error));

                                }

                            }
                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    // Upload progress is ignored.
                    @Override
                    public void progress(String s, double v) {

                    }
                }, null));
            }
        }).start();

    }

    /**
     * Reports how one upload ended: the path built from domain, key and sequence on success, or an
     * Error carrying the SDK's text on failure.
     */
    public interface UploadListener {
        void onUploadSuccess(String filePath);

        void onUploadFail(Error msg);
    }

    @Override
    public void canDeleteArchives() {
        // Confirmation dialog: the positive button asks the presenter to delete the current patId,
        // and the negative button only dismisses.
        BchMaterialDialog.getInstance().create(this)
                .title("确定删除该健康档案？")
                .positiveText("删除")
                .negativeText("取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        mAHealthRecordEditPresenter.deleteArchives(patId);

                    }
                })
                .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

    }

    @Override
    public void queryDictArea(List<QiluArea> ret) {
        // A null result is ignored. Otherwise the areas are appended and the picker is built from
        // the full list.
        if (ret != null) {
            qiluAreaList.addAll(ret);
            initChooseAreaView();
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the add cell and starts image selection. Any other cell opens the preview
        // with request code 30, whose result replaces selImageList.
        if (position != -1) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("act_type", 2);
            intent.putExtra("imageList", selImageList);
            startActivityForResult(intent, 30);
        } else {
            initImgChoose();
        }
    }

    /**
     * 弹出选择图片来源的对话框
     */
    private void initTimesDialog() {
        // The dialog is created once and reused. Its views come back in the order of the id array,
        // so index 0 is the list and index 1 the title.
        if (choosePicOperations == null) return;
        if (mSelectDialog == null) {
            mSelectDialog = new CustomDialog(this, R.layout.view_select_service_layout, new int[]{R.id.recyclerView, R.id.tv_title, R.id.cancel}, 0, true, true, Gravity.BOTTOM);
        }
        if (!mSelectDialog.isShowing()) {
            mSelectDialog.show();
        }

        ((TextView) mSelectDialog.getViews().get(1)).setText("请选择");
        RecyclerView recyclerView = (RecyclerView) mSelectDialog.getViews().get(0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is set on each opening, so the list always shows the current
        // choosePicOperations.
        InqSelectCameraAdapter mInqSelectPhoneAdapter = new InqSelectCameraAdapter(this, choosePicOperations);
        mInqSelectPhoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (choosePicOperations.get(position) != null) {
                    // Only id 2 opens the album, but any non-null item closes the dialog.
                    if (choosePicOperations.get(position).getId() == 2) {
                        openAlbum();
                    }
                    mSelectDialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(mInqSelectPhoneAdapter);
        mSelectDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog warpQuickDialog, View v) {
                // Only the cancel view closes the dialog from here.
                if (v.getId() == R.id.cancel) {
                    mSelectDialog.dismiss();
                }

            }
        });
    }


    /**
     * 打开相册
     */
    private void openAlbum() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // Filters the album to JPEG and PNG images at least 200×200 with minSize 40000, and hides
        // the camera entry.
        intent.setSelectModel(SelectModel.MULTI);
        ImageConfig imageConfig = new ImageConfig();
        imageConfig.minHeight = 200;
        imageConfig.minWidth = 200;
        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
        imageConfig.minSize = 40000L;
        intent.setImageConfig(imageConfig);
        intent.setShowCarema(false);
        // The header holds at most one image. The picker allows 1 photo, which replaces the current
        // one when the album returns.
        intent.setMaxTotal(1);
        // Request code 10 is handled in onActivityResult.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // A cancelled picker returns no data, and the current selection is kept.
                if (data == null) return;
                ArrayList<String> imagePaths = data.getStringArrayListExtra("select_result");
                if (imagePaths != null && imagePaths.size() > 0) {
                    // Picking starts over: the list is emptied only when the album returns a new
                    // choice, so it replaces the header image rather than adding to it.
                    selImageList.clear();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        selImageList.add(new ImageItem(0, imagePaths.get(i)));
                    }
                    imagePickerAdapter.setImages(selImageList);
                    // Setting the adapter again redraws the grid with the new list.
                    rcv_health_record_create_header.setAdapter(imagePickerAdapter);
                    // A loaded record hides the grid behind its photo or text avatar; a new record
                    // already shows it.
                    if (patId != 0) showHeaderImage(4);
                }
                break;
            case 30:
                if (data == null) return;
                // The preview returns the list after any deletions. An empty list clears the
                // selection, so buildArchives then sends 0 for the image flag.
                ArrayList<ImageItem> images = data.getParcelableArrayListExtra("imageList");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    // Only the grid is refreshed; the header visibility stays as it was.
                    imagePickerAdapter.setImages(selImageList);
                }
                break;
            default:
        }
    }

}
