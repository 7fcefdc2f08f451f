/*
 * Binds IssueListActivity's question list and customer-service text from its layout, and forwards
 * taps on that text to onClick. unbind reverses this and may run only once.
 */
package com.alrevik.chho.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class IssueListActivity_ViewBinding implements Unbinder {
    private IssueListActivity target;

    /**
     * The customer-service view is kept here so unbind can clear its listener.
     */
    private View view7f090492;

    @UiThread
    public IssueListActivity_ViewBinding(IssueListActivity target) {
        // The search starts at the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IssueListActivity_ViewBinding(final IssueListActivity target, View source) {
        this.target = target;

        View view;
        target.rcvIssuesQuestionList = Utils.findRequiredViewAsType(source, R.id.rcv_issues_question_list, "field 'rcvIssuesQuestionList'", RecyclerView.class);
        // The view is found once and then cast, because it is both a bound field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_my_customer_service, "field 'tvMyCustomerService' and method 'onClick'");
        target.tvMyCustomerService = Utils.castView(view, R.id.tv_my_customer_service, "field 'tvMyCustomerService'", TextView.class);
        view7f090492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IssueListActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The null fields send setQuestionAdapter to its early return if questions arrive after
        // unbinding.
        target.rcvIssuesQuestionList = null;
        target.tvMyCustomerService = null;

        // Clearing the listener stops the view from holding the anonymous class that references
        // the activity.
        view7f090492.setOnClickListener(null);
        view7f090492 = null;
    }
}
