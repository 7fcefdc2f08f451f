/*
 * Shows each grid module as an icon loaded from the module's title image plus a title text, one
 * item_health_record_module row per FirstSudoku entry.
 */
package com.alrevik.chho.ui.healthrecord.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.healthrecord.bean.FirstSudoku;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

public class HealthRecordModuleAdapter extends BaseQuickAdapter<FirstSudoku,BaseViewHolder> {

    private Context mContext;

    /**
     * The context is kept for the image loading done in convert.
     */
    public HealthRecordModuleAdapter(Context context,List<FirstSudoku> list) {
        super(R.layout.item_health_record_module,list);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FirstSudoku item) {
        //icon
        GlideUtils.loadImage(mContext,3,item.getTitleImage(),(ImageView) helper.getView(R.id.img_item_health_record_module_icon));
        //title
        helper.setText(R.id.tv_item_health_record_module_title,item.getTitleText());
    }
}
