/*
 * Lets a header grid leave horizontal swipes to registered child views instead of intercepting
 * them itself. Children that implement ChildSlideable are registered in a map. On each move,
 * onInterceptTouchEvent checks three things: whether the finger has travelled more than the x slop
 * since the down event, whether it lies inside a registered child's on-screen rectangle, and
 * whether that child can slide the matching way. Once a child accepts, the rest of the gesture is
 * left to it until the next down or up clears the flags. Every other case falls back to the grid's
 * own interception.
 */
package cn.zq.mobile.common.widget.pullrefreshview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.zq.mobile.common.widget.HeaderGridView;

import java.util.HashMap;

/**
 * 可以与滑动viewpager的listview滑动冲突的事件分发到子view处理的GridView InnerScrollView
 */
public class DispatchChildGridView extends HeaderGridView {
    /**
     * Implemented by a child that wants horizontal gestures; an implementer is only considered if
     * it is also a View.
     */
    public interface ChildSlideable {
        public int LEFT_SLIDE = 0;//子view向左滑动
        public int RIGHT_SLIDE = 1;//子view向右滑动

        /**
         * Receives LEFT_SLIDE when the finger moves right and RIGHT_SLIDE when it moves left;
         * returning false leaves the swipe to the grid.
         */
        public boolean isSlideable(int direct);
    }
    /**
     * Keyed by the child's hashCode, so registering the same object twice keeps one entry; values
     * are visited in no set order and the first match wins.
     */
    protected HashMap<Integer, ChildSlideable> childSlideableHashmaHashMap = new HashMap<Integer, DispatchChildGridView.ChildSlideable>();
    protected boolean isIntercept = false;
    /**
     * Set once a child has accepted the gesture; while true, every further move returns false
     * without asking the grid.
     */
    protected boolean hasDispatchToChild = false;
    /**
     * Raw screen coordinates of the down event; moves are measured from here, not from the
     * previous move, so xDiff is the total horizontal travel.
     */
    protected float mainPointerLastEventX;
    protected float mainPointerLastEventY;

    public DispatchChildGridView(Context context) {
        super(context);
    }

    public DispatchChildGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchChildGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected float lastX;

    /**
     * Horizontal travel in raw pixels that must be exceeded before a child is looked for.
     */
    protected int mXTouchSlop = 5;
    protected int mYTouchSlop = 5;
    protected long startTime = 0;

    /**
     * 可以与滑动viewpager的listview滑动冲突的事件分发到子view处理的实现
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw coordinates are used because children are tested with getGlobalVisibleRect, which is
        // also in screen space.
        float x = ev.getRawX();
        float y = ev.getRawY();

        final int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_MOVE && isIntercept) {
            return true;
        }

        switch (actionMasked & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                isIntercept = false;

                hasDispatchToChild = false;
                mainPointerLastEventX = x;
                mainPointerLastEventY = y;

                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at raw x 100 and a move to 107 give xDiff 7, above the slop of
                // 5, so dispatch is tried with LEFT_SLIDE; a move to 104 gives 4 and falls through
                // to super.
                float xDiff = x - mainPointerLastEventX;
                if (hasDispatchToChild) {
                    return false;
                }

                // 1 ) 首先，若没有分发给过child
                // 2） 事件的滑动方向布满足mChildSlideable所能滑动的方向，说明本次事件可以交给这个child处理
                if (
                // 若本次是第一次分发
                !hasDispatchToChild
                // 滑动的x轴距离比mXTouchSlop大才能分发
                        && Math.abs(xDiff) > mXTouchSlop) {

                    // The field is protected and can be set to null from outside; in that case the
                    // child search is skipped.
                    if (childSlideableHashmaHashMap == null) {
                        return super.onInterceptTouchEvent(ev);
                    }

                    // 循环所有存储的支持滑动的view
                    for (ChildSlideable slideable : childSlideableHashmaHashMap.values()) {
                        // 若mChildSlideable是View或View的孩子
                        if (slideable instanceof View) {
                            Rect rect = new Rect();
                            View view = (View) slideable;
                            // 取出mChildSlideable的可视区域到rect内
                            view.getGlobalVisibleRect(rect);
                            // 取出子view滑动的方向，也就是当手指向右滑动时
                            // childDirect为0，相反则为1
                            int childDirect = xDiff > 0 ? ChildSlideable.LEFT_SLIDE : ChildSlideable.RIGHT_SLIDE;
                            // 1. mChildSlideable滑动的可视区域是否包含手指触摸的位置
                            // 2. 本次触摸手势是否与mChildSlideable本次可滑动的方向一致（isSlideable内判断）
                            if (
                            // 点击区域在滑动区域内
                                    rect.contains((int) ev.getRawX(), (int) ev.getRawY())
                                            // 本次滑动手势是否与mChildSlideable本次可滑动的方向一致
                                            && slideable.isSlideable(childDirect)) {
                                // 此处我无接管view，直接将事件分发给孩子处理，并返回false
                                // hasDispatchtoChild的目的是
                                // 保证本事件list内的所有触摸事件都只分发给mChildSlideable处理
                                hasDispatchToChild = true;
                                // Returning false keeps the grid from taking over the event
                                // stream, so the child under the finger goes on receiving the
                                // moves.
                                return false;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up ends the gesture, so both flags are cleared for the next one.
                isIntercept = false;
                hasDispatchToChild = false;
                break;
        }
        // 其他情况按super.onInterceptTouchEvent(ev)返回
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Recreates the map if it was set to null, so a registration always has a map to go into.
     */
    public void registerChildSlideable(ChildSlideable slideable) {
        if (this.childSlideableHashmaHashMap == null) {
            this.childSlideableHashmaHashMap = new HashMap<Integer, ChildSlideable>();
        }
        this.childSlideableHashmaHashMap.put(slideable.hashCode(), slideable);
    }

    /**
     * Removing a child that was never registered, or removing while the map is null, does nothing.
     */
    public void unregisterChildSlideable(ChildSlideable slideable) {
        if (this.childSlideableHashmaHashMap != null) {
            this.childSlideableHashmaHashMap.remove(slideable.hashCode());
        }
    }

}
