/*
 * Binds the news activity's tab strip and pager into its fields and routes taps on the back icon
 * to onClick. unbind() clears those fields and the back icon's listener, and throws if called a
 * second time.
 */
package com.alrevik.chho.ui.registration;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CustomViewPager;

public class HospitalMoreNewsActivity_ViewBinding implements Unbinder {
  private HospitalMoreNewsActivity target;

  private View view7f090250;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public HospitalMoreNewsActivity_ViewBinding(HospitalMoreNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalMoreNewsActivity_ViewBinding(final HospitalMoreNewsActivity target, View source) {
    this.target = target;

    View view;
    target.tabHosMoreNews = Utils.findRequiredViewAsType(source, R.id.tab_hos_more_news, "field 'tabHosMoreNews'", TabLayout.class);
    target.vpHosMoreNews = Utils.findRequiredViewAsType(source, R.id.vp_hos_more_news, "field 'vpHosMoreNews'", CustomViewPager.class);
    // Only a listener is bound here, with no field, so the view is kept solely for unbind() to
    // detach it.
    view = Utils.findRequiredView(source, R.id.imv_news_back, "method 'onClick'");
    view7f090250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalMoreNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHosMoreNews = null;
    target.vpHosMoreNews = null;

    view7f090250.setOnClickListener(null);
    view7f090250 = null;
  }
}
