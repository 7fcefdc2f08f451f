/*
 * Binds the title view and photo pager of PhotoViewActivity by id, using the window's decor view
 * unless another root is given, and nulls those fields on unbind.
 */
package com.alrevik.chho.views.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zq.mobile.common.widget.photoview.PhotoViewPager;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type makes findRequiredViewAsType throw here, naming the
        // field in the message.
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.survey_title_view, "field 'commonTitleView'", CommonTitleView.class);
        target.mBchViewPager = Utils.findRequiredViewAsType(source, R.id.bch_view_pager, "field 'mBchViewPager'", PhotoViewPager.class);
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.commonTitleView = null;
        target.mBchViewPager = null;
    }
}
