/*
 * Binds patient archives into avatar slots, each showing a round picture or, when there is none,
 * the last character of the name, and turns the slot at position 3 into a more icon.
 */
package com.alrevik.chho.ui.healthrecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.healthrecord.bean.UserArchList;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

public class HealthRecordPatientAdapter extends BaseQuickAdapter<UserArchList,BaseViewHolder> {

    private Context mContext;

    /**
     * The list comes before the context here, unlike the other adapters, which take the context
     * first.
     */
    public HealthRecordPatientAdapter(List<UserArchList> data,Context context) {
        super(R.layout.item_health_record_patient,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserArchList item) {
        // Both branches hide the more icon, so a recycled view coming from position 3 loses it
        // before the position check below decides again.
        if (TextUtils.isEmpty(item.picUrl)) {
            helper.getView(R.id.imv_header).setVisibility(View.GONE);
            helper.setVisible(R.id.tv_header,true);
            helper.getView(R.id.imv_header_more).setVisibility(View.GONE);
            // A three-character name, for example, displays only its third character.
            helper.setText(R.id.tv_header,item.name.substring(item.name.length()-1));
        }else {
            helper.setVisible(R.id.imv_header,true);
            helper.getView(R.id.tv_header).setVisibility(View.GONE);
            helper.getView(R.id.imv_header_more).setVisibility(View.GONE);
            GlideUtils.loadCircleImageForHealthRecordHeader(mContext,3,item.picUrl,(ImageView) helper.getView(R.id.imv_header));
        }
        // The fourth slot shows the "more" icon instead of an avatar
        if (helper.getAdapterPosition() == 3) {
            // The position check runs after the avatar branch, so at position 3 it overrides
            // everything set above and hides both the picture and the letter regardless of picUrl.
            helper.setVisible(R.id.imv_header_more,true);
            helper.getView(R.id.imv_header).setVisibility(View.GONE);
            helper.getView(R.id.tv_header).setVisibility(View.GONE);
            helper.setImageResource(R.id.imv_header_more,R.mipmap.ic_health_img_more);
        }
    }
}
