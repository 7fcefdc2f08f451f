/*
 * Binds ShopFragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. findRequiredViewAsType throws when an id is missing or its view has
 * another type, so the layout must contain all three.
 */
package com.alrevik.chho.ui.main.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null value marks bindings as already cleared, so a second unbind
     * throws.
     */
    private ShopFragment target;

    public ShopFragment_ViewBinding(ShopFragment target, View source) {
        this.target = target;

        target.mContentWv = Utils.findRequiredViewAsType(source, R.id.web_content_wv, "field 'mContentWv'", WebView.class);
        target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.web_loading_pb, "field 'mLoadingPb'", ProgressBar.class);

        target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentWv = null;
        target.mLoadingPb = null;
        target.ll_no_network = null;
    }
}
