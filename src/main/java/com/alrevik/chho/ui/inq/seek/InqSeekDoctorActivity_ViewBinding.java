/*
 * Binds the seek-doctor activity's views and click handlers: the constructor looks up four views
 * from a root view, stores them in the activity's fields, and attaches debounced click listeners
 * to three more views that all forward to the activity's onViewClicked. The three clickable views
 * are kept here so unbind can detach their listeners. Unbind must be called at most once, and
 * after it the activity's fields are null.
 */
package com.alrevik.chho.ui.inq.seek;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.alrevik.chho.views.MyRecyclerView;

public class InqSeekDoctorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private InqSeekDoctorActivity target;

    private View viewLinSearch;
    private View viewTvDiseaseMore;
    private View viewTvMyDoctor;

    public InqSeekDoctorActivity_ViewBinding(InqSeekDoctorActivity target) {
        // Uses the activity window's decor view as the root, so every id must exist somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public InqSeekDoctorActivity_ViewBinding(final InqSeekDoctorActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent or the view has another type, and the quoted
        // text names the field in that error.
        target.mHotDiseaseFlow = Utils.findRequiredViewAsType(source, R.id.hot_disease_flow, "field 'mHotDiseaseFlow'", MyCollectDetailFlowLayout.class);
        target.mSeekDeptsRecyclerView = Utils.findRequiredViewAsType(source, R.id.seek_depts_recyclerView, "field 'mSeekDeptsRecyclerView'", MyRecyclerView.class);
        target.mDoctorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.myDoctorsRecyclerView, "field 'mDoctorsRecyclerView'", RecyclerView.class);
        target.mLinMyDoctor = Utils.findRequiredViewAsType(source, R.id.lin_my_doctor, "field 'mLinMyDoctor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_search, "method 'onViewClicked'");
        viewLinSearch = view;
        // The debouncing listener drops clicks that come too soon after one another, and all three
        // views pass the clicked view to the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disease_more, "method 'onViewClicked'");
        viewTvDiseaseMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_doctor, "method 'onViewClicked'");
        viewTvMyDoctor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InqSeekDoctorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHotDiseaseFlow = null;
        target.mSeekDeptsRecyclerView = null;
        target.mDoctorsRecyclerView = null;
        target.mLinMyDoctor = null;

        // Removing the listeners drops the views' reference back to the activity, which each
        // anonymous listener holds.
        viewLinSearch.setOnClickListener(null);
        viewLinSearch = null;
        viewTvDiseaseMore.setOnClickListener(null);
        viewTvDiseaseMore = null;
        viewTvMyDoctor.setOnClickListener(null);
        viewTvMyDoctor = null;

    }
}
