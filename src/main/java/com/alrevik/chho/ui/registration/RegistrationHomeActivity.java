/*
 * Registration home screen showing hospital departments as a two-level cascade, a row of recently
 * used departments, and a web tab for internet clinics. onCreate sets up the lists and starts the
 * presenter, and setHospitalDepts receives the first-level list. Picking a first-level entry
 * refills the shared second-level list. Picking a second-level entry records it as recent and goes
 * through openRegSourceDept. Remote string values fetched through DefineStringHelper callbacks
 * decide whether the ad shows and with which image, the web tab's address, and which departments
 * get a notice first. The recent row is reloaded from RedUtil on creation, on each tab switch and
 * on every resume.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.main.ExcessiveActivity;
import com.alrevik.chho.ui.registration.adapter.CascadeDepartmentAdapter;
import com.alrevik.chho.ui.registration.adapter.DeptsFlowAdapter;
import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.present.ARegHomePresenter;
import com.alrevik.chho.ui.registration.present.RegHomePresenterImpl;
import com.alrevik.chho.ui.registration.view.IRegistrationHomeView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.TabLayoutUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RegistrationHomeActivity extends ClientBaseActivity implements IRegistrationHomeView {
    ImageView flRegistrationAd;
    CommonTitleView commonTitleView;
    RecyclerView departmentLevel1Rv;
    RecyclerView departmentLevel2Rv;
    TabLayout tabRegHome;
    LinearLayout linDepts;
    WebView webViewInternetClinic;
    LinearLayout recently_depts_layout;
    TagFlowLayout recently_depts_flow;

    private ARegHomePresenter mARegHomePresenterImpl;
    /**
     * Backing list of the recent-departments flow adapter; it is refilled in place so the adapter
     * built on it in initRecentlyDeptsView keeps seeing the current entries.
     */
    private List<HospDepts> recentlyDepts=new ArrayList<>();
    private DeptsFlowAdapter deptsFlowAdapter;

    /**
     * Shared backing list of the second-level adapter; first-level selections clear and refill it
     * instead of replacing it, since the adapter holds this same list object.
     */
    private List<CascadeDepartmentModel> secondLevelDepartments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both department RecyclerViews must already be bound to non-null views here, because
        // their layout managers are set before any adapter arrives in setHospitalDepts.
        departmentLevel1Rv.setLayoutManager(new LinearLayoutManager(this));
        departmentLevel2Rv.setLayoutManager(new LinearLayoutManager(this));

        initPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_registration_home;
    }

    private void initPresenter() {
        // The presenter gets this view through attach before onCreate and getHospDepts are called
        // on it.
        mARegHomePresenterImpl = new RegHomePresenterImpl();
        mARegHomePresenterImpl.attach(this);
        mARegHomePresenterImpl.onCreate(null);
        mARegHomePresenterImpl.getHospDepts();

        // 是否显示预约挂号自定义广告位
        DefineStringHelper.getInstance().loadDefineString(this, "reg_home_goto_inquiry_show", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isSuccess, String showRegAdOrNot) {
                // Only the exact string "true" shows the ad and starts loading its image; null,
                // empty or any other value hides it, and an error leaves visibility as the layout
                // set it.
                if ("true".equals(showRegAdOrNot)) {
                    flRegistrationAd.setVisibility(View.VISIBLE);
                    showAd();
                } else {
                    flRegistrationAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String info) {

            }
        });

        // Tab order fixes the positions checked in onTabSelected: index 0 is the outpatient
        // departments, index 1 the internet clinic web page.
        tabRegHome.addTab(tabRegHome.newTab().setText(getResources().getString(R.string.reg_outpatient)));
        tabRegHome.addTab(tabRegHome.newTab().setText(getResources().getString(R.string.reg_internet_clinic)));
        TabLayoutUtil.reflex(tabRegHome, this);
        tabRegHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching swaps which of the two panels is visible; positions other than 0 and 1
                // change nothing, but the recent row is still reloaded afterwards.
                if (tab.getPosition() == 0) {
                    linDepts.setVisibility(View.VISIBLE);
                    webViewInternetClinic.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    linDepts.setVisibility(View.GONE);
                    webViewInternetClinic.setVisibility(View.VISIBLE);
                }
                updateRecentlyDepartments();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Runs before initRecentlyDeptsView, so deptsFlowAdapter is still null and only the list
        // and layout visibility are updated; the adapter created next then starts from the filled
        // list.
        updateRecentlyDepartments();

        initRecentlyDeptsView();

        initWebView();
    }

    private void initWebView() {
        // Caching is turned off for page loads, while JavaScript, DOM storage, and file and
        // content access are enabled for the page.
        webViewInternetClinic.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewInternetClinic.getSettings().setDomStorageEnabled(true);
        webViewInternetClinic.getSettings().setJavaScriptEnabled(true);
        webViewInternetClinic.getSettings().setSupportZoom(true);
        webViewInternetClinic.getSettings().setAllowContentAccess(true);
        webViewInternetClinic.getSettings().setAllowFileAccess(true);
        webViewInternetClinic.getSettings().setAppCacheEnabled(true);
        webViewInternetClinic.getSettings().setBlockNetworkImage(false);
        webViewInternetClinic.getSettings().setSupportMultipleWindows(false);
        webViewInternetClinic.getSettings().setTextZoom(100);
        webViewInternetClinic.getSettings().setUseWideViewPort(true);
        webViewInternetClinic.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        webViewInternetClinic.getSettings().setLoadWithOverviewMode(true);
        webViewInternetClinic.setWebViewClient(new WebViewClient());
        //设置WebChromeClient类
        webViewInternetClinic.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= 21) {
            webViewInternetClinic.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        DefineStringHelper.getInstance().loadDefineString(this, "bch_internet_diagnosis_treatment_url", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isSuccess, String url) {
                // A null or empty address leaves the web tab blank; the page loads only once the
                // remote value arrives.
                if (!TextUtils.isEmpty(url)) {
                    webViewInternetClinic.loadUrl(url);
                }
            }

            @Override
            public void onError(String info) {

            }
        });
    }

    private void showAd() {
        DefineStringHelper.getInstance().loadDefineString(this, "reg_home_goto_inquiry_bg", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isSuccess, String url) {
                // The image address from the remote value is passed to GlideUtils as received,
                // with no emptiness check, unlike the web tab address.
                GlideUtils.loadImage(RegistrationHomeActivity.this, 1, url, flRegistrationAd);
            }

            @Override
            public void onError(String info) {
            }
        });
    }

    /**
     * Click handler for the ad image and the search bar; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_registration_ad:
                // The ad opens ExcessiveActivity with extra "type" set to 1, sliding in from the
                // bottom.
                Intent fuzzyConsultIntent = new Intent(RegistrationHomeActivity.this, ExcessiveActivity.class);
                fuzzyConsultIntent.putExtra("type", 1);
                startActivity(fuzzyConsultIntent);
                overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);
                break;
            case R.id.lin_search:
                // 搜索
                ActivityJumpUtils.openSearchExcessive(this, 1, 1, "000000", "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up departments stored while another screen was in front, such
        // as the second-level pick made just before navigating away.
        updateRecentlyDepartments();
    }

    private void updateRecentlyDepartments(){
        // Cleared and refilled in place rather than reassigned, because deptsFlowAdapter keeps a
        // reference to this exact list. Example: if RedUtil returns null the list stays empty and
        // the section is hidden; with two stored departments it shows both.
        recentlyDepts.clear();
        List<HospDepts> depts = RedUtil.getDeptsRecently(RegistrationHomeActivity.this);
        if (depts != null) {
            recentlyDepts.addAll(depts);
        }
        if(recentlyDepts.size()==0){
            if (recently_depts_layout != null) {
                recently_depts_layout.setVisibility(View.GONE);
            }
        }else{
            if (recently_depts_layout != null) {
                recently_depts_layout.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is still null on the first call from initPresenter and exists only after
        // initRecentlyDeptsView.
        if(deptsFlowAdapter!=null){
            deptsFlowAdapter.notifyDataChanged();
        }
    }

    void initRecentlyDeptsView(){
        // The adapter is created even when the flow view is missing, so updateRecentlyDepartments
        // can still notify it.
        deptsFlowAdapter = new DeptsFlowAdapter(RegistrationHomeActivity.this, recentlyDepts);
        if(recently_depts_flow!=null){
            recently_depts_flow.setAdapter(deptsFlowAdapter);
            recently_depts_flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tapped position indexes recentlyDepts, which mirrors what the adapter
                    // shows. The HospDepts entry is wrapped in a CascadeDepartmentModel for
                    // openRegSourceDept and, unlike a second-level pick, is not added to the
                    // recent list again.
                    openRegSourceDept(new CascadeDepartmentModel(recentlyDepts.get(position)));
                    return true;
                }
            });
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
    public void setHospitalDepts(final List<CascadeDepartmentModel> firstLevelDepartments) {
        // A null or empty result leaves both lists and any earlier adapters untouched.
        if (firstLevelDepartments == null || firstLevelDepartments.isEmpty()) {
            return;
        }

        // The first entry starts selected so its children fill the second list straight away.
        firstLevelDepartments.get(0).selected = true;
        final CascadeDepartmentAdapter firstLevelDepartmentAdapter = new CascadeDepartmentAdapter(firstLevelDepartments);
        // Makes the tapped entry the only selected one. Example: with A selected among A, B and C,
        // tapping C marks C, clears A and B, and refills the second list with C's sub-departments,
        // leaving it empty if C has none; tapping A instead returns early.
        firstLevelDepartmentAdapter.setOnDepartmentSelectedCallBack(department -> {
            if (department.selected) {
                return;
            }
            department.selected = true;
            for (CascadeDepartmentModel firstLevelDepartment : firstLevelDepartments) {
                if (firstLevelDepartment != department) {
                    firstLevelDepartment.selected = false;
                }
            }
            // Both adapters are refreshed wholesale because selection flags change on several rows
            // and the second list is fully replaced.
            departmentLevel1Rv.getAdapter().notifyDataSetChanged();
            secondLevelDepartments.clear();
            if (department.hasChildren()) {
                secondLevelDepartments.addAll(department.subDepts);
            }
            departmentLevel2Rv.getAdapter().notifyDataSetChanged();
        });
        departmentLevel1Rv.setAdapter(firstLevelDepartmentAdapter);

        secondLevelDepartments.clear();
        if (firstLevelDepartments != null && !firstLevelDepartments.isEmpty() && firstLevelDepartments.get(0).hasChildren()) {
            secondLevelDepartments.addAll(firstLevelDepartments.get(0).subDepts);
        }
        CascadeDepartmentAdapter secondLevelDepartmentAdapter = new CascadeDepartmentAdapter(secondLevelDepartments);
        // A second-level pick is saved to the recent list before navigation, which later feeds the
        // recent row on resume.
        secondLevelDepartmentAdapter.setOnDepartmentSelectedCallBack(department -> {
            RedUtil.addRecentlyDepts(department.toHospDepts(), RegistrationHomeActivity.this);
            openRegSourceDept(department);
        });
        departmentLevel2Rv.setAdapter(secondLevelDepartmentAdapter);
    }

    /**
     * Gates navigation to the department's registration screen behind a remote list of department
     * ids. The comma-separated value is split and each part is compared exactly with the id as a
     * string. Example: "12,34" with hospDeptId 34 matches, but "12, 34" does not, because the
     * second part keeps its leading space.
     */
    public void openRegSourceDept(final CascadeDepartmentModel hospDepts){
        DefineStringHelper.getInstance().loadDefineString(this, "bch_epidemic_notice_depts", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isSuccess, String strExportDepts) {
                if (!TextUtils.isEmpty(strExportDepts)) {
                    boolean isRestriction = false;
                    String[] arrDepts = strExportDepts.split(",");
                    for (int i = 0; i < arrDepts.length; i++) {
                        if (String.valueOf(hospDepts.hospDeptId).equals(arrDepts[i])) {
                            isRestriction = true;
                            break;
                        }
                    }
                    // A matching department first shows the remote notice message and navigates
                    // only when its single button is pressed; if that message is empty it
                    // navigates directly.
                    if (isRestriction) {
                        DefineStringHelper.getInstance().loadDefineString(RegistrationHomeActivity.this, "bch_epidemic_notice_msg", new DefineStringHelper.OnDefineStringCallback() {
                            @Override
                            public void onSuccess(boolean isSuccess, String strExportMsg) {
                                if (!TextUtils.isEmpty(strExportMsg)) {
                                    ClientDialogUtils.showKnowDialog(RegistrationHomeActivity.this, strExportMsg, new BchMaterialDialog.BchSingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog) {
                                            // 跳转预约挂号
                                            ActivityJumpUtils.openRegSourceDept(RegistrationHomeActivity.this, 1, hospDepts.hospDeptId, hospDepts.hospDeptName, 0);
                                        }
                                    });
                                } else {
                                    ActivityJumpUtils.openRegSourceDept(RegistrationHomeActivity.this, 1, hospDepts.hospDeptId, hospDepts.hospDeptName, 0);
                                }
                            }

                            @Override
                            public void onError(String info) {

                            }
                        });
                    } else {
                        ActivityJumpUtils.openRegSourceDept(RegistrationHomeActivity.this, 1, hospDepts.hospDeptId, hospDepts.hospDeptName, 0);
                    }
                } else {
                    ActivityJumpUtils.openRegSourceDept(RegistrationHomeActivity.this, 1, hospDepts.hospDeptId, hospDepts.hospDeptName, 0);
                }
            }

            // If the id list cannot be loaded this callback does nothing, so no navigation
            // happens.
            @Override
            public void onError(String info) {

            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
