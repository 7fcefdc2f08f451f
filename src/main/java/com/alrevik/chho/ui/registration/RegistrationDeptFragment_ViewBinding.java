/*
 * Looks up the fragment's two department RecyclerViews by id in the given root view and stores
 * them in the fragment's fields, then nulls those fields again on unbind.
 */
package com.alrevik.chho.ui.registration;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RegistrationDeptFragment_ViewBinding implements Unbinder {
    private RegistrationDeptFragment target;

    public RegistrationDeptFragment_ViewBinding(RegistrationDeptFragment target, View source) {
        this.target = target;

        target.rcvRegLeft = Utils.findRequiredViewAsType(source, R.id.rcv_reg_left, "field 'rcvRegLeft'", RecyclerView.class);
        target.rcvRegRight = Utils.findRequiredViewAsType(source, R.id.rcv_reg_right, "field 'rcvRegRight'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RegistrationDeptFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvRegLeft = null;
        target.rcvRegRight = null;
    }
}
