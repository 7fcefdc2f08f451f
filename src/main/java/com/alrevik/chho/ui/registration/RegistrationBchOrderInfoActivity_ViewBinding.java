/*
 * Binds the widgets of a registration order detail screen to fields of
 * RegistrationBchOrderInfoActivity and sends clicks on six of them to the activity's onClick. The
 * two-argument constructor looks up each view under a source root and assigns it to the matching
 * activity field. For each clickable view it also keeps its own reference and attaches a
 * debouncing listener. unbind reverses this: it clears the activity fields, then detaches each
 * listener and drops the kept references. The activity's layout must already be set when binding
 * starts, and unbind may run only once per binder.
 */
package com.alrevik.chho.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

/**
 * Instances are handed out as an Unbinder, so the owner holds one handle and calls unbind when its
 * views go away; between construction and unbind the binder keeps a reference to the activity.
 */
public class RegistrationBchOrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private RegistrationBchOrderInfoActivity target;

    /**
     * Each of these six fields keeps one clickable view, so unbind can still remove its listener
     * after the activity fields are nulled. In declaration order they hold the views found for
     * tv_reg_order_info_agreement_more, the cancel, cancel-order, withdrawal-number and pay
     * buttons, and image_futang_url.
     */
    private View view2131298224;
    private View view2131296396;
    private View view2131296397;
    private View view2131296402;
    private View view2131296398;
    private View view2131296775;

    /**
     * Binds against the window's decor view, so every id is searched across the whole window; if
     * called before setContentView, the lookups find nothing and the first required view throws.
     */
    public RegistrationBchOrderInfoActivity_ViewBinding(RegistrationBchOrderInfoActivity target) {
        // Delegates with the decor view as the source; the binder needs no other state.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any required id is missing from source, or a view has the wrong type, the constructor
     * throws with the quoted field description in its message, and fields assigned before that
     * point stay set. target is final because the anonymous click listeners below capture it.
     */
    public RegistrationBchOrderInfoActivity_ViewBinding(final RegistrationBchOrderInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it carries the found view from the lookup to the type
        // cast, the kept field and the listener.
        View view;
        // Display-only views are found and cast in one call; none of them gets a listener here.
        target.ctvRegistrationOrderInfoTitle = Utils.findRequiredViewAsType(source, R.id.ctv_registration_order_info_title, "field 'ctvRegistrationOrderInfoTitle'", CommonTitleView.class);
        target.linPatMedCardCode = Utils.findRequiredViewAsType(source, R.id.lin_pat_medCard_code, "field 'linPatMedCardCode'", LinearLayout.class);
        target.tvPatMedCardPatName = Utils.findRequiredViewAsType(source, R.id.tv_pat_medCard_pat_name, "field 'tvPatMedCardPatName'", TextView.class);
        target.imagePatMedCardCode = Utils.findRequiredViewAsType(source, R.id.image_pat_medCard_code, "field 'imagePatMedCardCode'", ImageView.class);
        target.linRegOrderInfoPtName = Utils.findRequiredViewAsType(source, R.id.lin_reg_order_info_ptname, "field 'linRegOrderInfoPtName'", LinearLayout.class);
        target.tvRegOrderInfoOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_order_status, "field 'tvRegOrderInfoOrderStatus'", TextView.class);
        target.tvRegOrderInfoPayNotice = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_pay_notice, "field 'tvRegOrderInfoPayNotice'", TextView.class);
        target.tvRegOrderInfoSpec = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_spec, "field 'tvRegOrderInfoSpec'", TextView.class);
        target.tvRegOrderInfoHospital = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_hospital, "field 'tvRegOrderInfoHospital'", TextView.class);
        target.tvRegOrderInfoDept = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_dept, "field 'tvRegOrderInfoDept'", TextView.class);
        target.tvRegOrderInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_date, "field 'tvRegOrderInfoDate'", TextView.class);
        target.linRegCancelTimeRange = Utils.findRequiredViewAsType(source, R.id.lin_reg_cancelTimeRange, "field 'linRegCancelTimeRange'", LinearLayout.class);
        target.tvRegOrderInfoCancelTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_cancelTimeRange, "field 'tvRegOrderInfoCancelTimeRange'", TextView.class);
        target.linRegReturnTimeRange = Utils.findRequiredViewAsType(source, R.id.lin_reg_returnTimeRange, "field 'linRegReturnTimeRange'", LinearLayout.class);
        target.tvRegOrderInfoReturnTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_returnTimeRange, "field 'tvRegOrderInfoReturnTimeRange'", TextView.class);
        target.llRegOrderInfoSequence = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_sequence, "field 'llRegOrderInfoSequence'", LinearLayout.class);
        target.tvRegOrderInfoSequence = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_sequence, "field 'tvRegOrderInfoSequence'", TextView.class);
        target.llRegOrderInfoPosition = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_position, "field 'llRegOrderInfoPosition'", LinearLayout.class);
        target.tvRegOrderInfoPosition = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_position, "field 'tvRegOrderInfoPosition'", TextView.class);
        target.tvRegOrderInfoPtname = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_ptname, "field 'tvRegOrderInfoPtname'", TextView.class);
        target.tvRegOrderInfoCardId = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_card_id, "field 'tvRegOrderInfoCardId'", TextView.class);
        target.tvRegOrderInfoNoTakeCard = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_no_take_card, "field 'tvRegOrderInfoNoTakeCard'", TextView.class);
        target.llRegOrderInfoAgreement = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_agreement, "field 'llRegOrderInfoAgreement'", LinearLayout.class);
        // Clickable views are found untyped first because the same View object is needed three
        // times: cast into the activity field, stored for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_reg_order_info_agreement_more, "field 'tvRegOrderInfoAgreementMore' and method 'onClick'");
        // castView checks the runtime type and throws, naming the field, if the layout element is
        // not a TextView.
        target.tvRegOrderInfoAgreementMore = Utils.castView(view, R.id.tv_reg_order_info_agreement_more, "field 'tvRegOrderInfoAgreementMore'", TextView.class);
        // Kept so unbind can call setOnClickListener(null) on exactly this view.
        view2131298224 = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // dispatched, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the six listeners forwards the clicked view itself, so the activity's
                // single onClick has to tell the sources apart, for example by v.getId().
                target.onClick(v);
            }
        });
        target.tvRegOrderInfoAgreement = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_agreement, "field 'tvRegOrderInfoAgreement'", TextView.class);
        target.tvRegOrderInfoId = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_id, "field 'tvRegOrderInfoId'", TextView.class);
        target.tvRegOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_create_time, "field 'tvRegOrderInfoCreateTime'", TextView.class);
        target.llRegOrderInfoPayStatus = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_pay_status, "field 'llRegOrderInfoPayStatus'", LinearLayout.class);
        target.tvRegOrderInfoPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_pay_status, "field 'tvRegOrderInfoPayStatus'", TextView.class);
        target.llRegOrderInfoSerialNumber = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_serial_number, "field 'llRegOrderInfoSerialNumber'", LinearLayout.class);
        target.tvRegOrderInfoSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_serial_number, "field 'tvRegOrderInfoSerialNumber'", TextView.class);
        target.llRegOrderInfoPayTime = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_pay_time, "field 'llRegOrderInfoPayTime'", LinearLayout.class);
        target.tvRegOrderInfoPayTime = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_pay_time, "field 'tvRegOrderInfoPayTime'", TextView.class);
        target.llRegOrderInfoServiceName = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_service_name, "field 'llRegOrderInfoServiceName'", LinearLayout.class);
        target.tvRegOrderInfoServiceName = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_service_name, "field 'tvRegOrderInfoServiceName'", TextView.class);
        target.llRegOrderInfoFailedReason = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_failed_reason, "field 'llRegOrderInfoFailedReason'", LinearLayout.class);
        target.tvRegOrderInfoFailedReason = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_failed_reason, "field 'tvRegOrderInfoFailedReason'", TextView.class);
        target.llRegOrderInfoAmount = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_amount, "field 'llRegOrderInfoAmount'", LinearLayout.class);
        target.tvRegOrderInfoAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_amount_title, "field 'tvRegOrderInfoAmountTitle'", TextView.class);
        target.tvRegOrderInfoAmount = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_amount, "field 'tvRegOrderInfoAmount'", TextView.class);
        target.llRegOrderInfoOperation = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_operation, "field 'llRegOrderInfoOperation'", LinearLayout.class);
        target.tvRegOrderInfoCoast = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_coast, "field 'tvRegOrderInfoCoast'", TextView.class);
        // The four buttons follow the same find, cast, keep, listen sequence; each is cast to
        // Button, so a layout element of another type fails binding here.
        view = Utils.findRequiredView(source, R.id.btn_reg_order_info_operation_cancel, "field 'btnRegOrderInfoOperationCancel' and method 'onClick'");
        target.btnRegOrderInfoOperationCancel = Utils.castView(view, R.id.btn_reg_order_info_operation_cancel, "field 'btnRegOrderInfoOperationCancel'", Button.class);
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reg_order_info_operation_cancel_order, "field 'btnRegOrderInfoOperationCancelOrder' and method 'onClick'");
        target.btnRegOrderInfoOperationCancelOrder = Utils.castView(view, R.id.btn_reg_order_info_operation_cancel_order, "field 'btnRegOrderInfoOperationCancelOrder'", Button.class);
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register_order_withdrawal_number, "field 'btnRegisterOrderWithdrawalNumber' and method 'onClick'");
        target.btnRegisterOrderWithdrawalNumber = Utils.castView(view, R.id.btn_register_order_withdrawal_number, "field 'btnRegisterOrderWithdrawalNumber'", Button.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reg_order_info_operation_pay, "field 'btnRegOrderInfoOperationPay' and method 'onClick'");
        target.btnRegOrderInfoOperationPay = Utils.castView(view, R.id.btn_reg_order_info_operation_pay, "field 'btnRegOrderInfoOperationPay'", Button.class);
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The image is bound as an ImageView and also made clickable, so taps on it reach the same
        // onClick as the buttons.
        view = Utils.findRequiredView(source, R.id.image_futang_url, "field 'imageFutangUrl' and method 'onClick'");
        target.imageFutangUrl = Utils.castView(view, R.id.image_futang_url, "field 'imageFutangUrl'", ImageView.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Runs at most once per binder; afterwards neither the activity fields nor the listeners keep
     * the bound views reachable.
     */
    @Override
    public void unbind() {
        // Copying to a local and nulling the field before clearing anything makes a second call
        // fail fast at the check below instead of clearing again.
        RegistrationBchOrderInfoActivity target = this.target;
        // A repeated unbind throws IllegalStateException instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, the activity no longer references its views, and any
        // activity code that touches these fields afterwards sees null.
        target.ctvRegistrationOrderInfoTitle = null;
        target.linPatMedCardCode = null;
        target.tvPatMedCardPatName = null;
        target.imagePatMedCardCode = null;
        target.linRegOrderInfoPtName = null;
        target.tvRegOrderInfoOrderStatus = null;
        target.tvRegOrderInfoPayNotice = null;
        target.tvRegOrderInfoSpec = null;
        target.tvRegOrderInfoHospital = null;
        target.tvRegOrderInfoDept = null;
        target.tvRegOrderInfoDate = null;
        target.linRegCancelTimeRange = null;
        target.tvRegOrderInfoCancelTimeRange = null;
        target.linRegReturnTimeRange = null;
        target.tvRegOrderInfoReturnTimeRange = null;
        target.llRegOrderInfoSequence = null;
        target.tvRegOrderInfoSequence = null;
        target.llRegOrderInfoPosition = null;
        target.tvRegOrderInfoPosition = null;
        target.tvRegOrderInfoPtname = null;
        target.tvRegOrderInfoCardId = null;
        target.tvRegOrderInfoNoTakeCard = null;
        target.llRegOrderInfoAgreement = null;
        target.tvRegOrderInfoAgreementMore = null;
        target.tvRegOrderInfoAgreement = null;
        target.tvRegOrderInfoId = null;
        target.tvRegOrderInfoCreateTime = null;
        target.llRegOrderInfoPayStatus = null;
        target.tvRegOrderInfoPayStatus = null;
        target.llRegOrderInfoSerialNumber = null;
        target.tvRegOrderInfoSerialNumber = null;
        target.llRegOrderInfoPayTime = null;
        target.tvRegOrderInfoPayTime = null;
        target.llRegOrderInfoServiceName = null;
        target.tvRegOrderInfoServiceName = null;
        target.llRegOrderInfoFailedReason = null;
        target.tvRegOrderInfoFailedReason = null;
        target.llRegOrderInfoAmount = null;
        target.tvRegOrderInfoAmountTitle = null;
        target.tvRegOrderInfoAmount = null;
        target.llRegOrderInfoOperation = null;
        target.tvRegOrderInfoCoast = null;
        target.btnRegOrderInfoOperationCancel = null;
        target.btnRegOrderInfoOperationCancelOrder = null;
        target.btnRegisterOrderWithdrawalNumber = null;
        target.btnRegOrderInfoOperationPay = null;
        target.imageFutangUrl = null;

        // The listeners are anonymous classes that capture target, so removing them breaks the
        // link from each view back to the activity; the kept view fields are used because the
        // activity fields were nulled above.
        view2131298224.setOnClickListener(null);
        view2131298224 = null;
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
    }
}
