/*
 * Hosts an H5 page in a WebView, hands the stored user's credentials to it, and routes payment,
 * dial and back actions between the page and other apps. startUniWeb starts the activity with a
 * URL extra; onCreate configures the WebView, loads that URL, then fetches two payment-result page
 * addresses through DefineStringHelper. The field url tracks the current page: onPageFinished sets
 * it to each finished page, and the payment branches of shouldOverrideUrlLoading set it to a
 * result page. onBackPressed compares url against these pages to choose between calling the page's
 * closeWePay, finishing or going back. Main-frame load errors swap the WebView for a no-network
 * panel whose refresh button reloads the page.
 */
package com.alrevik.chho.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.safe.MD5Util;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.utils.RedUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 保险网页页面
 * 
 * 
 */
public class InsuranceWebActivity extends ClientBaseActivity  {
	private static final String TAG = "InsuranceWebActivity";
	/**
	 * Used as the intent extra key for the page URL; its value equals the class name string.
	 */
	public static final String UNI_WEB_LOAD_URL = "InsuranceWebActivity";

	WebView mContentWv;             //webview
	ProgressBar mLoadingPb;         //加载
	LinearLayout ll_no_network;
	TextView tv_no_network_message;     //网络错误提示语

	/**
	 * Starting URL. A back press on this page finishes the activity, and only pages on its host
	 * receive user data.
	 */
	private String homeUrl;         //h5页面

	/**
	 * Current page, updated by onPageFinished and by the delayed payment redirects; onBackPressed
	 * compares against it.
	 */
	private String url;             //h5页面

	/**
	 * Null until the DefineStringHelper callback succeeds and stays null on error.
	 * url.equals(null) is false, so the back handling then never matches it.
	 */
	private String urlPayResult;    //付款结果页

	private Context mContext;

	private String urlWePayResult;  //微信付款结果页

	private int wePayCount = 0;

	public static void startUniWeb(Context context, String url, String title) {

		// A null or empty URL starts nothing.
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(context, InsuranceWebActivity.class);
			intent.putExtra(UNI_WEB_LOAD_URL, url);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The page starts loading before the two result-page addresses arrive, so they may still
		// be null at first.
		initViews();

		//付款结果页地址
		DefineStringHelper.getInstance().loadDefineString(this, "insurance_epicc_pay_result_url", new DefineStringHelper.OnDefineStringCallback() {
			@Override
			public void onSuccess(boolean isCache, String content) {
				urlPayResult = content;
			}

			@Override
			public void onError(String msg) {

			}
		});
		//微信付款结果页地址
		DefineStringHelper.getInstance().loadDefineString(this, "insurance_epicc_wxpay_result_url", new DefineStringHelper.OnDefineStringCallback() {
			@Override
			public void onSuccess(boolean isCache, String content) {
				urlWePayResult = content;
			}

			@Override
			public void onError(String msg) {

			}
		});
	}

