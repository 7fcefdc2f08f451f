/*
 * Shows one hospital department's introduction as HTML in a WebView, plus its name and an optional
 * icon. onCreate reads the department and hospital ids and an optional ready-made introduction
 * from the intent, attaches the presenter, and sets up the WebView. With no introduction it asks
 * the presenter for the department, and the result arrives through setHospDeptInfo; otherwise it
 * renders the passed HTML and title directly and makes no request.
 */
package com.alrevik.chho.ui.registration.source;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.registration.bean.RegDeptInfo;
import com.alrevik.chho.ui.registration.source.present.ARegDeptPresenter;
import com.alrevik.chho.ui.registration.source.present.ARegDeptPresenterImpl;
import com.alrevik.chho.ui.registration.source.view.IRegDeptView;
import com.alrevik.chho.utils.GlideUtils;

/**
 * desc:
 * 科室介绍
 */
public class RegDeptInfoActivity extends ClientBaseActivity implements IRegDeptView {

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tv_title_deptName)
    TextView tvTitleDeptName;
    @BindView(R.id.image_dept_icon)
    ImageView imageDeptIcon;
    @BindView(R.id.tv_dept_WebView)
    WebView tvDeptWebView;
    @BindView(R.id.tv_dept_not_info)
    TextView tvDeptNotInfo;

    private int deptId;
    private int hospId;
    private String introduce = "";
    private String title = "";
    private ARegDeptPresenter mARegDeptPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ids default to 0 when the extra is absent.
        deptId = getIntent().getIntExtra("act_id", 0);
        hospId = getIntent().getIntExtra("hosp_id", 0);
        // getStringExtra returns null for a missing extra and replaces the empty default, which
        // the isEmpty check below still treats as empty.
        introduce = getIntent().getStringExtra("introduce");
        title = getIntent().getStringExtra("act_title");
        mARegDeptPresenter = new ARegDeptPresenterImpl();
        // The view is attached before the presenter's onCreate and before any request, so its
        // callbacks have a target.
        mARegDeptPresenter.attach(this);
        mARegDeptPresenter.onCreate(null);

        // The WebView must be configured before either branch loads content, or the first page
        // would render without JavaScript or mixed-content settings.
        initView();

        if (TextUtils.isEmpty(introduce)) {
            mARegDeptPresenter.getHospDeptInfo(deptId, hospId);
        } else {
            tvDeptWebView.loadData(introduce, "text/html; charset=UTF-8", null);
            tvTitleDeptName.setText(title);
            // The passed-in path carries no image URL, so the icon is always hidden there.
            imageDeptIcon.setVisibility(View.GONE);
        }

    }

    private void initView() {

        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //加载webView
        WebSettings settings = tvDeptWebView.getSettings();
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setJavaScriptEnabled(true); //是否允许使用JS
        settings.setDomStorageEnabled(true); //设置适应Html5的一些方法
        settings.setTextZoom(100);  //设置webView 的文字大小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content modes exist only from Lollipop, so the call is guarded by API level.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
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
    public void setHospDeptInfo(RegDeptInfo hospDeptInfo) {

        // A null result leaves the screen as it was, with no title, icon or text set.
        if (hospDeptInfo != null){

            tvTitleDeptName.setText(hospDeptInfo.deptName);

            if (!TextUtils.isEmpty(hospDeptInfo.imageUrl)) {
                imageDeptIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(this, 1, hospDeptInfo.imageUrl, imageDeptIcon);
            } else {
                imageDeptIcon.setVisibility(View.GONE);
            }

            // An empty rich introduction swaps the WebView for the "no info" label; the two views
            // are always toggled as a pair.
            if (null != tvDeptWebView) {

                if (TextUtils.isEmpty(hospDeptInfo.introRich)) {
                    tvDeptNotInfo.setVisibility(View.VISIBLE);
                    tvDeptWebView.setVisibility(View.GONE);
                } else {

                    tvDeptNotInfo.setVisibility(View.GONE);
                    tvDeptWebView.setVisibility(View.VISIBLE);
                    tvDeptWebView.loadData(hospDeptInfo.introRich,"text/html; charset=UTF-8", null);
                }
            }
        }
    }

    /**
     * Hands the activity itself to callers that need an Activity through the view interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_reg_dept_info;
    }
}
