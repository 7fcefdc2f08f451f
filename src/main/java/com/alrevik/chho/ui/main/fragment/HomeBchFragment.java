/*
 * Drives the hospital app's home screen. On creation it binds the layout, attaches a presenter and
 * builds a fixed four-entry grid, and it labels the font-size and language buttons from the stored
 * flags is_font_adjustment and is_font_language. On resume it asks the presenter for three article
 * groups, the news tab titles and a health-management image URL until one article group has
 * loaded. The presenter answers through the IHomeFragmentBchView callbacks, and getArticleSuccess
 * routes each list to a setter by its group code. A remote string switches the whole view to
 * greyscale, and toggling either stored flag finishes and restarts the host activity so the new
 * mode is read again.
 */
package com.alrevik.chho.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.main.ExcessiveActivity;
import com.alrevik.chho.ui.main.activity.HomeMoreNewsActivity;
import com.alrevik.chho.ui.main.activity.HuaRunExcessiveActivity;
import com.alrevik.chho.ui.main.activity.QrScanActivity;
import com.alrevik.chho.ui.main.fragment.adapter.HomeBchCenterTitleAdapter;
import com.alrevik.chho.ui.main.fragment.adapter.HomeNewsFragmentPageAdapter;
import com.alrevik.chho.ui.main.fragment.adapter.HomePopArticleAdapter;
import com.alrevik.chho.ui.main.fragment.adapter.HomePopSliderAdapter;
import com.alrevik.chho.ui.main.fragment.bean.HomeTitle;
import com.alrevik.chho.ui.main.fragment.presenter.HomeBchFragmentPresenterImpl;
import com.alrevik.chho.ui.main.fragment.view.IHomeFragmentBchView;
import com.alrevik.chho.ui.medcard.HomeBchMedCardListActivity;
import com.alrevik.chho.ui.registration.bean.ArticleType;
import com.alrevik.chho.ui.seekdoctor.SeekDoctorHomeActivity;
import com.alrevik.chho.ui.survey.IWantSurveyActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.MainStatusBarUtil;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.SaturationView;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.ViewPagerForScrollView;
import com.ramotion.cardslider.CardSliderLayoutManager;
import com.ramotion.cardslider.CardSnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IHomeFragmentBchView so the presenter attached in initView can push loading state,
 * article lists, tab titles and image URLs back into this fragment.
 */
public class HomeBchFragment extends BaseFragment implements IHomeFragmentBchView {

