/*
 * Attaches click listeners to the two rows of RelevantLicencesActivity, each forwarding to
 * onViewClicked. No fields are bound, so only the row views are kept, for unbind to detach their
 * listeners.
 */
package com.alrevik.chho.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RelevantLicencesActivity_ViewBinding implements Unbinder {
    private RelevantLicencesActivity target;

    /**
     * The two row views, kept only so unbind can clear their listeners.
     */
    private View view7f0902f1;
    private View view7f090310;

    @UiThread
    public RelevantLicencesActivity_ViewBinding(RelevantLicencesActivity target) {
        // The search starts at the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RelevantLicencesActivity_ViewBinding(final RelevantLicencesActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout lacks this id, naming the handler method in its message.
        view = Utils.findRequiredView(source, R.id.rl_bussiness_licences, "method 'onViewClicked'");
        view7f0902f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other_info, "method 'onViewClicked'");
        view7f090310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RelevantLicencesActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops the rows' links to the anonymous classes that reference the
        // activity.
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
        view7f090310.setOnClickListener(null);
        view7f090310 = null;
    }
}
