// Stand-in for ramotion cardslider's CardSliderLayoutManager: a horizontal row of equal-width cards, the active one at a fixed left edge.
package com.ramotion.cardslider;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardSliderLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    final int activeCardLeft;
    final int cardWidth;
    final float cardsGap;
    // Pixels scrolled from the first card being the active one.
    int scrollX;

    public CardSliderLayoutManager(int activeCardLeft, int cardWidth, float cardsGap) {
        this.activeCardLeft = activeCardLeft;
        this.cardWidth = cardWidth;
        this.cardsGap = cardsGap;
    }

    float step() {
        return cardWidth + cardsGap;
    }

    int maxScroll() {
        return Math.max(0, Math.round((getItemCount() - 1) * step()));
    }

    /** Left edge (in this layout's coordinates) where the active card sits. */
    int activeLeft() {
        return getPaddingLeft() + activeCardLeft;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollX = 0;
            return;
        }
        scrollX = Math.min(Math.max(scrollX, 0), maxScroll());
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int top = getPaddingTop();
        for (int i = 0; i < getItemCount(); i++) {
            int left = activeLeft() + Math.round(i * step()) - scrollX;
            if (left + cardWidth < 0 || left > getWidth()) {
                continue;
            }
            View card = recycler.getViewForPosition(i);
            addView(card);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) card.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, false);
            card.measure(widthSpec, heightSpec);
            layoutDecorated(card, left, top, left + getDecoratedMeasuredWidth(card), top + getDecoratedMeasuredHeight(card));
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.min(Math.max(scrollX + dx, 0), maxScroll());
        int consumed = target - scrollX;
        scrollX = target;
        if (getItemCount() > 0) {
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollX = Math.round(position * step());
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getItemCount() == 0) {
            return null;
        }
        float delta = targetPosition * step() - scrollX;
        return new PointF(Math.signum(delta), 0);
    }
}
