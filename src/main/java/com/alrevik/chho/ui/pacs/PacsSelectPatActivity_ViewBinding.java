/*
 * Binds PacsSelectPatActivity's title bar and list fields to views in its layout and clears them
 * on unbind. Each lookup fails fast if a view is missing or has the wrong type. The one-argument
 * constructor searches the activity's window decor view. unbind may run only once; a second call
 * throws because the target has already been cleared.
 */
package com.alrevik.chho.ui.pacs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class PacsSelectPatActivity_ViewBinding implements Unbinder {
  private PacsSelectPatActivity target;

  public PacsSelectPatActivity_ViewBinding(PacsSelectPatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PacsSelectPatActivity_ViewBinding(PacsSelectPatActivity target, View source) {
    this.target = target;

    target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.pacs_contentrv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PacsSelectPatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommTitleView = null;
    target.mContentRv = null;
  }
}
