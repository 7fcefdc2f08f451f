/*
 * Shows the user's profile page. onCreateView inflates and binds the layout, then creates
 * MeUserInfoPresenterImpl and attaches this fragment to it. Each time the page resumes or becomes
 * visible, a user stored in CommonSharePreference triggers loadUserInfoData; setUserInfo then
 * fills the header and the lin_me_ftey entry, and with no stored user the header is blanked. A
 * scroll listener switches the status bar between translucent and white as the header scrolls
 * away. Every menu tap reaches onViewClicked, which opens an activity, sends the user to login
 * first, or asks the presenter for a URL that setWebUrlBean or setMallEnterUrl opens in a store
 * web view.
 */
package com.alrevik.chho.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.healthcare.HealthCareSettlementQueryActivity;
import com.alrevik.chho.ui.inq.doctor.list.InqMyDoctorsListActivity;
import com.alrevik.chho.ui.inq.order.InqOrderListActivity;
import com.alrevik.chho.ui.main.bean.MallEnterUrl;
import com.alrevik.chho.ui.main.entity.MeUserInfo;
import com.alrevik.chho.ui.main.entity.WebUrlBean;
import com.alrevik.chho.ui.main.fragment.presenter.AMeUserInfoPresenter;
import com.alrevik.chho.ui.main.fragment.presenter.MeUserInfoPresenterImpl;
import com.alrevik.chho.ui.main.fragment.view.IMeUeseInfoView;
import com.alrevik.chho.ui.medcard.MedcardListActivity;
import com.alrevik.chho.ui.pacs.PacsSelectPatActivity;
import com.alrevik.chho.ui.recharge.RechargeCardActivity;
import com.alrevik.chho.ui.setting.SettingActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.MainStatusBarUtil;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.ScreenSizeUtils;
import com.alrevik.chho.utils.StatusBarUtil;
import com.alrevik.chho.views.CircleImageView;

/**
 * 个人中心 我的
 */

public class MeFragment extends BaseFragment implements IMeUeseInfoView {

    /**
     * setUserInfo puts the phone number from MeUserInfo here, not a name. It is cleared to empty
     * text when no user is stored.
     */
    @BindView(R.id.tv_me_name)
    TextView mTvMeName;
    @BindView(R.id.tv_me_phone)
    TextView mTvMePhone;
    @BindView(R.id.image_me_icon)
    CircleImageView mImageMeIcon;
    /**
     * Its vertical offset drives the status bar style chosen in the listener set up in initView.
     */
    @BindView(R.id.me_NestedScrollView)
    NestedScrollView nestedScrollView;//me_NestedScrollView
    Unbinder unbinder;
    /**
     * Shown or hidden from getFutangGuideEnable in setUserInfo, and also a click target handled in
     * onViewClicked.
     */
    @BindView(R.id.lin_me_ftey)
    LinearLayout mLinMeFtey;

    /**
     * Last user data passed to setUserInfo. The avatar click opens account editing only while this
     * is non-null, and onResume resets it to null when no user is stored.
     */
    MeUserInfo meUserInfo;

    /**
     * Created and attached in initView, so it stays null until onCreateView has run.
     */
    private AMeUserInfoPresenter mAMeUserInfoPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Sets the header-area status bar style before binding; the scroll listener later switches
        // between this style and a white one.
        StatusBarUtil.setTranslucent(getActivity(), 0);
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
        MainStatusBarUtil.setStatusBarDarkTheme(getActivity(), true);

        // Binding has to happen before initView, because initView uses nestedScrollView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The presenter receives this fragment as its view through attach before onCreate(null) is
        // called on it.
        mAMeUserInfoPresenter = new MeUserInfoPresenterImpl();
        mAMeUserInfoPresenter.attach(this);
        mAMeUserInfoPresenter.onCreate(null);

        // Fires on every scroll change, so the status bar calls below repeat while the user
        // scrolls.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                CommonLog.e("TAG", "+++++++++++++++++++++scrollY+++" + scrollY + "++++++++++++++155dp+" + ScreenSizeUtils.dip2px(getActivity(), 155));