	/**
	 * 初始化页面
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {

		mLoadingPb.setMax(100);
		mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//将webview的缓存模式设置成不使用缓存
		mContentWv.getSettings().setDomStorageEnabled(true);    //启用或禁用DOM缓存
		mContentWv.getSettings().setJavaScriptEnabled(true);    //启用或禁用JavaScript
		mContentWv.getSettings().setSupportZoom(true);          // 支持缩放
		mContentWv.getSettings().setAllowContentAccess(true);   // 是否可访问Content Provider的资源，默认值 true
		mContentWv.getSettings().setAllowFileAccess(true);      // 是否可访问本地文件，默认值 true
		mContentWv.getSettings().setAppCacheEnabled(true);      //启用或禁用应用程序缓存
		mContentWv.getSettings().setBlockNetworkImage(false);   // 是否阻止网络图像
		// Page scripts reach UniRedJavascriptInterface as the global object chho, so chho.close()
		// finishes the activity.
		mContentWv.addJavascriptInterface(new UniRedJavascriptInterface(), "chho");
		mContentWv.getSettings().setSupportMultipleWindows(false);
		// A text zoom fixed at 100 percent keeps page text from following the system font scale.
		mContentWv.getSettings().setTextZoom(100);              //字体大小
		mContentWv.getSettings().setUseWideViewPort(true);            //设置webview推荐使用的窗口。使用wideViewport
		mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mContentWv.getSettings().setLoadWithOverviewMode(true);
		mContentWv.setWebViewClient(new MyWebViewClient());
		mContentWv.setWebChromeClient(new MyWebChromeClient());
		// HTTP和Https的混合模式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mContentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// HTTP和Https的混合模式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mContentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Read after all settings are applied, so the first load already uses them.
		url = getIntent().getStringExtra(UNI_WEB_LOAD_URL);
		homeUrl = url;

		// With no URL the activity finishes without loading; otherwise the URL loads with an extra
		// Referer header.
		if (TextUtils.isEmpty(url)) {
			finish();
		}else{
			Map<String, String> map = new HashMap<>();
			map.put("Referer", "https://paytest.example/");
			mContentWv.loadUrl(url,map);
		}
	}

	public void finishWeb() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check covers calls after onDestroy has cleared the field.
		if(mContentWv != null){
			mContentWv.onResume();
		}
	}

	/**
	 * 返回页面时重新加载当前网页
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if(mContentWv != null){
			// Reloads when the user returns to the activity, for example from a payment app, so
			// the page shows the current state.
			mContentWv.reload();
		}
	}

	@Override
	public void onBackPressed() {
		// The checks run in order: both payment result pages come first and hand the back press to
		// the page's closeWePay script, the home page then finishes, and other pages go back in
		// history or finish. url must be non-null here, which holds after initViews loaded a
		// non-empty URL.
		if (mContentWv != null) {
			if (url.equals(urlWePayResult)) {//在支付结果页时交给网页处理返回
				mContentWv.loadUrl("javascript:closeWePay()");
			} else if (url.equals(urlPayResult)) {
				mContentWv.loadUrl("javascript:closeWePay()");
			} else if (!TextUtils.isEmpty(homeUrl) && url.equals(homeUrl)) {
				finishWeb();
			} else if (mContentWv.canGoBack()) {
				mContentWv.goBack();//返回前一个页面
			} else {
				finishWeb();
			}
		}
	}

	//刷新页面
	public void onClick(View v) {
		// Hides the error panel, shows the WebView again and reloads the page that failed.
		if (v.getId() == R.id.btn_no_network_refresh) {
			ll_no_network.setVisibility(View.INVISIBLE);
			mContentWv.setVisibility(View.VISIBLE);
			mContentWv.reload();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(mContentWv != null){
			mContentWv.onPause();
			// After pausing, any load still in flight is halted while the activity is hidden.
			mContentWv.stopLoading();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(mContentWv != null){
			mContentWv.stopLoading();
		}
	}

	@Override
	protected void onDestroy() {
		//销毁Webview
		if(mContentWv != null){
			// The WebView is stopped and destroyed before the fields are cleared.
			// onProgressChanged and the payment runnables check these fields for null.
			mContentWv.stopLoading();
			mContentWv.destroy();
		}
		mContentWv  = null;
		mLoadingPb  =  null;
		ll_no_network = null;
		tv_no_network_message = null;
		finish();
		super.onDestroy();

	}

	@Override
	public int initLayout() {
		return R.layout.activity_insurance_web;
	}


	/**
	 * Progress values from 0 to 100 drive the bar, which is hidden once a load reaches 100.
	 */
	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (view != null) {
				if (mLoadingPb != null) {
					mLoadingPb.setProgress(newProgress);
					if (newProgress == 100) {
						mLoadingPb.setVisibility(View.GONE);
					}
				}
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	}

