/*
 * Connects ChangePriceActivity's view fields and click handler to its layout. The constructor
 * finds each required view in the source tree, casts it and stores it on the activity, then routes
 * five clickable views to onViewClicked through debouncing listeners. It keeps its own references
 * to those views so that unbind can detach the listeners and clear every field.
 */
package com.alrevik.chho.ui.patientreport;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;

public class ChangePriceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ChangePriceActivity target;

    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener; this one
     * holds the submit button.
     */
    private View view2131296370;
    private View view2131297629;
    private View view2131297028;
    private View view2131297029;
    private View view2131297026;

    public ChangePriceActivity_ViewBinding(ChangePriceActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePriceActivity_ViewBinding(final ChangePriceActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description only feeds the error thrown when the id is missing or the view
        // has the wrong type.
        target.tvChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tvChangeTitle'", TextView.class);
        target.civChangeAvatar = Utils.findRequiredViewAsType(source, R.id.civ_change_avatar, "field 'civChangeAvatar'", CircleImageView.class);
        target.tvChangeDoctor = Utils.findRequiredViewAsType(source, R.id.tv_change_doctor, "field 'tvChangeDoctor'", TextView.class);
        target.tvChangeHospDept = Utils.findRequiredViewAsType(source, R.id.tv_change_hosp_dept, "field 'tvChangeHospDept'", TextView.class);
        target.tvChangePacName = Utils.findRequiredViewAsType(source, R.id.tv_change_pac_name, "field 'tvChangePacName'", TextView.class);
        target.tvChangePacPrice = Utils.findRequiredViewAsType(source, R.id.tv_change_pac_price, "field 'tvChangePacPrice'", TextView.class);
        target.tvChangeExcluPrice = Utils.findRequiredViewAsType(source, R.id.tv_change_exclu_price, "field 'tvChangeExcluPrice'", TextView.class);
        target.tvChangeExplain = Utils.findRequiredViewAsType(source, R.id.tv_change_explain, "field 'tvChangeExplain'", TextView.class);
        // The submit button is both a field and a click target, so it is found once, cast for the
        // field, then given a listener.
        view = Utils.findRequiredView(source, R.id.btn_change_submit, "field 'btnChangeSubmit' and method 'onViewClicked'");
        target.btnChangeSubmit = Utils.castView(view, R.id.btn_change_submit, "field 'btnChangeSubmit'", Button.class);
        view2131296370 = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view and the next three are only click targets, so they are kept here for unbind
        // and never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.rl_change_doctor, "method 'onViewClicked'");
        view2131297629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_pac_name, "method 'onViewClicked'");
        view2131297028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_pac_price, "method 'onViewClicked'");
        view2131297029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_exclu_price, "method 'onViewClicked'");
        view2131297026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePriceActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the binding no longer refers to the activity even while
        // the fields below are being reset.
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; any later use of
        // them will throw NullPointerException.
        target.tvChangeTitle = null;
        target.civChangeAvatar = null;
        target.tvChangeDoctor = null;
        target.tvChangeHospDept = null;
        target.tvChangePacName = null;
        target.tvChangePacPrice = null;
        target.tvChangeExcluPrice = null;
        target.tvChangeExplain = null;
        target.btnChangeSubmit = null;

        // Removing each listener drops the anonymous listener that holds the activity, then the
        // stored view reference is released.
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
        view2131297629.setOnClickListener(null);
        view2131297629 = null;
        view2131297028.setOnClickListener(null);
        view2131297028 = null;
        view2131297029.setOnClickListener(null);
        view2131297029 = null;
        view2131297026.setOnClickListener(null);
        view2131297026 = null;
    }
}
