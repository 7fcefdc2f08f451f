/*
 * Binds each RegMedCard to one recharge card row: it sets the hospital text, decides whether the
 * card can be recharged, and picks the row background, icon, status line and text layout from
 * that. A card counts as rechargeable only when its hospId is 2 and one of its services has
 * serviceId 6 with serverStatus 1. Every other card gets the unsupported look.
 */
package com.alrevik.chho.ui.recharge.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.RedUtil;

public class ReChargeCardAdapter extends BaseQuickAdapter<RegMedCard, BaseViewHolder> {

    int source = 1;

    public ReChargeCardAdapter(int source) {
        super(R.layout.view_medcard_recharge_item);
        this.source = source;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegMedCard item) {
        if (item != null) {
            int hospId = item.hospId;
            helper.setText(R.id.card_item_hospital_name, RedUtil.getHospitalInfo(hospId, 1));
            TextView tv_have_medCard = helper.getView(R.id.tv_have_medCard);
            String hospMedcardCode = item.hospMedcardCode;
            TextView tvMedCardStatusTitle = helper.getView(R.id.tv_med_card_status_title);
            ImageView imageMedIcon=helper.getView(R.id.image_med_icon);
            // The status text is set for every row, and the branches below only toggle its
            // visibility, so a recycled row never keeps another card's state.
            tvMedCardStatusTitle.setText("暂不支持充值");
            // 是否有充值权限
            boolean myMedCardSupportRecharge = false;
            // Scans services in order and stops at the first match, while a null or empty list
            // leaves the flag false. For example, services [{6,0},{6,1}] turns it true at the
            // second entry.
            if (item.services != null && !item.services.isEmpty()) {
                for (RegMedCard.ServicesBean svc : item.services) {
                    if (svc.serviceId == 6 && svc.serverStatus == 1) {
                        myMedCardSupportRecharge = true;
                        break;
                    }
                }
            }
            // Only hospId 2 can reach the supported look. Here the card code goes into
            // card_item_pat_name and the patient name into tv_have_medCard.
            if (item.hospId == 2) {
                if (myMedCardSupportRecharge) {
                    tvMedCardStatusTitle.setVisibility(View.GONE);
                    helper.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_true_bg);
                    imageMedIcon.setBackgroundResource(R.mipmap.ic_true_med_card_qilu_bg);
                } else {
                    tvMedCardStatusTitle.setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_false_bg);
                    imageMedIcon.setBackgroundResource(R.mipmap.ic_false_med_card_qilu_bg);
                }
                helper.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                tv_have_medCard.setText(item.patName);
            } else {
                // For any other hospital the recharge flag is ignored and the row always gets the
                // unsupported background, icon and visible status text.
                tvMedCardStatusTitle.setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_false_bg);
                imageMedIcon.setBackgroundResource(R.mipmap.ic_false_med_card_bch_bg);
                // Without a card code, tv_have_medCard shows the value stored under
                // bch_unbind_card_msg, with the built-in text as default, and the patient name
                // moves to card_item_pat_name.
                if (TextUtils.isEmpty(hospMedcardCode)) {
                    tv_have_medCard.setText(CommonSharePreference.get("bch_unbind_card_msg", "您已成功注册二维码！可以在首页点击预约挂号预约一个号源。预约成功后请于就诊当天携带填写的监护人身份证原件到医院自助机领取二维码。"));
                    helper.setText(R.id.card_item_pat_name, item.patName);
                } else {
                    helper.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                    tv_have_medCard.setText(item.patName);
                }
            }
        }
    }
}
