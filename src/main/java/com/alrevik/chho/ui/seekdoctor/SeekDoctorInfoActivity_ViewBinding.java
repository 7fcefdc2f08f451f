/*
 * Binds SeekDoctorInfoActivity's views for ButterKnife. The constructor looks up each required
 * view by id under the given root, casts it and stores it in the activity's field. On four
 * clickable views it installs a debouncing listener that forwards the view to the activity's
 * onClicked. It keeps its own references to those four views so that unbind can detach their
 * listeners. unbind then clears every bound field and may run only once per binding.
 */
package com.alrevik.chho.ui.seekdoctor;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class SeekDoctorInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses the null value to detect a second
     * call.
     */
    private SeekDoctorInfoActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the hospital row and the two buttons
     * have no field in the activity.
     */
    private View imgRegDoctorInfoImgView;
    private View llRegDoctorInfoHospitalView;
    private View tvGoToInqView;
    private View tvGoToRegView;

    public SeekDoctorInfoActivity_ViewBinding(SeekDoctorInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SeekDoctorInfoActivity_ViewBinding(final SeekDoctorInfoActivity target, View source) {
        this.target = target;

        View view;
        // The avatar is both a bound field and a click target, so it is found once, cast, and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.img_reg_doctor_info_img, "field 'imgRegDoctorInfoImg' and method 'onClicked'");
        target.imgRegDoctorInfoImg = Utils.castView(view, R.id.img_reg_doctor_info_img, "field 'imgRegDoctorInfoImg'", ImageView.class);
        imgRegDoctorInfoImgView = view;
        // The ButterKnife debouncing listener drops quick repeated taps, so one tap cannot open
        // the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Each lookup fails with the quoted field name in its message if the layout lacks the id
        // or has the wrong view type.
        target.tvRegDoctorInfoName = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_name, "field 'tvRegDoctorInfoName'", TextView.class);
        target.tvRegDoctorInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_title, "field 'tvRegDoctorInfoTitle'", TextView.class);
        target.tvRegDoctorInfoHospital = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_hospital, "field 'tvRegDoctorInfoHospital'", TextView.class);
        target.tvRegDoctorInfoGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_good_at, "field 'tvRegDoctorInfoGoodAt'", TextView.class);
        target.tvRegDoctorInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_introduce, "field 'tvRegDoctorInfoIntroduce'", TextView.class);
        target.mTvDoctorOutCall = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_OutCall, "field 'mTvDoctorOutCall'", TextView.class);
        target.mWvDoctorOutCall = Utils.findRequiredViewAsType(source, R.id.wv_reg_doctor_info_OutCall, "field 'mWvDoctorOutCall'", WebView.class);
        //-----------------------------------------------以上是查找id的------------------------------
        //---------------------------------------------以下是设置点击响应事件------------------------------
        view = Utils.findRequiredView(source, R.id.ll_reg_doctor_info_hospital, "method 'onClicked'");
        // Stored for unbind only; this row is handled entirely through onClicked.
        llRegDoctorInfoHospitalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_to_inq, "method 'onClicked'");
        tvGoToInqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_to_reg, "method 'onClicked'");
        tvGoToRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and cleared below, which turns any second call into the
        // exception instead of a repeat of the clearing.
        SeekDoctorInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.imgRegDoctorInfoImg = null;
        target.tvRegDoctorInfoName = null;
        target.tvRegDoctorInfoTitle = null;
        target.tvRegDoctorInfoHospital = null;
        target.tvRegDoctorInfoGoodAt = null;
        target.tvRegDoctorInfoIntroduce = null;
        target.mTvDoctorOutCall = null;
        target.mWvDoctorOutCall = null;

        // Listeners are removed before the references are dropped, so later taps no longer reach
        // the activity.
        imgRegDoctorInfoImgView.setOnClickListener(null);
        imgRegDoctorInfoImgView = null;
        llRegDoctorInfoHospitalView.setOnClickListener(null);
        llRegDoctorInfoHospitalView = null;
        tvGoToInqView.setOnClickListener(null);
        tvGoToInqView = null;
        tvGoToRegView.setOnClickListener(null);
        tvGoToRegView = null;
    }
}
