/*
 * Shows the title of each Questions item in the question_name view of an item_question_list row.
 * It differs from the other question adapters only in the row layout it inflates.
 */
package com.alrevik.chho.ui.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.setting.bean.Questions;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<Questions, BaseViewHolder> {
    public QuestionListAdapter(List<Questions> data) {
        super(R.layout.item_question_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Questions item) {

        // The title is the only field bound, so clicks must be handled through the adapter's item
        // listeners.
        baseViewHolder.setText(R.id.question_name, item.getTitle());
    }
}
