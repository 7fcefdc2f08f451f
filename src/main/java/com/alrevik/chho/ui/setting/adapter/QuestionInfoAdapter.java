/*
 * Shows the title of each Questions item in the question_name view of an item_question_info row,
 * one row per list entry.
 */
package com.alrevik.chho.ui.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.setting.bean.Questions;

import java.util.List;

public class QuestionInfoAdapter extends BaseQuickAdapter<Questions, BaseViewHolder> {
    public QuestionInfoAdapter(List<Questions> data) {
        super(R.layout.item_question_info, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Questions item) {
        // Only the title is shown; all other Questions fields are ignored.
        baseViewHolder.setText(R.id.question_name, item.getTitle());
    }
}
