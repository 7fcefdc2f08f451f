/*
 * Binds four views of SafetyVerificationActivity from a source view into its fields and routes
 * clicks on two of them to the activity's single onClick, which receives the clicked view. The
 * constructor must run before the fields are read. unbind reverses the binding once, clearing the
 * fields and listeners.
 */
package com.alrevik.chho.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class SafetyVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SafetyVerificationActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View view2131297842;

  private View view2131296373;

  public SafetyVerificationActivity_ViewBinding(SafetyVerificationActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SafetyVerificationActivity_ViewBinding(final SafetyVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSafetyCode = Utils.findRequiredViewAsType(source, R.id.et_safety_code, "field 'etSafetyCode'", EditText.class);
    target.imageSafetyCode = Utils.findRequiredViewAsType(source, R.id.image_safety_code, "field 'imageSafetyCode'", ImageView.class);
    // The lookup is required, so a missing view fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_change_code, "field 'tvChangeCode' and method 'onClick'");
    target.tvChangeCode = Utils.castView(view, R.id.tv_change_code, "field 'tvChangeCode'", TextView.class);
    view2131297842 = view;
    // Both listeners forward to the same onClick, so the activity tells the two views apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafetyVerificationActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSafetyCode = null;
    target.imageSafetyCode = null;
    target.tvChangeCode = null;
    target.btnComplete = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    view2131297842.setOnClickListener(null);
    view2131297842 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
