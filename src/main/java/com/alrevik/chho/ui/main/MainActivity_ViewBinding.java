/*
 * Wires MainActivity's bottom tab bar and page container. It looks up four tab icons, the
 * lin_go_futang image and a NoScrollViewPager. Clicks on the four bottom tab containers and on the
 * lin_go_futang image go to MainActivity.onViewClicked. Each clicked view is kept in its own field
 * so that unbind can detach its listener before the activity fields and these view fields are
 * nulled.
 */
package com.alrevik.chho.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These clicked views are held only so that unbind can remove their listeners; each field pairs
   * with one setOnClickListener call below.
   */
  private View view2131296941;

  private View view2131296919;

  private View view2131296920;

  private View view2131296922;

  private View view2131296921;

  /**
   * Searches from the activity window's decor view.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.imageBottomHome = Utils.findRequiredViewAsType(source, R.id.image_bottom_home, "field 'imageBottomHome'", ImageView.class);
    target.imageBottomMessage = Utils.findRequiredViewAsType(source, R.id.image_bottom_message, "field 'imageBottomMessage'", ImageView.class);
    target.imageBottomShop = Utils.findRequiredViewAsType(source, R.id.image_bottom_shop, "field 'imageBottomShop'", ImageView.class);
    target.imageBottomMine = Utils.findRequiredViewAsType(source, R.id.image_bottom_mine, "field 'imageBottomMine'", ImageView.class);
    // lin_go_futang is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.lin_go_futang, "field 'mLinGoFutang' and method 'onViewClicked'");
    target.mLinGoFutang = Utils.castView(view, R.id.lin_go_futang, "field 'mLinGoFutang'", ImageView.class);
    view2131296941 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has finished, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_frament_container_fl, "field 'mViewPager'", NoScrollViewPager.class);
    // The four bottom containers are click targets only. All of them share onViewClicked, which
    // receives the clicked view to know which one fired.
    view = Utils.findRequiredView(source, R.id.lin_bottom_home, "method 'onViewClicked'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bottom_message, "method 'onViewClicked'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bottom_shop, "method 'onViewClicked'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bottom_mine, "method 'onViewClicked'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBottomHome = null;
    target.imageBottomMessage = null;
    target.imageBottomShop = null;
    target.imageBottomMine = null;
    target.mLinGoFutang = null;
    target.mViewPager = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into MainActivity.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}
