/*
 * Assigns the four view fields of RechargeCardActivity (title bar, empty-state container,
 * card-list container and card list) by id, and nulls them again on unbind. No click listeners are
 * installed here, so unbind only clears fields.
 */
package com.alrevik.chho.ui.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class RechargeCardActivity_ViewBinding implements Unbinder {
    private RechargeCardActivity target;

    public RechargeCardActivity_ViewBinding(RechargeCardActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // binding is made.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeCardActivity_ViewBinding(RechargeCardActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // provide all four.
        target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
        target.llCardNone = Utils.findRequiredViewAsType(source,R.id.ll_card_none,"field 'llCardNone'",LinearLayout.class);
        target.llHaveCards = Utils.findRequiredViewAsType(source,R.id.ll_have_cards,"field 'llHaveCards'",LinearLayout.class);
        target.mContentRv = Utils.findRequiredViewAsType(source,R.id.recharge_contentrv,"field 'mContentRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RechargeCardActivity target = this.target;
        // Only one unbind is allowed per binding; a second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommTitleView = null;
        target.llCardNone = null;
        target.llHaveCards = null;
        target.mContentRv = null;
    }
}
