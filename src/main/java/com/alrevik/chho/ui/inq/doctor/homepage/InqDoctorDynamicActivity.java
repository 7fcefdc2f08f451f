/*
 * Shows one doctor's profile header above three tabbed pages of that doctor's posts, and offers a
 * pop-up menu for collecting or uncollecting the doctor and opening an about article. The doctor
 * id arrives as the intent extra "act_id". initView builds the presenter, the pages and the two
 * menu entries, and onResume asks the presenter for the doctor's info every time the screen comes
 * back. The presenter answers through getDoctorHeaderData and setDoctorCollectionSuccess, which
 * store the collect state in mDoctorCollention and relabel the first menu entry. The app bar's
 * scroll offset switches between the expanded header and the toolbar, and enables or disables each
 * page.
 */
package com.alrevik.chho.ui.inq.doctor.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqHealthCircleDoctorInfo;
import com.alrevik.chho.ui.inq.doctor.homepage.fragment.InqDoctorHealthCircleFragment;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqInquiryDoctorDynamicPresenter;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InquiryDoctorDynamicPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqInquiryDoctorDynamicView;
import com.alrevik.chho.ui.inq.seek.adapter.MedicalMoreAdapter;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.StatusBarUtil;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CustomPopWindow;
import com.alrevik.chho.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are assigned only by InqDoctorDynamicActivity_ViewBinding and set back to
 * null by its unbind, so code that reads them outside that window sees null.
 */
public class InqDoctorDynamicActivity extends ClientBaseActivity implements InqInquiryDoctorDynamicView {

    // Views are bound by InqDoctorDynamicActivity_ViewBinding
    AppBarLayout mAppbarDoctorHealthDynamic;
    NoScrollViewPager mViewPager;
    TextView mActionbarTitle;
    TextView mTvDoctorName;
    TextView mTvDoctorDept;
    TextView mTvDoctorHospital;
    CircleImageView mImageDoctorAvatar;
    CircleImageView mImageDoctorAvatarToolbar;
    TextView mTvDoctorFansNum;
    TextView mTvDoctorPostNum;
    TextView mTvDoctorLikeNum;
    Toolbar mToolbar;
    RadioGroup mRadioGroupAll;
    ImageView actionbar_right_more;
    ImageView actionbar_right_white_more;
    RadioButton radioButtonDynamicAll;
    RadioButton radioButtonDynamic;
    RadioButton radioButtonArticle;


    /**
     * Created and attached in initView, so its callbacks arrive back here. The null check in
     * onResume covers any call made before that.
     */
    private InqInquiryDoctorDynamicPresenter mIDoctorDynamicPresenter;

    /**
     * Label for the first menu entry while the doctor is not collected. mUnConcern is used instead
     * whenever mDoctorCollention is 1.
     */
    private String mConcern = "收藏";
    private String mUnConcern = "取消收藏";
    /**
     * Backs the pop-up menu. Index 0 must stay the collect entry (id 1) and index 1 the about
     * entry (id 0), because the header and collect callbacks rewrite get(0) directly. The same
     * list object goes to each new pop-up adapter, so a relabel shows up the next time the menu
     * opens.
     */
    final List<InqCollectKeyValueBean> collectKeyValueBeans = new ArrayList<>();
    /**
     * Collect state from the presenter. Only 1 counts as collected; any other value is treated as
     * not collected.
     */
    private int mDoctorCollention = 0;
    /**
     * Taken from the intent, or 0 when the extra is absent. It is passed to the presenter, to each
     * page and to the doctor home page jump.
     */
    private int mDoctorId = 0;