	class MyWebViewClient extends WebViewClient {

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true for the schemes handled here, so the WebView does not try to load them.
			// An exception returns false, and any other URL falls through to the default handling.
			if (url == null) {
				return false;
			} else {
				try {
					// 微信支付跳转的连接
					if (url.startsWith("weixin://")) {
						// When RedUtil.isWeixinAvilible reports true, the link opens in another
						// app and the WeChat-pay result page is loaded after 1000 ms. Otherwise
						// only a toast is shown, and true is still returned.
						if(RedUtil.isWeixinAvilible(mContext)) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
							// The Handler is created on the main thread, so the runnable runs
							// there. It sets url before loading, so onBackPressed sees the result
							// page even while that page is still loading.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									InsuranceWebActivity.this.url = urlWePayResult;
									if (mContentWv != null) {
										mContentWv.loadUrl(urlWePayResult);
									}
								}
							}, 1000);
						}else{
							ToastUtils.show("未安装微信，无法使用微信支付");
						}
						return true;
					}else if (url.startsWith("alipays://")) { //支付宝支付跳转的连接
						// No availability check is made here. If no app handles the scheme,
						// startActivity throws and the catch returns false.
						Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								InsuranceWebActivity.this.url = urlPayResult;
								if (mContentWv != null) {
									mContentWv.loadUrl(urlPayResult);
								}
							}
						}, 1000);
						return true;
					}else if(url.startsWith("tel:")){// 电话联系
						// ACTION_DIAL opens the dialer with the number filled in, without placing
						// the call.
						Intent intent = new Intent(Intent.ACTION_DIAL,	Uri.parse(url));
						startActivity(intent);
						return true;
					}
				} catch (Exception e) {
					return false;
				}
			}
			return super.shouldOverrideUrlLoading(view,url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load, so no page with a certificate problem is shown.
			handler.cancel();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			//将用户信息传入H5页面
			String userId = "--";
			String token = "--";
			String decode = "--";
			String sessionId = "--";

			// Only pages on the host of the page the app opened get the user; others get "--".
			UserInfo userInfo = CommonSharePreference.getUserInfo();
			// Uri.getHost returns null for a URL without a host, and TextUtils.equals treats two
			// nulls as equal.
			if(userInfo != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(homeUrl).getHost())){

				userId = CommonSharePreference.getUserInfo().getUserid();
				sessionId = CommonSharePreference.getUserInfo().sessionid;
				// The token is the MD5 of userId, "::" and sessionId. For example, user 42 with
				// session abc hashes the string "42::abc".
				token = MD5Util.getMd5(userId + "::" + sessionId);
				decode = CommonSharePreference.getUserInfo().getPhone();
			}

			if (mContentWv != null) {
				// Calls the page's getHeaderParams with the user id, session id, token, phone and
				// 'android', each wrapped in single quotes. url is recorded as the current page
				// only while the WebView still exists.
				mContentWv.loadUrl("javascript:getHeaderParams("+"'"+ userId +"'," + "'"+sessionId+"',"+"'" + token + "'," + "'" + decode + "',"+"'android')");
				InsuranceWebActivity.this.url = url;
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// On versions below API 23, any reported error shows the no-network panel.
			super.onReceivedError(view, errorCode, description, failingUrl);
			// M及以上由另一个onReceivedError处理
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				ll_no_network.setVisibility(View.VISIBLE);
				tv_no_network_message.setText("加载失败，请刷新重试");
				mContentWv.setVisibility(View.INVISIBLE);
			}
		}

		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Only main-frame failures show the panel; failed images, scripts or other
			// subresources are ignored.
			if (request.isForMainFrame()){
				ll_no_network.setVisibility(View.VISIBLE);
				tv_no_network_message.setText("加载失败，请刷新重试");
				mContentWv.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * js接口类
	 * 
	 */
	public final class UniRedJavascriptInterface {
		/**
		 * WebView calls this from a background thread, and finishWeb only calls finish.
		 */
		@JavascriptInterface
		public void close() {
			finishWeb();
		}
	}
}
