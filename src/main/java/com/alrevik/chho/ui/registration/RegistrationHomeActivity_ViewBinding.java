/*
 * Fills RegistrationHomeActivity's view fields from an inflated root by resource id and routes
 * clicks on the ad image and the search bar to the activity's onClick. The two click views are
 * kept in fields so unbind can detach their listeners after nulling every view field, and unbind
 * may run only once.
 */
package com.alrevik.chho.ui.registration;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RegistrationHomeActivity_ViewBinding implements Unbinder {
    private RegistrationHomeActivity target;

    private View flRegistrationAdView;
    private View linSearchView;

    /**
     * Without an explicit root the window's decor view is searched, so the activity's layout must
     * already be set.
     */
    public RegistrationHomeActivity_ViewBinding(RegistrationHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegistrationHomeActivity_ViewBinding(final RegistrationHomeActivity target, View source) {
        this.target = target;

        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
        View view;
        // The ad image is both a field and a click target; the description names both, so a
        // missing view reports which binding failed.
        view = Utils.findRequiredView(source, R.id.fl_registration_ad, "field 'flRegistrationAd' and method 'onClick'");
        target.flRegistrationAd = Utils.castView(view, R.id.fl_registration_ad, "field 'flRegistrationAd'", ImageView.class);
        flRegistrationAdView = view;
        // DebouncingOnClickListener forwards to onClick, which then tells the two views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.departmentLevel1Rv = Utils.findRequiredViewAsType(source, R.id.rv_department_level_1, "field 'departmentLevel1Rv'", RecyclerView.class);
        target.departmentLevel2Rv = Utils.findRequiredViewAsType(source, R.id.rv_department_level_2, "field 'departmentLevel2Rv'", RecyclerView.class);
        target.tabRegHome = Utils.findRequiredViewAsType(source, R.id.tab_reg_home, "field 'tabRegHome'", TabLayout.class);
        target.linDepts = Utils.findRequiredViewAsType(source, R.id.lin_depts, "field 'linDepts'", LinearLayout.class);
        target.webViewInternetClinic = Utils.findRequiredViewAsType(source, R.id.web_view_internet_clinic, "field 'webViewInternetClinic'", WebView.class);
        target.recently_depts_layout = Utils.findRequiredViewAsType(source, R.id.recently_depts_layout, "field 'recently_depts_layout'", LinearLayout.class);
        target.recently_depts_flow = Utils.findRequiredViewAsType(source, R.id.recently_depts_flow, "field 'recently_depts_flow'", TagFlowLayout.class);

        // The search bar has no field; only its click is bound, and its view is kept solely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.lin_search, "method 'onClick'");
        linSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationHomeActivity target = this.target;
        // Calling unbind a second time finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleView = null;
        target.flRegistrationAd = null;
        target.departmentLevel1Rv = null;
        target.departmentLevel2Rv = null;
        target.tabRegHome = null;
        target.linDepts = null;
        target.webViewInternetClinic = null;
        target.recently_depts_layout = null;
        target.recently_depts_flow = null;

        // Listeners are cleared so the views no longer hold the activity through the anonymous
        // listener classes.
        flRegistrationAdView.setOnClickListener(null);
        flRegistrationAdView = null;
        linSearchView.setOnClickListener(null);
        linSearchView = null;
    }
}
