/*
 * Fills each card of a patient-archive chooser with a background and gender icon picked by gender,
 * an avatar picture or a one-letter fallback, the name and age, and an add button on the last
 * card. The add button's click is registered through the adapter's child-click mechanism, so the
 * host handles it in the adapter's item-child click listener rather than here.
 */
package com.alrevik.chho.ui.healthrecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.healthrecord.bean.UserArchList;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.List;

public class HealthRecordChooseMenuAdapter extends BaseQuickAdapter<UserArchList, BaseViewHolder> {


    private Context mContext;

    public HealthRecordChooseMenuAdapter(Context context,List<UserArchList> list) {
        super(R.layout.item_health_record_choose_menu, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserArchList item) {
        //处理bg
        if (item.gender == 1) {
            // A gender value of 1 selects the boy background and icon; every other value falls to
            // the girl variants.
            helper.getView(R.id.ll_health_record_choose).setBackground(mContext.getResources().getDrawable(R.mipmap.bg_health_record_choose_boy));
            //性别头像
            GlideUtils.loadImage(mContext,3,R.mipmap.ic_health_record_choose_boy,(ImageView)helper.getView(R.id.imv_health_record_choose_gender));
        }else {
            helper.getView(R.id.ll_health_record_choose).setBackground(mContext.getResources().getDrawable(R.mipmap.bg_health_record_choose_girl));
            //性别头像
            GlideUtils.loadImage(mContext,3,R.mipmap.ic_health_record_choose_girl,(ImageView)helper.getView(R.id.imv_health_record_choose_gender));
        }
        //显示头像
        if (TextUtils.isEmpty(item.picUrl)) {
            // With no picture URL the image view is hidden and the text view shows the name's last
            // character, so a four-character name shows only its fourth character.
            helper.getView(R.id.imv_health_record_choose_header).setVisibility(View.GONE);
            helper.setVisible(R.id.tv_health_record_choose_header,true);
            helper.setText(R.id.tv_health_record_choose_header,item.name.substring(item.name.length()-1));
        }else {
            helper.setVisible(R.id.imv_health_record_choose_header,true);
            helper.getView(R.id.tv_health_record_choose_header).setVisibility(View.GONE);
            GlideUtils.loadCircleImageForHealthRecordHeader(mContext,3,item.picUrl,(ImageView)helper.getView(R.id.imv_health_record_choose_header));
        }

        TextView name = helper.getView(R.id.tv_health_record_choose_name);
        // The name's width is capped at the window width minus 16dp in pixels; a 1080px-wide
        // window at density 3 gives 1080 - 48 = 1032px.
        name.setMaxWidth(RedUtil.getWindowWidth(mContext)- RedUtil.getPixels(TypedValue.COMPLEX_UNIT_DIP,16.0F));
        helper.setText(R.id.tv_health_record_choose_name,item.name)
                .setText(R.id.tv_health_record_choose_age,item.age);
        // The add row is hidden first on every bind, so a recycled card that was once last does
        // not keep showing it.
        helper.getView(R.id.ll_health_record_choose_add).setVisibility(View.GONE);
        // With 10 or more archives no add row appears; below that, only the card whose position
        // plus one equals the list size shows it, so with 4 archives that is the card at position
        // 3.
        if (mData.size() >= 10) {
            helper.getView(R.id.ll_health_record_choose_add).setVisibility(View.GONE);
        }else {
            if (helper.getAdapterPosition() + 1 == mData.size()) {
                helper.setVisible(R.id.ll_health_record_choose_add, true);
                helper.addOnClickListener(R.id.ll_health_record_choose_add);
            }
        }

    }
}
