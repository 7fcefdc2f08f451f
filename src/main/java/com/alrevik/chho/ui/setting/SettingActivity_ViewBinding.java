/*
 * Connects the settings screen's views to a SettingActivity. The version label and the logout
 * button are looked up and stored in the activity's fields. Debounced click listeners go on seven
 * views, and every one forwards to the activity's onViewClicked(View). The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches any root it is
 * given. unbind() reverses all of this and can succeed only once for each binding object.
 */
package com.alrevik.chho.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail instead of running again.
   */
  private SettingActivity target;

  /**
   * The view fields keep each view that has a listener so unbind can detach it later; only the
   * logout view is also stored on the activity.
   */
  private View viewButtonLogout;

  private View viewAbout;

  private View viewChangePwd;

  private View viewAgreement;

  private View viewPrivacy;

  private View viewCancelAccount;

  private View viewRelatedLicenses;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching the decor view covers the whole window, so the layout must already be set or the
    // required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent from the layout or
    // is not a TextView.
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_logout, "field 'mButtonLogout' and method 'onViewClicked'");
    target.mButtonLogout = Utils.castView(view, R.id.button_logout, "field 'mButtonLogout'", TextView.class);
    viewButtonLogout = view;
    // All seven listeners call the same onViewClicked, so that method must tell the views apart by
    // v.getId(); the debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_relativeLayout, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_change_pwd, "method 'onViewClicked'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_cancel_an_account, "method 'onViewClicked'");
    viewCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_related_licenses, "method 'onViewClicked'");
    viewRelatedLicenses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reading and clearing target first means a repeated unbind stops here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersion = null;
    target.mButtonLogout = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    viewButtonLogout.setOnClickListener(null);
    viewButtonLogout = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewCancelAccount.setOnClickListener(null);
    viewCancelAccount = null;
    viewRelatedLicenses.setOnClickListener(null);
    viewRelatedLicenses = null;
  }
}
