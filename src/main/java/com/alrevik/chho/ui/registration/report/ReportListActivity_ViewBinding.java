/*
 * ButterKnife binding for ReportListActivity. The constructor looks up each bound id under a root
 * view, the window's decor view by default, and assigns the activity's fields; Utils throws if a
 * view is missing or has the wrong type. The date row is also kept here and given a click listener
 * that forwards to onClick. unbind clears the fields and that listener, and it can run only once.
 */
package com.alrevik.chho.ui.registration.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  /**
   * Holds the date row so that unbind can detach its click listener.
   */
  private View view2131297109;

  @UiThread public ReportListActivity_ViewBinding(ReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
    this.target = target;

    View view;
    target.tvReportListCardTip = Utils.findRequiredViewAsType(source, R.id.tv_report_list_tip, "field 'tvReportListCardTip'", TextView.class);
    target.tvReportListCardHosName = Utils.findRequiredViewAsType(source, R.id.tv_report_list_card_hos_name, "field 'tvReportListCardHosName'", TextView.class);
    target.tvReportListCardNameAndNum = Utils.findRequiredViewAsType(source, R.id.tv_report_list_card_name_and_num, "field 'tvReportListCardNameAndNum'", TextView.class);
    // The date row is looked up once and serves both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_report_list_choose_date, "field 'llReportListChooseDate' and method 'onClick'");
    target.llReportListChooseDate = Utils.castView(view, R.id.ll_report_list_choose_date, "field 'llReportListChooseDate'", LinearLayout.class);
    view2131297109 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled,
    // so rapid taps do not stack picker dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReportListChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_report_list_choose_date, "field 'tvReportListChooseDate'", TextView.class);
    target.mTwwzTablayout = Utils.findRequiredViewAsType(source, R.id.report_tablayout, "field 'mTwwzTablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override @CallSuper public void unbind() {
    ReportListActivity target = this.target;
    // target doubles as the bound flag: it becomes null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportListCardTip = null;
    target.tvReportListCardHosName = null;
    target.tvReportListCardNameAndNum = null;
    target.llReportListChooseDate = null;
    target.tvReportListChooseDate = null;
    target.mTwwzTablayout = null;
    target.viewPager = null;

    // Removing the listener drops the reference from the view back to the activity.
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
  }
}
