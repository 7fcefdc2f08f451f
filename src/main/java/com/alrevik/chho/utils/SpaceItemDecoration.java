/*
 * Adds mSpace pixels of spacing to the left, right and bottom of every item in a RecyclerView.
 */
package com.alrevik.chho.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *
 *@desc  RecycleView 间距
*/
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;
    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

        //  设置第一个position的 值 （顶部）
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
    }
}
