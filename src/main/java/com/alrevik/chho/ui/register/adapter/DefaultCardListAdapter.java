/*
 * Binds each RegMedCard to a view_medcard_item row. convert picks the card background and what
 * goes into the name and state views from the card's hospId and whether it carries a medical card
 * code. It also registers the QR-code container as a child click target, so the hosting screen
 * receives those taps through the adapter's child-click listener.
 */
package com.alrevik.chho.ui.register.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.RedUtil;

public class DefaultCardListAdapter extends BaseQuickAdapter<RegMedCard, BaseViewHolder> {

    public DefaultCardListAdapter() {
        super(R.layout.view_medcard_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegMedCard item) {
        // A null item is skipped, so the recycled row keeps whatever it showed before.
        if (item != null) {
            helper.setText(R.id.card_item_hospital_name, RedUtil.getHospitalInfo(item.hospId, 1));
            helper.addOnClickListener(R.id.ll_med_card_look_qrcode);
            TextView hospMedcardState = helper.getView(R.id.tv_have_medCard);
            ImageView bgImage = helper.getView(R.id.image_med_icon);
            String erWeiMa = item.hospMedcardCode;
            // Passing false to setGone hides the QR-code container on every card.
            helper.setGone(R.id.ll_med_card_look_qrcode, false);
            // hospId 1 uses the BCH card style
            if (1 == item.hospId) {
                bgImage.setBackgroundResource(R.mipmap.ic_true_med_card_bch_bg);

                // Without a code, the patient name fills the name view and the state view shows
                // the text stored under bch_unbind_card_msg, with the inline text passed as the
                // default. With a code, the code and name are placed as for other hospitals.
                if (TextUtils.isEmpty(erWeiMa)) {
                    helper.setText(R.id.card_item_pat_name, item.patName);
                    hospMedcardState.setText(CommonSharePreference.get("bch_unbind_card_msg","您已成功注册二维码！可以在首页点击预约挂号预约一个号源。预约成功后请于就诊当天携带填写的监护人身份证原件到医院自助机领取二维码。"));
                } else {
                    helper.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                    hospMedcardState.setText(item.patName);
                }
            } else {
                bgImage.setBackgroundResource(R.mipmap.ic_true_med_card_qilu_bg);
                helper.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                hospMedcardState.setText(item.patName);
            }

            helper.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_true_bg);
        }
    }
}
