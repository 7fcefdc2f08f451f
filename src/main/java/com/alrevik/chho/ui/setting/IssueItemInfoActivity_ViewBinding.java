/*
 * Connects IssueItemInfoActivity's annotated fields and click handler to views in its layout, and
 * undoes this in unbind. The constructor finds each view by id under source, casts it and writes
 * it into the activity's field. The two rating buttons and the related-questions row also get
 * listeners that forward to target.onClick. Each clickable view is kept in its own field so unbind
 * can detach its listener, and unbind may run only once.
 */
package com.alrevik.chho.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class IssueItemInfoActivity_ViewBinding implements Unbinder {
    private IssueItemInfoActivity target;

    /**
     * These three fields keep the helpful button, the not-helpful button and the related-questions
     * row, for unbind to clear their listeners.
     */
    private View view7f0900ec;
    private View view7f0900ed;
    private View view7f09031f;

    @UiThread
    public IssueItemInfoActivity_ViewBinding(IssueItemInfoActivity target) {
        // With no root given, the search starts at the window's decor view, so the activity's
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IssueItemInfoActivity_ViewBinding(final IssueItemInfoActivity target, View source) {
        this.target = target;

        View view;
        // A lookup throws if the id is missing or the view has another type; the text names the
        // field and method involved, for the error message.
        target.issuesInfoTitle = Utils.findRequiredViewAsType(source, R.id.issues_info_title, "field 'issuesInfoTitle'", TextView.class);
        target.issuesInfoContent = Utils.findRequiredViewAsType(source, R.id.issues_info_content, "field 'issuesInfoContent'", WebView.class);
        target.llIssuesInfoQuestions = Utils.findRequiredViewAsType(source, R.id.ll_issues_info_questions, "field 'llIssuesInfoQuestions'", LinearLayout.class);
        target.rcvIssuesInfoList = Utils.findRequiredViewAsType(source, R.id.rcv_issues_info_list, "field 'rcvIssuesInfoList'", RecyclerView.class);
        // The view is looked up once and then cast, because it serves both as a field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.issues_info_helpful, "field 'issuesInfoHelpful' and method 'onClick'");
        target.issuesInfoHelpful = Utils.castView(view, R.id.issues_info_helpful, "field 'issuesInfoHelpful'", Button.class);
        view7f0900ec = view;
        // A debouncing listener drops a rapid repeat tap, so one quick double tap does not send
        // two ratings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.issues_info_helpless, "field 'issuesInfoHelpless' and method 'onClick'");
        target.issuesInfoHelpless = Utils.castView(view, R.id.issues_info_helpless, "field 'issuesInfoHelpless'", Button.class);
        view7f0900ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row has a click handler but no field, so only its listener is set.
        view = Utils.findRequiredView(source, R.id.rl_issues_info_questions, "method 'onClick'");
        view7f09031f = view;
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
        IssueItemInfoActivity target = this.target;
        // After a first call, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what makes the null checks in the activity's setNetData skip work
        // after unbinding.
        target.issuesInfoTitle = null;
        target.issuesInfoContent = null;
        target.llIssuesInfoQuestions = null;
        target.rcvIssuesInfoList = null;
        target.issuesInfoHelpful = null;
        target.issuesInfoHelpless = null;

        // Removing the listeners drops the views' links to the anonymous classes that reference
        // the activity.
        view7f0900ec.setOnClickListener(null);
        view7f0900ec = null;
        view7f0900ed.setOnClickListener(null);
        view7f0900ed = null;
        view7f09031f.setOnClickListener(null);
        view7f09031f = null;
    }
}
