/*
 * Hosts a web shop in a WebView. It loads the URL passed in the intent, sending login headers with
 * it, and exposes a JavaScript bridge named "cwv". Pages use the bridge to drive the native title
 * bar and tabs, read user and version data, open native screens and upload a picture.
 * MyWebViewClient intercepts navigations for phone calls, insurance, shoe-pad scanning, Alipay and
 * WeChat payment, and reloads shop-host links with headers. Shared state is the url field (the
 * top-level page used for title rules), mPageUrl (which gates user data through onOpenedHost),
 * webTitle with chooseTab, and urlPayResult. The picture flow runs prescriptionPic, then
 * initImgChoose, then openCamera or openAlbum, then onActivityResult, then compressPhotos, then
 * the page's getFileData.
 */
package com.alrevik.chho.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.telnono.zibin.luban.Luban;
import cn.telnono.zibin.luban.OnCompressListener;
import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.safe.MD5Util;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.healthrecord.bean.ImageItem;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectCameraAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.main.bean.WebTitle;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.FileUtils;
import com.alrevik.chho.utils.RedUtil;
import com.lidong.photopicker.ImageConfig;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5（HTML5）页面 通用Acvitity
 * 例如：商城（电商平台）
 */
public class UniWebStoreActivity extends ClientBaseActivity {

    private final static String TAG = "UniWebStoreActivity";

    /**
     * Intent extra key. startUniWeb writes it, initViews reads it to load the first page, and
     * onOpenedHost re-reads it to learn the opened host.
     */
    public static final String UNI_WEB_LOAD_URL = "UniWebStoreActivityUrl";
    /**
     * Request code for the album picker, matched in onActivityResult next to RC_TAKE_PHOTO.
     */
    private static final int REQUEST_CAMERA_CODE = 0x0a;

