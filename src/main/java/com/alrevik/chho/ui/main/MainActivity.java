/*
 * Hosts the app's four-tab home screen and runs the startup dialogs in a fixed chain. Tab clicks
 * and MainEventBus events select pages in a NoScrollViewPager, and the message and personal tabs
 * only switch when a user id is stored, otherwise the login screen opens. At startup the privacy
 * agreement is shown when its stored version differs from the loaded one; accepting or skipping it
 * leads to an update check, whose results arrive through the ICheckUpdateView callbacks. Those
 * callbacks lead to the notification prompt or the home advertisement request. Server error
 * events, scan results and the app settings screen also report back here.
 */
package com.alrevik.chho.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.main.bean.HomeIndexAd;
import com.alrevik.chho.ui.main.bean.QrCodeProcess;
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.ui.main.event.ServerExceptionResponse;
import com.alrevik.chho.ui.main.fragment.HomeBchFragment;
import com.alrevik.chho.ui.main.fragment.HomeFragment;
import com.alrevik.chho.ui.main.fragment.LikeWeChatMessageFragment;
import com.alrevik.chho.ui.main.fragment.MeFragment;
import com.alrevik.chho.ui.main.fragment.PolularScienceFragment;
import com.alrevik.chho.ui.main.presenter.AMainPresenter;
import com.alrevik.chho.ui.main.presenter.MainPresenterImpl;
import com.alrevik.chho.ui.main.view.IMainView;
import com.alrevik.chho.ui.update.presenter.AUpdatePresenter;
import com.alrevik.chho.ui.update.presenter.UpdatePresenterImpl;
import com.alrevik.chho.ui.update.view.ICheckUpdateView;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.ClientUmPushInitUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.MDDialogHelper;
import com.alrevik.chho.utils.MainStatusBarUtil;
import com.alrevik.chho.utils.MapUtil;
import com.alrevik.chho.utils.MobileInfoUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.StatusBarUtil;
import com.alrevik.chho.utils.UpdateUtils;
import com.alrevik.chho.views.CustomPopWindow;
import com.alrevik.chho.views.NoScrollViewPager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ClientBaseActivity implements ICheckUpdateView, IMainView {
    /**
     * Request code passed to the app settings screen in startAppSettingActivity; onActivityResult
     * matches it to re-run the storage permission check when the user returns.
     */
    private static final int mRequestPermissionCode = 0x2711;
    /**
     * Storage permissions that gate downloading and installing an update in
     * checkUpdateAllPermissions.
     */
    private static final String[] mNeedPermission = new String[]{Permission.WRITE_EXTERNAL_STORAGE, Permission
            .READ_EXTERNAL_STORAGE};

    @BindView(R.id.view_page)
    NoScrollViewPager mViewPager;
    @BindView(R.id.img_bottom_home)
    ImageView imageBottomHome;
    @BindView(R.id.img_bottom_message)
    ImageView imageBottomMessage;
    @BindView(R.id.img_bottom_shop)
    ImageView imageBottomShop;
    @BindView(R.id.img_bottom_mine)
    ImageView imageBottomMine;

    @BindView(R.id.img_bottom_gofutang)
    ImageView mLinGoFutang;

    /**
     * Index in fragments is the ViewPager position and the tab number used by setTabView: 0 home,
     * 1 messages, 2 pharmacy, 3 personal; titles follows the same order.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    private Fragment currentFragment;
    private HomeFragment homeFragment;
    private HomeBchFragment homeBchFragment;
    private LikeWeChatMessageFragment messageFragment;
    private PolularScienceFragment polularScienceFragment;
    private MeFragment meFragment;

    private int mLocationType = 0;
    private int mCheckLocationPermission = 0;

    private AMainPresenter mAMainPresenter;
    protected Handler mActivityHandler = new Handler(Looper.getMainLooper());
    private AUpdatePresenter mUpdatePresenter;
    private MaterialDialog mDownLoadingDialog;
    private CustomDialog mCustomLabelDialog = null;
    /**
     * Shown badge count, always rebuilt as mRongCount plus mSysMessageCount in the unread
     * listener.
     */
    private int mUnReadCount = 0;        //未读消息
    private int mRongCount = 0;
    private int mSysMessageCount = 0;
    private CustomPopWindow mLocationPopWindow;
    private CustomPopWindow mCustomTimePopWindow;
    /**
     * Time in milliseconds when the home ad dialog was last clicked or closed. It starts at 0, so
     * the first elapsed-time check in homeIndexAdData measures from the epoch.
     */
    private long adTimer = 0L;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImageStutatusBar(this,false);

        initUmPush();

        initView();

        showDialogs();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(CommonSharePreference.getUserId())){
            if(mAMainPresenter != null){
                mAMainPresenter.queryBindCardHospital();
            }
        }else {
            imageBottomMessage.setBackgroundResource(R.drawable.selector_main_tab_medical);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscriber registered in onCreate, so MainEventBus and
        // ServerExceptionResponse events stop reaching a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the four page fragments and their titles, wires the unread listener and the pager
     * adapter, selects the first tab, then creates and attaches both presenters. The presenters
     * must exist before onResume, showDialogs callbacks or scan results call into them.
     */
    private void initView() {
        homeBchFragment = new HomeBchFragment();
        messageFragment = new LikeWeChatMessageFragment();
        polularScienceFragment = new PolularScienceFragment();
        meFragment = new MeFragment();
        fragments.clear();
        fragments.add(homeBchFragment);
        fragments.add(messageFragment);
        fragments.add(polularScienceFragment);
        fragments.add(meFragment);
        titles.clear();
        titles.add("首页");
        titles.add("消息");
        titles.add("药房");
        titles.add("我的");

        // The message fragment reports its unread count here. The count replaces mRongCount, and
        // the tab icon switches between the unread and plain selectors; exceptions are caught so a
        // count update cannot crash the screen.
        messageFragment.setOnRcUnreadChangedListener(new LikeWeChatMessageFragment.OnRcUnreadChangedListener() {
            @Override
            public void onChanged(int unReadCount) {
                try {
                    if(imageBottomMessage != null){
                        mRongCount = unReadCount;
                        // Example: the fragment reports 3 with mSysMessageCount 0, so mUnReadCount
                        // is 3, which is above 0, and the unread icon is shown; a report of 0
                        // brings back the plain icon.
                        mUnReadCount = mRongCount + mSysMessageCount;
                        if (mUnReadCount > 0) {
                            imageBottomMessage.setBackgroundResource(R.drawable.selector_main_tab_medical_unread);
                        } else {
                            imageBottomMessage.setBackgroundResource(R.drawable.selector_main_tab_medical);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // The adapter serves the fragments from the prebuilt list by position, so the list must be
        // filled before the adapter is set and must not change size afterwards.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }


            // Returning null means the adapter contributes no saved state of its own to the
            // ViewPager's saved instance state.
            @Override
            public Parcelable saveState() {
                return null;
            }

        });
        // Starts on the home page, and the offscreen limit of 3 keeps all four pages alive so
        // switching tabs never destroys and rebuilds a fragment.
        mViewPager.setCurrentItem(0);

        //初始化这样呈现状态
        mViewPager.setOffscreenPageLimit(3);
        setSelectedTrue(imageBottomHome, true);

        // Each presenter is attached to this activity as its view before onCreate is called on it.
        mUpdatePresenter = new UpdatePresenterImpl();
        mUpdatePresenter.attach(this);
        mUpdatePresenter.onCreate(null);

        mAMainPresenter = new MainPresenterImpl();
        mAMainPresenter.attach(this);
        mAMainPresenter.onCreate(null);
        if(mAMainPresenter != null){
            mAMainPresenter.setUmAlias();
            mAMainPresenter.queryHospital();
        }
    }

    @OnClick({R.id.lin_bottom_home, R.id.lin_bottom_shop, R.id.lin_bottom_message, R.id.lin_bottom_mine,R.id.lin_go_futang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_bottom_home:
                setSelectedTrue(imageBottomHome, true);
                setSelectedTrue(imageBottomMessage, false);
                setSelectedTrue(imageBottomShop, false);
                setSelectedTrue(imageBottomMine, false);
                mViewPager.setCurrentItem(0);
                MainStatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorWhite));
                MainStatusBarUtil.setStatusBarDarkTheme(this, true);

                if (mUpdatePresenter != null){
                    mUpdatePresenter.checkForUpdate();
                }

                if (homeBchFragment != null) {
                    homeBchFragment.onResume();
                }

                RedUtil.MobclickAgent(MainActivity.this, "20000001");
                break;
            case R.id.lin_bottom_message:
                // The messages tab needs a stored user id; without one the login screen opens and
                // the current tab and icons stay unchanged.
                if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
                    setSelectedTrue(imageBottomHome, false);
                    setSelectedTrue(imageBottomMessage, true);
                    setSelectedTrue(imageBottomShop, false);
                    setSelectedTrue(imageBottomMine, false);
                    mViewPager.setCurrentItem(1);
                    MainStatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorWhite));
                    MainStatusBarUtil.setStatusBarDarkTheme(this, true);
                }else {
                    ActivityJumpUtils.openLogin(this);
                }
                // The update check runs even when the click only redirected to login.
                if (mUpdatePresenter != null){
                    mUpdatePresenter.checkForUpdate();
                }

                RedUtil.MobclickAgent(MainActivity.this, "20000002");
                break;
            case R.id.lin_bottom_shop:
                setSelectedTrue(imageBottomHome, false);
                setSelectedTrue(imageBottomMessage, false);
                setSelectedTrue(imageBottomShop, true);
                setSelectedTrue(imageBottomMine, false);
                mViewPager.setCurrentItem(2);
                MainStatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorWhite));
                MainStatusBarUtil.setStatusBarDarkTheme(this, true);
                if (mUpdatePresenter != null){
                    mUpdatePresenter.checkForUpdate();
                }
                RedUtil.MobclickAgent(MainActivity.this, "30010023");
                break;
            case R.id.lin_bottom_mine:
                if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
                    setSelectedTrue(imageBottomHome, false);
                    setSelectedTrue(imageBottomMessage, false);
                    setSelectedTrue(imageBottomShop, false);
                    setSelectedTrue(imageBottomMine, true);
                    mViewPager.setCurrentItem(3);
                    // The personal tab uses a translucent status bar with light icons, while the
                    // other three tabs use a white bar with dark icons.
                    StatusBarUtil.setTranslucent(this, 0);
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                }else {
                    ActivityJumpUtils.openLogin(this);
                }
                if (mUpdatePresenter != null){
                    mUpdatePresenter.checkForUpdate();
                }

                RedUtil.MobclickAgent(MainActivity.this, "20000004");
                break;

            case R.id.lin_go_futang:
                // The center button does not change pages; it opens the popup menu anchored to its
                // own icon.
                initStatusPopuwindow(mLinGoFutang);
                break;
            default:
                break;
        }
    }

    /**
     * Null-safe so it can be called before views are bound or after they are gone.
     */
    public void setSelectedTrue(ImageView imageView, boolean type) {
        if (imageView != null) {
            imageView.setSelected(type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MainEventBus event) {
        if (event != null) {
            setTabView(event.mMainTab);
        }
    }

    /**
     * Same tab switching as onViewClicked but without update checks or analytics. Indexes outside
     * 0 to 3 are ignored, and the login gate for tabs 1 and 3 applies here too.
     */
    private void setTabView(int content) {
        if (mViewPager == null) {
            return;
        }

        switch (content) {
            case 0:
                setSelectedTrue(imageBottomHome, true);
                setSelectedTrue(imageBottomMessage, false);
                setSelectedTrue(imageBottomShop, false);
                setSelectedTrue(imageBottomMine, false);
                mViewPager.setCurrentItem(0);
                MainStatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorWhite));
                MainStatusBarUtil.setStatusBarDarkTheme(this, true);

                break;
            case 1:
                if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
                    setSelectedTrue(imageBottomHome, false);
                    setSelectedTrue(imageBottomMessage, true);
                    setSelectedTrue(imageBottomShop, false);
                    setSelectedTrue(imageBottomMine, false);
                    mViewPager.setCurrentItem(1);
                    MainStatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorWhite));
                    MainStatusBarUtil.setStatusBarDarkTheme(this, true);
                }else {
                    ActivityJumpUtils.openLogin(this);
                }
                break;
            case 2:
                setSelectedTrue(imageBottomHome, false);
                setSelectedTrue(imageBottomMessage, false);
                setSelectedTrue(imageBottomShop, true);
                setSelectedTrue(imageBottomMine, false);
                mViewPager.setCurrentItem(2);
                MainStatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorWhite));
                MainStatusBarUtil.setStatusBarDarkTheme(this, true);
                break;
            case 3:
                if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
                    setSelectedTrue(imageBottomHome, false);
                    setSelectedTrue(imageBottomMessage, false);
                    setSelectedTrue(imageBottomShop, false);
                    setSelectedTrue(imageBottomMine, true);
                    mViewPager.setCurrentItem(3);
                    StatusBarUtil.setTranslucent(this, 0);
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                }else {
                    ActivityJumpUtils.openLogin(this);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerExceptionResponse(final ServerExceptionResponse response) {

        switch (response.code) {
            case 0:
                //正常请求
                break;
            case 104:
                // For code 104 the response is only handled while a user id is stored. It clears
                // the user data, keeps MainActivity through ActivityControllerManager, and shows
                // the logout dialog with the server message.
                if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
                    RedUtil.cleanUserInfo(this);
                    ActivityControllerManager.getManager().RetainActivity(MainActivity.class);
                    MDDialogHelper.showLogoutDialog(MainActivity.this, response.message);
                    // The switch to the home tab is delayed 200 ms instead of running right away.
                    mActivityHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setTabView(0);
                        }
                    }, 200);
                }
                break;
            case 106:
                // For code 106 the finish-app dialog with the server message appears after 500 ms,
                // whether or not a user is logged in.
                mActivityHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MDDialogHelper.showFinishAppDialog(MainActivity.this, response.message);
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Ok", "requestCode" + requestCode);
        Log.e("Ok", "resultCode" + resultCode);
        currentFragment = fragments.get(mViewPager.getCurrentItem());
        currentFragment.onActivityResult(requestCode, resultCode, data);

        // 扫码结果
        if (resultCode == 136 && data != null) {
            Log.e("TAG", "data" + data.toString());
            // A scan returns result code 136 with the text under the qr_scan_result extra; the
            // presenter pre-processes it, and its answer comes back in preProcessQrCodeSucc.
            String result = data.getStringExtra("qr_scan_result");
            Log.e("TAG", "result" + result);
            mAMainPresenter.preProcessQrCode(result);
        }

        // Returning from the app settings screen opened with mRequestPermissionCode re-checks the
        // storage permissions after one second, so a newly granted permission leads straight to
        // the download.
        if (requestCode == mRequestPermissionCode) {
            mActivityHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkUpdateAllPermissions(MainActivity.this);
                }
            }, 1000);
        }
    }

    /**
     * First step of the startup chain. The current agreement version is loaded; if nothing is
     * stored yet, or the stored version differs, the agreement is fetched and shown. Otherwise, or
     * when loading fails, the flow moves on to the update check.
     */
    private void showDialogs() {
        DefineStringHelper.getInstance().loadDefineString(this, "client_agreement_version", new DefineStringHelper
                .OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean fromCache, String mPostData) {
                // Example: stored version empty and loaded version "3" gives the dialog; stored
                // "3" and loaded "3" skips to the update check.
                if (TextUtils.isEmpty(ClientOtherSharePreference.getClientAgreementVersion())) {
                    getProtocolData(mPostData);
                    CommonLog.e("TAG", "+++++++++++++++隐私协议弹窗+++++++++++");
                } else if (!mPostData.equals(ClientOtherSharePreference.getClientAgreementVersion())) {
                    getProtocolData(mPostData);
                    CommonLog.e("TAG", "+++++++++++++++隐私协议弹窗+++++++++++");
                } else {
                    showUpdateDialog();
                }
            }

            @Override
            public void onError(String mPostData) {
                showUpdateDialog();
            }
        });
    }

    /**
     * 隐私协议
     */
    private void getProtocolData(String Version) {
        // Loads the privacy policy article and hands it to the dialog together with the version
        // that will be saved on acceptance. On failure only a toast is shown and the update check
        // is not started.
        ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_HOME_PRIVACY_POLICY_PROTOCOL, new ProtocolHelper
                .OnProtocolCallback() {
            @Override
            public void onSuccess(boolean fromCache, Article AgreementInfo) {
                showAgreementDialog(AgreementInfo, Version);
            }

            @Override
            public void onError(String mPostData) {
                ToastUtils.show(mPostData);
            }
        });
    }

    /**
     * 隐私弹窗
     */
    private void showAgreementDialog(Article AgreementInfo, final String Version) {
        // The dialog is built once and reused while mCustomLabelDialog is set, and is shown only
        // if not already visible. The views list is read by index in the same order as the id
        // array: 0 the web view, 1 decline, 2 accept.
        if (mCustomLabelDialog == null) {
            mCustomLabelDialog = new CustomDialog(this, R.layout.layout_agreement_dialog_view,
                    new int[]{R.id.web_agreement, R.id.tv_not_accept, R.id.tv_sure}, 0, false, false, Gravity.CENTER);
        }

        if (mCustomLabelDialog != null && !mCustomLabelDialog.isShowing()) {
            mCustomLabelDialog.show();
        }

        // Declining the agreement exits the whole app through ActivityControllerManager.
        TextView mTvNotAccess = (TextView) ((View) mCustomLabelDialog.getViews().get(1)).findViewById(R.id.tv_not_accept);
        mTvNotAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityControllerManager.getManager().exitApp();
            }
        });

        TextView mTvSure = (TextView) ((View) mCustomLabelDialog.getViews().get(2)).findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the accepted version makes the next comparison in showDialogs match, so
                // the dialog is not shown again until the version changes.
                ClientOtherSharePreference.setClientAgreementVersion(Version);
                if (mCustomLabelDialog != null) {
                    mCustomLabelDialog.dismiss();
                }
                if (mCustomLabelDialog != null) {
                    // Clearing the field means any later call builds a new dialog instead of
                    // reusing the dismissed one; the chain then moves on to the update check.
                    mCustomLabelDialog = null;
                }
                showUpdateDialog();
            }
        });

        if (mCustomLabelDialog != null) {
            // The agreement page loads in an embedded WebView with JavaScript, DOM storage and a
            // database path under the app's private directory. File access is turned off.
            WebView mWebView = (WebView) ((View) mCustomLabelDialog.getViews().get(0)).findViewById(R.id.web_agreement);
            WebSettings setting = mWebView.getSettings();
            setting.setJavaScriptEnabled(true);  //支持js
            setting.setSupportZoom(true);
            setting.setUseWideViewPort(true);    //将图片调整到适合webView的大小
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
            setting.setLoadWithOverviewMode(true); //缩放至屏幕的大小
            setting.setAllowContentAccess(true); // 是否可访问Content Provider的资源
            setting.setAllowFileAccess(false);    // 是否可访问本地文件
            setting.setAllowFileAccessFromFileURLs(false);
            setting.setAllowUniversalAccessFromFileURLs(false);
            setting.setAppCacheEnabled(true);//是否使用缓存
            setting.setBlockNetworkImage(false);
            setting.setSupportMultipleWindows(false);// 不支持多窗口，新窗口链接在当前页面打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //兼容模式加载混合内容
            }
            setting.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口

            setting.setDatabaseEnabled(true);
            final String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();//数据库路径

            setting.setGeolocationEnabled(true);//启用地理定位
            setting.setGeolocationDatabasePath(dbPath);//设置定位的数据库路径

            setting.setDomStorageEnabled(true);//开启DOM storage API功能
            // HomeWebViewClient opens tapped links in a separate web activity, and the chrome
            // client ends the base loading indicator once progress reaches 100.
            mWebView.setWebViewClient(new HomeWebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        stopWebViewBaseLoading();
                    }
                }
            });
            mWebView.loadUrl(AgreementInfo.contentUrl);
        }
    }

    /**
     * Shows the update result dialog; updateType is passed through to ClientDialogUtils. On
     * confirm with market 1 the app store is tried first; if gotoMarket returns false, or for any
     * other market value, the permission-gated download starts. Declining stores versionName
     * through setIsUpdateDialog and continues with the notification and ad step.
     */
    @Override
    public void showCheckResultDialog(int updateType, String title, final int market, final String versionName) {
        ClientDialogUtils.showUpdateDialog(this, title, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                if (which == DialogAction.POSITIVE) {
                    if (market == 1) {  //跳转至应用商店
                        if (!UpdateUtils.gotoMarket(MainActivity.this)) {
                            checkUpdateAllPermissions(MainActivity.this);
                        }
                    } else {
                        checkUpdateAllPermissions(MainActivity.this);
                    }
                } else if (which == DialogAction.NEGATIVE) {
                    ClientOtherSharePreference.setIsUpdateDialog(versionName);
                    showNotiAndLocationDialog();
                }
            }
        },updateType);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showDownLoadingDialog() {
        // Non-cancelable dialog with a progress bar from 0 to 100, so onProgress values are read
        // on that scale.
        mDownLoadingDialog = new MaterialDialog.Builder(this)
                .title("更新中....")
                .titleColor(getResources().getColor(R.color.color_bar_title_text))
                .backgroundColor(getResources().getColor(R.color.withe))
                .progress(false, 100, true)
                .progressNumberFormat("%1d/%2d")
                .build();
        mDownLoadingDialog.setCancelable(false);
        mDownLoadingDialog.show();
    }

    @Override
    public void onProgress(int progress) {
        // Progress is only applied while the dialog exists and is showing; updates arriving after
        // dismissal are dropped.
        if (mDownLoadingDialog != null && mDownLoadingDialog.isShowing()) {
            mDownLoadingDialog.setProgress(progress);
        }
    }

    @Override
    public void onDownLoadException(String message) {
    }

    @Override
    public void stopDownLoadingDialog() {
        if (mDownLoadingDialog != null && mDownLoadingDialog.isShowing()) {
            mDownLoadingDialog.dismiss();
        }
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    /**
     * Entry to the update step; with no presenter the chain stops here.
     */
    private void showUpdateDialog() {
        if (mUpdatePresenter != null) {
            mUpdatePresenter.checkForUpdate();
        }
    }

    /**
     * Both a failed check and an already current version continue the startup chain with the
     * notification and ad step.
     */
    @Override
    public void onCheckException(String errMsg, int errorCode) {
        showNotiAndLocationDialog();
    }

    @Override
    public void currentNew() {
        showNotiAndLocationDialog();
    }


    @Override
    public void setCounselCount(int totalUnReadItemCount) {
    }

    /**
     * When notifications are off, the notification prompt is shown only if the date check on the
     * stored last-shown date passes; otherwise, and whenever notifications are on, the home
     * advertisement is requested.
     */
    private void showNotiAndLocationDialog() {
        if (!MobileInfoUtils.isNotificationPermissionOpen(this)) {  //通知权限未开启
            if (DateUtils.dateDiffSecond(ClientOtherSharePreference.getInformShowDate())) {
                showNotiDialog();
            } else {
                mAMainPresenter.homeAdvertisement();
            }
        } else {
            mAMainPresenter.homeAdvertisement();
        }
    }

    /**
     * 通知
     */
    public void showNotiDialog() {
        // Saving the current date before showing makes the next gate in showNotiAndLocationDialog
        // measure from this showing.
        ClientOtherSharePreference.setInformShowDate(DateUtils.getTimeDate());
        final CustomDialog customDialog = new CustomDialog(this, R.layout.view_setting_dialog, new int[]{R.id.btn_setting_go, R.id
                .setting_cancel}, 0, false, false, Gravity.CENTER);

        customDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_setting_go:
                        customDialog.dismiss();
                        MobileInfoUtils.jumpStartInterface(MainActivity.this);
                        // Either button asks for the location permissions only once: the first
                        // time the stored location flag is empty it is set to "true", so later
                        // dialogs skip the request.
                        if (TextUtils.isEmpty(ClientOtherSharePreference.getClientLocation())){
                            ClientOtherSharePreference.setClientLocation("true");
                            MapUtil.getInstance().checkAllPermissions(MainActivity.this);
                        }
                        break;
                    case R.id.setting_cancel:
                        customDialog.dismiss();
                        if (TextUtils.isEmpty(ClientOtherSharePreference.getClientLocation())){
                            ClientOtherSharePreference.setClientLocation("true");
                            MapUtil.getInstance().checkAllPermissions(MainActivity.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }

    /**
     * Requests the storage permissions. When granted the presenter downloads and installs the
     * update. When denied, a permanent denial leads to the settings dialog and any other denial
     * only shows a toast.
     */
    public void checkUpdateAllPermissions(final Context mContext) {
        AndPermission.with(mContext)
                .permission(mNeedPermission)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (mUpdatePresenter != null) {
                            mUpdatePresenter.downloadAndInstall();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // hasAlwaysDeniedPermission tells whether the system will no longer
                        // prompt, in which case only the settings screen can grant the
                        // permissions.
                        boolean hasAlwaysFailed = AndPermission.hasAlwaysDeniedPermission(mContext, mNeedPermission);
                        if (hasAlwaysFailed) {
                            showSettingDialog(mContext, permissions);
                        } else {
                            ToastUtils.show("空间存储权限未开启,程序即将退出");
                        }
                    }
                })
                .start();
    }

    /**
     * android 版本较高获取不到权限给出提示
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        // Permission names are turned into readable labels and joined one per line into the
        // message resource.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("去设置")
                .setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettingActivity(MainActivity.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.show("空间存储权限未开启,程序即将退出");
                    }
                })
                .show();
    }

    private void startAppSettingActivity(Activity mActivity) {
        // Opens the system settings for this app with mRequestPermissionCode, so onActivityResult
        // can re-check the permissions on return.
        AndPermission.permissionSetting(this)
                .execute(mRequestPermissionCode);
    }

    /**
     * 扫码后处理
     */
    @Override
    public void preProcessQrCodeSucc(final QrCodeProcess responseBody) {
        // Dispatches on the action string returned for a scanned code: open in a browser, handle
        // as an in-app URL, launch the other app, or show the error dialog. Unknown actions are
        // ignored.
        Log.i("TAG", "preProcessQrCode: ");
        String action = responseBody.getAction();
        switch (action) {
            case "openUrlInBrowser":
                ActivityJumpUtils.goToBrowser(getActivity(), responseBody.getData());
                break;

            case "openUrlInWebview":
                AppUrlParser.doAction(this, responseBody.getData());
                break;

            case "openFutangApp":
                ActivityJumpUtils.launchFutApp(getActivity());
                break;

            case "alertMessage":
                ClientDialogUtils.showErrorDialog(getActivity(),"二维码不正确，请扫描北京儿童医院医生的二维码");
                break;
            case "qrCodeUrl":
                String result = responseBody.getData();
                // A qrCodeUrl result must be non-empty and contain the expected prefix; anything
                // else shows the error dialog.
                if (TextUtils.isEmpty(result) || !result.contains("https://qr.hospital-app.example")) {
                    ClientDialogUtils.showErrorDialog(getActivity(), "二维码不正确，请扫描北京儿童医院医生的二维码");
                }else {
                    // 链接最后一段为医生id
                    String[] mDoctorResult = result.split("/");
                    // The last path segment is parsed as the doctor id. Example: "a/b/12345"
                    // splits into three parts and gives 12345; with a trailing slash split drops
                    // the empty end, so the id is still found. A non-numeric segment throws and
                    // shows the error dialog.
                    int mHxYunDoctorId = 0;
                    try {
                        mHxYunDoctorId = Integer.parseInt(mDoctorResult[mDoctorResult.length - 1]);
                        ActivityJumpUtils.openDoctorHomePage(getActivity(), mHxYunDoctorId);
                    } catch (Exception e) {
                        ClientDialogUtils.showErrorDialog(getActivity(), "二维码不正确，请扫描北京儿童医院医生的二维码");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹窗
     */
    private void initStatusPopuwindow(final View v) {
        // Builds a new popup each time the button is pressed, replacing the previous
        // mCustomTimePopWindow, with two entries that open ExcessiveActivity with type 1 or type
        // 2.
        View contentViewOval = LayoutInflater.from(this).inflate(R.layout.view_dialog_futang, null);
        LinearLayout mInqLayout = (LinearLayout) contentViewOval.findViewById(R.id.lin_inq);
        LinearLayout mPharmacyLayout = (LinearLayout) contentViewOval.findViewById(R.id.lin_pharmacy);

        mInqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(CommonSharePreference.getUserId())) {
                    // The first entry needs a stored user id and otherwise opens login; the popup
                    // is dismissed either way.
                    ActivityJumpUtils.OpenLogin(MainActivity.this, false);
                } else {
                    Intent intent = new Intent(MainActivity.this, ExcessiveActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);
                }

                if (mCustomTimePopWindow != null) {
                    mCustomTimePopWindow.dissmiss();
                }
            }
        });

        mPharmacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second entry opens without a login check and logs the same analytics code as
                // the pharmacy tab.
                RedUtil.MobclickAgent(MainActivity.this, "30010023");
                Intent intent = new Intent(MainActivity.this, ExcessiveActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);

                if (mCustomTimePopWindow != null) {
                    mCustomTimePopWindow.dissmiss();
                }
            }
        });

        // Touching outside dismisses the popup, and its dismiss listener resets the button icon to
        // the closed image.
        mCustomTimePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentViewOval)                //显示的布局，还可以通过设置一个View
                .setFocusable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false)  //是否PopupWindow 以外触摸dissmiss
                .enableOutsideTouchableDissmiss(true) //按外部取消
                .setAnimationStyle(R.style.main_pop_anim)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mLinGoFutang.setBackgroundResource(R.mipmap.image_futang_unshow);
                    }
                })
                .create();
        // The popup sits above the bottom bar: 50 dp, plus the navigation bar height when one
        // exists. Example: at a density of 3 with a 48 px navigation bar, the offset is 150 + 48 =
        // 198 px.
        if (ScreenUtil.isNavigationBarExist(this)) {
            mCustomTimePopWindow.showAtLocation(v, Gravity.BOTTOM, 0, ScreenUtil.dip2px(this, 50) + ScreenUtil.getNavigationBarHeight(this));
        } else {
            mCustomTimePopWindow.showAtLocation(v, Gravity.BOTTOM, 0, ScreenUtil.dip2px(this, 50));
        }

        // The button switches to its open image 500 ms after the popup starts showing.
        mActivityHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLinGoFutang.setBackgroundResource(R.mipmap.image_futang_show);
            }
        }, 500);
    }

    @Override
    public void homeIndexAdData(HomeIndexAd homeIndexAd) {
        if (homeIndexAd == null) {
            return;
        }

        // An ad is considered only when showAdEnable is non-zero and more than timeLimit seconds
        // have passed since adTimer. Example: closed at 1,000,000 ms with a limit of 600, a call
        // at 1,500,000 ms gives 500 seconds and nothing is shown.
        final long mCurrentTimer = System.currentTimeMillis();
        if (homeIndexAd.showAdEnable != 0) {
            if ((mCurrentTimer - adTimer) / 1000 > homeIndexAd.timeLimit) {
                showAdView(homeIndexAd);
            }
        }
    }

    /**
     * 弹窗处理
     */
    public void showAdView(final HomeIndexAd homeIndexAd) {
        // dealHomeAd applies a second limit based on the stored ad record; only if it allows
        // showing is the dialog built. The ad image loads after the dialog is shown, and a click
        // on it opens the payload URL when present.
        boolean bCanShow = dealHomeAd(homeIndexAd);
        if (!bCanShow) {
            return;
        }

        final CustomDialog customDialog = new CustomDialog(this, R.layout.view_home_ad_dialog, new int[]{R.id.imv_ad_view, R.id.imv_ad_cancel}, 0, false, false, false, Gravity.CENTER);
        customDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.imv_ad_view:

                        if (homeIndexAd != null && homeIndexAd.payload != null) {
                            ActivityJumpUtils.openUniWebViewActivity(MainActivity.this, homeIndexAd.payload.webUrl);
                        }
                        dialog.dismiss();
                        // Both the image and the close button reset adTimer, which starts a new
                        // waiting period for homeIndexAdData.
                        adTimer = System.currentTimeMillis();
                        break;

                    case R.id.imv_ad_cancel:
                        customDialog.dismiss();
                        adTimer = System.currentTimeMillis();
                        break;
                    default:
                        break;
                }
            }
        });

        if (!customDialog.isShowing()) {
            customDialog.show();
            ImageView mImvContent = (ImageView) customDialog.getViews().get(0);
            if (mImvContent != null) {
                GlideUtils.loadDefaultImage(this, homeIndexAd.pictureUrl, mImvContent);
            }
        }
    }

    /**
     * 每次请求的弹窗处理
     */
    private boolean dealHomeAd(HomeIndexAd homeIndexAd) {
        // The stored record decides whether to show: with no record, or a record for a different
        // adId, the new ad is saved with the current time and shown. For the same ad, it shows
        // again only once more than timeLimit seconds have passed since the saved time.
        HomeIndexAd mHomeIndexAd = RedUtil.getHomeIndexAd();
        if (mHomeIndexAd != null) {
            HomeIndexAd preHomeIndexAd = RedUtil.getHomeIndexAd();
            if (preHomeIndexAd == null || homeIndexAd.adId != preHomeIndexAd.adId) {
                homeIndexAd.setClickAdTime(DateUtils.getTimeNowDate());
                RedUtil.setHomeIndexAd(homeIndexAd);
                return true;
            }

            // Example: saved 100 seconds ago with a limit of 60 gives 100 > 60, so the time is
            // refreshed and the ad shows; with a limit of 300 the method returns false.
            long advertisementTimer = DateUtils.dateDiffSecond(preHomeIndexAd.getClickAdTime(), DateUtils.getTimeNowDate());
            if (advertisementTimer > homeIndexAd.timeLimit) {
                homeIndexAd.setClickAdTime(DateUtils.getTimeNowDate());
                RedUtil.setHomeIndexAd(homeIndexAd);
                return true;
            }
        } else {
            homeIndexAd.setClickAdTime(DateUtils.getTimeNowDate());
            RedUtil.setHomeIndexAd(homeIndexAd);
            return true;
        }

        return false;
    }

    /**
     * Used only by the agreement WebView. Each link load is handed to a separate web activity and
     * returning true keeps the agreement page in place, while page start and finish drive the base
     * loading indicator.
     */
    class HomeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {       // 链接在新页面中打开
            if(!TextUtils.isEmpty(url)) {
                ActivityJumpUtils.openUniWebViewActivity(MainActivity.this, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showWebViewBaseLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            stopWebViewBaseLoading();
        }
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Exit needs two back presses within 2000 ms. Example: first press at t gives the toast, a
        // second at t + 1500 finishes and ends the process, a second at t + 2500 shows the toast
        // again. Because exitTime starts at 0, the first press always shows the toast.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.show("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 初始化推送
     */
    private void initUmPush() {
        // Both push initializations use the application context and run inside one try, so an
        // exception in either is only printed and onCreate continues; if the first throws, the
        // second is skipped.
        try {
            ClientUmPushInitUtils.getInstance().initUm(getApplicationContext());
            ClientUmPushInitUtils.getInstance().initRong(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
