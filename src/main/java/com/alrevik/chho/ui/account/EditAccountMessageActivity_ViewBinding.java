/*
 * Connects EditAccountMessageActivity to its layout. It looks up the name text view into the
 * activity's field, and it routes clicks on the name row and the account settings row to the
 * activity's onClick through debouncing listeners. The two clickable views are kept in fields only
 * so unbind can detach their listeners.
 */
package com.alrevik.chho.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class EditAccountMessageActivity_ViewBinding implements Unbinder {
  private EditAccountMessageActivity target;

  private View view2131296282;

  private View view2131297033;

  public EditAccountMessageActivity_ViewBinding(EditAccountMessageActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditAccountMessageActivity_ViewBinding(final EditAccountMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source, and the quoted text names the
    // field or method for that error.
    target.tvEditMyName = Utils.findRequiredViewAsType(source, R.id.tv_edit_my_name, "field 'tvEditMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_my_name, "method 'onClick'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_setting, "method 'onClick'");
    view2131296282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAccountMessageActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditMyName = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296282.setOnClickListener(null);
    view2131296282 = null;
  }
}
