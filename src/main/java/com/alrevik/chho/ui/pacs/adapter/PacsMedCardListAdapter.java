/*
 * Binds each RegMedCard to a medical-card row, choosing the card background, what goes in the
 * title and detail text, and whether the QR-code link is shown. The QR link is registered as a
 * child click, so the hosting screen gets its taps through BaseQuickAdapter's item-child listener.
 * RedUtil resolves the hospital name from hospId.
 */
package com.alrevik.chho.ui.pacs.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.RedUtil;

public class PacsMedCardListAdapter extends BaseQuickAdapter<RegMedCard, BaseViewHolder> {
    public PacsMedCardListAdapter() {
        super(R.layout.view_medcard_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RegMedCard item) {
        // A null item leaves the recycled row exactly as the previous binding left it.
        if (item != null) {
            helper.setText(R.id.card_item_hospital_name, RedUtil.getHospitalInfo(item.hospId, 1));
            helper.addOnClickListener(R.id.ll_med_card_look_qrcode);
            TextView tv_have_medCard = helper.getView(R.id.tv_have_medCard);
            ImageView iv_have_medCard = helper.getView(R.id.image_med_icon);

            //自定义文本展示
            String hospMedcardCode = item.hospMedcardCode;
            // Only a hospId of 1 takes this branch, where the layout depends on whether a
            // self-service card number exists; every other value falls to the else branch.
            if (1==item.hospId){
                iv_have_medCard.setBackgroundResource(R.mipmap.ic_true_med_card_bch_bg);

                // TextUtils.isEmpty treats both null and "" as absent. The patient name then
                // becomes the title, and the detail line shows a message from
                // CommonSharePreference, falling back to the built-in text when the key is unset.
                if (TextUtils.isEmpty(hospMedcardCode)){ //没有自助卡号
                    helper.setText(R.id.card_item_pat_name, item.patName);
                    // setGone takes visibility, so false hides the QR link here and true at the
                    // other branch shows it.
                    helper.setGone(R.id.ll_med_card_look_qrcode,false);
                    tv_have_medCard.setText(CommonSharePreference.get("bch_unbind_card_msg","您已成功注册二维码！可以在首页点击预约挂号预约一个号源。预约成功后请于就诊当天携带填写的监护人身份证原件到医院自助机领取二维码。"));
                }else { //有自助卡号
                    helper.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                    tv_have_medCard.setText(item.patName);
                    helper.setGone(R.id.ll_med_card_look_qrcode,true);
                }
            }else {  //齐鲁
                // Other hospitals never show the QR link, even when a card number exists.
                iv_have_medCard.setBackgroundResource(R.mipmap.ic_true_med_card_qilu_bg);
                helper.setGone(R.id.ll_med_card_look_qrcode,false);
                helper.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                tv_have_medCard.setText(item.patName);
            }
            // The selected background is applied to every non-null row, whichever branch ran.
            helper.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_true_bg);
        }
    }
}
