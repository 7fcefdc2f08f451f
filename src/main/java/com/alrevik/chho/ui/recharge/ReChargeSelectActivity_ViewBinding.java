/*
 * Connects the view fields of a ReChargeSelectActivity to views in its layout and sends clicks on
 * seven preset-amount text views to the activity's onViewClicked. The constructor looks up each
 * view by id under a source view and assigns it to the target's field. For each amount view it
 * also keeps its own reference and installs a debouncing click listener. unbind reverses this: it
 * nulls the target's fields, then detaches and drops each stored listener view, and it may run
 * only once per binding.
 */
package com.alrevik.chho.ui.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class ReChargeSelectActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private ReChargeSelectActivity target;

    /**
     * The seven fields below hold the clickable amount views, one per view, so that unbind can
     * later remove the listeners set on them.
     */
    private View view2131297573;
    private View view2131297577;
    private View view2131297572;
    private View view2131297575;
    private View view2131297576;
    private View view2131297571;
    private View view2131297574;

    /**
     * Uses the window's decor view as the search root, so the activity's content layout must
     * already be set when this runs, or the required lookups fail.
     */
    public ReChargeSelectActivity_ViewBinding(ReChargeSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReChargeSelectActivity_ViewBinding(final ReChargeSelectActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view between its lookup, its cast into the
        // field and the installation of its listener.
        View view;
        // findRequiredViewAsType throws when the id is not found under source or the view is not
        // of the given class; the quoted text names the field in that error.
        target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
        target.mRechargeSelectHospNameTv = Utils.findRequiredViewAsType(source, R.id.recharge_select_hosp_name, "field 'mRechargeSelectHospNameTv'", TextView.class);
        target.mRechargeSelectPatNameTv = Utils.findRequiredViewAsType(source, R.id.recharge_select_pat_name, "field 'mRechargeSelectPatNameTv'", TextView.class);
        target.mRechargeSelectNoTv = Utils.findRequiredViewAsType(source, R.id.recharge_select_no, "field 'mRechargeSelectNoTv'", TextView.class);
        target.mRechargeSelectBalanceTv = Utils.findRequiredViewAsType(source, R.id.recharge_select_balance, "field 'mRechargeSelectBalanceTv'", TextView.class);
        target.mRechargeAmountShowBeforeTv = Utils.findRequiredViewAsType(source, R.id.recharge_amount_show_before_tv, "field 'mRechargeAmountShowBeforeTv'", TextView.class);
        target.mRechargeAmountShowAfterTv = Utils.findRequiredViewAsType(source, R.id.recharge_amount_show_after_tv, "field 'mRechargeAmountShowAfterTv'", TextView.class);
        // Clickable views are first found untyped so the same View can be cast into the field,
        // stored for unbind and given a listener. The description names both the field and the
        // method, so a missing-view error mentions both.
        view = Utils.findRequiredView(source, R.id.recharge_amount_10_tv, "field 'mRechargeAmount10Tv' and method 'onViewClicked'");
        target.mRechargeAmount10Tv = Utils.castView(view, R.id.recharge_amount_10_tv, "field 'mRechargeAmount10Tv'", TextView.class);
        view2131297573 = view;
        // ButterKnife's debouncing listener ignores a further click until the main thread has
        // re-enabled clicks, so a rapid double tap yields one doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven amount views call this same handler, so the activity has to tell the
                // amounts apart by the view it receives, for example by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_amount_50_tv, "field 'mRechargeAmount50Tv' and method 'onViewClicked'");
        target.mRechargeAmount50Tv = Utils.castView(view, R.id.recharge_amount_50_tv, "field 'mRechargeAmount50Tv'", TextView.class);
        view2131297577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_amount_100_tv, "field 'mRechargeAmount100Tv' and method 'onViewClicked'");
        target.mRechargeAmount100Tv = Utils.castView(view, R.id.recharge_amount_100_tv, "field 'mRechargeAmount100Tv'", TextView.class);
        view2131297572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_amount_200_tv, "field 'mRechargeAmount200Tv' and method 'onViewClicked'");
        target.mRechargeAmount200Tv = Utils.castView(view, R.id.recharge_amount_200_tv, "field 'mRechargeAmount200Tv'", TextView.class);
        view2131297575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_amount_500_tv, "field 'mRechargeAmount500Tv' and method 'onViewClicked'");
        target.mRechargeAmount500Tv = Utils.castView(view, R.id.recharge_amount_500_tv, "field 'mRechargeAmount500Tv'", TextView.class);
        view2131297576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_amount_1000_tv, "field 'mRechargeAmount1000Tv' and method 'onViewClicked'");
        target.mRechargeAmount1000Tv = Utils.castView(view, R.id.recharge_amount_1000_tv, "field 'mRechargeAmount1000Tv'", TextView.class);
        view2131297571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_amount_2000_tv, "field 'mRechargeAmount2000Tv' and method 'onViewClicked'");
        target.mRechargeAmount2000Tv = Utils.castView(view, R.id.recharge_amount_2000_tv, "field 'mRechargeAmount2000Tv'", TextView.class);
        view2131297574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The amount input and the pay button are bound as fields only; no listener is attached to
        // them here.
        target.mRechargeAmountEt = Utils.findRequiredViewAsType(source, R.id.recharge_amount_et, "field 'mRechargeAmountEt'", EditText.class);
        target.mRechargeAmountPayBtn = Utils.findRequiredViewAsType(source, R.id.recharge_amount_pay_btn, "field 'mRechargeAmountPayBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        ReChargeSelectActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views of its layout.
        target.mCommTitleView = null;
        target.mRechargeSelectHospNameTv = null;
        target.mRechargeSelectPatNameTv = null;
        target.mRechargeSelectNoTv = null;
        target.mRechargeSelectBalanceTv = null;
        target.mRechargeAmountShowBeforeTv = null;
        target.mRechargeAmountShowAfterTv = null;
        target.mRechargeAmount10Tv = null;
        target.mRechargeAmount50Tv = null;
        target.mRechargeAmount100Tv = null;
        target.mRechargeAmount200Tv = null;
        target.mRechargeAmount500Tv = null;
        target.mRechargeAmount1000Tv = null;
        target.mRechargeAmount2000Tv = null;
        target.mRechargeAmountEt = null;
        target.mRechargeAmountPayBtn = null;

        // Removing the listener breaks the link from each view back to the anonymous listener,
        // which captures target; the stored view is then dropped as well.
        view2131297573.setOnClickListener(null);
        view2131297573 = null;
        view2131297577.setOnClickListener(null);
        view2131297577 = null;
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
        view2131297575.setOnClickListener(null);
        view2131297575 = null;
        view2131297576.setOnClickListener(null);
        view2131297576 = null;
        view2131297571.setOnClickListener(null);
        view2131297571 = null;
        view2131297574.setOnClickListener(null);
        view2131297574 = null;
    }
}
