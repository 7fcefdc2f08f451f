/*
 * Butter Knife view binding for the rating page. The constructor looks up each view by id and
 * stores it in the activity's fields, and it routes clicks on the submit button to the activity's
 * onClick. unbind clears those fields and removes the click listener, and it can only be called
 * once.
 */
package com.alrevik.chho.ui.inq.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.utils.RatingBar;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.ScreenCollectFlowLayout;

public class InqAppraiseCreateActivity_ViewBinding implements Unbinder {
  private InqAppraiseCreateActivity target;

  private View btnAppraiseSubmitView;

  public InqAppraiseCreateActivity_ViewBinding(InqAppraiseCreateActivity target) {
    // The single-argument form uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public InqAppraiseCreateActivity_ViewBinding(final InqAppraiseCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description is used in that error message.
    target.imv_appraise_doc_header = Utils.findRequiredViewAsType(source, R.id.imv_appraise_doc_header, "field 'imv_appraise_doc_header'", CircleImageView.class);
    target.tv_appraise_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_appraise_doc_name, "field 'tv_appraise_doc_name'", TextView.class);
    target.tv_appraise_doc_title = Utils.findRequiredViewAsType(source, R.id.tv_appraise_doc_title, "field 'tv_appraise_doc_title'", TextView.class);
    target.tv_appraise_rating_info = Utils.findRequiredViewAsType(source, R.id.tv_appraise_rating_info, "field 'tv_appraise_rating_info'", TextView.class);
    target.rb_appraise_rating_bar = Utils.findRequiredViewAsType(source, R.id.rb_appraise_rating_bar, "field 'rb_appraise_rating_bar'", RatingBar.class);
    target.mRaiseLabelFl = Utils.findRequiredViewAsType(source, R.id.raise_label_fl, "field 'mRaiseLabelFl'", ScreenCollectFlowLayout.class);
    // The submit button is looked up once as a plain View so that the same object can be both cast
    // into the field and given the listener; it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_appraise_submit, "field 'btn_appraise_submit' and method 'onClick'");
    target.btn_appraise_submit = Utils.castView(view, R.id.btn_appraise_submit, "field 'btn_appraise_submit'", Button.class);
    btnAppraiseSubmitView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    InqAppraiseCreateActivity target = this.target;
    // A second unbind call throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imv_appraise_doc_header = null;
    target.tv_appraise_doc_name = null;
    target.tv_appraise_doc_title = null;
    target.tv_appraise_rating_info = null;
    target.rb_appraise_rating_bar = null;
    target.mRaiseLabelFl = null;
    target.btn_appraise_submit = null;
    target.commonTitleView = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    btnAppraiseSubmitView.setOnClickListener(null);
    btnAppraiseSubmitView = null;
  }
}
