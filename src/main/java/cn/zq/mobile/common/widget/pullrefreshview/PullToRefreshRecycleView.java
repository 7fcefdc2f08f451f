/*
 * Supplies a RecyclerView as the refreshable view of PullToRefreshBase and tells the base when a
 * pull may start: pull-down only at the top, pull-up only at the bottom, and both when the list
 * has no children.
 */
package cn.zq.mobile.common.widget.pullrefreshview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container around a RecyclerView.
 */
public class PullToRefreshRecycleView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecycleView(Context context) {
        super(context);
    }

    public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // No over-scroll edge effect, so reaching either end shows nothing of its own.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only content moving up (dy > 0) reports to the base; upward scrolls and passes
                // with dy 0 are ignored.
                if (dy > 0) {
                    onContentScrolled();
                }
            }
        });
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        RecyclerView rv = getRefreshableView();
        // canScrollVertically(-1) false means the list already sits at its top.
        return rv.getChildCount() == 0 || !rv.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        RecyclerView rv = getRefreshableView();
        // Direction 1 checks the bottom edge.
        return rv.getChildCount() == 0 || !rv.canScrollVertically(1);
    }
}
