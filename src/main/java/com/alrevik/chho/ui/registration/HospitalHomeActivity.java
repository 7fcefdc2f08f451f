/*
 * Shows one hospital's home page. onCreate reads the hospital id from the launching intent,
 * attaches a presenter and fires five queries with that id; results come back through the
 * IHospitalHomeView callbacks, which fill their sections or hide them when the data is empty.
 * Hospital details build the header and a horizontal service row whose taps route by service id.
 * Departments fill a four-column grid, article types become tabs over a view pager, banner
 * articles feed a carousel, and notices show as one line or a rolling bulletin. The shared holder
 * field points at whichever tab view was last touched, and setTabStyle styles through it.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.registration.adapter.DeptsAdapter;
import com.alrevik.chho.ui.registration.adapter.HospitalNewsFragmentPageAdapter;
import com.alrevik.chho.ui.registration.adapter.HospitalServiceSudokusAdapter;
import com.alrevik.chho.ui.registration.bean.ArticleType;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.ui.registration.present.AHospitalHomePresenter;
import com.alrevik.chho.ui.registration.present.AHospitalHomePresenterImpl;
import com.alrevik.chho.ui.registration.view.IHospitalHomeView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.ScreenSizeUtils;
import com.alrevik.chho.views.CustomViewPager;
import com.alrevik.chho.views.roll_notice.HospitalNoticesAdapter;
import com.alrevik.chho.views.roll_notice.RedNoticeView;

import java.util.ArrayList;
import java.util.List;

public class HospitalHomeActivity extends ClientBaseActivity implements IHospitalHomeView {

    @BindView(R.id.imv_hos_home_img)
    ImageView imvHosHomeImg;
    @BindView(R.id.tv_hos_home_name)
    TextView tvHosHomeName;
    @BindView(R.id.tv_hos_home_level)
    TextView tvHosHomeLevel;
    @BindView(R.id.tv_hos_home_label)
    TextView tvHosHomeLabel;
    @BindView(R.id.tv_hos_home_type)
    TextView tvHosHomeType;
    @BindView(R.id.tv_hos_home_inquiry_count)
    TextView tvHosHomeInquiryCount;
    @BindView(R.id.ll_hos_home_notification)
    LinearLayout llHosHomeNotification;
    @BindView(R.id.bulletin_view_sale)
    RedNoticeView bulletinView;
    @BindView(R.id.tv_hos_home_notification)
    TextView tvHosHomeNotification;
    @BindView(R.id.rcv_hos_home_services)
    RecyclerView rcvHosServices;
    @BindView(R.id.rl_hos_dept_doctors)
    RelativeLayout rlHosDeptDoctors;
    @BindView(R.id.rcv_hos_dept)
    RecyclerView rcvHosDept;
    @BindView(R.id.rl_hospital_news_more)
    RelativeLayout rlHospitalNewsMore;
    @BindView(R.id.fl_hospital_ad)
    FrameLayout flHospitalAd;
    @BindView(R.id.banner_hospital_ad)
    BGABanner bannerHospitalAd;
    @BindView(R.id.ll_hos_news)
    LinearLayout llHosNews;
    @BindView(R.id.tab_hos_news)
    TabLayout tabHosNews;
    @BindView(R.id.vp_hos_news)
    CustomViewPager vpHosNews;

    DeptsAdapter deptsAdapter;
    HospitalServiceSudokusAdapter serviceSudokusAdapter;

    private HospitalNewsFragmentPageAdapter newsFragmentPageAdapter;
    private ViewHolder holder;

    /**
     * Starts as an empty instance and is replaced only by setHospitalInfoView. Until then, an
     * image tap in onClick reads the fields of this empty object.
     */
    RegHospitalInfo hospitalInfo = new RegHospitalInfo();

    /**
     * Defaults to 0 when the intent carries no "HospitalId" extra. Every query and every
     * navigation from this screen passes this value.
     */
    int hospitalId;

    AHospitalHomePresenter mAHospitalHomePresenterImpl;

    @Override
    protected int initLayout() {
        return R.layout.activity_hospital_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        // The presenter must exist and be attached to this view before the queries below are sent,
        // because results are delivered back through this activity.
        initPresenter();
        // These five requests carry only the hospital id. The sections they fill are populated by
        // the view callbacks further down.
        mAHospitalHomePresenterImpl.getHospitalInfo(hospitalId);
        mAHospitalHomePresenterImpl.queryNotification(hospitalId);
        mAHospitalHomePresenterImpl.queryHospitalBanner(hospitalId);
        mAHospitalHomePresenterImpl.queryHospitalArticleType(hospitalId);
        mAHospitalHomePresenterImpl.queryHospDeptsByTagCode(hospitalId);
    }

    private void initPresenter(){
        mAHospitalHomePresenterImpl = new AHospitalHomePresenterImpl();
        mAHospitalHomePresenterImpl.attach(this);
        // Passes no saved state to the presenter.
        mAHospitalHomePresenterImpl.onCreate(null);
    }

    /**
     * Runs only from setHospitalInfoView, after hospitalInfo has been replaced. Each call builds a
     * fresh service adapter and click listener.
     */
    private void initView(){
        if(hospitalInfo == null) return;
        //加载医院相关信息
        GlideUtils.loadRoundImage(this, 2, 4, hospitalInfo.iconUrl,imvHosHomeImg);
        // The name text comes from RedUtil.getHospitalInfo keyed by hospId, not straight from a
        // field of hospitalInfo.
        tvHosHomeName.setText(RedUtil.getHospitalInfo(hospitalInfo.hospId, 0));
        tvHosHomeLevel.setText(hospitalInfo.medLevelName);
        tvHosHomeLabel.setText(hospitalInfo.medTypeName);
        tvHosHomeType.setText(hospitalInfo.economicTypeName);
        // Prefixes the count with the label "问诊量 " (inquiry volume).
        tvHosHomeInquiryCount.setText("问诊量 " + hospitalInfo.inqNum);
        //加载9宫图
        serviceSudokusAdapter = new HospitalServiceSudokusAdapter(this,hospitalInfo.services);
        // The services are laid out as a single horizontally scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcvHosServices.setLayoutManager(layoutManager);
        rcvHosServices.setHasFixedSize(true);
        // Stops this row from taking part in nested scrolling with its parent.
        rcvHosServices.setNestedScrollingEnabled(false);
        rcvHosServices.setAdapter(serviceSudokusAdapter);

        serviceSudokusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The serviceId string is parsed at click time, and position indexes the same
                // services list given to the adapter. For example, "4" opens department
                // registration and "2" opens the inquiry doctor list. A non-numeric id throws
                // NumberFormatException, and a number not listed here, such as 9, does nothing.
                switch (Integer.parseInt(hospitalInfo.services.get(position).serviceId)) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        ActivityJumpUtils.openHospitalInquiryDoctors(HospitalHomeActivity.this,hospitalId);
                        break;
                    case 4:
                        ActivityJumpUtils.openRegistrationHosDept(HospitalHomeActivity.this,hospitalId);
                        break;
                    // Cases 6, 7 and 8 need a logged-in user. With no stored user info, the tap
                    // opens login instead of the target page.
                    case 6:
                        if(CommonSharePreference.getUserInfo() == null){
                            ActivityJumpUtils.openLogin(HospitalHomeActivity.this);
                        }else{
                            ActivityJumpUtils.openRechargeCard(HospitalHomeActivity.this);
                        }
                        break;
                    case 7:
                        if(CommonSharePreference.getUserInfo() == null){
                            ActivityJumpUtils.openLogin(HospitalHomeActivity.this);
                        }else{
                            ActivityJumpUtils.openRegSignInOrderList(HospitalHomeActivity.this);
                        }
                        break;
                    case 8:
                        if(CommonSharePreference.getUserInfo() == null){
                            ActivityJumpUtils.openLogin(HospitalHomeActivity.this);
                        }else{
                            ActivityJumpUtils.openReportHome(HospitalHomeActivity.this,hospitalId);
                        }
                        break;
                    // Id 10 leads nowhere and only shows a toast.
                    case 10:
                        ToastUtils.show("医生暂未开通此业务");
                        break;
                }
            }
        });
    }


    /**
     * Builds the department grid with four columns. It returns early when the recycler is unbound
     * or the list is null. The click listener captures this same final list, so position maps to
     * the tapped department's hospDeptId.
     */
    void initGildView( final List<HospDepts> hospDeptsList){
        if(rcvHosDept == null || hospDeptsList == null) return;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvHosDept.setLayoutManager(gridLayoutManager);
        deptsAdapter = new DeptsAdapter(hospDeptsList);
        rcvHosDept.setAdapter(deptsAdapter);

        deptsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityJumpUtils.openRegistrationDept(HospitalHomeActivity.this,hospDeptsList.get(position).hospDeptId, hospitalId);
            }
        });
    }

    /**
     * Does nothing unless the fragment manager, pager and tab layout are all present and the type
     * list is non-empty. Each article type becomes one page built for this hospitalId.
     */
    protected void initNewsView(List<ArticleType> articleTypeList) {
        if ((getSupportFragmentManager() != null) && (vpHosNews != null) && (tabHosNews != null) && articleTypeList != null && articleTypeList.size() != 0) {
            newsFragmentPageAdapter = new HospitalNewsFragmentPageAdapter(getSupportFragmentManager(), articleTypeList, hospitalId);

            // The offscreen limit equals the number of types, so every page stays alive once
            // created instead of being torn down when swiped away. For example, 5 types gives a
            // limit of 5.
            vpHosNews.setOffscreenPageLimit(articleTypeList.size());

            newsFragmentPageAdapter.setSource(1);
            vpHosNews.setAdapter(newsFragmentPageAdapter);
            newsFragmentPageAdapter.notifyDataSetChanged();

            tabHosNews.setTabMode(TabLayout.MODE_SCROLLABLE);
            // A zero-height indicator hides the default underline. Selection is shown instead by
            // the custom styling in setTabStyle.
            tabHosNews.setSelectedTabIndicatorHeight(0);
            // setupWithViewPager creates the tabs from the pager. setTabView fetches those tabs by
            // index, so it must run after this call.
            tabHosNews.setupWithViewPager(vpHosNews);
            setTabView(articleTypeList);
        }
    }

    /**
     * An empty or null list hides the ad frame. A missing banner view returns before the frame's
     * visibility is touched at all.
     */
    private void loadAdData(final List<Article> articleList){
        if(bannerHospitalAd == null) return;
        if (articleList == null || articleList.size() == 0) {
            if(flHospitalAd != null){
                flHospitalAd.setVisibility(View.GONE);
            }
            return;
        }
        if(flHospitalAd != null){
            flHospitalAd.setVisibility(View.VISIBLE);
        }
        //加载轮播图片
        bannerHospitalAd.setAdapter(new BGABanner.Adapter<ImageView, Article>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Article model, int position) {
                if(itemView == null) return;
                // FIT_XY stretches each thumbnail to fill the banner item, ignoring its aspect
                // ratio.
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtils.loadImage(HospitalHomeActivity.this, 1, model.thumbnailUrl,itemView);
            }
        });
        // The second argument passes no tip texts for the banner pages.
        bannerHospitalAd.setData(articleList, null);
        //点击跳转路径
        bannerHospitalAd.setDelegate(new BGABanner.Delegate<ImageView, Article>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Article model, int position) {
                // Tapping a banner item hands its contentUrl to AppUrlParser, which decides the
                // destination.
                AppUrlParser.doAction(getActivity(), model.contentUrl);
            }
        });
    }

    /**
     * For each tab, this installs the custom layout and wraps it in a ViewHolder stored in the
     * holder field, because setTabStyle styles only through holder. Every tab is first styled
     * unselected, and tab 0 is then restyled as selected. With 3 types, tabs 0–2 get the
     * unselected style and tab 0 ends up selected.
     */
    private void setTabView(List<ArticleType> articleTypeList){
        holder = null;
        for (int i = 0; i < articleTypeList.size(); i++) {
            TabLayout.Tab tab = tabHosNews.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_hospital_news);
            holder = new ViewHolder(tab.getCustomView());
            holder.tab_news_text.setText(articleTypeList.get(i).name);
            // holder must already point at this tab's view, since setTabStyle reads the field
            // rather than taking a parameter.
            setTabStyle(false);
            if(i == 0) {
                setTabStyle(true);
                holder.tab_news_text.setSelected(true);
            }
        }

        // Each callback first points holder at the tab being changed, then restyles it, so the
        // selected and unselected tabs each get their own style.
        tabHosNews.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                if(holder != null && holder.tab_news_text != null){
                    holder.tab_news_text.setSelected(true);
                    setTabStyle(true);
                    vpHosNews.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tab_news_text.setSelected(false);
                setTabStyle(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Selected tabs get 15sp text, 12dp horizontal and 4dp vertical padding, the tab background
     * drawable and white text. Unselected tabs get 14sp text, a white background and the sub-text
     * colour. It acts on whatever view holder currently references.
     */
    void setTabStyle(boolean isSelected){
        if(isSelected){
            holder.tab_news_text.setTextSize(15);
            holder.tab_news_text.setPadding( ScreenSizeUtils.dip2px(this,12f),
                    ScreenSizeUtils.dip2px(this,4f),
                    ScreenSizeUtils.dip2px(this,12f),
                    ScreenSizeUtils.dip2px(this,4f));
            holder.tab_news_text.setBackgroundResource(R.drawable.bg_hos_news_tab);
            holder.tab_news_text.setTextColor(getResources().getColor(R.color.colorWhite));
        }else{
            holder.tab_news_text.setTextSize(14);
            holder.tab_news_text.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            holder.tab_news_text.setTextColor(getResources().getColor(R.color.color_default_title_sub_text));
        }

    }

    /**
     * Maps the presenter's loading start and stop onto the base activity's loading indicator.
     */
    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> hospitalInfo) {
        // A null response or null data leaves the current info and header untouched.
        if(hospitalInfo == null || hospitalInfo.getData() == null) return;
        this.hospitalInfo = hospitalInfo.getData();
        initView();
    }

    @Override
    public void setHospitalNotification(final List<Articles> articleList) {
        // A null or empty list returns without changing the notice section's visibility.
        if(articleList == null || articleList.size() == 0) return;
        // Only the first entry is checked: if it is null or has a blank title, the whole section
        // is hidden, even when later entries have titles.
        if(articleList.get(0) == null || TextUtils.isEmpty(articleList.get(0).title)){
            llHosHomeNotification.setVisibility(View.GONE);
        }else{
            llHosHomeNotification.setVisibility(View.VISIBLE);
            // Two or more notices roll in the bulletin view, and a click opens the tapped entry's
            // contentUrl. A single notice shows as static text that opens the first entry's
            // contentUrl.
            if(articleList.size() >= 2){
                bulletinView.setVisibility(View.VISIBLE);
                tvHosHomeNotification.setVisibility(View.GONE);
                bulletinView.setAdapter(new HospitalNoticesAdapter(this, articleList));
                bulletinView.setOnBulletinItemClickListener(new RedNoticeView.OnBulletinItemClickListener() {
                    @Override
                    public void onBulletinItemClick(int position) {
                        AppUrlParser.doAction(getActivity(), articleList.get(position).contentUrl);
                    }
                });
            }else{
                bulletinView.setVisibility(View.GONE);
                tvHosHomeNotification.setVisibility(View.VISIBLE);
                tvHosHomeNotification.setText(articleList.get(0).title);
                tvHosHomeNotification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUrlParser.doAction(getActivity(), articleList.get(0).contentUrl);
                    }
                });
            }
        }
    }

    @Override
    public void setHospitalBanner(List<Article> data) {
        loadAdData(data);
    }

    @Override
    public void setHospitalArticleType(List<ArticleType> data) {
        // With no article types, both the "more" row and the news block are hidden. Otherwise only
        // the "more" row is made visible, and llHosNews keeps whatever visibility it already has.
        if(data == null || data.size() == 0){
            rlHospitalNewsMore.setVisibility(View.GONE);
            llHosNews.setVisibility(View.GONE);
        }else{
            rlHospitalNewsMore.setVisibility(View.VISIBLE);
            initNewsView(data);
        }
    }

    @Override
    public void setHospitalDepts(List<HospDepts> data) {
        // Hides the department header and grid together when there is no data, and shows both
        // before the grid is built.
        if(data == null || data.size() == 0){
            rlHosDeptDoctors.setVisibility(View.GONE);
            rcvHosDept.setVisibility(View.GONE);
        }else{
            rlHosDeptDoctors.setVisibility(View.VISIBLE);
            rcvHosDept.setVisibility(View.VISIBLE);
            initGildView(data);
        }
    }

    /**
     * Handles the four views bound in the ViewBinding class. The image tap opens the photo viewer
     * with a one-URL list, and only when iconUrl is non-empty.
     */
    @OnClick({R.id.imv_hos_home_img, R.id.rl_hos_dept_doctors, R.id.rl_hospital_news_more, R.id.tv_hos_home_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_hos_home_img:
                if(!TextUtils.isEmpty(hospitalInfo.iconUrl)){
                    ArrayList<String> arrayList = new ArrayList<String>();
                    arrayList.add(hospitalInfo.iconUrl);
                    ActivityJumpUtils.openPhotoViewActivity(this,arrayList);
                }
                break;
            case R.id.rl_hos_dept_doctors:
                ActivityJumpUtils.openHospitalDeptDoctors(this,hospitalId);
                break;
            case R.id.rl_hospital_news_more:
                ActivityJumpUtils.openHospitalMoreNews(this,hospitalId);
                break;
            case R.id.tv_hos_home_info:
                ActivityJumpUtils.openHospitalInfo(this,hospitalId);
                break;
        }
    }

    /**
     * Wraps a tab's custom view. A null view leaves tab_news_text null.
     */
    class ViewHolder {
        TextView tab_news_text;

        public ViewHolder(View view) {
            if (view == null) return;
            tab_news_text = (TextView) view.findViewById(R.id.tab_news_text);
        }
    }

    /**
     * Returns this activity as the context used by the presenter and by AppUrlParser calls.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