    /**
     * 拍照
     */
    private static final int RC_TAKE_PHOTO = 0x66;
    /**
     * openCamera sets these two, and onActivityResult reads photoFile when the camera returns.
     */
    private Uri imageUri;
    private File photoFile;
    private String photo_path;
    /**
     * Filled by showTitlebar on the bridge thread, then read on the UI thread by setTitle, the tag
     * click listener and singleChoose.
     */
    public WebTitle webTitle;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * A null or empty url starts nothing, so this entry never opens the screen without a page to
     * load.
     */
    public static void startUniWeb(Context context, String url) {

        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, UniWebStoreActivity.class);
            intent.putExtra(UNI_WEB_LOAD_URL, url);//url不为空才传
            context.startActivity(intent);
        }
    }

    /**
     * Registered as "cwv" in initViews. Bridge methods are called on a WebView background thread,
     * so any work on views is posted with runOnUiThread.
     */
    public final class UniRedJavascriptInterface {

        /**
         * 导航栏控制 整体控制数据
         */
        @JavascriptInterface
        public void showTitlebar(String str) {

            // An empty payload is ignored, and the previous webTitle and bars stay as they were.
            if (TextUtils.isEmpty(str)) {
                return;
            }

            Gson gson = new Gson();
            Type type = new TypeToken<WebTitle>() {
            }.getType();
            // Gson throws on malformed JSON. A literal "null" leaves webTitle null, and setTitle
            // then returns without changes.
            webTitle = gson.fromJson(str, type);

            //使用
            setTitle();
        }

        @JavascriptInterface
        public void hideTitlebar(){
            // hideAllTitleBar changes view visibility, so it must run on the UI thread and not on
            // the bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideAllTitleBar();
                }
            });
        }
        /**
         * 选择导航条上tag
         */
        @JavascriptInterface
        public void titleBarSelectIndex(final int id) {
            // chooseTab is read here off the UI thread. If the id is already selected, or the tag
            // row does not exist, nothing is posted.
            if (tfl_uni_web_title == null) {
                return;
            }
            if (chooseTab == id) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If id is out of range, singleChoose clears every tab's selected flag and
                    // leaves chooseTab unchanged.
                    singleChoose(id);
                }
            });

        }

        @JavascriptInterface
        public void hideTabbar() {
        }

        @JavascriptInterface
        public void payResultFailUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                // The payment handlers in MyWebViewClient load this URL after Alipay or WeChat
                // returns. An empty argument keeps the previously stored URL.
                urlPayResult = url;
            }
        }

        //关闭当前网页
        @JavascriptInterface
        public void close() {
            finishWeb();
        }

        //进入登录页面
        @JavascriptInterface
        public void login() {
            ActivityJumpUtils.OpenLogin(UniWebStoreActivity.this, true);
        }

        //打开新页面
        @JavascriptInterface
        public void loadRecipeUrl(String url) {
            // loadUrl attaches the login headers. The call is posted because the WebView may only
            // be used on the UI thread.
            final String itemUrl = url;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadUrl(itemUrl);
                }
            });

        }

        //app获取登录信息（userid，sessionid，signature，mobile）并返回给web
        @JavascriptInterface
        public void getLoginInfo() {

            // These dashes are what the page receives when no user is stored or when onOpenedHost
            // is false, so pages on other hosts never get real values.
            String userid = "--";
            String sessionid = "--";
            String signature = "--";
            String mobile = "--";
            UserInfo userInfo = CommonSharePreference.getUserInfo();
            if (userInfo != null && onOpenedHost()) {
                userid = CommonSharePreference.getUserInfo().getUserid();
                sessionid = CommonSharePreference.getUserInfo().sessionid;
                // The signature is the MD5 of userid, "::" and sessionid. For example, userid "12"
                // with sessionid "ab" hashes the string "12::ab".
                signature = MD5Util.getMd5(userid + "::" + sessionid);
                mobile = CommonSharePreference.getUserInfo().getPhone();
            }

            // Pages call in on the JS bridge thread; the WebView is used on the UI thread.
            final String script = "javascript:getHeaderParams('" + userid + "','" + sessionid + "','" + signature + "','" + mobile + "','android')";
            // The values are passed to the page's getHeaderParams function as quoted string
            // arguments, in the order userid, sessionid, signature, mobile and finally "android".
            runOnUiThread(() -> mContentWv.loadUrl(script));
        }

        /**
         * app获取登录信息并返回给web，未登录时打开登录页并返回空字符串
         * x-ftweb-userid  //userid
         * x-ftweb-sessionid     //token
         * x-ftweb-signature    //签名 md5(userid::sessionid)
         * x-ftweb-version      //app版本
         * x-ftweb-appos        //设备系统
         * x-ftweb-mobile       //手机号码
         */
        @JavascriptInterface
        public String getUinfo() {
            // Returns an empty string and opens login when no user is stored. Otherwise it returns
            // the map text described below.
            String uinfo = "";
            if (CommonSharePreference.getUserInfo() != null) {
                String userid = "--";
                String sessionid = "--";
                String signature = "--";
                String mobile = "--";
                UserInfo userInfo = CommonSharePreference.getUserInfo();
                // The outer check only needs a stored user. A page off the allowed hosts therefore
                // still gets a map, but with "--" for the user fields and the real version and OS.
                if (userInfo != null && onOpenedHost()) {
                    userid = CommonSharePreference.getUserInfo().getUserid();
                    sessionid = CommonSharePreference.getUserInfo().sessionid;
                    signature = MD5Util.getMd5(userid + "::" + sessionid);
                    mobile = CommonSharePreference.getUserInfo().getPhone();
                }
                Map<String, String> maps = new HashMap();
                maps.put("x-ftweb-userid", userid);
                maps.put("x-ftweb-sessionid", sessionid);
                maps.put("x-ftweb-signature", signature);
                maps.put("x-ftweb-version", AppInfoUtil.getAppVersion(UniWebStoreActivity.this));
                maps.put("x-ftweb-appos", "android");
                maps.put("x-ftweb-mobile", mobile);
                // HashMap.toString produces "{key=value, key=value}" text with no fixed key order,
                // not JSON, so the page must parse that form.
                uinfo = maps.toString();
            } else {
                ActivityJumpUtils.OpenLogin(UniWebStoreActivity.this, true);
            }
            return uinfo;
        }

        /**
         * app端把版本信息返回到web
         * x-ftweb-version   //app版本
         * x-ftweb-appos     //设备系统
         */
        @JavascriptInterface
        public String getVersion() {
            // Uses the same "{key=value}" toString format as getUinfo, with two entries and no
            // login check.
            Map<String, String> maps = new HashMap();
            maps.put("x-ftweb-version", AppInfoUtil.getAppVersion(UniWebStoreActivity.this));
            maps.put("x-ftweb-appos", "android");
            return maps.toString();
        }

        /**
         * app获取当前用户id，返回给web
         */
        @JavascriptInterface
        public String getUserid() {
            CommonLog.i(TAG, "from web ---->>> getUserid");
            // Returns an empty string whenever the current page is outside the hosts that
            // onOpenedHost allows.
            return onOpenedHost() ? CommonSharePreference.getUserId() : "";
        }

        /**
         * 打开一个App原生页面
         */
        @JavascriptInterface
        public void openAppUrl(String url) {
            CommonLog.i(TAG, "from web ---->>> openAppUrl:" + url);
            AppUrlParser.doAction(UniWebStoreActivity.this, url);

        }

        /**
         * 通用接口 连接医生或打开下载页
         * type  1：连接医生
         * 2：打开下载页
         * string(如果type=1 ,传医生id)
         */
        @JavascriptInterface
        public void connectDoctor(String string, int type) {

            // Only types 1 and 2 are handled. Any other type does nothing.
            switch (type) {
                case 1://连接医生
                    if (!TextUtils.isEmpty(string)) {
                        // Integer.parseInt throws NumberFormatException when the doctor id is not
                        // a whole number.
                        ActivityJumpUtils.openRegDoctorInfo(UniWebStoreActivity.this, Integer.parseInt(string), 2);

                    }
                    break;
                case 2://下载页
                    // The download page URL is looked up by key. An empty result or an error
                    // leaves the user on this page.
                    DefineStringHelper.getInstance().loadDefineString(UniWebStoreActivity.this, "let_user_to_futang_weburl", new DefineStringHelper.OnDefineStringCallback() {
                        @Override
                        public void onSuccess(boolean success, String data) {
                            if (!TextUtils.isEmpty(data)) {
                                ActivityJumpUtils.openDownloadAppWebActivity(UniWebStoreActivity.this, data);
                            }
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    break;
            }
        }

        /**
         * 通用接口 按类型打开url（1：保险身份，2：鞋垫扫描，其他：外网）
         */
        @JavascriptInterface
        public void openUrlWithType(String url, int type) {
            CommonLog.e("Ok", "url:::" + url);
            // Types 1 and 2 need a stored user id and otherwise open login. The default case opens
            // a shop web view with no login check and passes url as given.
            switch (type) {
                case 1:
                    if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
                        if (!TextUtils.isEmpty(url)) {
                            InsuranceWebActivity.startUniWeb(UniWebStoreActivity.this, url, null);
                        }
                    } else {
                        ActivityJumpUtils.OpenLogin(UniWebStoreActivity.this, true);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
                        if (!TextUtils.isEmpty(url)) {
                            ActivityJumpUtils.OpenShoePadWebView(UniWebStoreActivity.this, url + "?userid=" + CommonSharePreference.getUserId() + "&appos=Android");
                        }
                    } else {
                        ActivityJumpUtils.OpenLogin(UniWebStoreActivity.this, true);
                    }
                    break;
                default:
                    ActivityJumpUtils.OpenUniStoreWebView(UniWebStoreActivity.this, url);
                    break;
            }
        }

        // The page asks for a picture to upload: camera or album.
        @JavascriptInterface
        public void prescriptionPic() {
            // The choice dialog is a view, so it is built on the UI thread.
            runOnUiThread(() -> initImgChoose());
        }
    }

    ProgressBar mLoadingPb;
    WebView mContentWv;
    /**
     * The top-level page. initViews sets it from the intent, and shouldOverrideUrlLoading replaces
     * it when a shop-host link is reloaded. The title logic checks it for the home path.
     */
    private String url;
    /** The page that last started loading; null until then, while the opened page loads. */
    private volatile String mPageUrl;

    /**
     * Index into webTitle.title of the selected tab. setTitle resets it to 0 whenever a new tab
     * list arrives.
     */
    private int chooseTab = 0;//选择哪个Tab

    private Context mContext;
    TextView mTitleTv;
    ImageView mBackIv;
    ImageView actionbar_tab_back;

    LinearLayout web_tab_title;
    TagFlowLayout tfl_uni_web_title;

    private boolean mCanGoBack = false;
    /**
     * Built on first use and reused for later picture requests.
     */
    private CustomDialog mSelectDialog;


    /**
     * 更多的按钮
     */
    ImageView actionbar_right_more;

    @Override
    protected int initLayout() {
        return R.layout.activity_uni_web_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run after super.onCreate, because it loads the first page and can close
        // the screen when the extra is empty.
        super.onCreate(savedInstanceState);
        mContext = this;
        initViews();
        // With false, dealTitleBar returns at once. The back icon and fixed shop title below are
        // the defaults until the page or the bridge sets a title.
        dealTitleBar(false);
        mBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setText("安康商城");
    }

    private void initSelfTitle() {
        // Caps the title to one line of at most ten ems, so long page titles do not push the bar
        // icons aside.
        if (mBackIv == null || mTitleTv == null || mContentWv == null) {
            return;
        }
        mTitleTv.setSingleLine();
        mTitleTv.setMaxEms(10);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
            case R.id.actionbar_tab_back: //返回键
                // Back first steps through WebView history and only finishes the screen when there
                // is none, like onBackPressed.
                if (mContentWv.canGoBack()) {
                    mContentWv.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.actionbar_right_close_to_main: //返回首页
            case R.id.actionbar_tab_right_close_to_main: //返回首页
                ActivityJumpUtils.openFuTangHome(this);
                break;

            case R.id.actionbar_right_more:  //更多
            case R.id.actionbar_tab_right_more:  //更多
                // The more menu has a single entry with key 0, anchored to actionbar_right_more
                // for both bar variants.
                List<InqCollectKeyValueBean> list = new ArrayList<>();

                list.add(new InqCollectKeyValueBean(0, "关于安康"));
                RedUtil.initPopMoreWindow(this, actionbar_right_more, list);

                break;


            default:
                break;
        }
    }

    private void setTitle() {
        // All changes are posted to the UI thread because showTitlebar calls this from the bridge
        // thread.
        if (webTitle == null || web_tab_title == null || web_title_ctv == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dealTitleBar(false);
                if (mBackIv != null) {
                    mBackIv.setVisibility(View.VISIBLE);
                }
                // The title count picks the bar. Two or more entries show the tab row, exactly one
                // shows the plain title, and zero hides both and leaves the page's own header.
                if (webTitle.title.size() > 1) {//显示TabTitle
                    if (web_tab_title != null) {
                        web_tab_title.setVisibility(View.VISIBLE);
                    }
                    if (web_title_ctv != null) {
                        web_title_ctv.setVisibility(View.GONE);
                    }
                    // A new tab list always starts on its first tab, matching the index 0 that
                    // initTabTitle passes.
                    chooseTab = 0;//默认选择第一个
                    initTabTitle();
                    Log.e("UniWebStoreActivity", "setTitle::: tabTitle");
                } else if (webTitle.title.size() == 1) {//显示普通导航条 有字符串标题Title
                    if (web_title_ctv != null) {
                        web_title_ctv.setVisibility(View.VISIBLE);
                    }
                    if (web_tab_title != null) {
                        web_tab_title.setVisibility(View.GONE);
                    }
                    initTitle();
                    Log.e("UniWebStoreActivity", "setTitle::: title");
                } else {//默认html样式 不需显示任何标题栏
                    if (web_tab_title != null) {
                        web_tab_title.setVisibility(View.GONE);
                    }
                    if (web_title_ctv != null) {
                        web_title_ctv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    LinearLayout web_title_ctv;

    /**
     * Only true changes anything. It hides the tab row, shows the plain bar and applies the title
     * length limits.
     */
    private void dealTitleBar(boolean isHide) {
        if (web_title_ctv == null || web_tab_title == null) {
            return;
        }
        if (!isHide) {
            return;
        }
        web_tab_title.setVisibility(View.GONE);

        web_title_ctv.setVisibility(View.VISIBLE);
        initSelfTitle();
    }

    /**
     * 获取到数据之后初始化网页的title
     */
    private void initTitle() {
        if (mTitleTv == null) {
            return;
        }
        if (null == webTitle) {
            return;
        } else {
            // On the shop home path the title is fixed and the back icon hidden. Any other page
            // shows the name of its single title entry. The match is case sensitive.
            if (url.contains("/Mobile/index/index")) {
                mTitleTv.setText("安康商城");
                if (mBackIv != null) {
                    mBackIv.setVisibility(View.GONE);
                }
            } else {
                mTitleTv.setText(webTitle.title.get(0).name);
            }
        }
    }

    /**
     * 初始化TabTitle
     */
    private void initTabTitle() {

        if (webTitle != null && webTitle.title != null) {
            //默认选中第一个
            initTagFlow(tfl_uni_web_title, webTitle.title, 0);
        }

        Log.e("UniWebStoreActivity", "initTabTitle::: initTabTitle");
    }

    /**
     * chooseId must be a valid index. An empty list keeps the old adapter, but the click listener
     * is still replaced.
     */
    void initTagFlow(TagFlowLayout tagFlowLayout, List<WebTitle.TitleScript> lists, int chooseId) {
        if (tagFlowLayout == null || lists == null) {
            return;
        }

        if (lists == null || lists.size() == 0) {
        } else {
            lists.get(chooseId).setSelected(1);
            tagFlowLayout.setAdapter(new TagAdapter<WebTitle.TitleScript>(lists) {
                @Override
                public View getView(FlowLayout parent, int position, WebTitle.TitleScript titleScript) {
                    // Each tag is a CheckBox whose checked state mirrors the entry's selected
                    // flag, so notifyDataChanged in singleChoose redraws the highlight.
                    final CheckBox tv = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.item_uni_web_tab,
                            parent, false);
                    tv.setText(titleScript.name);
                    if (titleScript.getSelected() == 1) {
                        tv.setChecked(true);
                    } else {
                        tv.setChecked(false);
                    }
                    return tv;
                }
            });
        }

        //tag点击事件
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // singleChoose runs first so chooseTab already points at the clicked tab. That tab
                // then loads its url when type is "url", or otherwise its script field, in both
                // cases without login headers.
                singleChoose(position);
                if (webTitle != null && webTitle.title != null && webTitle.title.get(chooseTab) != null) {
                    if (webTitle.title.get(chooseTab).type.equals("url")) {

                        if (mContentWv != null) {
                            mContentWv.loadUrl(webTitle.title.get(chooseTab).url);
                        }
                    } else if (mContentWv != null) {//走template加载模式
                        mContentWv.loadUrl(webTitle.title.get(chooseTab).script);
                    } else {
                        return false;
                    }
                }
                // Returns false whether or not anything was loaded.
                return false;
            }
        });
    }

    private void singleChoose(int position) {
        // Example: with three tabs and position 2, tabs 0 and 1 are cleared, tab 2 is set and
        // chooseTab becomes 2. Clicking the tab already selected leaves every flag and chooseTab
        // as they were.
        for (int i = 0; i < webTitle.title.size(); i++) {
            if (i == position) {//选择的Tab
                if (webTitle.title.get(i).getSelected() != 1) {
                    webTitle.title.get(i).setSelected(1);
                    chooseTab = i;//记录当前选择的是哪个Tab
                }
            } else {//取消其他Tab的选中
                webTitle.title.get(i).setSelected(0);
            }
        }
        tfl_uni_web_title.getAdapter().notifyDataChanged();
    }

    private void initViews() {
        // Without the WebView nothing is configured, url stays null and no page loads.
        if (mContentWv == null) {
            return;
        }

        if (null != mLoadingPb) {
            mLoadingPb.setMax(100);//设置进度条最大量为100
        }

        // Pages are always fetched from the network, while DOM storage keeps page-side data
        // between loads.
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mContentWv.getSettings().setDomStorageEnabled(true);// 本地存储的支持
        mContentWv.getSettings().setJavaScriptEnabled(true);// javascript 的支持
        mContentWv.getSettings().setSupportZoom(true);//支持缩放
        mContentWv.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源
        mContentWv.getSettings().setAppCacheEnabled(true); // 启用Application Cache 特性
        mContentWv.getSettings().setDefaultTextEncodingName("utf-8");
        mContentWv.getSettings().setBlockNetworkImage(false);// 是否禁止显示网络图片

        // 不支持多窗口，新窗口链接在当前页面打开
        mContentWv.getSettings().setSupportMultipleWindows(false);

        //(200:表示放大两倍， 100：表示恢复默认)
        mContentWv.getSettings().setTextZoom(100);

        // 大视图模式
        mContentWv.getSettings().setUseWideViewPort(true);

        // 单列布局
        mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置为使用webview推荐的窗口
        mContentWv.getSettings().setLoadWithOverviewMode(true);
        mContentWv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Pages reach the bridge under this name, for example window.cwv.getUserid().
        mContentWv.addJavascriptInterface(new UniRedJavascriptInterface(), "cwv");
        mContentWv.setWebViewClient(new MyWebViewClient());
        mContentWv.setWebChromeClient(new MyWebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content setting exists only from API 21, hence the version check.
            mContentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // A missing or empty extra closes the screen at once instead of showing a blank WebView.
        url = getIntent().getStringExtra(UNI_WEB_LOAD_URL);
        if (TextUtils.isEmpty(url)) {
            finishWeb();
        } else {
            loadUrl(url);
        }

    }

    /**
     * 带登录信息请求头加载url
     *
     * @param link
     */
    private void loadUrl(String link) {

        // Without a stored user, every header value falls back to "--", but the version, OS,
        // client and Referer headers are still sent.
        String userid = "--";
        String sessionid = "--";
        String signature = "--";
        String mobile = "--";

        UserInfo userInfo = CommonSharePreference.getUserInfo();
        if (userInfo != null) {
            userid = CommonSharePreference.getUserInfo().getUserid();
            sessionid = CommonSharePreference.getUserInfo().sessionid;
            signature = MD5Util.getMd5(userid + "::" + sessionid); //MD5(userid::sessionid)

            mobile = CommonSharePreference.getUserInfo().getPhone();
        }

        // WebView sends these extra headers with this top-level request only, which is why later
        // shop links are re-sent through this method.
        Map<String, String> headers = new HashMap();
        headers.put("x-bchweb-userid", userid);
        headers.put("x-bchweb-sessionid", sessionid);
        headers.put("x-bchweb-signature", signature);
        headers.put("x-bchweb-version", AppInfoUtil.getAppVersion(UniWebStoreActivity.this));
        headers.put("x-bchweb-appos", "android");
        headers.put("x-bchweb-mobile", mobile);
        headers.put("x-bchweb-client", "user");
        headers.put("Referer", "pharmacy.example");

        Log.i(TAG, "Url :" + link);
        // A null WebView, after onDestroy, or an empty link sends nothing.
        if (mContentWv != null && !TextUtils.isEmpty(link)) {
            mContentWv.loadUrl(link, headers);
        }
    }

    @Override
    public void onBackPressed() {
        //如果web可以返回时执行返回，否则关闭页面
        if (mContentWv != null) {
            // After onDestroy the WebView is null and back presses are ignored.
            if (!mContentWv.canGoBack()) {
                finish();
            } else {
                mContentWv.goBack();
            }
        }
    }

    /**
     * 已选图片
     */
    private ArrayList<ImageItem> imagePaths = new ArrayList<>();

    private void initImgChoose() {

        //先清空集合 用于单选
        if (imagePaths != null) {
            imagePaths.clear();
        }

        // Rebuilt each time with id 1 for camera and id 2 for album. The click handler switches on
        // these ids, not on list position.
        timeBeans.clear();
        InqTimeBean bean = new InqTimeBean();
        bean.setId(1);
        bean.setName("拍照");
        timeBeans.add(bean);

        bean = new InqTimeBean();
        bean.setId(2);
        bean.setName("相册");
        timeBeans.add(bean);

        if (mSelectDialog == null) {
            mSelectDialog = new CustomDialog(this, R.layout.view_select_service_layout,
                    new int[]{R.id.recyclerView, R.id.tv_title, R.id.cancel}, 0, true, true, Gravity.BOTTOM);
        }
        if (!mSelectDialog.isShowing()) {
            mSelectDialog.show();
        }
        // The views are read by index in the order of the id array given at creation: 0 is the
        // list, 1 the title and 2 the cancel button.
        TextView tvTitle = (TextView) mSelectDialog.getViews().get(1);
        tvTitle.setText("请选择");

        RecyclerView recyclerView = (RecyclerView) mSelectDialog.getViews().get(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        InqSelectCameraAdapter mAdapter = new InqSelectCameraAdapter(this, timeBeans);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (timeBeans.get(position) != null) {
                    int id = timeBeans.get(position).getId();
                    switch (id) {
                        case 1:
                            openCamera();
                            break;
                        case 2:
                            openAlbum();
                            break;
                    }
                    // The dialog closes after any non-null choice, and the camera or album
                    // activity is already starting.
                    mSelectDialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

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

    private List<InqTimeBean> timeBeans = new ArrayList<>();

    /**
     * 打开拍照
     */
    private void openCamera() {
        // Failures such as no camera app, or a file path the FileProvider cannot map, are caught
        // and shown as a toast instead of crashing.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 创建图片存放的目录
            File path = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "photoTest" + File.separator);
            if (!path.exists()) {
                path.mkdirs();
            }
            // Names the file with the current milliseconds plus ".jpeg", so each shot gets a new
            // file in the photoTest folder.
            photoFile = new File(path, System.currentTimeMillis() + ".jpeg");
            // The camera app receives a content URI from the provider whose authority is the
            // package name plus ".FileProvider", not a raw file path.
            imageUri = FileProvider.getUriForFile(this, getPackageName()
                    + ".FileProvider", photoFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, RC_TAKE_PHOTO);
        } catch (Exception e) {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        ImageConfig imgConfig = new ImageConfig();
        imgConfig.minHeight = 200;
        imgConfig.minWidth = 200;
        imgConfig.mimeType = new String[]{"image/jpeg", "image/png"};
        imgConfig.minSize = 40000L;
        intent.setImageConfig(imgConfig);
        intent.setShowCarema(false);
        // imagePaths was just cleared, so the limit is 1 - 0 = 1 even though the picker runs in
        // multi mode.
        intent.setMaxTotal(1 - imagePaths.size());
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    /**
     * 隐藏所有的返回条
     */
    private void hideAllTitleBar() {
        // On the shop home path the plain bar stays, with the fixed title and no back icon. On any
        // other page both bars are hidden.
        web_tab_title.setVisibility(View.GONE);
        if (url.contains("/Mobile/index/index") || url.contains("Mobile/Index/index")) {
            if (web_title_ctv != null) {//打开带标题栏的界面
                web_title_ctv.setVisibility(View.VISIBLE);
            }
            if (mBackIv != null) {
                mBackIv.setVisibility(View.GONE);
            }
            if (mTitleTv != null) {
                mTitleTv.setText("安康商城");
            }
        } else {
            web_title_ctv.setVisibility(View.GONE);
        }
    }

    public void finishWeb() {
        super.finish();
    }

    /** The user's data goes only to the shop's pages and those on the host of the page the screen opened. */
    private boolean onOpenedHost() {
        return mPageUrl == null || isShopHost(mPageUrl) || TextUtils.equals(Uri.parse(mPageUrl).getHost(), Uri.parse(getIntent().getStringExtra(UNI_WEB_LOAD_URL)).getHost());
    }

    private static boolean isShopHost(String link) {
        // A null or empty link never counts as the shop host.
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String host = Uri.parse(link).getHost();
        // Matches the domain itself or any subdomain. "m.pharmacy.example" passes, but
        // "xpharmacy.example" fails because the suffix check includes the dot.
        return host != null && (host.equals("pharmacy.example") || host.endsWith(".pharmacy.example"));
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {

            if (view != null && mLoadingPb != null) {
                mLoadingPb.setProgress(progress);
                // The bar is hidden at 100 percent and shown again by shouldOverrideUrlLoading on
                // the next navigation.
                if (progress == 100) {
                    mLoadingPb.setVisibility(View.INVISIBLE);
                }
            }
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String givenTitle) {
            super.onReceivedTitle(view, givenTitle);
            if (view != null && mTitleTv != null) {
                Log.i("onReceivedTitle", givenTitle);
                // Decides by the activity's url field rather than the page that sent the title, so
                // the home path keeps the fixed shop title and no back icon.
                if (url.contains("/Mobile/index/index") || url.contains("Mobile/Index/index")) {
                    if (mBackIv != null) {
                        mBackIv.setVisibility(View.GONE);
                    }
                    if (mTitleTv != null) {
                        mTitleTv.setText("安康商城");
                    }
                } else {
                    mTitleTv.setText(givenTitle);
                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }


    }

    class MyWebViewClient extends WebViewClient {

        /**
         * 拦截页面内跳转：电话、保险、鞋垫扫描、支付宝及微信支付等
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The tel:, scheme and home-path checks test the activity's url field. From the
            // insurance check on, the link being opened (the url parameter) is tested.
            if (UniWebStoreActivity.this.url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UniWebStoreActivity.this.url));
                startActivity(intent);
                return true;
            }

            // When the stored url is not http, every navigation is consumed and nothing loads.
            if (!(UniWebStoreActivity.this.url.startsWith("http") || UniWebStoreActivity.this.url.startsWith("https"))) {
                return true;
            }

            //首页不显示返回键
            if (UniWebStoreActivity.this.url.contains("/Mobile/index/index")) {
                if (mBackIv != null) {
                    mBackIv.setVisibility(View.GONE);
                }
                if (mTitleTv != null) {
                    mTitleTv.setText("安康商城");
                }
            }
            //原生保险
            if (url.contains("aibaoweb")) {//人保

                RedUtil.MobclickAgent(mContext,"21100001");
                //原生Activity
                if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {//已登录
                    //获取保险URL
                    DefineStringHelper.getInstance().loadDefineString(UniWebStoreActivity.this, "insurance_epicc_url", new DefineStringHelper.OnDefineStringCallback() {
                        @Override
                        public void onSuccess(boolean success, String data) {
                            InsuranceWebActivity.startUniWeb(mContext, data, null);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    return false;
                } else {//未登录，前往登录界面
                    ActivityJumpUtils.OpenLogin(UniWebStoreActivity.this, true);
                }
            }
            if (url.contains("cordewenre")) {//鞋垫扫描

                RedUtil.MobclickAgent(mContext,"21100003");

                //原生Activity
                if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {//已登录
                    DefineStringHelper.getInstance().loadDefineString(UniWebStoreActivity.this, "insurance_shoe_pad_url", new DefineStringHelper.OnDefineStringCallback() {
                        @Override
                        public void onSuccess(boolean success, String data) {
                            ActivityJumpUtils.OpenShoePadWebView(mContext, data + "?userid=" + CommonSharePreference.getUserId() + "&appos=Android");
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    return false;
                } else {//未登录，前往登录界面
                    ActivityJumpUtils.OpenLogin(UniWebStoreActivity.this, true);
                }
            }


            //支付宝H5支付拦截
            boolean isIntercepted = false;
            // Alipay interception is only tried when the Alipay app is installed.
            // payInterceptorWithUrl returns true when it takes over the link.
            if (RedUtil.isAliPayInstalled(mContext)) {
                PayTask task = new PayTask(UniWebStoreActivity.this);

                isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        if (!TextUtils.isEmpty(urlPayResult)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    urlPayResult += "/resultCode/" + result.getResultCode();
                                    loadUrl(urlPayResult);
                                }
                            });
                        }
                    }
                });
            }

            //for 微信支付
            Intent intent;
            try {
                // WeChat links open outside the app. One second later the stored result URL loads
                // without headers, whatever the payment outcome. Both branches return true.
                if (url.startsWith("weixin://")) {
                    if (RedUtil.isWeixinAvilible(mContext)) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        //支付完成后加载结果页
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(urlPayResult) && mContentWv != null) {
                                    mContentWv.loadUrl(urlPayResult);
                                }
                            }
                        }, 1000);
                    } else {
                        ToastUtils.show("未安装微信，无法使用微信支付");
                    }
                    return true;
                } else if (url.startsWith("tel:")) {//拨打电话
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // Any failure here, such as no activity for the intent, returns false and leaves
                // the link to the WebView.
                return false;
            }

            // Only shop-host links that Alipay did not take and that lack "order_sn" become the
            // new url and are reloaded with login headers. All others are left to the WebView.
            if (isIntercepted || !isShopHost(url) || url.contains("order_sn")) {
            } else {
                UniWebStoreActivity.this.url = url;
                loadUrl(UniWebStoreActivity.this.url);
            }
            if (view != null && mLoadingPb != null) {
                mLoadingPb.setVisibility(View.VISIBLE);
            }
            // The default client returns false, so the WebView also goes on to load the navigation
            // itself.
            return super.shouldOverrideUrlLoading(view, UniWebStoreActivity.this.url);

        }

        /**
         * 证书错误时取消加载
         *
         * @param view
         * @param handler
         * @param error
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so such pages never show.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("onPageStarted", url);
            // Set on the UI thread and read by onOpenedHost from the bridge thread, hence the
            // volatile field.
            mPageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("onPageFinished", url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContentWv != null) {
            mContentWv.onResume();
        }
        // The first resume follows onCreate and is skipped. Later ones, after returning from
        // another screen, call the page's reloadcollect() so it can refresh.
        if (isFirst) {
            isFirst = false;
        } else {
            if (mContentWv != null) {
                mContentWv.loadUrl("javascript:reloadcollect()");
            }
        }
    }

    boolean isFirst = true;

    @Override
    public void onPause() {
        super.onPause();
        if (mContentWv != null) {
            // Pauses the WebView and stops any load in progress while the screen is hidden.
            // onResume restarts it.
            mContentWv.onPause();
            //停止加载
            mContentWv.stopLoading();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mContentWv != null) {
            mContentWv.stopLoading();
        }
    }

    @Override
    protected void onDestroy() {
        //置空引用，避免回调时再操作已销毁的控件
        if (mContentWv != null) {
            // Destroying the WebView and nulling the fields makes later callbacks hit the null
            // checks instead of a destroyed view.
            mContentWv.destroy();
        }
        mContentWv = null;
        mLoadingPb = null;
        finishWeb();
        super.onDestroy();
    }

    /**
     * 相册和拍照的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Ok", "UniWebStore----onActivityResult:::");
        switch (requestCode) {
            // This runs for any result code. If no file was written, the RedUtil.fileIsExists
            // check stops the upload.
            case RC_TAKE_PHOTO: //拍照片的回调
                photo_path = photoFile.getAbsolutePath();
                if (RedUtil.fileIsExists(photo_path) && !TextUtils.isEmpty(photo_path)) {
                    if (!imagePaths.contains(photo_path)) {
                        imagePaths.add(new ImageItem(0, photo_path));
                    }
                    // The photo is compressed and then handed to the page as Base64 through
                    // compressPhotos.
                    compressPhotos(photoFile);
                }
                break;
            case REQUEST_CAMERA_CODE: //相册的回调
                if (data != null) {
                    // The picker returns paths under "select_result". Only the first is
                    // compressed, since the album limit is one.
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (null != paths && paths.size() > 0) {
                        for (int i = 0; i < paths.size(); i++) {
                            imagePaths.add(new ImageItem(0, paths.get(i)));
                        }
                        compressPhotos(new File(imagePaths.get(0).path));
                    }
                }

                break;
            case 19://重新加载登录后的界面
                if (resultCode == RESULT_OK) {//登录成功
                    // After a successful login the current url is reloaded, so the request carries
                    // the new user's headers.
                    refreshAfterLogin(url);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录之后刷新web界面
     */
    private void refreshAfterLogin(String url) {
        loadUrl(url);
    }

    private void compressPhotos(File file) {
        // The file is compressed into FileUtils.getPath(). On success its Base64 text is passed to
        // the page's getFileData. Errors are ignored, so the page then receives nothing.
        Luban.with(this).load(file)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPath()).setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final File file) {
                // The Base64 text is embedded as a single-quoted JavaScript string argument.
                String opencamera = "javascript:getFileData('" + RedUtil.imageToBase64(file.getPath()) + "')";
                if (mContentWv != null) {
                    mContentWv.loadUrl(opencamera);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();

    }

    //网页传过来的支付跳转之前的回调URL
    private String urlPayResult;


}
