/*
 * Builds the home tab: it inflates the layout, binds views with ButterKnife, hides every
 * data-driven section, then starts a presenter whose results come back through the
 * IHomeFragmentView set... methods. Each setter shows its section only when it gets a non-empty
 * list, so a section whose data never arrives stays hidden. Clicks on the fixed entries log an
 * analytics event through RedUtil and then open a screen, some only after a login check. A scroll
 * listener on the outer NestedScrollView fades in a floating search bar and switches the status
 * bar between translucent and white. Binding must happen before initViews, and unbinding happens
 * in onDestroyView.
 */
package com.alrevik.chho.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.widget.GridSpacingItemDecoration;
import com.alrevik.chho.common.widget.ObservableHorizontalScrollView;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.seek.InqOnlineInquiryActivity;
import com.alrevik.chho.ui.inq.seek.InqSeekDoctorActivity;
import com.alrevik.chho.ui.main.entity.Dept;
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.ui.main.fragment.adapter.HomeDeptRvAdapter;
import com.alrevik.chho.ui.main.fragment.adapter.HomeHotSpecialAdapter;
import com.alrevik.chho.ui.main.fragment.adapter.HomePopArticleAdapter;
import com.alrevik.chho.ui.main.fragment.adapter.HomePopSliderAdapter;
import com.alrevik.chho.ui.main.fragment.presenter.AHomeFragmentPresenter;
import com.alrevik.chho.ui.main.fragment.presenter.HomeFragmentPresenterImpl;
import com.alrevik.chho.ui.main.fragment.view.IHomeFragmentView;
import com.alrevik.chho.ui.medcard.HomeBchMedCardListActivity;
import com.alrevik.chho.ui.recharge.RechargeCardActivity;
import com.alrevik.chho.ui.registration.RegistrationHomeActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.MainStatusBarUtil;
import com.alrevik.chho.utils.RedUtil;
import com.ramotion.cardslider.CardSliderLayoutManager;
import com.ramotion.cardslider.CardSnapHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 首页
 */
public class HomeFragment extends BaseFragment implements IHomeFragmentView {

