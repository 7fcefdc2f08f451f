// Stand-in for ramotion cardslider's CardSnapHelper: after a drag or fling the nearest card settles at the active position.
package com.ramotion.cardslider;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class CardSnapHelper extends SnapHelper {

    /** A helper left on the RecyclerView by an earlier call is detached first, so attaching twice is harmless. */
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        if (recyclerView != null) {
            RecyclerView.OnFlingListener old = recyclerView.getOnFlingListener();
            if (old instanceof CardSnapHelper && old != this) {
                ((CardSnapHelper) old).attachToRecyclerView(null);
            }
        }
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        return new int[]{lm.getDecoratedLeft(targetView) - lm.activeLeft(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof CardSliderLayoutManager)) {
            return null;
        }
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int distance = Math.abs(lm.getDecoratedLeft(child) - lm.activeLeft());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof CardSliderLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        int base = (int) Math.floor(lm.scrollX / lm.step());
        int target = velocityX > 0 ? base + 1 : base;
        return Math.max(0, Math.min(target, lm.getItemCount() - 1));
    }
}