    /**
     * Top banner, filled by setBannerView and hidden when its group returns no articles.
     */
    @BindView(R.id.bga_guide_pop_banner)
    BGABanner mBGAGuideBanner;
    @BindView(R.id.rv_center_list)
    RecyclerView mRvCenterList;
    @BindView(R.id.rv_pop_article)
    RecyclerView mRvPopArticle;
    @BindView(R.id.rv_health_lecture_list)
    RecyclerView mRvHealthLectureList;
    @BindView(R.id.tl_bottom_news_title)
    TabLayout mTlBottmNewsTitle;
    @BindView(R.id.vp_bottom_news)
    ViewPagerForScrollView mVpBottomNews;
    @BindView(R.id.rl_bottom_news)
    LinearLayout mRlBottomNews;
    @BindView(R.id.iv_health_service)
    ImageView mIvHealthSer;
    @BindView(R.id.llhome_kpjt)
    LinearLayout mLlhomeKpjt;
    @BindView(R.id.tv_hel_lecture_more)
    TextView mTvHelLectureMore;
    @BindView(R.id.tv_news_more)
    TextView mTvNewsMore;
    /**
     * Root of the inflated layout, kept so the greyscale filter can be applied to the whole page.
     */
    private View baseView;
    private Unbinder unbinder;
    /**
     * Created and attached in initView and then used by loadNetData and several click handlers, so
     * it is non-null once onCreateView has run.
     */
    private HomeBchFragmentPresenterImpl mHomeBchFragmentPresenter;
    private HomeBchCenterTitleAdapter mhoHomeBchCenterTitleAdapter;//首页中心点标题
    private List<HomeTitle> mTitleList;//首页中心点标题数据源
    //首页最新tab
    private HomeNewsFragmentPageAdapter newsFragmentPageAdapter;
    /**
     * Set to true by the first getArticleSuccess call, whichever group it carries; onResume
     * reloads everything while it stays false, and nothing here sets it back to false.
     */
    private boolean ifLoadDataSuccess = false;
    //字体变大
    @BindView(R.id.tv_home_font_adjust)
    TextView tvHomeFontAdjust;
    @BindView(R.id.tv_home_font_language)
    TextView tvHomeFontLanguage;
    @BindView(R.id.tv_home_new_reg)
    TextView tvHomeNewReg;
    @BindView(R.id.tv_home_new_reg_tips)
    TextView tvHomeNewRegTips;
    @BindView(R.id.tv_home_new_zbmz)
    TextView tvHomeNewZbmz;
    @BindView(R.id.tv_home_new_zbmz_tips)
    TextView tvHomeNewZbmzTips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar is set to white with dark icons each time the view is created, before the
        // layout is inflated.
        MainStatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.colorWhite));
        MainStatusBarUtil.setStatusBarDarkTheme(getActivity(), true);//字体颜色设置成深色
        baseView = inflater.inflate(R.layout.fragment_home_bch, container, false);
        // Binding must come before initView, which writes to the bound text views; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, baseView);
        initView();
        // Runs after initView so that baseView exists when the asynchronous callback applies the
        // colour filter.
        getSetGray();
        return baseView;
    }

    /**
     * Looks up the remote key index_changeto_grey and passes the value to initViewSetGray; on
     * error it passes "0", so the page stays in full colour.
     */
    private void getSetGray() {
        DefineStringHelper.getInstance().loadDefineString(mActivity, "index_changeto_grey", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isSuccess, String result) {
                initViewSetGray(result);
            }

            @Override
            public void onError(String result) {
                initViewSetGray("0");
            }
        });
    }

    /**
     * Only the exact value "1" gives saturation 0 (greyscale); any other value, including null,
     * gives saturation 1; the literal-first equals avoids a null check.
     */
    private void initViewSetGray(String type) {
        try {
            if ("1".equals(type)) {
                SaturationView.getInstance().saturationView(baseView, 0);
            } else {
                SaturationView.getInstance().saturationView(baseView, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始view
     */
    private void initView() {
        // The host activity must be a ClientBaseActivity or this cast throws; mActivity is needed
        // by the DefineStringHelper lookups here and in the click handlers.
        mActivity = (ClientBaseActivity) getActivity();
        mHomeBchFragmentPresenter = new HomeBchFragmentPresenterImpl();
        mHomeBchFragmentPresenter.attach(this);
        // No saved state is handed to the presenter; it always starts fresh.
        mHomeBchFragmentPresenter.onCreate(null);
        //加载中心点标题
        initCenterTitle();
        // The button label names the mode a tap would switch to: with enlarged fonts on it offers
        // the standard version, otherwise the elder-friendly version.
        if (ClientOtherSharePreference.get("is_font_adjustment", false)) {
            tvHomeFontAdjust.setText("标准版");
        } else {
            tvHomeFontAdjust.setText("敬老版");
        }
        // When is_font_language is true the page is in international mode, so the button offers
        // Chinese and the two tip labels are hidden; setTabView reads the same flag to choose
        // English tab titles.
        if (ClientOtherSharePreference.get("is_font_language", false)) {
            tvHomeFontLanguage.setText("中文版");
            tvHomeNewRegTips.setVisibility(View.GONE);
            tvHomeNewZbmzTips.setVisibility(View.GONE);
        } else {
            tvHomeFontLanguage.setText("国际版");
            tvHomeNewRegTips.setVisibility(View.VISIBLE);
            tvHomeNewZbmzTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading lives here rather than in onCreateView so that a failed first load is retried every
     * time the page comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!ifLoadDataSuccess) {
            loadNetData();
        }
    }

    /**
     * 加载动态网络数据
     */
    private void loadNetData() {
        // The presenter is null only if initView has not run.
        if (null != mHomeBchFragmentPresenter) {
            //加载轮播图
            mHomeBchFragmentPresenter.queryArticles("tagCodeWithOrder", "bch_homepage_recommend_popforum", "image", String.valueOf(1));
            //加载医生说
            mHomeBchFragmentPresenter.queryArticles("tagCodeWithOrder", "bch_home_page_recommend_doctors_say", "image,avatar", String.valueOf(1));
            //加载home页面顶部
            mHomeBchFragmentPresenter.queryArticles("groupcode", "bch_home_banner", "image", String.valueOf(1));
            //加载新闻资讯
            mHomeBchFragmentPresenter.queryArticleTitle(String.valueOf(1), "hospital_news");
            // Uses its own key; the click handlers ask loadPopHomeUrl for other keys.
            mHomeBchFragmentPresenter.loadPopHomeUrl("app_home_hm_entrance_banner");//健康管理入口图片
        }
    }

    /**
     * 初始化中心点标题title
     */
    private void initCenterTitle() {
        // imageIds and titles are parallel arrays read by the same index, so both need the same
        // length; the loop runs over imageIds and would overrun a shorter titles array.
        mTitleList = new ArrayList<>();
        int imageIds[] = new int[]{R.mipmap.ic_home_yyjs, R.mipmap.ic_home_pdhz, R.mipmap.ic_home_jybg, R.mipmap.ic_home_bgjd};
        String titles[] = new String[]{"专病门诊", "排队候诊", "报告查询", "报告解读"};
        for (int i = 0; i < imageIds.length; i++) {
            HomeTitle title = new HomeTitle();
            title.setImageId(imageIds[i]);
            title.setTitle(titles[i]);
            mTitleList.add(title);
        }
        // Order in the arrays gives the positions 0 to 3 that the click switch in
        // initCenterAdapter relies on.
        initCenterAdapter();
    }

    /**
     * 加载中心点标题适配器
     */
    private void initCenterAdapter() {
        // Guard for an empty source list; with the fixed arrays above it always holds four
        // entries.
        if (mTitleList == null || mTitleList.isEmpty()) {
            return;
        }
        // Four columns with four entries makes the grid a single row.
        GridLayoutManager mlayoutManager = new GridLayoutManager(mContext, 4);
        mlayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mlayoutManager.setSmoothScrollbarEnabled(true);
        mlayoutManager.setAutoMeasureEnabled(true);
        mRvCenterList.setHasFixedSize(true);
        // Nested scrolling is off so the grid scrolls with the surrounding page instead of on its
        // own.
        mRvCenterList.setNestedScrollingEnabled(false);
        mRvCenterList.setLayoutManager(mlayoutManager);
        mhoHomeBchCenterTitleAdapter = new HomeBchCenterTitleAdapter(mTitleList);
        mRvCenterList.setAdapter(mhoHomeBchCenterTitleAdapter);
        // Cases follow list position, so reordering or adding entries in initCenterTitle needs a
        // matching change here; any other position does nothing.
        mhoHomeBchCenterTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0://专病门诊
                    RedUtil.MobclickAgent(getActivity(), "21060001");
                    // No stored user info means not logged in, so the login screen opens instead
                    // of the target.
                    if (CommonSharePreference.getUserInfo() == null) {
                        ActivityJumpUtils.openLogin(getActivity());
                    } else {
                        // Passes 1, the same as the lin_home_new_zbmz button, while both
                        // registration buttons pass 2.
                        ActivityJumpUtils.openRegAgreementWebViewActivity(getActivity(),1);
                    }
                    break;
                case 1://排队候诊
                    // The queue screen opens without a login check.
                    getActivity().startActivity(new Intent(getActivity(), SeekDoctorHomeActivity.class));
                    break;
                case 2://报告查询
                    RedUtil.MobclickAgent(getActivity(), "21080001");
                    if (CommonSharePreference.getUserInfo() == null) {
                        ActivityJumpUtils.openLogin(getActivity());
                    } else {
                        ActivityJumpUtils.openReportHome(getActivity(), 1);
                    }
                    break;
                case 3://报告解读
                    RedUtil.MobclickAgent(getActivity(), "30010002");
                    if (CommonSharePreference.getUserInfo() == null) {
                        ActivityJumpUtils.openLogin(getActivity());
                    } else {
                        startActivity(new Intent(mContext, IWantSurveyActivity.class));
                    }
                    break;
            }
        });
    }

    /**
     * 设置Banner轮播
     *
     * @param entityList
     */
    @Override
    public void setBannerView(List<Article> entityList) {
        // A null or empty list hides the banner rather than showing an empty one.
        if (entityList == null || entityList.isEmpty()) {
            mBGAGuideBanner.setVisibility(View.GONE);
            return;
        }
        mBGAGuideBanner.setVisibility(View.VISIBLE);
        // A tap reports an event and passes the article's contentUrl to AppUrlParser, which
        // decides what to open.
        mBGAGuideBanner.setDelegate((BGABanner.Delegate<LinearLayout, Article>) (banner, itemView, model, position) -> {
            RedUtil.MobclickAgent(getActivity(), "21100002");
            AppUrlParser.doAction(getActivity(), model.contentUrl);
        });
        mBGAGuideBanner.setAdapter((BGABanner.Adapter<LinearLayout, Article>) (banner, itemView, model, position) -> {
            ImageView iamge = itemView.findViewById(R.id.sdv_item_fresco_content);
            // A null model is skipped, leaving that page's image unloaded.
            if (model != null)
                GlideUtils.loadRoundCornersImage(itemView.getContext(), model.thumbnailUrl, iamge, 8, 1);
        });
        // Each page is inflated from view_home_banner and bound by the adapter above; no tip texts
        // are passed.
        mBGAGuideBanner.setData(R.layout.view_home_banner, entityList, null);
    }

    @Override
    public void onStartLoading() {
        // The loading indicator is delegated to BaseFragment.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void getArticleSuccess(List<Article> result, String groupcode) {
        // The flag is set even when the result list is empty, so a successful but empty answer
        // also stops reloading. The switch on a String needs a non-null groupcode, and unknown
        // codes are ignored.
        ifLoadDataSuccess = true;
        switch (groupcode) {
            case "bch_homepage_recommend_popforum"://健康讲堂
                setPopBanner(result);
                break;
            case "bch_home_page_recommend_doctors_say"://医生说
                setPopArticles(result);
                break;
            case "bch_home_banner"://home页顶部
                setBannerView(result);
                break;
        }
    }

    @Override
    public void getArticleTitleSucc(List<ArticleType> result) {
        // An empty answer leaves the news section's visibility as the layout set it.
        if (result != null && !result.isEmpty()) {
            mRlBottomNews.setVisibility(View.VISIBLE);
            initTabNewsTitle(result);
        }
    }

    /**
     * 首页-底部设置轮播
     *
     * @param entityList 轮播数据
     */
    @Override
    public void setPopBanner(List<Article> entityList) {
        // No articles: the lecture section's visibility is left unchanged.
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        mLlhomeKpjt.setVisibility(View.VISIBLE);
        mRvHealthLectureList.setVisibility(View.VISIBLE);
        // A new adapter and layout manager are made on each call, replacing whatever the list
        // showed before.
        HomePopSliderAdapter pagerAdapter = new HomePopSliderAdapter(entityList, null);
        // Three dp sizes are converted to pixels for the card slider's layout.
        CardSliderLayoutManager lytMgr = new CardSliderLayoutManager(ScreenUtil.dip2px(getActivity(), 27), ScreenUtil.dip2px(getActivity(), 127), ScreenUtil.dip2px(getActivity(), 12));
        mRvHealthLectureList.setLayoutManager(lytMgr);
        mRvHealthLectureList.setAdapter(pagerAdapter);
        // attachToRecyclerView throws if a fling listener is already set, so clearing it first
        // lets this method run again on the same RecyclerView.
        mRvHealthLectureList.setOnFlingListener(null);
        new CardSnapHelper().attachToRecyclerView(mRvHealthLectureList);
    }

    /**
     * 首页 医生说
     *
     * @param entityList 医生说数据
     */
    @Override
    public void setPopArticles(List<Article> entityList) {
        if (entityList == null || entityList.isEmpty())
            return;
        // Null check on the bound view, which is gone after unbinding.
        if (null != mRvPopArticle) {
            mRvPopArticle.setVisibility(View.VISIBLE);
            HomePopArticleAdapter mhomePopArticleAdapter = new HomePopArticleAdapter();
            mRvPopArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is attached before its data is replaced, so the list draws as soon as
            // the data arrives.
            mRvPopArticle.setAdapter(mhomePopArticleAdapter);
            mhomePopArticleAdapter.replaceData(entityList);
            mRvPopArticle.setNestedScrollingEnabled(false);
            mhomePopArticleAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The click reads from the captured entityList, the same list given to the
                // adapter, so adapter positions line up with it.
                Article article = entityList.get(position);
                if (article != null) {
                    RedUtil.MobclickAgent(getActivity(), "30010005");
                    AppUrlParser.doAction(getActivity(), article.contentUrl);
                }
            });
        }
    }

    @Override
    public void setHealthManagerBanner(String url) {
        // An empty URL leaves the entry image's visibility untouched.
        if (!TextUtils.isEmpty(url)) {
            mIvHealthSer.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, 1, url, mIvHealthSer);
        }
    }

    /**
     * One handler serves every listed id; ids shown twice on the page, such as two registration
     * entries, share the same action.
     */
    @OnClick(value = {R.id.search_edit_content_text, R.id.ll_home_search, R.id.tv_hel_lecture_more,
            R.id.ll_home_registration, R.id.lin_home_home_qcode, R.id.iv_health_service,
            R.id.ll_home_advisory, R.id.iv_home_scan, R.id.iv_research_center,
            R.id.tv_news_more, R.id.ll_home_recipe, R.id.lin_home_font_adjust, R.id.lin_home_font_language,
            R.id.lin_home_new_reg, R.id.lin_home_new_pdhz, R.id.lin_home_new_jybg,
            R.id.lin_home_internet_diagnosis_and_treatment, R.id.lin_home_new_zbmz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_scan://扫一扫
                RedUtil.MobclickAgent(getActivity(), "21010001");
                // Started from the activity with request code 136, so the scan result comes back
                // to the host activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), QrScanActivity.class), 136);
                break;
            case R.id.iv_health_service://健康管理
                RedUtil.MobclickAgent(getActivity(), "30010006");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    // For a logged-in user the presenter loads the URL stored under
                    // app_home_hm_web_url; what opens depends on how the presenter handles that
                    // key.
                    mHomeBchFragmentPresenter.loadPopHomeUrl("app_home_hm_web_url");
                }
                break;
            case R.id.iv_research_center://研究中心
                RedUtil.MobclickAgent(getActivity(), "30010007");
                ActivityJumpUtils.openUniWebViewActivity(mContext, "http://www.research-center.example");
                break;
            /**
             * 字体大小
             * */
            case R.id.lin_home_font_adjust:
                // The restart prompt is shown first, and the font change happens only inside the
                // callback.
                ClientDialogUtils.showOkCancelDialog(getActivity(), "否", "是", "重启APP后版本切换生效，是否重新启动？", new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        // The flag and the app font scale flip together, 1.25 when turning on and
                        // 1.0 when turning off, because initView reads the flag to label this
                        // button.
                        if (ClientOtherSharePreference.get("is_font_adjustment", false)) {
                            RedUtil.setAppFontSize(1.0f);
                            ClientOtherSharePreference.set("is_font_adjustment", false);
                        } else {
                            RedUtil.setAppFontSize(1.25f);
                            ClientOtherSharePreference.set("is_font_adjustment", true);
                        }
                        try {
                            // The activity restarts with its own launch intent: it finishes, then
                            // starts again, with transitions and animation turned off so it looks
                            // like a reload.
                            Intent intent2 = getActivity().getIntent();
                            getActivity().overridePendingTransition(0, 0);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            getActivity().finish();
                            getActivity().overridePendingTransition(0, 0);
                            // startActivity here belongs to the fragment and runs after the
                            // activity has finished; any exception is only printed.
                            startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.lin_home_font_language:
                ClientDialogUtils.showOkCancelDialog(getActivity(), "否", "是", "重启APP后版本切换生效，是否重新启动？", new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        // Only the stored flag flips; the new language mode is picked up by
                        // initView and setTabView once the activity restarts below.
                        if (ClientOtherSharePreference.get("is_font_language", false)) {
                            ClientOtherSharePreference.set("is_font_language", false);
                        } else {
                            ClientOtherSharePreference.set("is_font_language", true);
                        }
                        try {
                            Intent intent2 = getActivity().getIntent();
                            getActivity().overridePendingTransition(0, 0);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            getActivity().finish();
                            getActivity().overridePendingTransition(0, 0);
                            startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            // Same action as ll_home_registration.
            case R.id.lin_home_new_reg://预约挂号
                RedUtil.MobclickAgent(getActivity(), "100001");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    ActivityJumpUtils.openRegAgreementWebViewActivity(getActivity(),2);
                }
                break;
            // As in the grid, the queue screen needs no login.
            case R.id.lin_home_new_pdhz://排队候诊
                getActivity().startActivity(new Intent(getActivity(), SeekDoctorHomeActivity.class));
                break;
            case R.id.lin_home_new_jybg://报告查询
                RedUtil.MobclickAgent(getActivity(), "21080001");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    ActivityJumpUtils.openReportHome(getActivity(), 1);
                }
                break;
            case R.id.lin_home_internet_diagnosis_and_treatment://在线问诊
                // The entrance URL is fetched remotely on every tap; an empty value or an error
                // does nothing visible.
                DefineStringHelper.getInstance().loadDefineString(mActivity, "online_diagnosis_entrance_url", new DefineStringHelper.OnDefineStringCallback() {
                    @Override
                    public void onSuccess(boolean isSuccess, String result) {
                        if (!TextUtils.isEmpty(result)) {
                            ActivityJumpUtils.openUniWebViewActivity(getActivity(), result);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
                break;
            case R.id.lin_home_new_zbmz://专病门诊
                RedUtil.MobclickAgent(getActivity(), "21060001");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    ActivityJumpUtils.openRegAgreementWebViewActivity(getActivity(),1);
                }
                break;

            // Both search ids fall through to the same action.
            case R.id.search_edit_content_text:
            case R.id.ll_home_search://搜索
                RedUtil.MobclickAgent(getActivity(), "21020001");
                ActivityJumpUtils.openSearchExcessive(getActivity(), 5, 0);
                break;
            case R.id.ll_home_registration://预约挂号
                RedUtil.MobclickAgent(getActivity(), "100001");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    ActivityJumpUtils.openRegAgreementWebViewActivity(getActivity(),2);
                }
                break;
            case R.id.lin_home_home_qcode://就诊码
                RedUtil.MobclickAgent(getActivity(), "30010011");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    startActivity(new Intent(mContext, HomeBchMedCardListActivity.class));
                }
                break;
            // The URL comes from the presenter under app_home_popforum_url; no login is required.
            case R.id.tv_hel_lecture_more:
                RedUtil.MobclickAgent(getActivity(), "30010004");
                if (mHomeBchFragmentPresenter != null) {
                    mHomeBchFragmentPresenter.loadPopHomeUrl("app_home_popforum_url");
                }
                break;
            case R.id.ll_home_recipe:
                //药品预定
                RedUtil.MobclickAgent(getActivity(), "30010012");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    // The availability switch is checked on every tap: "1" opens the ordering
                    // screen, any other non-empty value shows a remotely configured message, and
                    // an empty value or an error does nothing.
                    DefineStringHelper.getInstance().loadDefineString(mActivity, "huarun_recipe_enable", new DefineStringHelper.OnDefineStringCallback() {
                        @Override
                        public void onSuccess(boolean isSuccess, String result) {
                            if (!TextUtils.isEmpty(result)) {
                                if ("1".equals(result)) {
                                    Intent intent = new Intent(getActivity(), HuaRunExcessiveActivity.class);
                                    startActivity(intent);
                                    try {
                                        // An animation failure is ignored; the screen is already
                                        // started.
                                        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);
                                    } catch (Exception e) {
                                        //忽略异常
                                    }
                                } else {
                                    getHuaRunError();
                                }
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                        }
                    });
                }
                break;
            case R.id.ll_home_advisory://预问诊
                RedUtil.MobclickAgent(getActivity(), "30010001");
                // Unlike the other entries, login is judged by an empty user id, and the OpenLogin
                // variant is called with false.
                String userId = CommonSharePreference.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    ActivityJumpUtils.OpenLogin(getActivity(), false);
                } else {
                    Intent intent = new Intent(getActivity(), ExcessiveActivity.class);
                    // The extra type is set to 1 for ExcessiveActivity.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);
                }
                break;
            case R.id.tv_news_more:
                RedUtil.MobclickAgent(getActivity(), "30010010");
                startActivity(new Intent(mContext, HomeMoreNewsActivity.class));
                break;
        }
    }

    /**
     * 首页最新Tab
     *
     * @param result
     */
    private void initTabNewsTitle(List<ArticleType> result) {
        // Returns early if the list is empty, the activity is no longer usable for fragments, or
        // the pager views are gone, since all of them are needed below.
        if (result == null || result.isEmpty() || !RedUtil.isValidContextForFragment(getActivity())
                || getChildFragmentManager() == null || mVpBottomNews == null || mTlBottmNewsTitle == null) {
            return;
        }
        newsFragmentPageAdapter = new HomeNewsFragmentPageAdapter(getChildFragmentManager(), result);
        // The offscreen limit equals the tab count, so every news page stays alive; with 5 tabs
        // all 5 pages are kept and switching never recreates one.
        mVpBottomNews.setOffscreenPageLimit(result.size());
        mVpBottomNews.setAdapter(newsFragmentPageAdapter);
        newsFragmentPageAdapter.notifyDataSetChanged();
        mTlBottmNewsTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTlBottmNewsTitle.setSelectedTabIndicatorHeight(0);
        // setupWithViewPager builds one tab per adapter page, and it must run before setTabView,
        // which looks tabs up by index.
        mTlBottmNewsTitle.setupWithViewPager(mVpBottomNews);
        setTabView(result);
    }

    /**
     * Tab i is assumed to match result i, which holds because the adapter was built from the same
     * list. Entries with an empty name keep the default tab view with no custom title.
     */
    private void setTabView(List<ArticleType> result) {
        holder = null;
        for (int i = 0; i < result.size(); i++) {
            if (!TextUtils.isEmpty(result.get(i).name)) {
                TabLayout.Tab tab = mTlBottmNewsTitle.getTabAt(i);
                tab.setCustomView(R.layout.tab_news_title_item);
                holder = new ViewHolder(tab.getCustomView());
                // In international mode the English name is used, with the Chinese name as a
                // fallback when nameEn is empty.
                if (ClientOtherSharePreference.get("is_font_language", false)) {
                    //国际版
                    holder.mTvTabTitle.setText(TextUtils.isEmpty(result.get(i).nameEn) ? result.get(i).name : result.get(i).nameEn);
                } else {
                    holder.mTvTabTitle.setText(result.get(i).name);
                }
                // Every title starts at 15 sp and not bold; index 0 then gets the 17 sp bold
                // selected style to match the first page selected below.
                holder.mTvTabTitle.setTextSize(15);
                holder.mTvTabTitle.getPaint().setFakeBoldText(false);
                if (i == 0) {
                    holder.mTvTabTitle.setTextSize(17);
                    holder.mTvTabTitle.getPaint().setFakeBoldText(true);
                    holder.mTvTabTitle.setSelected(true);
                }
            }
        }

        //默认选中的第一个UI修改
        mVpBottomNews.setCurrentItem(0);
        //触发切换事件
        //设置选择中的tab
        if (mNewsTabSelectedListener != null) {
            // The old listener is removed so repeated title loads do not stack several handlers on
            // the same TabLayout.
            mTlBottmNewsTitle.removeOnTabSelectedListener(mNewsTabSelectedListener);
        }
        mNewsTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no custom view yields a holder with a null title, so such tabs are
                // skipped by the early return.
                holder = new ViewHolder(tab.getCustomView());
                if (holder.mTvTabTitle == null) {
                    return;
                }
                holder.mTvTabTitle.setSelected(true);
                holder.mTvTabTitle.setTextSize(17);
                holder.mTvTabTitle.getPaint().setFakeBoldText(true);
                mVpBottomNews.setCurrentItem(tab.getPosition());
                // The bounds check guards against the tab position running past the result list;
                // the switch reports an event only for the listed type ids, and other ids report
                // nothing.
                if (result != null && result.size() > tab.getPosition()) {
                    switch (result.get(tab.getPosition()).id) {
                        case 29795:
                            RedUtil.MobclickAgent(getActivity(), "21400001");
                            break;
                        case 29819:
                            RedUtil.MobclickAgent(getActivity(), "21400002");
                            break;
                        case 29898:
                            RedUtil.MobclickAgent(getActivity(), "21400003");
                            break;
                        case 30050:
                            RedUtil.MobclickAgent(getActivity(), "21400004");
                            break;
                        case 29880:
                            RedUtil.MobclickAgent(getActivity(), "30010009");
                            break;
                        case 29862:
                            RedUtil.MobclickAgent(getActivity(), "30010008");
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected style: 15 sp, not bold, not selected.
                holder = new ViewHolder(tab.getCustomView());
                if (holder.mTvTabTitle == null) {
                    return;
                }
                holder.mTvTabTitle.setSelected(false);
                holder.mTvTabTitle.setTextSize(15);
                holder.mTvTabTitle.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        mTlBottmNewsTitle.addOnTabSelectedListener(mNewsTabSelectedListener);

    }

    /**
     * Scratch holder that each setTabView pass and tab callback overwrites; it carries no lasting
     * state.
     */
    private ViewHolder holder;
    private TabLayout.OnTabSelectedListener mNewsTabSelectedListener;

    /**
     * Wraps a single title lookup; with a null view the title stays null, and every caller checks
     * for that.
     */
    static class ViewHolder {
        TextView mTvTabTitle;

        ViewHolder(View view) {
            if (view == null) {
                return;
            }
            mTvTabTitle = (TextView) view.findViewById(R.id.tv_tab_news_text);
        }
    }

    //华润报错提示
    private void getHuaRunError() {
        // The message comes from the remote key huarun_recipe_errormsg; an empty value or an error
        // shows nothing.
        DefineStringHelper.getInstance().loadDefineString(mActivity, "huarun_recipe_errormsg", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isSuccess, String result) {
                if (!TextUtils.isEmpty(result)) {
                    ClientDialogUtils.showErrorDialog(getContext(), result);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the bound fields must not be used after this.
        unbinder.unbind();
    }
}
