/*
 * Binds ReportChooseCardActivity's six view fields by id, starting from either the window's decor
 * view or a given root, and sets them to null again in unbind. Each lookup throws if its id is
 * missing or the view found has the wrong type. A second unbind throws because the stored target
 * is already null.
 */
package com.alrevik.chho.ui.registration.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class ReportChooseCardActivity_ViewBinding implements Unbinder {
    private ReportChooseCardActivity target;

    public ReportChooseCardActivity_ViewBinding(ReportChooseCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The title view and the recycler view are requested as concrete classes, so the views behind
     * those ids in the layout must be of exactly those types.
     */
    public ReportChooseCardActivity_ViewBinding(ReportChooseCardActivity target, View source) {
        this.target = target;

        target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
        target.llCardNone = Utils.findRequiredViewAsType(source, R.id.ll_card_none, "field 'llCardNone'", LinearLayout.class);
        target.tvNoCardTip = Utils.findRequiredViewAsType(source, R.id.tv_no_card_tip, "field 'tvNoCardTip'", TextView.class);
        target.llHaveCards = Utils.findRequiredViewAsType(source, R.id.ll_have_cards, "field 'llHaveCards'", LinearLayout.class);
        target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.recharge_contentrv, "field 'mContentRv'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        // The stored target is cleared before the fields are nulled, which is how a repeated call
        // is detected and rejected.
        ReportChooseCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommTitleView =  null;
        target.llCardNone =  null;
        target.tvNoCardTip =  null;
        target.llHaveCards =  null;
        target.tvTitleTip =  null;
        target.mContentRv =  null;
    }
}