    /**
     * Kept as fields so the app bar listener can enable each page. Their type arguments 0, 1 and 2
     * match the pager positions and radio buttons.
     */
    private InqDoctorHealthCircleFragment doctorHealthCircleFragment0;
    private InqDoctorHealthCircleFragment doctorHealthCircleFragment1;
    private InqDoctorHealthCircleFragment doctorHealthCircleFragment2;
    /**
     * Parallel lists read by the pager adapter: position n shows fragments[n] under titles[n].
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.inq_activity_doctor_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with a translucent, light-content status bar, which is the same look the offset
        // listener restores when the header is fully expanded.
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        initView();
    }

    private void initView() {
        // Read before the fragments are built in initNewsView, because they receive this id.
        mDoctorId = getIntent().getIntExtra("act_id", 0);
        mIDoctorDynamicPresenter = new InquiryDoctorDynamicPresenterImpl();
        mIDoctorDynamicPresenter.attach(this);
        mIDoctorDynamicPresenter.onCreate(null);
        initNewsView();
        initListener();

        // Clearing first keeps exactly two entries even if initView runs again, so the fixed
        // indexes used elsewhere still hold.
        collectKeyValueBeans.clear();
        // The ids 1 and 0 select the collect and about branches in initPopMoreWindow's switch.
        collectKeyValueBeans.add(new InqCollectKeyValueBean(1, mConcern));
        collectKeyValueBeans.add(new InqCollectKeyValueBean(0, "关于福棠儿医"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIDoctorDynamicPresenter != null) {
            // Refetches on every resume. For example, after the menu sends an anonymous user to
            // login, coming back refreshes the header and the collect state.
            mIDoctorDynamicPresenter.getDoctorInfo(mDoctorId);
        }
    }

    protected void initNewsView() {
        // Hidden at first because the header starts expanded. The offset listener shows it only
        // once the app bar is fully collapsed.
        mToolbar.setVisibility(View.GONE);
        fragments.clear();
        doctorHealthCircleFragment0 = InqDoctorHealthCircleFragment.newInstance(0, mDoctorId);
        doctorHealthCircleFragment1 = InqDoctorHealthCircleFragment.newInstance(1, mDoctorId);
        doctorHealthCircleFragment2 = InqDoctorHealthCircleFragment.newInstance(2, mDoctorId);
        fragments.add(doctorHealthCircleFragment0);
        fragments.add(doctorHealthCircleFragment1);
        fragments.add(doctorHealthCircleFragment2);
        titles.clear();
        titles.add("全部");
        titles.add("动态");
        titles.add("文章");
        // getItem returns the instances built above rather than new ones, so the fields stay the
        // same objects the pager displays. Its count is the size of fragments.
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

            @Override
            public Parcelable saveState() {
                return null;
            }
        });
        // Page 0 is the starting page, matching the radio button checked next.
        mViewPager.setCurrentItem(0);
        // Checked before the listener is attached, so this first check does not fire
        // onCheckedChanged and the layout's initial text sizes stay.
        mRadioGroupAll.check(R.id.radio_button_dynamic_all);
        mRadioGroupAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice moves the pager to its page and sets the chosen button's text to 16
                // and the other two to 14. Ids not listed change nothing.
                switch (checkedId) {
                    case R.id.radio_button_dynamic_all:
                        mViewPager.setCurrentItem(0);
                        radioButtonDynamicAll.setTextSize(16);
                        radioButtonDynamic.setTextSize(14);
                        radioButtonArticle.setTextSize(14);
                        break;
                    case R.id.radio_button_dynamic:
                        mViewPager.setCurrentItem(1);
                        radioButtonDynamicAll.setTextSize(14);
                        radioButtonDynamic.setTextSize(16);
                        radioButtonArticle.setTextSize(14);
                        break;
                    case R.id.radio_button_article:
                        mViewPager.setCurrentItem(2);
                        radioButtonDynamicAll.setTextSize(14);
                        radioButtonDynamic.setTextSize(14);
                        radioButtonArticle.setTextSize(16);
                        break;
                    default:
                        break;
                }
            }
        });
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
    public void getDoctorHeaderData(InqHealthCircleDoctorInfo doctorInfo) {
        // A null result leaves the header and the menu label as they were.
        if (doctorInfo != null) {
            mTvDoctorName.setText(doctorInfo.getDoctorName());
            mActionbarTitle.setText(doctorInfo.getDoctorName());
            // Joins profession title and department with one space, for example "A" and "B" become
            // "A B".
            mTvDoctorDept.setText(doctorInfo.getDoctorProfTitle() + " " + doctorInfo.getDeptName());
            mTvDoctorHospital.setText(RedUtil.getHospitalInfo(1, 1));
            mTvDoctorFansNum.setText(doctorInfo.getFansNum());
            mTvDoctorPostNum.setText(doctorInfo.getPostNum());
            mTvDoctorLikeNum.setText(doctorInfo.getLikeNum());
            // Stored so the menu tap can decide which request to send, then mirrored into the
            // first entry's label just below.
            mDoctorCollention = doctorInfo.getConcern();
            GlideUtils.loadDoctorImage(this, doctorInfo.getAvatarUrl(), mImageDoctorAvatarToolbar);
            GlideUtils.loadImageWithBorder(this, doctorInfo.getAvatarUrl(), mImageDoctorAvatar);
            if (1 == mDoctorCollention) {
                collectKeyValueBeans.get(0).setContent(mUnConcern);
            } else {
                collectKeyValueBeans.get(0).setContent(mConcern);
            }
        }
    }

    @Override
    public void setDoctorCollectionSuccess(int doctorCollection) {
        // Uses the same 1-means-collected mapping as the header callback, so the next menu tap
        // sends the opposite request.
        this.mDoctorCollention = doctorCollection;
        if (1 == mDoctorCollention) {
            collectKeyValueBeans.get(0).setContent(mUnConcern);
        } else {
            collectKeyValueBeans.get(0).setContent(mConcern);
        }
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    /**
     * Receives clicks wired up by the binding class. Ids grouped in one case share the same
     * action. Any id not listed is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.ic_back_Toolbar:
                finish();
                break;
            case R.id.actionbar_right_white_close_to_main:
            case R.id.actionbar_right_close_to_main:
                ActivityJumpUtils.openHome(this);
                break;
            case R.id.actionbar_right_more:
                // Both the dark and the white more icons open the same menu, each anchored to the
                // icon that was tapped.
                initPopMoreWindow(this, actionbar_right_more, collectKeyValueBeans);
                break;
            case R.id.actionbar_right_white_more:
                initPopMoreWindow(this, actionbar_right_white_more, collectKeyValueBeans);
                break;
            case R.id.image_doctor_avatar:
                ActivityJumpUtils.openDoctorHomePage(this, mDoctorId);
                break;
        }
    }

    private void initListener() {
        mAppbarDoctorHealthDynamic.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means fully expanded; an absolute offset of at least the total scroll
                // range means fully collapsed. In between, the toolbar and status bar keep their
                // last state. For example, with a range of 300, offset -300 shows the toolbar and
                // offset -150 changes neither.
                if (verticalOffset == 0) {
                    mToolbar.setVisibility(View.GONE);
                    StatusBarUtil.setTranslucent(InqDoctorDynamicActivity.this, 0);
                    StatusBarUtil.setStatusBarDarkTheme(InqDoctorDynamicActivity.this, false);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mToolbar.setVisibility(View.VISIBLE);
                    StatusBarUtil.setColorNoTranslucent(InqDoctorDynamicActivity.this, getResources().getColor(R.color.colorWhite));
                    StatusBarUtil.setStatusBarDarkTheme(InqDoctorDynamicActivity.this, true);
                }
                // Each page is enabled only at offset 0. Any scroll away from fully expanded, even
                // partial, disables all three.
                if (doctorHealthCircleFragment0 != null) {
                    if (verticalOffset == 0) {
                        doctorHealthCircleFragment0.setEnable(true);
                    } else {
                        doctorHealthCircleFragment0.setEnable(false);
                    }
                }
                if (doctorHealthCircleFragment1 != null) {
                    if (verticalOffset == 0) {
                        doctorHealthCircleFragment1.setEnable(true);
                    } else {
                        doctorHealthCircleFragment1.setEnable(false);
                    }
                }
                if (doctorHealthCircleFragment2 != null) {
                    if (verticalOffset == 0) {
                        doctorHealthCircleFragment2.setEnable(true);
                    } else {
                        doctorHealthCircleFragment2.setEnable(false);
                    }
                }
            }
        });
    }

    /**
     * Builds a new focusable, full-width pop-up on each call, which outside touches dismiss, and
     * lists the given entries in a vertical RecyclerView.
     */
    public void initPopMoreWindow(final Context context, View view, final List<InqCollectKeyValueBean> collectKeyValueBeans) {
        final View popView = LayoutInflater.from(context).inflate(R.layout.view_detail_more_popwindow, null);
        final CustomPopWindow mCustomMorePopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(popView)
                .setFocusable(true).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false).enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).create();
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.more_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MedicalMoreAdapter medicalMoreAdapter = new MedicalMoreAdapter(collectKeyValueBeans);
        medicalMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chooses by each entry's id, not by its position, so reordering the list does not
                // change what an entry does.
                switch (collectKeyValueBeans.get(position).id) {
                    case 0:
                        // Loads the about article. On success it opens the article's contentUrl in
                        // a web view; on failure it toasts the error message.
                        ProtocolHelper.getInstance().load(InqDoctorDynamicActivity.this,
                                ProtocolHelper.ProtocoConstEnum.BEIER_ABOUT_FUTANG, new ProtocolHelper.OnProtocolCallback() {
                                    @Override
                                    public void onSuccess(boolean isOpenNative, Article article) {
                                        ActivityJumpUtils.openUniWebViewActivity(context, article.contentUrl);
                                    }

                                    @Override
                                    public void onError(String errmsg) {
                                        ToastUtils.show(errmsg);
                                    }
                                });
                        break;
                    case 1:
                        // Without a stored user it opens login and sends no request; otherwise it
                        // needs the presenter to exist.
                        if (CommonSharePreference.getUserInfo() != null) {
                            if (mIDoctorDynamicPresenter != null) {
                                //取消收藏
                                if (1 == mDoctorCollention) {
                                    mIDoctorDynamicPresenter.setConcernDoctor(mDoctorId, 2);
                                } else {
                                    mIDoctorDynamicPresenter.setConcernDoctor(mDoctorId, 1);
                                }
                            }
                        } else {
                            ActivityJumpUtils.openLogin(InqDoctorDynamicActivity.this);
                        }
                        break;
                }
                // Dismisses after any tap, including one on an id that has no case.
                mCustomMorePopWindow.dissmiss();
            }
        });
        recyclerView.setAdapter(medicalMoreAdapter);
        // Anchors below the tapped view, shifted by 50dp and 5dp, converted to pixels for this
        // screen.
        mCustomMorePopWindow.show(view, ScreenUtil.dip2px(context, 50), ScreenUtil.dip2px(context, 5));
    }
}
