/*
 * Fills a department tile with its name and logo and opens that department's doctor list when the
 * tile is tapped. The logo comes from the item's image URL, or from a bundled default picture when
 * the URL is null or empty.
 */
package com.alrevik.chho.ui.inq.seek.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.seek.bean.InqSeekDeptsChildBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.List;

public class InqSeekDeptChildAdapter extends BaseQuickAdapter<InqSeekDeptsChildBean, BaseViewHolder> {

    private Context mContext;

    public InqSeekDeptChildAdapter(Context context, List<InqSeekDeptsChildBean> data) {
        super(R.layout.view_home_dept_item, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InqSeekDeptsChildBean item) {
        if (item!=null){
            helper.setText(R.id.name_iv, item.getDeptName());
            SimpleDraweeView draweeView=helper.itemView.findViewById(R.id.logo_iv);
            if (!TextUtils.isEmpty(item.getDeptImageUrl())){
                draweeView.setImageURI(Uri.parse(item.getDeptImageUrl()));
            }else {
                // A local-resource URI built from the resource id lets the same drawee load a
                // bundled drawable, so the fallback image goes through the same image pipeline.
                draweeView.setImageURI(new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.mipmap.ic_seek_default_dept))
                        .build());
            }
            // A new listener is set on each bind, so a recycled tile opens the department it
            // currently shows, which it reaches through the final item.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedUtil.MobclickAgent(mContext,"34010005");
                    ActivityJumpUtils.openInqDeptDoctorList(mContext,item.getDeptName(),item.getDeptId(),0);
                }
            });
        }
    }
}
