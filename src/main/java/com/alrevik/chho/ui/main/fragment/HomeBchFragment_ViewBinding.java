// Generated code from Butter Knife. Do not modify!
package com.alrevik.chho.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.alrevik.chho.R;
import com.alrevik.chho.views.ViewPagerForScrollView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seventeen views of the layout to fields of a HomeBchFragment and routes clicks from
 * eighteen views to its single onViewClicked method. The constructor does all of the binding in
 * one pass, and unbind undoes it and can run only once.
 */
public class HomeBchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and relies on that to detect a
   * second call.
   */
  private HomeBchFragment target;

  /**
   * Each viewNNN field keeps one clicked view so unbind can detach its listener; several of these
   * views are not stored anywhere on the fragment.
   */
  private View view2131428453;

  private View view2131428457;

  private View view2131428461;

  private View view2131428432;

  private View view2131428431;

  private View view2131428449;

  private View view2131428434;

  private View view2131428450;

  private View view2131428433;

  private View view2131428454;

  private View view2131428451;

  private View view2131428436;

  private View view2131428438;

  private View view2131428440;

  private View view2131428446;

  private View view2131428447;

  private View view2131428448;

  private View view2131428443;

  /**
   * Must run on the UI thread. Every lookup is a required one, so a layout missing any of these
   * views makes construction throw instead of leaving a null field behind.
   */
  @UiThread
  public HomeBchFragment_ViewBinding(final HomeBchFragment target, View source) {
    this.target = target;

    // Reused as a scratch holder for each view that gets a click listener, before it is copied
    // into its own field.
    View view;
    // findRequiredViewAsType looks up and casts in one step; the quoted text only names the field
    // in the error message if the view is missing.
    target.mBGAGuideBanner = Utils.findRequiredViewAsType(source, R.id.bga_guide_pop_banner, "field 'mBGAGuideBanner'", BGABanner.class);
    target.mRvCenterList = Utils.findRequiredViewAsType(source, R.id.rv_center_list, "field 'mRvCenterList'", RecyclerView.class);
    target.mRvPopArticle = Utils.findRequiredViewAsType(source, R.id.rv_pop_article, "field 'mRvPopArticle'", RecyclerView.class);
    target.mRvHealthLectureList = Utils.findRequiredViewAsType(source, R.id.rv_health_lecture_list, "field 'mRvHealthLectureList'", RecyclerView.class);
    target.mTlBottmNewsTitle = Utils.findRequiredViewAsType(source, R.id.tl_bottom_news_title, "field 'mTlBottmNewsTitle'", TabLayout.class);
    target.mVpBottomNews = Utils.findRequiredViewAsType(source, R.id.vp_bottom_news, "field 'mVpBottomNews'", ViewPagerForScrollView.class);
    target.mRlBottomNews = Utils.findRequiredViewAsType(source, R.id.rl_bottom_news, "field 'mRlBottomNews'", LinearLayout.class);
    // Looked up as a plain View first because this view serves both a field and a click handler;
    // castView then narrows it to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_health_service, "field 'mIvHealthSer' and method 'onViewClicked'");
    target.mIvHealthSer = Utils.castView(view, R.id.iv_health_service, "field 'mIvHealthSer'", ImageView.class);
    view2131428453 = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, and it does so
    // across every view using it, so rapid taps on two buttons reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eighteen listeners call the same method with the clicked view, so onViewClicked has
        // to tell the views apart by the one it receives.
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no listener is attached to this view.
    target.mLlhomeKpjt = Utils.findRequiredViewAsType(source, R.id.llhome_kpjt, "field 'mLlhomeKpjt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hel_lecture_more, "field 'mTvHelLectureMore' and method 'onViewClicked'");
    target.mTvHelLectureMore = Utils.castView(view, R.id.tv_hel_lecture_more, "field 'mTvHelLectureMore'", TextView.class);
    view2131428457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Follows the same field-plus-click pattern as mTvHelLectureMore above, being the third and
    // last view that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_news_more, "field 'mTvNewsMore' and method 'onViewClicked'");
    target.mTvNewsMore = Utils.castView(view, R.id.tv_news_more, "field 'mTvNewsMore'", TextView.class);
    view2131428461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six text fields get no listeners; the lin_home_* containers bound below take the
    // clicks instead.
    target.tvHomeFontAdjust = Utils.findRequiredViewAsType(source, R.id.tv_home_font_adjust, "field 'tvHomeFontAdjust'", TextView.class);
    target.tvHomeFontLanguage = Utils.findRequiredViewAsType(source, R.id.tv_home_font_language, "field 'tvHomeFontLanguage'", TextView.class);
    target.tvHomeNewReg = Utils.findRequiredViewAsType(source, R.id.tv_home_new_reg, "field 'tvHomeNewReg'", TextView.class);
    target.tvHomeNewRegTips = Utils.findRequiredViewAsType(source, R.id.tv_home_new_reg_tips, "field 'tvHomeNewRegTips'", TextView.class);
    target.tvHomeNewZbmz = Utils.findRequiredViewAsType(source, R.id.tv_home_new_zbmz, "field 'tvHomeNewZbmz'", TextView.class);
    target.tvHomeNewZbmzTips = Utils.findRequiredViewAsType(source, R.id.tv_home_new_zbmz_tips, "field 'tvHomeNewZbmzTips'", TextView.class);
    // From here on each view is a click target only: no fragment field receives it, so its viewNNN
    // field is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.search_edit_content_text, "method 'onViewClicked'");
    view2131428432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_search, "method 'onViewClicked'");
    view2131428431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_registration, "method 'onViewClicked'");
    view2131428449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_home_qcode, "method 'onViewClicked'");
    view2131428434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_advisory, "method 'onViewClicked'");
    view2131428450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_scan, "method 'onViewClicked'");
    view2131428433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_research_center, "method 'onViewClicked'");
    view2131428454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_recipe, "method 'onViewClicked'");
    view2131428451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_font_adjust, "method 'onViewClicked'");
    view2131428436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_font_language, "method 'onViewClicked'");
    view2131428438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_new_reg, "method 'onViewClicked'");
    view2131428440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_new_pdhz, "method 'onViewClicked'");
    view2131428446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_new_jybg, "method 'onViewClicked'");
    view2131428447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_internet_diagnosis_and_treatment, "method 'onViewClicked'");
    view2131428448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; the order of bindings matches the order of removal in unbind, though neither
    // step depends on it.
    view = Utils.findRequiredView(source, R.id.lin_home_new_zbmz, "method 'onViewClicked'");
    view2131428443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method. A second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeBchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field cleanup makes any later call fail at the null check above.
    this.target = null;

    // Nulling the fragment's fields leaves it holding none of the bound views after unbind.
    target.mBGAGuideBanner = null;
    target.mRvCenterList = null;
    target.mRvPopArticle = null;
    target.mRvHealthLectureList = null;
    target.mTlBottmNewsTitle = null;
    target.mVpBottomNews = null;
    target.mRlBottomNews = null;
    target.mIvHealthSer = null;
    target.mLlhomeKpjt = null;
    target.mTvHelLectureMore = null;
    target.mTvNewsMore = null;
    target.tvHomeFontAdjust = null;
    target.tvHomeFontLanguage = null;
    target.tvHomeNewReg = null;
    target.tvHomeNewRegTips = null;
    target.tvHomeNewZbmz = null;
    target.tvHomeNewZbmzTips = null;

    // Each listener is removed before its reference is dropped; the listeners capture the
    // fragment, so without this step the views would still call onViewClicked after unbind.
    view2131428453.setOnClickListener(null);
    view2131428453 = null;
    view2131428457.setOnClickListener(null);
    view2131428457 = null;
    view2131428461.setOnClickListener(null);
    view2131428461 = null;
    view2131428432.setOnClickListener(null);
    view2131428432 = null;
    view2131428431.setOnClickListener(null);
    view2131428431 = null;
    view2131428449.setOnClickListener(null);
    view2131428449 = null;
    view2131428434.setOnClickListener(null);
    view2131428434 = null;
    view2131428450.setOnClickListener(null);
    view2131428450 = null;
    view2131428433.setOnClickListener(null);
    view2131428433 = null;
    view2131428454.setOnClickListener(null);
    view2131428454 = null;
    view2131428451.setOnClickListener(null);
    view2131428451 = null;
    view2131428436.setOnClickListener(null);
    view2131428436 = null;
    view2131428438.setOnClickListener(null);
    view2131428438 = null;
    view2131428440.setOnClickListener(null);
    view2131428440 = null;
    view2131428446.setOnClickListener(null);
    view2131428446 = null;
    view2131428447.setOnClickListener(null);
    view2131428447 = null;
    view2131428448.setOnClickListener(null);
    view2131428448 = null;
    view2131428443.setOnClickListener(null);
    view2131428443 = null;
  }
}
