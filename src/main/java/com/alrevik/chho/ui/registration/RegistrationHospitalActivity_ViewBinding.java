/*
 * Uses Butter Knife to bind RegistrationHospitalActivity's view fields and click handling. The
 * constructor finds each required view by id under the source root, casts it to the field's type
 * and assigns it to the activity. It also routes clicks on four views to target.onClick through
 * debouncing listeners. unbind reverses all of this, and it may run only once per binding.
 */
package com.alrevik.chho.ui.registration;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.MyRecyclerView;

public class RegistrationHospitalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, which marks the binding as cleared.
   */
  private RegistrationHospitalActivity target;

  /**
   * References to the four clickable views, kept so unbind can remove their listeners.
   */
  private View viewImvRegHosImg;
  private View viewTvRegHosRule;
  private View viewTvRegHosName;
  private View viewLlRegSearch;

  public RegistrationHospitalActivity_ViewBinding(RegistrationHospitalActivity target) {
    // Uses the window's decor view as the search root, so this form only works after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationHospitalActivity_ViewBinding(final RegistrationHospitalActivity target,
      View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, and for the click-only search
    // bar.
    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mAppbarRegistrationHomeTitle = Utils.findRequiredViewAsType(source, R.id.appbar_registration_home_title, "field 'mAppbarRegistrationHomeTitle'", AppBarLayout.class);
    target.tvSearchInput = Utils.findRequiredViewAsType(source, R.id.tv_search_input, "field 'tvSearchInput'", TextView.class);
    // Looks the view up once, without a type, so the same reference can be cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.imv_reg_hos_img, "field 'imvRegHosImg' and method 'onClick'");
    target.imvRegHosImg = Utils.castView(view, R.id.imv_reg_hos_img, "field 'imvRegHosImg'", ImageView.class);
    viewImvRegHosImg = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks before forwarding the
    // click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_hos_rule, "field 'tvRegHosRule' and method 'onClick'");
    target.tvRegHosRule = Utils.castView(view, R.id.tv_reg_hos_rule, "field 'tvRegHosRule'", TextView.class);
    viewTvRegHosRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_hos_name, "field 'tvRegHosName' and method 'onClick'");
    target.tvRegHosName = Utils.castView(view, R.id.tv_reg_hos_name, "field 'tvRegHosName'", TextView.class);
    viewTvRegHosName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegHosLevel = Utils.findRequiredViewAsType(source, R.id.tv_reg_hos_level, "field 'tvRegHosLevel'", TextView.class);
    target.tvRegHosLabel = Utils.findRequiredViewAsType(source, R.id.tv_reg_hos_label, "field 'tvRegHosLabel'", TextView.class);
    target.tvRegHosType = Utils.findRequiredViewAsType(source, R.id.tv_reg_hos_type, "field 'tvRegHosType'", TextView.class);
    target.rcvRegLeft = Utils.findRequiredViewAsType(source, R.id.rcv_reg_left, "field 'rcvRegLeft'", MyRecyclerView.class);
    target.rcvRegRight = Utils.findRequiredViewAsType(source, R.id.rcv_reg_right, "field 'rcvRegRight'", MyRecyclerView.class);
    // The search container gets a click handler but no activity field, so unbind only has to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_reg_search, "method 'onClick'");
    viewLlRegSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationHospitalActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled so the activity no longer holds the bound views.
    target.commonTitleView = null;
    target.mAppbarRegistrationHomeTitle = null;
    target.tvSearchInput = null;
    target.imvRegHosImg = null;
    target.tvRegHosRule = null;
    target.tvRegHosName = null;
    target.tvRegHosLevel = null;
    target.tvRegHosLabel = null;
    target.tvRegHosType = null;
    target.rcvRegLeft = null;
    target.rcvRegRight = null;

    // The listeners are removed as well, because each one captures the activity as target.
    viewImvRegHosImg.setOnClickListener(null);
    viewImvRegHosImg = null;
    viewTvRegHosRule.setOnClickListener(null);
    viewTvRegHosRule = null;
    viewTvRegHosName.setOnClickListener(null);
    viewTvRegHosName = null;
    viewLlRegSearch.setOnClickListener(null);
    viewLlRegSearch = null;
  }
}
