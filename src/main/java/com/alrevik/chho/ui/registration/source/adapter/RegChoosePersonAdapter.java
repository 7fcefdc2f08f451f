/*
 * Fills the cards of a list of medical-card holders (RegMedCard) for the user to choose from,
 * through BaseQuickAdapter's convert callback. Each card shows name, gender, age, card code and ID
 * number. The whole card is restyled by the item's own selected flag, so the screen changes
 * selection by updating the items and refreshing. When addMore is set, the last card also shows an
 * add button, and its clicks go out through the adapter's item-child click listener.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public class RegChoosePersonAdapter extends BaseQuickAdapter<RegMedCard, BaseViewHolder> {
    private Context mContext;
    /**
     * Fixed at construction; when false no card ever shows the add button.
     */
    private boolean addMore;

    public RegChoosePersonAdapter(Context context, List<RegMedCard> list, boolean addMore) {
        super(R.layout.item_reg_choose_person, list);
        this.mContext = context;
        this.addMore = addMore;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegMedCard item) {
        // The age gets a years suffix; an empty or null card code shows a registration prompt in
        // place of the code.
        helper.setText(R.id.tv_choose_person_name, item.patName)
                .setText(R.id.tv_choose_person_sex, item.gender)
                .setText(R.id.tv_choose_person_age, item.age + "岁")
                .setText(R.id.tv_choose_person_card_num, TextUtils.isEmpty(item.hospMedcardCode) ? "注册二维码" : "二维码号  " + item.hospMedcardCode)
                .setText(R.id.tv_choose_person_ID_num, "身份证号  " + item.idCardId);

        // Both branches set the background and all five text colours, because view holders are
        // recycled and a card bound earlier as selected would otherwise keep the selected style.
        if (item.isSelected()) {
            helper.getView(R.id.ll_choose_person).setBackground(mContext.getResources().getDrawable(R.mipmap.bg_choose_person_selected));
            helper.setTextColor(R.id.tv_choose_person_name, mContext.getResources().getColor(R.color.colorMain))
                    .setTextColor(R.id.tv_choose_person_sex, mContext.getResources().getColor(R.color.colorMain))
                    .setTextColor(R.id.tv_choose_person_age, mContext.getResources().getColor(R.color.colorMain))
                    .setTextColor(R.id.tv_choose_person_card_num, mContext.getResources().getColor(R.color.colorMain))
                    .setTextColor(R.id.tv_choose_person_ID_num, mContext.getResources().getColor(R.color.colorMain));
        } else {
            helper.getView(R.id.ll_choose_person).setBackground(mContext.getResources().getDrawable(R.mipmap.bg_choose_person_normal));
            helper.setTextColor(R.id.tv_choose_person_name, mContext.getResources().getColor(R.color.color_default_title_text))
                    .setTextColor(R.id.tv_choose_person_sex, mContext.getResources().getColor(R.color.color_default_title_sub_text))
                    .setTextColor(R.id.tv_choose_person_age, mContext.getResources().getColor(R.color.color_default_title_sub_text))
                    .setTextColor(R.id.tv_choose_person_card_num, mContext.getResources().getColor(R.color.color_default_title_text))
                    .setTextColor(R.id.tv_choose_person_ID_num, mContext.getResources().getColor(R.color.color_default_title_text));
        }

        // The add button is shown only on the last card
        if (helper.getAdapterPosition() + 1 == mData.size() && addMore) {
            helper.setVisible(R.id.imv_add_person, true);
            // Registering the child id makes taps on the add button reach the adapter's
            // OnItemChildClickListener rather than the item click listener. Example: with 3 cards
            // and addMore true, position 2 gives 2 + 1 == 3 and shows the button.
            helper.addOnClickListener(R.id.imv_add_person);
        } else {
            // It is hidden with GONE in the else branch, so a recycled holder that was once the
            // last card does not keep the button.
            helper.getView(R.id.imv_add_person).setVisibility(View.GONE);
        }
    }

}
