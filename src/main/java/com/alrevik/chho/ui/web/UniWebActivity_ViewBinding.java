/*
 * Fills UniWebActivity's three view fields from a root view, and each lookup fails if its id is
 * missing or has the wrong view type. unbind clears them again and may run only once per binding.
 */
package com.alrevik.chho.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class UniWebActivity_ViewBinding implements Unbinder {
    private UniWebActivity target;

    public UniWebActivity_ViewBinding(UniWebActivity target) {
        // With no root given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public UniWebActivity_ViewBinding(UniWebActivity target, View source) {
        this.target = target;

        target.ctvUniTitle = Utils.findRequiredViewAsType(source, R.id.ctv_uni_title, "field 'ctvUniTitle'", CommonTitleView.class);
        target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.web_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
        target.mContentWv = Utils.findRequiredViewAsType(source, R.id.web_content_wv, "field 'mContentWv'", WebView.class);
    }

    @Override
    public void unbind() {
        UniWebActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctvUniTitle = null;
        target.mLoadingPb = null;
        target.mContentWv = null;
    }
}
