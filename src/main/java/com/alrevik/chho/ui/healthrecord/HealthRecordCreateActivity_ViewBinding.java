/*
 * Binds the create-health-record form to its activity: it finds the title, input fields, header
 * picture controls, address, default toggle and delete views inside a root view, assigns them to
 * the activity's fields, and sends clicks from six views to the activity's one onClick method.
 * Lookups are required, so a missing id or a view of the wrong type stops construction. unbind
 * clears all twelve fields, removes the six listeners and then refuses a second call.
 */
package com.alrevik.chho.ui.healthrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.ToggleButton;

public class HealthRecordCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private HealthRecordCreateActivity target;

  /**
   * The six clickable views are held here only so unbind can detach their listeners;
   * actionbar_back is the only one without a matching activity field.
   */
  private View actionbarRightView;
  private View headerImgView;
  private View headerImageView;
  private View addressView;
  private View deleteView;
  private View actionbarBackView;

  public HealthRecordCreateActivity_ViewBinding(HealthRecordCreateActivity target) {
    // Searches from the window's decor view, which covers the whole content layout set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public HealthRecordCreateActivity_ViewBinding(final HealthRecordCreateActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    // The description string names both the field and the method, and it appears in the error
    // raised when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right' and method 'onClick'");
    target.actionbar_right = Utils.castView(view, R.id.actionbar_right, "field 'actionbar_right'", TextView.class);
    actionbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three EditText fields, name, card ID and phone, are bound without listeners; reading
    // their text is left to the activity.
    target.et_health_record_create_name = Utils.findRequiredViewAsType(source, R.id.et_health_record_create_name, "field 'et_health_record_create_name'", EditText.class);
    target.tv_health_record_create_header = Utils.findRequiredViewAsType(source, R.id.tv_health_record_create_header, "field 'tv_health_record_create_header'", TextView.class);
    target.rcv_health_record_create_header = Utils.findRequiredViewAsType(source, R.id.rcv_health_record_create_header, "field 'rcv_health_record_create_header'", RecyclerView.class);
    // The header text and the header image both route to onClick, so the activity sees either tap
    // through the same handler and must branch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_health_record_create_header_img, "field 'tv_health_record_create_header_img' and method 'onClick'");
    target.tv_health_record_create_header_img = Utils.castView(view, R.id.tv_health_record_create_header_img, "field 'tv_health_record_create_header_img'", TextView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_health_record_create_header, "field 'imv_health_record_create_header' and method 'onClick'");
    target.imv_health_record_create_header = Utils.castView(view, R.id.imv_health_record_create_header, "field 'imv_health_record_create_header'", ImageView.class);
    headerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_health_record_create_cardID = Utils.findRequiredViewAsType(source, R.id.et_health_record_create_cardID, "field 'et_health_record_create_cardID'", EditText.class);
    // The address is a clickable TextView rather than an editable field, so its value is chosen
    // through onClick.
    view = Utils.findRequiredView(source, R.id.tv_health_record_create_address, "field 'tv_health_record_create_address' and method 'onClick'");
    target.tv_health_record_create_address = Utils.castView(view, R.id.tv_health_record_create_address, "field 'tv_health_record_create_address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_health_record_create_phone = Utils.findRequiredViewAsType(source, R.id.et_health_record_create_phone, "field 'et_health_record_create_phone'", EditText.class);
    // ToggleButton is com.alrevik.chho.views.ToggleButton, not the platform widget. The layout must
    // use that type or the cast fails.
    target.toggle_btn_health_record_create_default = Utils.findRequiredViewAsType(source, R.id.toggle_btn_health_record_create_default, "field 'toggle_btn_health_record_create_default'", ToggleButton.class);
    // Delete is bound like the other clickable views; whether it is shown is not decided here.
    view = Utils.findRequiredView(source, R.id.tv_health_record_create_delete, "field 'tv_health_record_create_delete' and method 'onClick'");
    target.tv_health_record_create_delete = Utils.castView(view, R.id.tv_health_record_create_delete, "field 'tv_health_record_create_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // actionbar_back is needed only for its click, so it is neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthRecordCreateActivity target = this.target;
    // Reading the field into a local first means the check and the clearing act on the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar_title = null;
    target.actionbar_right = null;
    target.et_health_record_create_name = null;
    target.tv_health_record_create_header = null;
    target.rcv_health_record_create_header = null;
    target.tv_health_record_create_header_img = null;
    target.imv_health_record_create_header = null;
    target.et_health_record_create_cardID = null;
    target.tv_health_record_create_address = null;
    target.et_health_record_create_phone = null;
    target.toggle_btn_health_record_create_default = null;
    target.tv_health_record_create_delete = null;

    // Listener removal follows the clearing of the fields; the anonymous listeners hold the
    // activity, so dropping them breaks the view-to-activity reference.
    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    headerImageView.setOnClickListener(null);
    headerImageView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
