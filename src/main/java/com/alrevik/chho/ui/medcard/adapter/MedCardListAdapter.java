/*
 * Fills each view_medcard_item row from a registered card. Hospital id 1 is handled apart from
 * every other id, and for id 1 an empty card code changes what the text lines show. The hospital
 * id also picks the icon, and together with the code it decides whether the QR-code link shows.
 * Taps on that link reach the adapter's child-click listener.
 */
package com.alrevik.chho.ui.medcard.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.RedUtil;

public class MedCardListAdapter extends BaseQuickAdapter<RegMedCard, BaseViewHolder> {

    public MedCardListAdapter() {
        super(R.layout.view_medcard_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegMedCard item) {

        if (item == null) {
            return;
        }
        // 医院名称
        helper.setText(R.id.card_item_hospital_name, RedUtil.getHospitalInfo(item.hospId, 1));

        helper.addOnClickListener(R.id.ll_med_card_look_qrcode);//查看二维码

        TextView tvHaveMedCard = helper.getView(R.id.tv_have_medCard);

        ImageView imageMedIcon = helper.getView(R.id.image_med_icon);//医院卡片icon图标

        String hospMedcardCode=item.hospMedcardCode;

        // For hospId 1 with a null or empty code, the name line shows the patient name and the QR
        // link is hidden. The second line shows the stored bch_unbind_card_msg text, or the
        // built-in default when it is unset. With a code such as "A123", the name line shows
        // "A123", the second line shows the patient name and the link is shown.
        if (1 == item.hospId) {
            imageMedIcon.setBackgroundResource(R.mipmap.ic_true_med_card_bch_bg);

            if(TextUtils.isEmpty(hospMedcardCode)){
                helper.setText(R.id.card_item_pat_name,item.patName);
                helper.setGone(R.id.ll_med_card_look_qrcode, false);

                tvHaveMedCard.setText(CommonSharePreference.get("bch_unbind_card_msg","您已成功注册二维码！可于二维码详情页面点击获取二维码号。"));

            }else {
                //  就诊卡编号
                helper.setText(R.id.card_item_pat_name, item.hospMedcardCode);
                tvHaveMedCard.setText(item.patName);

                helper.setGone(R.id.ll_med_card_look_qrcode, true);
            }

        }else {//齐鲁
            // Every branch sets the icon, the link's visibility and both texts, so a recycled row
            // never keeps a previous card's values.
            imageMedIcon.setBackgroundResource(R.mipmap.ic_true_med_card_qilu_bg);
            helper.setGone(R.id.ll_med_card_look_qrcode, false);

            helper.setText(R.id.card_item_pat_name, item.hospMedcardCode);
            tvHaveMedCard.setText(item.patName);

        }

        // 绑定卡背景颜色
        helper.setBackgroundRes(R.id.card_item_rl, R.drawable.shape_med_card_select_true_bg);
    }

}
