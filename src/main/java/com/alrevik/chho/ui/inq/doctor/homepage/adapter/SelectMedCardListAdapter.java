/*
 * Binds each medical card to a row for choosing a patient. The row shows name, gender, age with
 * the 岁 (years) suffix, ID number, a card-number line and a selected or normal look. Which card
 * counts as selected is read from item.isSelected(). Code outside this adapter sets that flag, and
 * the look only changes when the row is rebound. The Context is used to resolve drawables and
 * colours.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public class SelectMedCardListAdapter extends BaseQuickAdapter<RegMedCard, BaseViewHolder> {

    /**
     * Used to look up the row background drawables and text colours.
     */
    private Context mContext;

    /**
     * The row layout is shared with the registration person picker, so the view ids below must
     * stay in step with that layout.
     */
    public SelectMedCardListAdapter(Context context, List<RegMedCard> data) {
        super(R.layout.item_reg_choose_person, data);
        mContext = context;
    }

    /**
     * There is no null check here: the item's fields are read directly, so every list entry must
     * be non-null.
     */
    @Override
    protected void convert(BaseViewHolder helper, RegMedCard item) {
        // The age is concatenated with 岁, so an age of 30 shows as "30岁". The ID number gets a
        // fixed prefix before the value.
        helper.setText(R.id.tv_choose_person_name, item.patName)
                .setText(R.id.tv_choose_person_sex, item.gender)
                .setText(R.id.tv_choose_person_age, item.age + "岁")
                .setText(R.id.tv_choose_person_ID_num, "身份证号  " + item.idCardId);
        // For hospital id 1 the line shows the QR code number, or a registration prompt when the
        // code is empty. This branch always makes the line visible, since holders are reused.
        if (1 == item.hospId) {
            helper.setVisible(R.id.tv_choose_person_card_num, true);
            helper.setText(R.id.tv_choose_person_card_num, TextUtils.isEmpty(item.hospMedcardCode) ? "注册二维码" : "二维码号  " + item.hospMedcardCode);
        } else {
            // For any other hospital id, the card line appears only when a card code exists,
            // prefixed as a visit-card number. For example, code "A12" shows "就诊卡号  A12", while an
            // empty or null code hides the line.
            if (!TextUtils.isEmpty(item.hospMedcardCode)) {
                helper.setVisible(R.id.tv_choose_person_card_num, true);
                helper.setText(R.id.tv_choose_person_card_num, "就诊卡号  " + item.hospMedcardCode);
            } else {
                helper.setVisible(R.id.tv_choose_person_card_num, false);
            }
        }
        // Both branches set the background and all five text colours. A rebound holder is
        // therefore fully restyled whichever state it had before.
        if (item.isSelected()) {
            helper.getView(R.id.ll_choose_person).setBackground(mContext.getResources().getDrawable(R.mipmap.bg_choose_person_selected));
            // When selected, every text view in the row uses the same accent colour so that the
            // chosen card stands out.
            helper.setTextColor(R.id.tv_choose_person_name, mContext.getResources().getColor(R.color.c3955EE))
                    .setTextColor(R.id.tv_choose_person_sex, mContext.getResources().getColor(R.color.c3955EE))
                    .setTextColor(R.id.tv_choose_person_age, mContext.getResources().getColor(R.color.c3955EE))
                    .setTextColor(R.id.tv_choose_person_card_num, mContext.getResources().getColor(R.color.c3955EE))
                    .setTextColor(R.id.tv_choose_person_ID_num, mContext.getResources().getColor(R.color.c3955EE));
        } else {
            // When not selected, the name, card and ID lines use the title colour, and sex and age
            // use the sub-title colour.
            helper.getView(R.id.ll_choose_person).setBackground(mContext.getResources().getDrawable(R.mipmap.bg_choose_person_normal));
            helper.setTextColor(R.id.tv_choose_person_name, mContext.getResources().getColor(R.color.color_default_title_text))
                    .setTextColor(R.id.tv_choose_person_sex, mContext.getResources().getColor(R.color.color_default_title_sub_text))
                    .setTextColor(R.id.tv_choose_person_age, mContext.getResources().getColor(R.color.color_default_title_sub_text))
                    .setTextColor(R.id.tv_choose_person_card_num, mContext.getResources().getColor(R.color.color_default_title_text))
                    .setTextColor(R.id.tv_choose_person_ID_num, mContext.getResources().getColor(R.color.color_default_title_text));
        }
    }
}
