/*
 * Fills the activity's view fields from the layout, routes clicks from seven views to
 * onViewClicked, and undoes both in unbind. The one-argument constructor searches the window's
 * decor view; the two-argument one does the work for any root view. Each clickable view is kept in
 * a field of its own so unbind can remove its listener.
 */
package com.alrevik.chho.ui.inq.doctor.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.NoScrollViewPager;

public class InqDoctorDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which marks the bindings as cleared.
     */
    private InqDoctorDynamicActivity target;

    /**
     * Views holding the click listeners set in the constructor: 2131296308 is
     * actionbar_right_more, 2131296312 actionbar_right_white_more, 2131296770 image_doctor_avatar,
     * 2131296734 ic_back, 2131296735 ic_back_Toolbar, 2131296311
     * actionbar_right_white_close_to_main and 2131296307 actionbar_right_close_to_main.
     */
    private View view2131296308;
    private View view2131296312;
    private View view2131296770;
    private View view2131296735;
    private View view2131296734;
    private View view2131296311;
    private View view2131296307;

    @UiThread
    public InqDoctorDynamicActivity_ViewBinding(InqDoctorDynamicActivity target) {
        // Searches the whole window, so the activity's content view must already be set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InqDoctorDynamicActivity_ViewBinding(final InqDoctorDynamicActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so a missing id or a view of the wrong type throws during
        // construction, naming the field in the message.
        target.mAppbarDoctorHealthDynamic = Utils.findRequiredViewAsType(source, R.id.appbar_doctor_health_circle, "field 'mAppbarDoctorHealthDynamic'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_doctor_health_circle_type, "field 'mViewPager'", NoScrollViewPager.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvDoctorName'", TextView.class);
        target.mTvDoctorDept = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dept, "field 'mTvDoctorDept'", TextView.class);
        target.mTvDoctorHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'mTvDoctorHospital'", TextView.class);
        // The avatar is both a field and a click target, so it is found once as a plain view, then
        // cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.image_doctor_avatar, "field 'mImageDoctorAvatar' and method 'onViewClicked'");
        target.mImageDoctorAvatar = Utils.castView(view, R.id.image_doctor_avatar, "field 'mImageDoctorAvatar'", CircleImageView.class);
        view2131296770 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImageDoctorAvatarToolbar = Utils.findRequiredViewAsType(source, R.id.image_doctor_avatar_toolbar, "field 'mImageDoctorAvatarToolbar'", CircleImageView.class);
        target.mTvDoctorFansNum = Utils.findRequiredViewAsType(source, R.id.tv_doctor_fansNum, "field 'mTvDoctorFansNum'", TextView.class);
        target.mTvDoctorPostNum = Utils.findRequiredViewAsType(source, R.id.tv_doctor_postNum, "field 'mTvDoctorPostNum'", TextView.class);
        target.mTvDoctorLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_doctor_likeNum, "field 'mTvDoctorLikeNum'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRadioGroupAll = Utils.findRequiredViewAsType(source, R.id.radio_group_dynamic, "field 'mRadioGroupAll'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.actionbar_right_more, "field 'actionbar_right_more' and method 'onViewClicked'");
        target.actionbar_right_more = Utils.castView(view, R.id.actionbar_right_more, "field 'actionbar_right_more'", ImageView.class);
        view2131296308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.actionbar_right_white_more, "field 'actionbar_right_white_more' and method 'onViewClicked'");
        target.actionbar_right_white_more = Utils.castView(view, R.id.actionbar_right_white_more, "field 'actionbar_right_white_more'", ImageView.class);
        view2131296312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.radioButtonDynamicAll = Utils.findRequiredViewAsType(source, R.id.radio_button_dynamic_all, "field 'radioButtonDynamicAll'", RadioButton.class);
        target.radioButtonDynamic = Utils.findRequiredViewAsType(source, R.id.radio_button_dynamic, "field 'radioButtonDynamic'", RadioButton.class);
        target.radioButtonArticle = Utils.findRequiredViewAsType(source, R.id.radio_button_article, "field 'radioButtonArticle'", RadioButton.class);
        // The back and close views have no field on the activity. They are found only to attach a
        // click listener and are kept here only for unbind.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
        view2131296734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back_Toolbar, "method 'onViewClicked'");
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.actionbar_right_white_close_to_main, "method 'onViewClicked'");
        view2131296311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.actionbar_right_close_to_main, "method 'onViewClicked'");
        view2131296307 = view;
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
        // Clears target before anything else, so a second unbind finds null and throws
        // IllegalStateException instead of running twice.
        InqDoctorDynamicActivity InqDoctorDynamicActivity = target;
        if (InqDoctorDynamicActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Drops every view reference the activity holds, so the activity fields are null after
        // unbinding.
        InqDoctorDynamicActivity.mAppbarDoctorHealthDynamic = null;
        InqDoctorDynamicActivity.mViewPager = null;
        InqDoctorDynamicActivity.mActionbarTitle = null;
        InqDoctorDynamicActivity.mTvDoctorName = null;
        InqDoctorDynamicActivity.mTvDoctorDept = null;
        InqDoctorDynamicActivity.mTvDoctorHospital = null;
        InqDoctorDynamicActivity.mImageDoctorAvatar = null;
        InqDoctorDynamicActivity.mImageDoctorAvatarToolbar = null;
        InqDoctorDynamicActivity.mTvDoctorFansNum = null;
        InqDoctorDynamicActivity.mTvDoctorPostNum = null;
        InqDoctorDynamicActivity.mTvDoctorLikeNum = null;
        InqDoctorDynamicActivity.mToolbar = null;
        InqDoctorDynamicActivity.mRadioGroupAll = null;
        InqDoctorDynamicActivity.actionbar_right_more = null;
        InqDoctorDynamicActivity.actionbar_right_white_more = null;
        InqDoctorDynamicActivity.radioButtonDynamicAll = null;
        InqDoctorDynamicActivity.radioButtonDynamic = null;
        InqDoctorDynamicActivity.radioButtonArticle = null;

        // Each listener is removed before its reference is dropped, so these views can no longer
        // call into the activity.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131296308.setOnClickListener(null);
        view2131296308 = null;
        view2131296312.setOnClickListener(null);
        view2131296312 = null;
        view2131296734.setOnClickListener(null);
        view2131296734 = null;
        view2131296735.setOnClickListener(null);
        view2131296735 = null;
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
    }
}
