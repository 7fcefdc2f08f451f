/*
 * Binds the query screen's five view fields by id and clears them on unbind.
 */
package com.alrevik.chho.ui.healthcare;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class HealthCareSettlementQueryActivity_ViewBinding implements Unbinder {
  private HealthCareSettlementQueryActivity target;

  public HealthCareSettlementQueryActivity_ViewBinding(
      HealthCareSettlementQueryActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HealthCareSettlementQueryActivity_ViewBinding(
      HealthCareSettlementQueryActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type; the string names the field in the error
    // raised when it does not.
    target.edHospNumber = Utils.findRequiredViewAsType(source, R.id.ed_hosp_number, "field 'edHospNumber'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.tvQueryHealthCare = Utils.findRequiredViewAsType(source, R.id.tv_query_health_care, "field 'tvQueryHealthCare'", TextView.class);
    target.linQueryResult = Utils.findRequiredViewAsType(source, R.id.lin_query_result, "field 'linQueryResult'", LinearLayout.class);
    target.tvQueryResult = Utils.findRequiredViewAsType(source, R.id.tv_query_result, "field 'tvQueryResult'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthCareSettlementQueryActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; the activity must not touch them afterwards.
    target.edHospNumber = null;
    target.edName = null;
    target.tvQueryHealthCare = null;
    target.linQueryResult = null;
    target.tvQueryResult = null;
  }
}
