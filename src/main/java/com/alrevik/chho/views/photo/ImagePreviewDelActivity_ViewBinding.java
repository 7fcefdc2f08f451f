/*
 * Finds the title view and photo pager by id, in the activity's window or in a given root view,
 * and stores them in ImagePreviewDelActivity's package-private fields; unbind clears them again.
 */
package com.alrevik.chho.views.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zq.mobile.common.widget.photoview.PhotoViewPager;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class ImagePreviewDelActivity_ViewBinding implements Unbinder {
    private ImagePreviewDelActivity target;

    public ImagePreviewDelActivity_ViewBinding(ImagePreviewDelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImagePreviewDelActivity_ViewBinding(ImagePreviewDelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without these views fails at bind time.
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.survey_title_view, "field 'commonTitleView'", CommonTitleView.class);
        target.mBchViewPager = Utils.findRequiredViewAsType(source, R.id.bch_view_pager, "field 'mBchViewPager'", PhotoViewPager.class);
    }

    @Override
    public void unbind() {
        ImagePreviewDelActivity target = this.target;
        // A second unbind is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleView = null;
        target.mBchViewPager = null;
    }
}
