/*
 * Connects MeFragment to its inflated layout. The constructor looks up each bound view by id in
 * source and casts it into the fragment's field. It also gives 21 views a
 * DebouncingOnClickListener that passes the tapped view to onViewClicked. The private View fields
 * keep those click targets so that unbind can detach their listeners. unbind must run once after
 * construction; it leaves the fragment's bound fields null, and a second call throws
 * IllegalStateException.
 */
package com.alrevik.chho.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks a binding that has already
   * been released.
   */
  private MeFragment target;

  /**
   * Kept only so unbind can remove each click listener. Two of these, image_me_icon and
   * lin_me_ftey, are the same views the fragment also holds as fields.
   */
  private View imageMeIconView;
  private View linMeFteyView;
  private View imageSettingView;
  private View linMeWdwzView;
  private View linMeWdghView;
  private View linMeWdcfView;
  private View linMeYfddView;
  private View linMeJzkView;
  private View linMeZxczView;
  private View linMeCbgdView;
  private View linMeYyqdView;
  private View linMeJkdaView;
  private View linMeWdysView;
  private View linMeGzscView;
  private View linMeDzglView;
  private View llMeCustomerServiceView;
  private View linMeYhqView;
  private View linMeCjwtView;
  private View linMeZydjView;
  private View linMePacsView;
  private View linMeYbcxView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
    target.mTvMePhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'mTvMePhone'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, then kept
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.image_me_icon, "field 'mImageMeIcon' and method 'onViewClicked'");
    target.mImageMeIcon = Utils.castView(view, R.id.image_me_icon, "field 'mImageMeIcon'", CircleImageView.class);
    imageMeIconView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. doClick passes the
    // view itself on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nestedScrollView and the two TextViews get no listener, so no View field keeps them.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.me_NestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.lin_me_ftey, "field 'mLinMeFtey' and method 'onViewClicked'");
    target.mLinMeFtey = Utils.castView(view, R.id.lin_me_ftey, "field 'mLinMeFtey'", LinearLayout.class);
    linMeFteyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only. The fragment has no field for them, so the
    // quoted text names just the method.
    view = Utils.findRequiredView(source, R.id.image_setting, "method 'onViewClicked'");
    imageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_wdwz, "method 'onViewClicked'");
    linMeWdwzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_wdgh, "method 'onViewClicked'");
    linMeWdghView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_wdcf, "method 'onViewClicked'");
    linMeWdcfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_yfdd, "method 'onViewClicked'");
    linMeYfddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_jzk, "method 'onViewClicked'");
    linMeJzkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_zxcz, "method 'onViewClicked'");
    linMeZxczView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_cbgd, "method 'onViewClicked'");
    linMeCbgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_yyqd, "method 'onViewClicked'");
    linMeYyqdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_jkda, "method 'onViewClicked'");
    linMeJkdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_wdys, "method 'onViewClicked'");
    linMeWdysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_gzsc, "method 'onViewClicked'");
    linMeGzscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_dzgl, "method 'onViewClicked'");
    linMeDzglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_customer_service, "method 'onViewClicked'");
    llMeCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_yhq, "method 'onViewClicked'");
    linMeYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_cjwt, "method 'onViewClicked'");
    linMeCjwtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_zydj, "method 'onViewClicked'");
    linMeZydjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_pacs, "method 'onViewClicked'");
    linMePacsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_ybcx, "method 'onViewClicked'");
    linMeYbcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means any fragment code that runs after onDestroyView has to check
    // them for null.
    target.mTvMeName = null;
    target.mTvMePhone = null;
    target.mImageMeIcon = null;
    target.nestedScrollView = null;
    target.mLinMeFtey = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // listener, which itself holds target.
    imageMeIconView.setOnClickListener(null);
    imageMeIconView = null;
    linMeFteyView.setOnClickListener(null);
    linMeFteyView = null;
    imageSettingView.setOnClickListener(null);
    imageSettingView = null;
    linMeWdwzView.setOnClickListener(null);
    linMeWdwzView = null;
    linMeWdghView.setOnClickListener(null);
    linMeWdghView = null;
    linMeWdcfView.setOnClickListener(null);
    linMeWdcfView = null;
    linMeYfddView.setOnClickListener(null);
    linMeYfddView = null;
    linMeJzkView.setOnClickListener(null);
    linMeJzkView = null;
    linMeZxczView.setOnClickListener(null);
    linMeZxczView = null;
    linMeCbgdView.setOnClickListener(null);
    linMeCbgdView = null;
    linMeYyqdView.setOnClickListener(null);
    linMeYyqdView = null;
    linMeJkdaView.setOnClickListener(null);
    linMeJkdaView = null;
    linMeWdysView.setOnClickListener(null);
    linMeWdysView = null;
    linMeGzscView.setOnClickListener(null);
    linMeGzscView = null;
    linMeDzglView.setOnClickListener(null);
    linMeDzglView = null;
    llMeCustomerServiceView.setOnClickListener(null);
    llMeCustomerServiceView = null;
    linMeYhqView.setOnClickListener(null);
    linMeYhqView = null;
    linMeCjwtView.setOnClickListener(null);
    linMeCjwtView = null;
    linMeZydjView.setOnClickListener(null);
    linMeZydjView = null;
    linMePacsView.setOnClickListener(null);
    linMePacsView = null;
    linMeYbcxView.setOnClickListener(null);
    linMeYbcxView = null;
  }
}
