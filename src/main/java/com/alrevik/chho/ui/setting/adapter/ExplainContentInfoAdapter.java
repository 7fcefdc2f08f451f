/*
 * Shows each string of the list as the tv_content_name text of its own item_explain_content row,
 * filled in through BaseQuickAdapter's convert callback.
 */
package com.alrevik.chho.ui.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;

import java.util.List;

public class ExplainContentInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ExplainContentInfoAdapter(List<String> data) {
        super(R.layout.item_explain_content, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_content_name, item);
    }
}