                // 头部区域内保持透明状态栏，滚出后改为白色状态栏
                if (scrollY < ScreenSizeUtils.dip2px(getActivity(), 155) && oldScrollY < ScreenSizeUtils.dip2px(getActivity(), 155)) {
                    StatusBarUtil.setTranslucent(getActivity(), 0);
                    StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
                } else {
                    // White background with dark-theme icons once the header has left the view.
                    MainStatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.colorWhite));
                    MainStatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored user means the data is requested from the presenter. Otherwise meUserInfo is
        // dropped so the avatar tap no longer opens account editing, the name text is emptied, and
        // loadUserImage gets an empty address instead of an avatar URL.
        if (CommonSharePreference.getUserInfo() != null)
            mAMeUserInfoPresenter.loadUserInfoData();

        else {
            meUserInfo = null;
            mTvMeName.setText("");
            GlideUtils.loadUserImage(mContext, "", mImageMeIcon);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so any later callback that touches them
        // must check for null first.
        unbinder.unbind();
    }

    @Override
    public void onStartLoading() {
        // The view's loading-state methods map onto the loading indicator from BaseFragment.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setUserInfo(MeUserInfo userInfo) {
        // A null userInfo changes nothing, so the current display stays. The view fields are
        // checked because unbind sets them to null in onDestroyView, and this method does not
        // check the lifecycle itself.
        if (userInfo != null) {
            this.meUserInfo = userInfo;
            if (mTvMeName != null) {
                mTvMeName.setText(userInfo.getPhone());
                GlideUtils.loadUserImage(mContext, userInfo.getAvatarUrl(), mImageMeIcon);
            }

            if (mLinMeFtey != null) {
                // Only the value 1 shows the entry. Any other value makes it INVISIBLE, which,
                // unlike GONE, keeps its space in the layout.
                if (userInfo.getFutangGuideEnable() == 1) {
                    mLinMeFtey.setVisibility(View.VISIBLE);
                } else {
                    mLinMeFtey.setVisibility(View.INVISIBLE);
                }
            }

        }

    }

    /**
     * 云商品地址
     */
    @Override
    public void setWebUrlBean(WebUrlBean bean) {
        // The suffix is joined with '&', so the bean's URL is expected to carry a query already;
        // for example 'p?a=1' becomes 'p?a=1&source=2'.
        if (bean != null) {
            ActivityJumpUtils.OpenUniStoreWebView(getActivity(), bean.getUrl() + "&source=2");
        }
    }

    @Override
    public void setMallEnterUrl(MallEnterUrl mallEnterUrl, int clickType) {
        // A null or empty url ends here without opening anything.
        if(TextUtils.isEmpty(mallEnterUrl.url)){
            return;
        }
        ActivityJumpUtils.OpenUniStoreWebView(getContext(),mallEnterUrl.url);
    }

    /**
     * 功能
     */
    @OnClick({R.id.image_me_icon, R.id.image_setting, R.id.lin_me_wdwz, R.id.lin_me_wdgh, R.id.lin_me_wdcf,
            R.id.lin_me_yfdd, R.id.lin_me_jzk, R.id.lin_me_zxcz, R.id.lin_me_cbgd, R.id.lin_me_yyqd, R.id.lin_me_jkda,
            R.id.lin_me_wdys, R.id.lin_me_gzsc, R.id.lin_me_dzgl, R.id.ll_me_customer_service, R.id.lin_me_yhq, R.id.lin_me_cjwt,
            R.id.lin_me_zydj, R.id.lin_me_ftey, R.id.lin_me_pacs, R.id.lin_me_ybcx})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Most cases first pass an event id to
        // RedUtil.MobclickAgent. Entries that need an account check
        // CommonSharePreference.getUserInfo() and open the login screen when no user is stored;
        // the others open without that check.
        switch (view.getId()) {
            case R.id.image_me_icon://个人信息编辑
                RedUtil.MobclickAgent(getActivity(), "33010016");
                // Without loaded user data the tap does nothing beyond reporting the event.
                if (meUserInfo != null) {
                    ActivityJumpUtils.openEditAccount(getActivity(), meUserInfo);
                }
                break;
            case R.id.image_setting://设置
                RedUtil.MobclickAgent(getActivity(), "33010000");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;


            case R.id.lin_me_wdwz://我的问诊
                RedUtil.MobclickAgent(getActivity(), "33010002");
                if (CommonSharePreference.getUserInfo() != null) {
                    startActivity(new Intent(getActivity(), InqOrderListActivity.class));
                } else {
                    ActivityJumpUtils.openLogin(getActivity());
                }
                break;

            case R.id.lin_me_wdgh://我的挂号
                RedUtil.MobclickAgent(getActivity(), "33010001");
                if (CommonSharePreference.getUserInfo() != null) {
                    ActivityJumpUtils.openRegOrderList(getActivity(), 0);
                } else {
                    ActivityJumpUtils.openLogin(getActivity());
                }

                break;
            case R.id.lin_me_wdcf://我的处方
                RedUtil.MobclickAgent(getActivity(), "33010003");
                if (CommonSharePreference.getUserInfo() != null) {
                    // The prescription address is requested from the presenter rather than opened
                    // here.
                    if (mAMeUserInfoPresenter != null)
                        mAMeUserInfoPresenter.getPrescriptionListUrl(); //获取处方的地址
                } else {
                    ActivityJumpUtils.openLogin(getActivity());
                }


                break;
            case R.id.lin_me_yfdd://药方订单
                RedUtil.MobclickAgent(getActivity(), "33010004");
                // The presenter is asked for a mall URL of type 4 without a login check;
                // setMallEnterUrl is the view method that opens such a URL. The store entries
                // below follow the same pattern with types 7, 6 and 9.
                mAMeUserInfoPresenter.getMallEnterUrl(4); //药方订单
                break;

            case R.id.lin_me_jzk://就诊卡
                RedUtil.MobclickAgent(getActivity(), "33010005");
                if (CommonSharePreference.getUserInfo() != null) {
                    startActivity(new Intent(getActivity(), MedcardListActivity.class));
                } else {
                    ActivityJumpUtils.openLogin(getActivity());
                }
                break;

            case R.id.lin_me_zxcz://在线充值
                RedUtil.MobclickAgent(getActivity(), "33010006");
                if (CommonSharePreference.getUserInfo() != null) {
                    startActivity(new Intent(getActivity(), RechargeCardActivity.class));
                } else {
                    ActivityJumpUtils.openLogin(getActivity());
                }
                break;

            case R.id.lin_me_cbgd://出报告单
                RedUtil.MobclickAgent(getActivity(), "33010007");
                ActivityJumpUtils.openReportHome(getActivity(), 0);
                break;

            case R.id.lin_me_yyqd://预约签到
                RedUtil.MobclickAgent(getActivity(), "33010008");
                ActivityJumpUtils.openRegSignInOrderList(getActivity());
                break;

            case R.id.lin_me_jkda://健康档案
                RedUtil.MobclickAgent(getActivity(), "33010009");
                // Opens no screen; it only shows an error dialog with the str_function_upgrade
                // text.
                ClientDialogUtils.showErrorDialog(getContext(), getString(R.string.str_function_upgrade));
                break;
            case R.id.lin_me_wdys: //我的医生

                RedUtil.MobclickAgent(getActivity(), "33010010");
                if (CommonSharePreference.getUserInfo() != null) {
                    startActivity(new Intent(getActivity(), InqMyDoctorsListActivity.class));
                } else {
                    ActivityJumpUtils.openLogin(getActivity());
                }
                break;
            case R.id.lin_me_gzsc://关注商城
                RedUtil.MobclickAgent(getActivity(), "33010011");
                mAMeUserInfoPresenter.getMallEnterUrl(7); //关注商城
                break;

            case R.id.lin_me_dzgl://地址管理
                RedUtil.MobclickAgent(getActivity(), "33010012");
                mAMeUserInfoPresenter.getMallEnterUrl(6); //管理地址
                break;
            case R.id.lin_me_ftey://我的福糖
                // Looks up the string stored under 'let_user_to_futang_weburl' and opens it in the
                // download web activity only when it is non-empty. An error leaves the tap without
                // effect, and this entry reports no event.
                DefineStringHelper.getInstance()
                        .loadDefineString(mActivity, "let_user_to_futang_weburl", new DefineStringHelper.OnDefineStringCallback() {
                            @Override
                            public void onSuccess(boolean modified, String defStr) {
                                if (!TextUtils.isEmpty(defStr)) {
                                    ActivityJumpUtils.openDownloadAppWebActivity(getActivity(), defStr);
                                }
                            }

                            @Override
                            public void onError(String message) {
                            }
                        });
                break;

            case R.id.ll_me_customer_service://联系客服
                RedUtil.MobclickAgent(getActivity(), "33010015");
                ActivityJumpUtils.openCustomerService(getActivity());
                break;
            case R.id.lin_me_yhq: //优惠券
                RedUtil.MobclickAgent(getActivity(), "33010013");
                mAMeUserInfoPresenter.getMallEnterUrl(9); //优惠券
                break;
            case R.id.lin_me_cjwt: // 常见问题
                RedUtil.MobclickAgent(getActivity(), "33010014");
                // Same lookup pattern with the key 'comm_question_url', but a non-empty value is
                // handed to AppUrlParser.doAction instead of a fixed screen.
                DefineStringHelper.getInstance().loadDefineString(mActivity, "comm_question_url",
                        new DefineStringHelper.OnDefineStringCallback() {

                            @Override
                            public void onSuccess(boolean modified, String defStr) {
                                if (!TextUtils.isEmpty(defStr)) {
                                    AppUrlParser.doAction(mActivity, defStr);

                                }
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
                break;
            // This case and the two below open their screens directly, with no login check and no
            // event report.
            case R.id.lin_me_zydj:
                ActivityJumpUtils.openHospitalizationRegistrationList(getActivity());
                break;
            case R.id.lin_me_pacs:
                startActivity(new Intent(getActivity(), PacsSelectPatActivity.class));
                break;
            case R.id.lin_me_ybcx:  //医保查询

                startActivity(new Intent(getActivity(), HealthCareSettlementQueryActivity.class));

                break;

        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        CommonLog.e("TAG","+++++++++++setUserVisibleHint+++++++++++++++++++++++++"+isVisibleToUser);
        // Runs the same stored-user check as onResume when the page becomes visible, but here
        // meUserInfo is not cleared when no user is stored.
        if(isVisibleToUser){
            if(CommonSharePreference.getUserInfo() != null )
                mAMeUserInfoPresenter.loadUserInfoData();
            else {
                mTvMeName.setText("");
                GlideUtils.loadUserImage(mContext, "",mImageMeIcon);
            }
        }
    }
}
