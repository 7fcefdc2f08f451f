/*
 * Binds the doctor registration-source screen's views into RegSourceDoctorActivity and wires its
 * clickable views to the activity's single onClick method. Views that have a click handler are
 * first found as plain views, then cast to the field's type, and the found view is also kept in a
 * private field of this binding. Unbind later uses those kept views to detach their listeners. Two
 * views, the header back button and the action-bar back button, get only a listener and no
 * activity field. Every lookup is required, so a missing id or a wrong view type throws while the
 * binding is built.
 */
package com.alrevik.chho.ui.registration.source;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RegSourceDoctorActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the null check in unbind depends on it.
     */
    private RegSourceDoctorActivity target;

    /**
     * These seven fields hold every view that got a click listener here, so unbind can remove the
     * listeners even from views that have no field in the activity.
     */
    private View imvDoctorCollectView;
    private View imgDoctorImgView;
    private View tvDoctorNameView;
    private View tvDoctorGoodAtMoreView;
    private View imvBarDoctorCollectView;
    private View imvDoctorBackView;
    private View actionbarBackView;

    public RegSourceDoctorActivity_ViewBinding(RegSourceDoctorActivity target) {
        // Searches the decor view, so the activity's layout must already be inflated when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegSourceDoctorActivity_ViewBinding(final RegSourceDoctorActivity target, View source) {
        this.target = target;

        target.appbarDoctorSource = Utils.findRequiredViewAsType(source, R.id.appbar_doctor_source, "field 'appbarDoctorSource'", AppBarLayout.class);
        // Reused for each clickable view: it holds the found view between the lookup, the cast and
        // the listener setup.
        View view;
        // The description names both the field and the method so that a failure message states
        // what needed this id.
        view = Utils.findRequiredView(source, R.id.imv_doctor_collect, "field 'imvDoctorCollect' and method 'onClick'");
        target.imvDoctorCollect = Utils.castView(view, R.id.imv_doctor_collect, "field 'imvDoctorCollect'", ImageView.class);
        imvDoctorCollectView = view;
        // The listener is ButterKnife's debouncing type, which drops a rapid repeat tap, and it
        // forwards the tapped view to the activity. Every handler in this class calls the same
        // onClick, so the activity must branch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_doctor_img, "field 'imgDoctorImg' and method 'onClick'");
        target.imgDoctorImg = Utils.castView(view, R.id.img_doctor_img, "field 'imgDoctorImg'", ImageView.class);
        imgDoctorImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName' and method 'onClick'");
        target.tvDoctorName = Utils.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        tvDoctorNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvDoctorGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_doctor_good_at, "field 'tvDoctorGoodAt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_doctor_good_at_more, "field 'tvDoctorGoodAtMore' and method 'onClick'");
        // Despite its prefix, this view is cast to LinearLayout, so the layout must declare a
        // LinearLayout, or a subclass, for this id.
        target.tvDoctorGoodAtMore = Utils.castView(view, R.id.tv_doctor_good_at_more, "field 'tvDoctorGoodAtMore'", LinearLayout.class);
        tvDoctorGoodAtMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_bar_doctor_collect, "field 'imvBarDoctorCollect' and method 'onClick'");
        target.imvBarDoctorCollect = Utils.castView(view, R.id.imv_bar_doctor_collect, "field 'imvBarDoctorCollect'", ImageView.class);
        imvBarDoctorCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name keeps its underscore as declared in the activity.
        target.toolbar_bar = Utils.findRequiredViewAsType(source, R.id.toolbar_bar, "field 'toolbar_bar'", LinearLayout.class);
        // The generic recyclerview id maps to the schedule list of this doctor.
        target.rcvRegistrationSource = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rcvRegistrationSource'", RecyclerView.class);
        target.llRegSourceNone = Utils.findRequiredViewAsType(source, R.id.ll_reg_source_none, "field 'llRegSourceNone'", LinearLayout.class);
        target.tvRegSourceNoTip = Utils.findRequiredViewAsType(source, R.id.tv_reg_source_no_tip, "field 'tvRegSourceNoTip'", TextView.class);
        target.tvRegExpertMsg = Utils.findRequiredViewAsType(source, R.id.tv_expert_msg, "field 'tvRegExpertMsg'", TextView.class);
        // Only the listener is bound here, because the activity has no field for this back button;
        // the view is still required and must exist in the layout.
        view = Utils.findRequiredView(source, R.id.imv_doctor_back, "method 'onClick'");
        imvDoctorBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the second back control, in the action bar. It goes to the same onClick, so both
        // back buttons reach one handler.
        view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
        actionbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegSourceDoctorActivity target = this.target;
        // The guard is needed because the listener fields below are nulled, so a second call would
        // otherwise fail with a NullPointerException on the first setOnClickListener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbarDoctorSource = null;
        target.imvDoctorCollect = null;
        target.imgDoctorImg = null;
        target.tvDoctorName = null;
        target.tvDoctorTitle = null;
        target.tvDoctorGoodAt = null;
        target.tvDoctorGoodAtMore = null;
        target.toolbar = null;
        target.actionbarTitle = null;
        target.imvBarDoctorCollect = null;
        target.toolbar_bar = null;
        target.rcvRegistrationSource = null;
        target.llRegSourceNone = null;
        target.tvRegSourceNoTip = null;
        target.tvRegExpertMsg = null;

        // Setting the listener to null breaks the link from each view to the anonymous listener
        // and, through it, to the activity.
        imvDoctorCollectView.setOnClickListener(null);
        imvDoctorCollectView = null;
        imgDoctorImgView.setOnClickListener(null);
        imgDoctorImgView = null;
        tvDoctorNameView.setOnClickListener(null);
        tvDoctorNameView = null;
        tvDoctorGoodAtMoreView.setOnClickListener(null);
        tvDoctorGoodAtMoreView = null;
        imvBarDoctorCollectView.setOnClickListener(null);
        imvBarDoctorCollectView = null;
        imvDoctorBackView.setOnClickListener(null);
        imvDoctorBackView = null;
        actionbarBackView.setOnClickListener(null);
        actionbarBackView = null;
    }
}
