/*
 * Shows FAQ groups, each row with the group name and a nested vertical list of that group's
 * questions. A tap on a nested question goes to the OnItemQuestionClick listener with the group's
 * position and the question's position. A tap on the group header goes through BaseQuickAdapter's
 * child-click listener.
 */
package com.alrevik.chho.ui.setting.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.setting.bean.ClientServer;

import java.util.List;

public class FAQListAdapter extends BaseQuickAdapter<ClientServer, BaseViewHolder> {
    OnItemQuestionClick onItemQuestionClick;
    /**
     * Replaced on every bind, so it only ever refers to the adapter of the group bound most
     * recently.
     */
    QuestionsAdapter questionsAdapter;

    public FAQListAdapter(List<ClientServer> data) {
        super(R.layout.item_faq_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClientServer item) {
        baseViewHolder.setText(R.id.faq_list_group_name, item.getName());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.faq_list_group_list);
        // A new adapter and layout manager on each bind make a recycled row show the questions of
        // its new group.
        questionsAdapter = new QuestionsAdapter(item.getQuestions());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(questionsAdapter);
        questionsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (onItemQuestionClick != null) {
                    // The group position is read at click time, so it follows rows that have
                    // moved. A tap on question 0 in group 2 gives onClick(view, 2, 0), and the
                    // value can be -1 while the row is being removed.
                    onItemQuestionClick.onClick(view, baseViewHolder.getAdapterPosition(), position);
                }
            }
        });
        // Registers the header for the adapter's child-click listener, separate from the question
        // clicks above.
        baseViewHolder.addOnClickListener(R.id.fl_faq_list_group);

    }

    public void setOnItemQuestionClick(OnItemQuestionClick onItemQuestionClick) {
        this.onItemQuestionClick = onItemQuestionClick;
    }

    public interface OnItemQuestionClick {
        void onClick(View view, int pPosition, int cPosition);
    }
}
