/*
 * Draws one medical card row per RegMedCard: the hospital name, the card code and patient name,
 * and a background and icon that show whether the card is usable. A card counts as usable when any
 * of its services passes the check in convert. The icon family then depends on whether hospId is
 * 2. For cards of other hospitals with no card code, the row shows a stored unbind message next to
 * the name.
 */
package com.alrevik.chho.ui.registration.report.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.RedUtil;

import java.util.Iterator;

public class ReportChooseCardAdapter extends BaseQuickAdapter<RegMedCard, BaseViewHolder> {

    /**
     * Starts with no data; the rows come from whatever list is set on the adapter later.
     */
    public ReportChooseCardAdapter() {
        super(R.layout.view_medcard_recharge_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RegMedCard item) {

        // A null item leaves the recycled row exactly as it was drawn before.
        if (item != null) {

            baseViewHolder.setText(R.id.card_item_hospital_name, RedUtil.getHospitalInfo(item.hospId, 1));

            TextView mHaveMedCardView = baseViewHolder.getView(R.id.tv_have_medCard);

            String hospMedcardCode = item.hospMedcardCode;
            TextView medCardStatusTitleTv = baseViewHolder.getView(R.id.tv_med_card_status_title);
            ImageView image_med_icon = baseViewHolder.getView(R.id.image_med_icon);
            // This title is the same fixed text for every card, usable or not.
            medCardStatusTitleTv.setText("暂不支持报告单查询");
            boolean isTrueMedCard = false;
            // Null or empty services keep isTrueMedCard false, so the card gets the false
            // background and icon.
            if (item.services != null && !item.services.isEmpty()) {
                // 卡片可用：存在 serviceId 为 8 且状态为 1 的服务
                for (RegMedCard.ServicesBean service : item.services) {
                    if (service.serviceId == 8 && service.serverStatus == 1) {
                        isTrueMedCard = true;
                        break;
                    }
                }
            }

            // For hospId 2 the card code goes into the name slot with no empty check. For example,
            // a card whose services hold serviceId 8 with serverStatus 1 gets
            // shape_med_card_select_true_bg and ic_true_med_card_qilu_bg.
            if (item.hospId == 2) {
                baseViewHolder.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                // 姓名
                mHaveMedCardView.setText(item.patName);
                if (isTrueMedCard) {
                    baseViewHolder.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_true_bg);
                    image_med_icon.setBackgroundResource(R.mipmap.ic_true_med_card_qilu_bg);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_false_bg);
                    image_med_icon.setBackgroundResource(R.mipmap.ic_false_med_card_qilu_bg);
                }

            } else {
                if (isTrueMedCard) {
                    baseViewHolder.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_true_bg);
                    image_med_icon.setBackgroundResource(R.mipmap.ic_true_med_card_bch_bg);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_false_bg);
                    image_med_icon.setBackgroundResource(R.mipmap.ic_false_med_card_bch_bg);
                }

                // With no card code, patName fills the name slot and the second text shows the
                // message stored under bch_unbind_card_msg, or the built-in text when none is
                // stored.
                if (TextUtils.isEmpty(hospMedcardCode)) {
                    String unbindMsg = CommonSharePreference.get("bch_unbind_card_msg", "您已成功注册二维码！可以在首页点击预约挂号预约一个号源。预约成功后请于就诊当天携带填写的监护人身份证原件到医院自助机领取二维码。");
                    mHaveMedCardView.setText(unbindMsg);
                    baseViewHolder.setText(R.id.card_item_pat_name, item.patName);

                } else {
                    baseViewHolder.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                    // 姓名
                    mHaveMedCardView.setText(item.patName);
                }
            }

        }
    }
}
