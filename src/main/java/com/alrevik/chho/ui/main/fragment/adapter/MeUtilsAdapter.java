/*
 * Binds MeBean entries of the Me page's utilities grid to view_me_utils_item rows, showing the
 * name and loading the icon with Glide.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.main.bean.MeBean;

import java.util.List;

/**
 * 我的Utils Adaper。
 *
 */
public class MeUtilsAdapter extends BaseQuickAdapter<MeBean, BaseViewHolder> {

    /**
     * Set from the constructor argument; it hides the base adapter's field of the same name, and
     * the Glide call in convert uses this one.
     */
    private Context mContext;

    public MeUtilsAdapter(Context context, List<MeBean> list) {
        super(R.layout.view_me_utils_item, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.name_iv, item.getName());
        ImageView draweeView = (ImageView) helper.getView(R.id.logo_iv);
        Glide.with(mContext).load(item.getIcon()).into(draweeView);
    }
}
