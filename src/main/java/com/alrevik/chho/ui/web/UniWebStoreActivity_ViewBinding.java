/*
 * Wires the views of a web-store activity layout into fields of UniWebStoreActivity and routes
 * clicks on six action-bar controls to the activity's single onClick handler. The constructor
 * looks up every view under a source root, assigns the typed ones to target fields and keeps each
 * clickable view in a private field of its own. unbind may be called only once after binding. It
 * nulls the target's view fields and detaches every listener it added, so neither the activity nor
 * this object keeps those views after teardown.
 */
package com.alrevik.chho.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UniWebStoreActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private UniWebStoreActivity target;
    /**
     * Each clickable view is kept here so unbind can remove its listener, including the three
     * views that have no matching field on the activity.
     */
    private View actionbarBackView;
    private View actionbarRightMoreView;
    private View actionbarTabBackView;
    private View actionbarTabRightMoreView;
    private View actionbarRightCloseToMainView;
    private View actionbarTabRightCloseToMainView;

    /**
     * Binds against the activity's window decor view, so every id must exist somewhere in the
     * activity's whole view tree.
     */
    public UniWebStoreActivity_ViewBinding(UniWebStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UniWebStoreActivity_ViewBinding(final UniWebStoreActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is absent or the view has the wrong type. The
        // quoted text names the field or method in that error message.
        target.web_title_ctv = Utils.findRequiredViewAsType(source, R.id.web_title_ctv, "field 'web_title_ctv'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'mBackIv' and method 'onClick'");
        target.mBackIv = Utils.castView(view, R.id.actionbar_back, "field 'mBackIv'", ImageView.class);
        actionbarBackView = view;
        // A DebouncingOnClickListener ignores clicks that follow the first one before the main
        // thread runs its reset, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same method, and the activity tells the controls
                // apart by the clicked view passed as p0.
                target.onClick(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.actionbar_right_more, "field 'actionbar_right_more' and method 'onClick'");
        target.actionbar_right_more = Utils.castView(view, R.id.actionbar_right_more, "field 'actionbar_right_more'", ImageView.class);
        actionbarRightMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.web_tab_title = Utils.findRequiredViewAsType(source, R.id.web_tab_title, "field 'web_tab_title'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.actionbar_tab_back, "field 'actionbar_tab_back' and method 'onClick'");
        target.actionbar_tab_back = Utils.castView(view, R.id.actionbar_tab_back, "field 'actionbar_tab_back'", ImageView.class);
        actionbarTabBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tfl_uni_web_title = Utils.findRequiredViewAsType(source, R.id.tfl_uni_web_title, "field 'tfl_uni_web_title'", TagFlowLayout.class);
        target.mContentWv = Utils.findRequiredViewAsType(source, R.id.web_content_wv, "field 'mContentWv'", WebView.class);
        target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.web_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
        // Only a listener is attached here. The activity has no field for this view, so the
        // reference lives only in this binding.
        view = Utils.findRequiredView(source, R.id.actionbar_tab_right_more, "method 'onClick'");
        actionbarTabRightMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.actionbar_right_close_to_main, "method 'onClick'");
        actionbarRightCloseToMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.actionbar_tab_right_close_to_main, "method 'onClick'");
        actionbarTabRightCloseToMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UniWebStoreActivity target = this.target;
        // A second unbind call fails at once instead of dereferencing listener views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's view references, so the activity must not use these fields after
        // unbind.
        target.web_title_ctv = null;
        target.mBackIv = null;
        target.mTitleTv = null;
        target.actionbar_right_more = null;
        target.web_tab_title = null;
        target.actionbar_tab_back = null;
        target.tfl_uni_web_title = null;
        target.mContentWv = null;
        target.mLoadingPb = null;

        // Removing each listener breaks the chain from view to anonymous listener to activity, and
        // the binding also drops its own view references.
        actionbarBackView.setOnClickListener(null);
        actionbarBackView = null;
        actionbarRightMoreView.setOnClickListener(null);
        actionbarRightMoreView = null;
        actionbarTabBackView.setOnClickListener(null);
        actionbarTabBackView = null;
        actionbarTabRightMoreView.setOnClickListener(null);
        actionbarTabRightMoreView = null;
        actionbarRightCloseToMainView.setOnClickListener(null);
        actionbarRightCloseToMainView = null;
        actionbarTabRightCloseToMainView.setOnClickListener(null);
        actionbarTabRightCloseToMainView = null;
    }
}
