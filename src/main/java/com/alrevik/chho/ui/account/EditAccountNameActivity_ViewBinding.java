/*
 * Connects EditAccountNameActivity to its layout. The title, submit label, name field and clear
 * icon are looked up into the activity's fields. The submit label, clear icon and back button all
 * forward clicks to the activity's single onClick through debouncing listeners. Those three
 * clickable views are also held here so unbind can drop their listeners, while the title and edit
 * field are only assigned to the activity.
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

public class EditAccountNameActivity_ViewBinding implements Unbinder {
  private EditAccountNameActivity target;

  private View view2131296821;

  private View view2131296304;

  private View view2131296306;

  public EditAccountNameActivity_ViewBinding(EditAccountNameActivity target) {
    // Searches the decor view, so the activity's content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditAccountNameActivity_ViewBinding(final EditAccountNameActivity target, View source) {
    this.target = target;

    View view;
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    // actionbar_right is both a field and a click target. It is found once as a plain View, cast
    // to TextView for the field, and reused for the listener. The message names both uses in case
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.actionbar_right, "field 'actionbarRight' and method 'onClick'");
    target.actionbarRight = Utils.castView(view, R.id.actionbar_right, "field 'actionbarRight'", TextView.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit field has no click handler, so a single typed lookup is enough.
    target.etMyNewName = Utils.findRequiredViewAsType(source, R.id.et_my_new_name, "field 'etMyNewName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_edit_name_delete, "field 'imvEditNameDelete' and method 'onClick'");
    target.imvEditNameDelete = Utils.castView(view, R.id.imv_edit_name_delete, "field 'imvEditNameDelete'", ImageView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button only has a handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAccountNameActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so its code must not touch them.
    target.actionbarTitle = null;
    target.actionbarRight = null;
    target.etMyNewName = null;
    target.imvEditNameDelete = null;

    // Each listener is removed before its field is cleared, so the views stop calling into the
    // activity.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
