/*
 * Binds the news activity's tab strip and pager by id into its fields. unbind nulls those fields,
 * and a second unbind throws.
 */
package com.alrevik.chho.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.ViewPagerForScrollView;

public class HomeMoreNewsActivity_ViewBinding implements Unbinder {
  private HomeMoreNewsActivity target;

  public HomeMoreNewsActivity_ViewBinding(HomeMoreNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMoreNewsActivity_ViewBinding(HomeMoreNewsActivity target, View source) {
    this.target = target;

    target.tab_home_more_news = Utils.findRequiredViewAsType(source, R.id.tab_home_more_news, "field 'tab_home_more_news'", TabLayout.class);
    target.vp_home_more_news = Utils.findRequiredViewAsType(source, R.id.vpsv_home_more_news, "field 'vp_home_more_news'", ViewPagerForScrollView.class);
  }

  @Override
  public void unbind() {
    HomeMoreNewsActivity target = this.target;
    // A cleared target means unbind already ran once, so the second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_home_more_news = null;
    target.vp_home_more_news = null;
  }
}