    /**
     * Bound views are valid only between ButterKnife.bind in onCreateView and unbinder.unbind in
     * onDestroyView.
     */
    @BindView(R.id.home_cjks_tv)
    TextView homeCjksTv;//常见科室 标题
    @BindView(R.id.home_sub_zxcz_ll)
    LinearLayout mHomeSubZxczLl;//在线充值
    @BindView(R.id.home_hot_special_more_tv)
    TextView mHomeHotSpecialMoreTv;//热门专科文章全部
    @BindView(R.id.home_hot_special_tv)
    TextView mHomeHotSpecialTv;//热门专科 标题
    @BindView(R.id.home_reg_ll)
    LinearLayout mHomeRegLl;//预约挂号
    @BindView(R.id.home_store_ll)
    LinearLayout mHomeStoreLl;//平台药房
    @BindView(R.id.home_search_ll)
    LinearLayout mHomeSearchLl;//首页搜索框
    @BindView(R.id.home_guide_banner)
    BGABanner mHomeGuideBanner;//首页顶部banner
    @BindView(R.id.home_dept_ll)
    LinearLayout mHomeDeptLl;//首页科室ll
    @BindView(R.id.home_dept_rv)
    RecyclerView mHomeDeptRv;//首页科室list
    @BindView(R.id.home_find_doctor_ll)
    LinearLayout mHomeFindDoctorLl;//首页找医生
    @BindView(R.id.home_pro_contain_ll)
    LinearLayout mHomeProContainLl;//首页推荐专家ll
    @BindView(R.id.home_pro_content_ll)
    LinearLayout mHomeProContentLl;//首页推荐专家内容列表ll
    /**
     * Its horizontal scroll offset is turned into a page index that picks the highlighted dot in
     * mHomeProDotLl.
     */
    @BindView(R.id.home_pro_ohsv)
    ObservableHorizontalScrollView mHomeProOhsv;//首页推荐专家 横向滚动视图
    /**
     * Holds one dot per doctor page, and child index i belongs to page i; setProfessionDoctor
     * creates the dots and its scroll listener reads them back by index.
     */
    @BindView(R.id.home_pro_dot_ll)
    LinearLayout mHomeProDotLl;//首页推荐专家 轮播指示
    @BindView(R.id.home_pop_contain_tv)
    TextView homePopContainTv;//公告文章容器
    @BindView(R.id.home_pop_more_tv)
    TextView mHomePopMoreTv;//公告文章全部
    @BindView(R.id.tv_zjwz_more)
    TextView homeZjwzTv;//在线文章底部显示全部按钮
    @BindView(R.id.home_pop_contain_ll)
    LinearLayout mHomePopContainLl;//公告文章容器
    @BindView(R.id.home_pop_article_rv)
    RecyclerView mHomePopArticleRv;//公告文章容器list
    /**
     * Card slider filled by setPopBanner; it shares the mHomePopContainLl container with
     * mHomePopArticleRv.
     */
    @BindView(R.id.home_pop_slider_rv)
    RecyclerView mHomePopSliderRv;
    @BindView(R.id.home_hot_special_ll)
    LinearLayout mHomeHotSpecialLl;//热门专科ll
    @BindView(R.id.home_hot_special_rv)
    RecyclerView mHomeHotSpecialRv;//热门专科文章列表
    @BindView(R.id.home_drug_more_tv)
    TextView mHomeDrugMoreTv;//首页商品ll 全部
    @BindView(R.id.home_three_ll)
    LinearLayout mHomeThreeAdvLl;//首页三格广告容器
    @BindView(R.id.home_store_ohsv)
    ObservableHorizontalScrollView mHomeDrugOhsv;//首页商品ll 容器(横向滚动视图)
    @BindView(R.id.home_drug_contain_ll)
    LinearLayout mHomeDrugContainLl;
    @BindView(R.id.home_drug_content_ll)
    LinearLayout mHomeDrugContentLl;
    /**
     * Floating search bar whose visibility and alpha are driven by the scroll listener in
     * initListener.
     */
    @BindView(R.id.lin_home_search)
    LinearLayout mLinHomeSearchTop;
    @BindView(R.id.ns_home)
    NestedScrollView mHomeNestedScrollView;
    /**
     * The three image slots are filled in list order by setThreeAdv.
     */
    @BindView(R.id.home_param_iv_1)
    SimpleDraweeView mHomeThreeAdvIv1;
    @BindView(R.id.home_param_iv_2)
    SimpleDraweeView mHomeThreeAdvIv2;
    @BindView(R.id.home_param_iv_3)
    SimpleDraweeView mHomeThreeAdvIv3;
    @BindView(R.id.home_sub_zkwz_ll)
    LinearLayout mHomeSubZkwzLl;
    @BindView(R.id.home_sub_cbgd_ll)
    LinearLayout mHomeSubCbgdLl;//云健康档案
    @BindView(R.id.home_drug_tv)
    TextView homeDrugTv;//平台药房按钮
    /**
     * Presenter
     */
    private AHomeFragmentPresenter mHomeFragmentPresenter;
    /**
     * Unbinder
     */
    Unbinder unbinder;

    /**
     * The three status bar calls match the state the scroll listener restores at the top, so the
     * page opens in that same state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainStatusBarUtil.addTranslucentViewStatusBar(getActivity(), 0);
        MainStatusBarUtil.setTranslucent(getActivity(), 0);
        MainStatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initViews, because initViews and every presenter callback read
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    /**
     * init Views
     *
     * @param view
     */
    private void initViews(View view) {
        // mActivity is inherited; the hot special "all" click passes it to DefineStringHelper and
        // AppUrlParser.
        mActivity = (ClientBaseActivity) getActivity();
        // All optional sections start hidden. setPopArticles and setPopBanner return on empty
        // input without hiding anything, so they depend on these initial GONE states.
        mHomeGuideBanner.setVisibility(View.GONE);
        mHomeDeptLl.setVisibility(View.GONE);
        mHomeProContainLl.setVisibility(View.GONE);
        mHomeThreeAdvLl.setVisibility(View.GONE);
        mHomePopContainLl.setVisibility(View.GONE);
        mHomePopArticleRv.setVisibility(View.GONE);
        mHomePopSliderRv.setVisibility(View.GONE);
        // The order is attach, then onCreate(null), then loadData; attach hands this fragment to
        // the presenter as the view whose set... methods it calls.
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl();
        mHomeFragmentPresenter.attach(this);
        mHomeFragmentPresenter.onCreate(null);
        mHomeFragmentPresenter.loadData();
        // The scroll listener is installed after the views are bound and the load has been
        // started.
        initListener();
    }

