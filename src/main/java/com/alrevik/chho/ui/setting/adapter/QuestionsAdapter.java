/*
 * Shows each Questions title in an item_questions row. FAQListAdapter nests it inside each FAQ
 * group and sends its item clicks on to that adapter's question listener.
 */
package com.alrevik.chho.ui.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.setting.bean.Questions;

import java.util.List;

public class QuestionsAdapter extends BaseQuickAdapter<Questions, BaseViewHolder> {
    public QuestionsAdapter(List<Questions> data) {
        super(R.layout.item_questions, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Questions item) {
        // The question_name id is shared with the other question layouts, so each of those layouts
        // must define it.
        baseViewHolder.setText(R.id.question_name, item.getTitle());
    }
}
