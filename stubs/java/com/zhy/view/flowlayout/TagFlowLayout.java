// Stand-in for zhy flowlayout's TagFlowLayout: tag views from a TagAdapter, tag clicks and a selection limit.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    // -1: any number of tags may be selected; 0: none; n: at most n.
    private int mSelectedMax = -1;
    private final Set<Integer> mSelected = new HashSet<>();

    /**
     * The attributes go to the superclass, but max_select is never read from them, so the limit
     * stays -1 until setMaxSelectCount is called; the library's constructor reads max_select from
     * the layout attributes.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mLayout = this;
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
        mSelected.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /** Recreates every tag view from the adapter. */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        mSelected.clear();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            if (tag.getLayoutParams() == null) {
                tag.setLayoutParams(generateDefaultLayoutParams());
            }
            final int position = i;
            tag.setOnClickListener(v -> {
                toggleSelection(v, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    private void toggleSelection(View tag, int position) {
        if (mSelected.remove(position)) {
            tag.setSelected(false);
            return;
        }
        if (mSelectedMax == 1) {
            for (Integer old : mSelected) {
                getChildAt(old).setSelected(false);
            }
            mSelected.clear();
        } else if (mSelectedMax >= 0 && mSelected.size() >= mSelectedMax) {
            return;
        }
        mSelected.add(position);
        tag.setSelected(true);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
