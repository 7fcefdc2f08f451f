/*
 * ButterKnife binding for MedcardChangeNoActivity: the constructors look up the title view and the
 * card number EditText by id and assign them to the activity's fields, and unbind clears them
 * again.
 */
package com.alrevik.chho.ui.medcard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class MedcardChangeNoActivity_ViewBinding implements Unbinder {
  private MedcardChangeNoActivity target;

  public MedcardChangeNoActivity_ViewBinding(MedcardChangeNoActivity target) {
    // Without an explicit root, the views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MedcardChangeNoActivity_ViewBinding(MedcardChangeNoActivity target, View source) {
    this.target = target;

    target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
    target.mCardnoEt = Utils.findRequiredViewAsType(source, R.id.cardno_tv, "field 'mCardnoEt'", EditText.class);
  }

  @Override
  public void unbind() {
    MedcardChangeNoActivity target = this.target;
    // A second unbind throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommTitleView = null;
    target.mCardnoEt = null;
  }
}