    @Override
    public void setBannerView(List<Article> bannerList) {
        // Null or empty hides the banner and returns before any delegate or adapter is installed.
        if (bannerList == null || bannerList.isEmpty()) {
            mHomeGuideBanner.setVisibility(View.GONE);
            return;
        } else {
            mHomeGuideBanner.setVisibility(View.VISIBLE);
        }
        // A tap logs an event and then passes the tapped article's contentUrl to AppUrlParser,
        // which decides the action.
        mHomeGuideBanner.setDelegate(new BGABanner.Delegate<LinearLayout, Article>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, Article article, int position) {
                RedUtil.MobclickAgent(getActivity(), "21100002");
                AppUrlParser.doAction(getActivity(), article.contentUrl);
            }
        });
        mHomeGuideBanner.setAdapter(new BGABanner.Adapter<LinearLayout, Article>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, Article article, int position) {
                // The image view is looked up before the null check, and a null article leaves the
                // item unfilled.
                ImageView iv = (ImageView) itemView.findViewById(R.id.sdv_item_fresco_content);
                if (article == null) {
                    return;
                }
                GlideUtils.loadImage(itemView.getContext(),1,article.thumbnailUrl,iv);
            }
        });

        // Each banner page is inflated from view_home_banner, and bannerList supplies one Article
        // per page.
        mHomeGuideBanner.setData(R.layout.view_home_banner, bannerList, null);
    }

    @Override
    public void setRecommendDept(List<Dept> deptList) {
        // Null or empty hides the department block (null-checked) and stops before the grid is
        // built.
        if (deptList == null || deptList.isEmpty()) {
            if (mHomeDeptLl != null) {
                mHomeDeptLl.setVisibility(View.GONE);
            }
            return;
        } else {
            // Lists of nine or more are cut to the first nine and a synthetic "更多" entry (deptId
            // -10000) is appended, giving ten cells, two full rows of five. Example: twelve
            // departments give nine plus "更多" = 10 items; exactly nine also gains "更多"; eight are
            // shown as they are, in rows of 5 and 3.
            if (deptList.size() >= 9) {
                // subList returns a view backed by the incoming list, so the add below also goes
                // through to that list.
                deptList = deptList.subList(0, 9);
                Dept dept = new Dept();
                dept.deptId = -10000;
                dept.deptName = "更多";
                deptList.add(dept);
            }
            if (mHomeDeptLl != null) {
                mHomeDeptLl.setVisibility(View.VISIBLE);
            }
        }
        HomeDeptRvAdapter homeDeptRvAdapter = new HomeDeptRvAdapter();
        // Five columns here match the span count of 5 given to GridSpacingItemDecoration, whose
        // spacing is 9dp converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mHomeDeptRv.setLayoutManager(gridLayoutManager);
        mHomeDeptRv.setAdapter(homeDeptRvAdapter);
        mHomeDeptRv.addItemDecoration(new GridSpacingItemDecoration(
                5,
                ScreenUtil.dip2px(getActivity(), 9),
                false));
        homeDeptRvAdapter.replaceData(deptList);
        // Nested scrolling is turned off so the grid scrolls along with the outer NestedScrollView
        // instead of on its own.
        mHomeDeptRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void setProfessionDoctor(List<List<InqDoctorBean>> professionDoctorList) {
        //每页大小
        final int[] width = new int[1];
        // Null or empty hides the expert block and returns, so no dots or pages are built.
        if (professionDoctorList == null || professionDoctorList.isEmpty()) {
            if (mHomeProContainLl != null) {
                mHomeProContainLl.setVisibility(View.GONE);
            }
            return;
        } else {
            if (mHomeProContainLl != null) {
                mHomeProContainLl.setVisibility(View.VISIBLE);
            }
        }
        // The copy fixes the page list that the scroll listener below indexes, apart from the
        // caller's list object.
        final List<List<InqDoctorBean>> list = new ArrayList<>();
        list.addAll(professionDoctorList);
        // One dot is made per page (outer list element), with a 3dp left margin; only dot 0 starts
        // selected.
        for (int i = 0; i < list.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setBackground(getResources().getDrawable(R.drawable.selector_home_banner_point));
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lllp.gravity = Gravity.CENTER;
            lllp.leftMargin = ScreenUtil.dip2px(getActivity(), 3);
            mHomeProDotLl.addView(iv, lllp);
            if (i == 0) {
                iv.setSelected(true);
            }
        }
        // Each page becomes a vertical LinearLayout of doctor cards, with each card getting 10dp
        // top and bottom margins.
        for (int i = 0; i < list.size(); i++) {
            final LinearLayout ll = new LinearLayout(getActivity());
            final LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lllp.topMargin = ScreenUtil.dip2px(getActivity(), 10);
            lllp.bottomMargin = ScreenUtil.dip2px(getActivity(), 10);
            ll.setOrientation(LinearLayout.VERTICAL);
            List<InqDoctorBean> doctorList = list.get(i);
            for (int j = 0; j < doctorList.size(); j++) {
                final InqDoctorBean doctor = doctorList.get(j);
                View v = LayoutInflater.from(getContext()).inflate(R.layout.view_home_profe_item, null);
                SimpleDraweeView avatarIv = v.findViewById(R.id.avatar_iv);
                TextView nameTv = v.findViewById(R.id.name_tv);
                TextView deptProTv = v.findViewById(R.id.dept_pro_tv);
                TextView hospTv = v.findViewById(R.id.hosp_tv);
                // An empty avatar URL falls back to a Fresco local-resource URI whose path is the
                // resource id of the default doctor header.
                if (!TextUtils.isEmpty(doctor.getDoctorAvatarUrl())) {
                    avatarIv.setImageURI(Uri.parse(doctor.getDoctorAvatarUrl()));
                } else {
                    avatarIv.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.ic_default_doctor_header)).build());
                }
                nameTv.setText(doctor.getDoctorName());
                // Department name and professional title are joined by a single space.
                deptProTv.setText(doctor.getHospDeptName() + " " + doctor.getHospProfTitle());
                hospTv.setText(RedUtil.getHospitalInfo(doctor.getHospId(), 1));
                ll.addView(v, lllp);
                // doctor is final per iteration, so each card's listener opens the page of its own
                // doctor id.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedUtil.MobclickAgent(getActivity(), "30010015");
                        ActivityJumpUtils.openDoctorHomePage(getActivity(), doctor.getDoctorId());
                    }
                });
            }
            mHomeProContentLl.addView(ll);
            // width is a one-element array so this anonymous listener can write to it and the
            // scroll listener can read it. It keeps the widest page column seen, and the listener
            // removes itself once a non-zero width is recorded, since before layout the width is
            // still 0.
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int llWidth = ll.getWidth();
                    if (width[0] < llWidth) {
                        width[0] = llWidth;
                    }
                    CommonLog.i("getViewTreeObserver", "" + width[0]);
                    if (width[0] != 0) {
                        ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        mHomeProOhsv.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The page index is floor((x + width - 100) / width), so page k is chosen once x
                // reaches (k-1)*width + 100. Example with width 600: x=100 gives 600/600 = 1,
                // x=699 gives 1199/600 = 1, and x=700 gives 2. Any x below 100 forces page 0.
                int distance = x + width[0] - 100;
                int pos = distance / width[0];
                if (pos < 0) {
                    pos = 0;
                }
                if (pos >= list.size())
                    pos = list.size();
                if (x < 100) {
                    pos = 0;
                }
                // Every dot is reset to unselected and 4dp wide; only the dot whose index equals
                // pos is then selected and widened to 13dp.
                for (int i = 0; i < list.size(); i++) {
                    ImageView iv = (ImageView) mHomeProDotLl.getChildAt(i);
                    iv.setSelected(false);
                    LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                    lllp.width = ScreenUtil.dip2px(getActivity(), 4);
                    iv.setLayoutParams(lllp);
                    if (i == pos) {
                        iv.setSelected(true);
                        lllp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                        lllp.width = ScreenUtil.dip2px(getActivity(), 13);
                        iv.setLayoutParams(lllp);
                    }
                }
            }
        });

    }

    @Override
    public void setThreeAdv(List<Article> list) {
        // The three-slot strip is shown only for exactly three items; any other count, including
        // null or empty, hides it.
        if (list == null || list.isEmpty()) {
            mHomeThreeAdvLl.setVisibility(View.GONE);
            return;
        }
        if (list.size() != 3) {
            mHomeThreeAdvLl.setVisibility(View.GONE);
            return;
        }
        else {
            mHomeThreeAdvLl.setVisibility(View.VISIBLE);
            int i = 0;
            for (; i < list.size(); i++) {
                final Article article = list.get(i);
                if(article ==null)
                    continue;
                // position is 1-based, so list index 0 fills slot 1. A null article is skipped and
                // leaves that slot's image and listener unchanged.
                final int position = i + 1;
                if (position == 1) {
                    mHomeThreeAdvIv1.setImageURI(Uri.parse(article.thumbnailUrl));
                    mHomeThreeAdvIv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Slot clicks log through the inherited mContext but resolve the URL
                            // with getActivity().
                            RedUtil.MobclickAgent(mContext, "30010018");
                            AppUrlParser.doAction(getActivity(), article.contentUrl);
                        }
                    });
                } else if (position == 2) {
                    mHomeThreeAdvIv2.setImageURI(Uri.parse(article.thumbnailUrl));
                    mHomeThreeAdvIv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RedUtil.MobclickAgent(mContext, "30010018");
                            AppUrlParser.doAction(getActivity(), article.contentUrl);
                        }
                    });
                } else if (position == 3) {
                    mHomeThreeAdvIv3.setImageURI(Uri.parse(article.thumbnailUrl));
                    mHomeThreeAdvIv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RedUtil.MobclickAgent(mContext, "30010018");
                            AppUrlParser.doAction(getActivity(), article.contentUrl);
                        }
                    });
                }

            }
        }

    }

    @Override
    public void setDrugs(List<Article> list) {
        // Null or empty hides the product row (null-checked) and returns before any card is
        // inflated.
        if (list == null || list.isEmpty()) {
            if (mHomeDrugContainLl != null) {
                mHomeDrugContainLl.setVisibility(View.GONE);
            }
            return;
        } else {
            if (mHomeDrugContainLl != null) {
                mHomeDrugContainLl.setVisibility(View.VISIBLE);
            }
        }
        int i = 0;
        for (; i < list.size(); i++) {
            final Article article = list.get(i);
            if (article == null)
                continue;
            // Each non-null article becomes one wrap-content card appended to the horizontal
            // product row.
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_drug_item, null);
            SimpleDraweeView picIv = view.findViewById(R.id.pic_iv);
            TextView nameTv = view.findViewById(R.id.name_tv);
            TextView amountTv = view.findViewById(R.id.amount_tv);
            // The product card image comes from picturelUrl, while the banner and the three slots
            // use thumbnailUrl.
            picIv.setImageURI(Uri.parse(article.picturelUrl));
            nameTv.setText(article.title);
            String extraData = article.extraData;
            // extraData is a JSON string parsed with Gson into Article.ExtraData, and its price is
            // shown after a "¥" sign; for example, a price of 12.5 is shown as "¥12.5". If
            // extraData is null or parses to null, the amount text keeps its layout value.
            if (extraData != null) {
                Gson gson = new Gson();
                Article.ExtraData data = gson.fromJson(extraData, new TypeToken<Article.ExtraData>() {
                }.getType());
                if (data != null) {
                    amountTv.setText("¥" + data.price);
                }
            }
            // The listener below is attached even when the container is null and the card was not
            // added.
            if (mHomeDrugContentLl != null) {
                mHomeDrugContentLl.addView(view, lllp);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedUtil.MobclickAgent(getActivity(), "30010019");
                    AppUrlParser.doAction(getActivity(), article.contentUrl);
                }
            });
        }
    }

    @Override
    public void setHotSpecials(List<Article> list) {
        // Null or empty hides the hot specials block and returns.
        if (list == null || list.isEmpty()) {
            mHomeHotSpecialLl.setVisibility(View.GONE);
            return;
        } else {
            mHomeHotSpecialLl.setVisibility(View.VISIBLE);
        }

        HomeHotSpecialAdapter homeHotSpecialAdapter = new HomeHotSpecialAdapter();
        mHomeHotSpecialRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeHotSpecialRv.setAdapter(homeHotSpecialAdapter);
        homeHotSpecialAdapter.replaceData(list);
        mHomeHotSpecialRv.setNestedScrollingEnabled(false);
        // The clicked position is read from the same list that was passed to replaceData, and null
        // entries are ignored.
        homeHotSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Article article = list.get(position);
                if (article == null)
                    return;
                RedUtil.MobclickAgent(getActivity(), "30010021");
                AppUrlParser.doAction(getActivity(), article.contentUrl);
            }
        });
    }

    @Override
    public void setPopArticles(List<Article> list) {
        // Empty input returns without hiding, which leaves the visibility set earlier, such as the
        // GONE set in initViews.
        if (list == null || list.isEmpty()) {
            return;
        }
        // This turns on the shared container and the article list; the slider is shown separately
        // by setPopBanner.
        mHomePopContainLl.setVisibility(View.VISIBLE);
        mHomePopArticleRv.setVisibility(View.VISIBLE);
        HomePopArticleAdapter homePopArticleAdapter = new HomePopArticleAdapter();
        mHomePopArticleRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomePopArticleRv.setAdapter(homePopArticleAdapter);
        homePopArticleAdapter.replaceData(list);
        mHomePopArticleRv.setNestedScrollingEnabled(false);
        homePopArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks map the adapter position back into the list given to this call, and null
                // entries are ignored.
                Article article = list.get(position);
                if (article == null) return;
                RedUtil.MobclickAgent(getActivity(), "30010005");
                AppUrlParser.doAction(getActivity(), article.contentUrl);
            }
        });
    }

    @Override
    public void setPopBanner(List<Article> list) {
        // Empty input returns without changes, like setPopArticles.
        if (list == null || list.isEmpty()) {
            return;
        }
        mHomePopSliderRv.setVisibility(View.VISIBLE);
        mHomePopContainLl.setVisibility(View.VISIBLE);
        HomePopSliderAdapter homePopSliderAdapter = new HomePopSliderAdapter(list, null);
        // The slider layout manager gets three dp values (27, 127, 12) converted to pixels, and
        // CardSnapHelper makes the list stop on a card after a fling.
        CardSliderLayoutManager lm = new CardSliderLayoutManager(ScreenUtil.dip2px(getActivity(), 27),ScreenUtil.dip2px(getActivity(), 127), ScreenUtil.dip2px(getActivity(), 12));
        mHomePopSliderRv.setLayoutManager(lm);
        mHomePopSliderRv.setAdapter(homePopSliderAdapter);
        new CardSnapHelper().attachToRecyclerView(mHomePopSliderRv);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the ButterKnife bindings, so bound fields must not be used after the
        // view is destroyed.
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.home_qr_iv,R.id.home_scrollview_top_qr_code_iv,R.id.home_qr_top_qr_code_iv, R.id.home_scrollview_top_qr_iv, R.id.tv_zjwz_more, R.id.home_find_doctor_ll, R.id.home_search_ll, R.id.home_pop_more_tv, R.id.home_sub_zkwz_ll,
            R.id.home_sub_ywyd_ll, R.id.home_sub_zxcz_ll, R.id.home_reg_ll, R.id.home_store_ll, R.id.home_hot_special_more_tv, R.id.home_drug_more_tv, R.id.home_sub_cbgd_ll,R.id.home_scrollview_top_search_ll})
    public void onViewClicked(View v) {
        // One handler serves every id in the annotation. Each case logs an analytics event first,
        // then acts; some screens open only after checking for stored user info.
        switch (v.getId()) {
            case R.id.home_qr_iv:
            case R.id.home_scrollview_top_qr_iv:
                RedUtil.MobclickAgent(getActivity(), "21010001");
                break;
            case R.id.home_qr_top_qr_code_iv:
            case R.id.home_scrollview_top_qr_code_iv:
                RedUtil.MobclickAgent(getActivity(), "30010011");
                // With no stored user info the login screen opens instead of the medical card
                // list; the same check guards the health archive and recharge entries.
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), HomeBchMedCardListActivity.class));
                }
                break;
            //云健康档案
            case R.id.home_sub_cbgd_ll:
                RedUtil.MobclickAgent(getActivity(),"21080001");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    ActivityJumpUtils.openReportHome(getActivity(), 0);
                }
                break;
            //专科问诊
            case R.id.home_sub_zkwz_ll:
                RedUtil.MobclickAgent(mContext, "30010014");
                startActivity(new Intent(getActivity(), InqOnlineInquiryActivity.class));
                break;
            //在线问诊跳转
            case R.id.tv_zjwz_more:
                RedUtil.MobclickAgent(mContext, "30010016");
                startActivity(new Intent(getActivity(), InqOnlineInquiryActivity.class));
                break;
            //预约挂号
            case R.id.home_reg_ll:
                RedUtil.MobclickAgent(mContext, "100001");
                startActivity(new Intent(getActivity(), RegistrationHomeActivity.class));
                break;
            //找医生
            case R.id.home_find_doctor_ll:
                RedUtil.MobclickAgent(getActivity(), "30010001");
                startActivity(new Intent(getActivity(), InqSeekDoctorActivity.class));
                break;
            case R.id.home_scrollview_top_search_ll:
            case R.id.home_search_ll:
                //首页搜索框
                RedUtil.MobclickAgent(getActivity(), "21020001");
                // Both search boxes, the inline one and the floating top one, open the same search
                // screen with arguments 5 and 0.
                ActivityJumpUtils.openSearchExcessive(getActivity(), 5, 0);
                break;
            case R.id.home_sub_ywyd_ll:
                RedUtil.MobclickAgent(getActivity(), "30010002");
                // This entry only shows a toast saying the feature is about to go live.
                ToastUtils.show("该功能即将上线");
                break;
            case R.id.home_sub_zxcz_ll:
                RedUtil.MobclickAgent(getActivity(), "30010017");
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), RechargeCardActivity.class));
                }
                break;
            case R.id.home_store_ll:
                RedUtil.MobclickAgent(getActivity(), "21050001");
                // The store entry and home_drug_more_tv both post MainEventBus(2) on the default
                // EventBus rather than starting an activity here.
                EventBus.getDefault().post(new MainEventBus(2));
                break;
            case R.id.home_pop_more_tv:
                //首页推荐资讯 点击  全部进行跳转
                RedUtil.MobclickAgent(getActivity(), "30010004");
                // The presenter is null-checked, and loadPopHomeUrl is left to decide what the
                // "all" link opens.
                if (mHomeFragmentPresenter != null)
                    mHomeFragmentPresenter.loadPopHomeUrl();
                break;
            case R.id.home_hot_special_more_tv:
                //热门专题全部 点击跳转
                RedUtil.MobclickAgent(getActivity(), "30010022");
                // The target URL is read from the configurable string "app_home_hot_article_url";
                // an empty value does nothing, and errors are ignored.
                DefineStringHelper.getInstance().loadDefineString(mActivity, "app_home_hot_article_url", new DefineStringHelper.OnDefineStringCallback() {
                    @Override
                    public void onSuccess(boolean isDefault, String value) {
                        if (!TextUtils.isEmpty(value)) {
                            AppUrlParser.doAction(mActivity, value);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
                break;
            case R.id.home_drug_more_tv:
                RedUtil.MobclickAgent(getActivity(), "30010020");
                EventBus.getDefault().post(new MainEventBus(2));
                break;
        }
    }

    private void initListener() {
        mHomeNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both the new and old offsets must be non-zero to enter the scrolled branch;
                // otherwise the status bar goes back to translucent and the floating bar is
                // hidden.
                if (scrollY != 0 && oldScrollY != 0) {
                    if (scrollY > 150) {
                        float abs = Math.abs(200);
                        // ra = (scrollY - 150) / 200. Example: scrollY 180 gives 0.15, which keeps
                        // it translucent, while 200 gives 0.25, which switches to a white bar with
                        // the dark theme flag on. The switch therefore happens above scrollY 190.
                        float ra = (float) (scrollY - 150) / abs;
                        if (ra > 0.2) {
                            MainStatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.colorWhite));
                            MainStatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
                        } else {
                            MainStatusBarUtil.addTranslucentViewStatusBar(getActivity(), 0);
                            MainStatusBarUtil.setTranslucent(getActivity(), 0);
                            MainStatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
                        }
                        // The same ratio sets the floating bar's alpha, so it fades in as
                        // scrolling goes past 150.
                        mLinHomeSearchTop.setAlpha(ra);
                        mLinHomeSearchTop.setVisibility(View.VISIBLE);
                    } else {
                        // Between the top and 150 the bar is laid out but fully transparent.
                        mLinHomeSearchTop.setVisibility(View.VISIBLE);
                        mLinHomeSearchTop.setAlpha(0);
                    }
                } else {
                    MainStatusBarUtil.addTranslucentViewStatusBar(getActivity(), 0);
                    MainStatusBarUtil.setTranslucent(getActivity(), 0);
                    MainStatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
                    mLinHomeSearchTop.setVisibility(View.GONE);
                    mLinHomeSearchTop.setAlpha(0);
                }
            }
        });
    }

    /**
     * Sets the window's screen brightness override to full through the window attributes of the
     * host activity.
     */
    private void config(){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getActivity().getWindow().setAttributes(lp);
    }
}
