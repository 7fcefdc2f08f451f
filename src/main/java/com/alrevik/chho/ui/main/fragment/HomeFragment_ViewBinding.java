/*
 * Attaches a HomeFragment to the views of its inflated layout and later detaches it. The
 * constructor looks up 36 views by resource id and writes each into a field of the fragment. It
 * gives 17 views a debounced click listener that forwards the clicked view to the fragment's
 * onViewClicked. Ten of those 17 are also fragment fields, while seven are held only here. unbind
 * reverses all of this by nulling every fragment field and removing every listener, and it may be
 * called only once per binding. Any id missing from the layout, or bound to a view of the wrong
 * class, makes the constructor throw at once.
 */
package com.alrevik.chho.ui.main.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrevik.chho.R;
import com.alrevik.chho.common.widget.ObservableHorizontalScrollView;

/**
 * Implements ButterKnife's Unbinder so that whoever keeps this object can release every binding
 * through that single interface.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and nulled by unbind, which uses null
   * as the sign that the bindings were already cleared.
   */
  private HomeFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can take its listener off again; they
   * exist apart from the fragment's fields because seven of the clickable views have no fragment
   * field at all.
   */
  private View mHomeSearchLlView;

  private View mHomeFindDoctorLlView;

  private View mHomeRegLlView;

  private View mHomeStoreLlView;

  private View mHomeSubZkwzLlView;

  private View mHomeSubCbgdLlView;

  private View mHomeSubZxczLlView;

  private View mHomePopMoreTvView;

  private View mHomeDrugMoreTvView;

  private View mHomeHotSpecialMoreTvView;

  /**
   * From here on, the views are only clickable: the fragment never receives a reference to them,
   * so unbind can reach them only through these fields.
   */
  private View tvZjwzMoreView;

  private View homeSubYwydLlView;

  private View homeQrIvView;

  private View homeScrollviewTopSearchLlView;

  private View homeScrollviewTopQrIvView;

  private View homeQrTopQrCodeIvView;

  private View homeScrollviewTopQrCodeIvView;

  /**
   * source must be the root of an already inflated layout, and every id is searched for beneath
   * it. The steps run in a fixed order and stop at the first failing lookup, so the fragment
   * fields assigned before that lookup stay set.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // Looks up and casts in one call; a missing id or a view of another class throws
    // IllegalStateException, and the quoted text names the field in that error message.
    target.mHomeNestedScrollView = Utils.findRequiredViewAsType(source, R.id.home_NestedScrollView, "field 'mHomeNestedScrollView'", NestedScrollView.class);
    target.mLinHomeSearchTop = Utils.findRequiredViewAsType(source, R.id.lin_home_search_top, "field 'mLinHomeSearchTop'", LinearLayout.class);
    target.mHomeGuideBanner = Utils.findRequiredViewAsType(source, R.id.home_guide_banner, "field 'mHomeGuideBanner'", BGABanner.class);
    target.mHomeDeptLl = Utils.findRequiredViewAsType(source, R.id.home_dept_ll, "field 'mHomeDeptLl'", LinearLayout.class);
    target.mHomeDeptRv = Utils.findRequiredViewAsType(source, R.id.home_dept_gv, "field 'mHomeDeptRv'", RecyclerView.class);
    target.mHomeProContainLl = Utils.findRequiredViewAsType(source, R.id.home_pro_contain_ll, "field 'mHomeProContainLl'", LinearLayout.class);
    target.mHomeProContentLl = Utils.findRequiredViewAsType(source, R.id.home_pro_content_ll, "field 'mHomeProContentLl'", LinearLayout.class);
    target.mHomeProOhsv = Utils.findRequiredViewAsType(source, R.id.home_pro_ohsv, "field 'mHomeProOhsv'", ObservableHorizontalScrollView.class);
    target.mHomeProDotLl = Utils.findRequiredViewAsType(source, R.id.home_pro_dot_ll, "field 'mHomeProDotLl'", LinearLayout.class);
    target.mHomeThreeAdvIv1 = Utils.findRequiredViewAsType(source, R.id.home_three_adv_iv_1, "field 'mHomeThreeAdvIv1'", SimpleDraweeView.class);
    target.mHomeThreeAdvIv2 = Utils.findRequiredViewAsType(source, R.id.home_three_adv_iv_2, "field 'mHomeThreeAdvIv2'", SimpleDraweeView.class);
    target.mHomeThreeAdvIv3 = Utils.findRequiredViewAsType(source, R.id.home_three_adv_iv_3, "field 'mHomeThreeAdvIv3'", SimpleDraweeView.class);
    target.mHomeThreeAdvLl = Utils.findRequiredViewAsType(source, R.id.home_three_adv_ll, "field 'mHomeThreeAdvLl'", LinearLayout.class);
    target.mHomeDrugOhsv = Utils.findRequiredViewAsType(source, R.id.home_drug_ohsv, "field 'mHomeDrugOhsv'", ObservableHorizontalScrollView.class);
    target.mHomeDrugContainLl = Utils.findRequiredViewAsType(source, R.id.home_drug_contain_ll, "field 'mHomeDrugContainLl'", LinearLayout.class);
    target.mHomeDrugContentLl = Utils.findRequiredViewAsType(source, R.id.home_drug_content_ll, "field 'mHomeDrugContentLl'", LinearLayout.class);
    target.mHomeHotSpecialTv = Utils.findRequiredViewAsType(source, R.id.home_hot_special_tv, "field 'mHomeHotSpecialTv'", TextView.class);
    target.mHomeHotSpecialRv = Utils.findRequiredViewAsType(source, R.id.home_hot_special_rv, "field 'mHomeHotSpecialRv'", RecyclerView.class);
    target.mHomeHotSpecialLl = Utils.findRequiredViewAsType(source, R.id.home_hot_special_ll, "field 'mHomeHotSpecialLl'", LinearLayout.class);
    target.mHomePopArticleRv = Utils.findRequiredViewAsType(source, R.id.home_pop_article_rv, "field 'mHomePopArticleRv'", RecyclerView.class);
    target.mHomePopContainLl = Utils.findRequiredViewAsType(source, R.id.home_pop_contain_ll, "field 'mHomePopContainLl'", LinearLayout.class);
    // A clickable view that also has a fragment field takes two steps. findRequiredView fetches
    // the plain View, with a description naming both the field and onViewClicked so an error
    // points at either use. castView then checks its class before it is stored.
    view = Utils.findRequiredView(source, R.id.home_search_ll, "field 'mHomeSearchLl' and method 'onViewClicked'");
    target.mHomeSearchLl = Utils.castView(view, R.id.home_search_ll, "field 'mHomeSearchLl'", LinearLayout.class);
    // Kept so unbind can clear this listener even though it nulls the fragment's own field for the
    // same view.
    mHomeSearchLlView = view;
    // DebouncingOnClickListener hands a click to doClick only while its enabled flag is set, then
    // clears the flag and posts a re-enable to the view, so a burst of taps before that post runs
    // reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same method, so the clicked view passed along is
        // the only thing that tells the 17 cases apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_find_doctor_ll, "field 'mHomeFindDoctorLl' and method 'onViewClicked'");
    target.mHomeFindDoctorLl = Utils.castView(view, R.id.home_find_doctor_ll, "field 'mHomeFindDoctorLl'", LinearLayout.class);
    mHomeFindDoctorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_reg_ll, "field 'mHomeRegLl' and method 'onViewClicked'");
    target.mHomeRegLl = Utils.castView(view, R.id.home_reg_ll, "field 'mHomeRegLl'", LinearLayout.class);
    mHomeRegLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_store_ll, "field 'mHomeStoreLl' and method 'onViewClicked'");
    target.mHomeStoreLl = Utils.castView(view, R.id.home_store_ll, "field 'mHomeStoreLl'", LinearLayout.class);
    mHomeStoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_sub_zkwz_ll, "field 'mHomeSubZkwzLl' and method 'onViewClicked'");
    target.mHomeSubZkwzLl = Utils.castView(view, R.id.home_sub_zkwz_ll, "field 'mHomeSubZkwzLl'", LinearLayout.class);
    mHomeSubZkwzLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_sub_cbgd_ll, "field 'mHomeSubCbgdLl' and method 'onViewClicked'");
    target.mHomeSubCbgdLl = Utils.castView(view, R.id.home_sub_cbgd_ll, "field 'mHomeSubCbgdLl'", LinearLayout.class);
    mHomeSubCbgdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_sub_zxcz_ll, "field 'mHomeSubZxczLl' and method 'onViewClicked'");
    target.mHomeSubZxczLl = Utils.castView(view, R.id.home_sub_zxcz_ll, "field 'mHomeSubZxczLl'", LinearLayout.class);
    mHomeSubZxczLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views; the order of the lookups matters only for which missing id is reported
    // first.
    target.mHomePopSliderRv = Utils.findRequiredViewAsType(source, R.id.home_pop_slider_rv, "field 'mHomePopSliderRv'", RecyclerView.class);
    target.homeCjksTv = Utils.findRequiredViewAsType(source, R.id.home_cjks_tv, "field 'homeCjksTv'", TextView.class);
    target.homeZjwzTv = Utils.findRequiredViewAsType(source, R.id.home_zjwz_tv, "field 'homeZjwzTv'", TextView.class);
    target.homePopContainTv = Utils.findRequiredViewAsType(source, R.id.home_pop_contain_tv, "field 'homePopContainTv'", TextView.class);
    target.homeDrugTv = Utils.findRequiredViewAsType(source, R.id.home_drug_tv, "field 'homeDrugTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_pop_more_tv, "field 'mHomePopMoreTv' and method 'onViewClicked'");
    target.mHomePopMoreTv = Utils.castView(view, R.id.home_pop_more_tv, "field 'mHomePopMoreTv'", TextView.class);
    mHomePopMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_drug_more_tv, "field 'mHomeDrugMoreTv' and method 'onViewClicked'");
    target.mHomeDrugMoreTv = Utils.castView(view, R.id.home_drug_more_tv, "field 'mHomeDrugMoreTv'", TextView.class);
    mHomeDrugMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_hot_special_more_tv, "field 'mHomeHotSpecialMoreTv' and method 'onViewClicked'");
    target.mHomeHotSpecialMoreTv = Utils.castView(view, R.id.home_hot_special_more_tv, "field 'mHomeHotSpecialMoreTv'", TextView.class);
    mHomeHotSpecialMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click matters for this id, so the description names just the method and the view is
    // never cast or given to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_zjwz_more, "method 'onViewClicked'");
    tvZjwzMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_sub_ywyd_ll, "method 'onViewClicked'");
    homeSubYwydLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_qr_iv, "method 'onViewClicked'");
    homeQrIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_scrollview_top_search_ll, "method 'onViewClicked'");
    homeScrollviewTopSearchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_scrollview_top_qr_iv, "method 'onViewClicked'");
    homeScrollviewTopQrIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_qr_top_qr_code_iv, "method 'onViewClicked'");
    homeQrTopQrCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the 17 listeners; a new clickable view needs a field above and a matching clear in
    // unbind, or its listener keeps the fragment reachable after unbinding.
    view = Utils.findRequiredView(source, R.id.home_scrollview_top_qr_code_iv, "method 'onViewClicked'");
    homeScrollviewTopQrCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the fragment can still be cleared after this.target is
    // nulled below.
    HomeFragment target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first marks this binding as spent for the check above, before any view is touched.
    this.target = null;

    // Clears all 36 view fields on the fragment, so fragment code that runs after unbinding sees
    // null rather than views from a discarded layout.
    target.mHomeNestedScrollView = null;
    target.mLinHomeSearchTop = null;
    target.mHomeGuideBanner = null;
    target.mHomeDeptLl = null;
    target.mHomeDeptRv = null;
    target.mHomeProContainLl = null;
    target.mHomeProContentLl = null;
    target.mHomeProOhsv = null;
    target.mHomeProDotLl = null;
    target.mHomeThreeAdvIv1 = null;
    target.mHomeThreeAdvIv2 = null;
    target.mHomeThreeAdvIv3 = null;
    target.mHomeThreeAdvLl = null;
    target.mHomeDrugOhsv = null;
    target.mHomeDrugContainLl = null;
    target.mHomeDrugContentLl = null;
    target.mHomeHotSpecialTv = null;
    target.mHomeHotSpecialRv = null;
    target.mHomeHotSpecialLl = null;
    target.mHomePopArticleRv = null;
    target.mHomePopContainLl = null;
    target.mHomeSearchLl = null;
    target.mHomeFindDoctorLl = null;
    target.mHomeRegLl = null;
    target.mHomeStoreLl = null;
    target.mHomeSubZkwzLl = null;
    target.mHomeSubCbgdLl = null;
    target.mHomeSubZxczLl = null;
    target.mHomePopSliderRv = null;
    target.homeCjksTv = null;
    target.homeZjwzTv = null;
    target.homePopContainTv = null;
    target.homeDrugTv = null;
    target.mHomePopMoreTv = null;
    target.mHomeDrugMoreTv = null;
    target.mHomeHotSpecialMoreTv = null;

    // Each listener captured the fragment, so removing it stops a view that outlives the binding
    // from keeping the fragment alive; nulling the field then lets this object drop the view as
    // well.
    mHomeSearchLlView.setOnClickListener(null);
    mHomeSearchLlView = null;
    mHomeFindDoctorLlView.setOnClickListener(null);
    mHomeFindDoctorLlView = null;
    mHomeRegLlView.setOnClickListener(null);
    mHomeRegLlView = null;
    mHomeStoreLlView.setOnClickListener(null);
    mHomeStoreLlView = null;
    mHomeSubZkwzLlView.setOnClickListener(null);
    mHomeSubZkwzLlView = null;
    mHomeSubCbgdLlView.setOnClickListener(null);
    mHomeSubCbgdLlView = null;
    mHomeSubZxczLlView.setOnClickListener(null);
    mHomeSubZxczLlView = null;
    mHomePopMoreTvView.setOnClickListener(null);
    mHomePopMoreTvView = null;
    mHomeDrugMoreTvView.setOnClickListener(null);
    mHomeDrugMoreTvView = null;
    mHomeHotSpecialMoreTvView.setOnClickListener(null);
    mHomeHotSpecialMoreTvView = null;
    // The seven views that have no fragment field can be reached only through these fields, so
    // this is the only place their listeners are removed.
    tvZjwzMoreView.setOnClickListener(null);
    tvZjwzMoreView = null;
    homeSubYwydLlView.setOnClickListener(null);
    homeSubYwydLlView = null;
    homeQrIvView.setOnClickListener(null);
    homeQrIvView = null;
    homeScrollviewTopSearchLlView.setOnClickListener(null);
    homeScrollviewTopSearchLlView = null;
    homeScrollviewTopQrIvView.setOnClickListener(null);
    homeScrollviewTopQrIvView = null;
    homeQrTopQrCodeIvView.setOnClickListener(null);
    homeQrTopQrCodeIvView = null;
    homeScrollviewTopQrCodeIvView.setOnClickListener(null);
    homeScrollviewTopQrCodeIvView = null;
  }
}
