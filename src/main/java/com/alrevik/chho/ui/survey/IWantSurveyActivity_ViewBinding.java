/*
 * Connects IWantSurveyActivity to its layout by looking up tvContent and the tv_i_want_survey view
 * under a root view, then routing that view's clicks to onViewClicked. unbind reverses both steps
 * and can run only once. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set.
 */
package com.alrevik.chho.ui.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class IWantSurveyActivity_ViewBinding implements Unbinder {
  private IWantSurveyActivity target;

  private View tvIWantSurveyView;

  @UiThread
  public IWantSurveyActivity_ViewBinding(IWantSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantSurveyActivity_ViewBinding(final IWantSurveyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent under source, so a layout mismatch fails here
    // instead of leaving a null field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_i_want_survey, "method 'onViewClicked'");
    tvIWantSurveyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantSurveyActivity target = this.target;
    // target is cleared on the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    tvIWantSurveyView.setOnClickListener(null);
    tvIWantSurveyView = null;
  }
}
