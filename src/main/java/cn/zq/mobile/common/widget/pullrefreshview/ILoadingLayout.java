package cn.zq.mobile.common.widget.pullrefreshview;

/**
 * Shared contract for pull-to-refresh headers and footers; both receive onPull while dragged.
 */
public interface ILoadingLayout {
     /**
      * LOADING is deprecated; NO_MORE_DATA marks that paging has reached its end.
      */
     enum State {
        NONE,
        /**
         * When the UI is in a state which means that user is not interacting with the Pull-to-Refresh.
         */
        RESET,

        /**
         * When the UI is in a state which means that the user has pulled
         * (dragged) the Pull-to-Refresh View some, but not enough to trigger a
         * refresh when released.
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is in a state which means that releasing at this stage
         * will result in the Refreshing (See {@link #REFRESHING}) state.
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is in a state which means that the UI is currently in the
         * Refreshing State.
         */
        REFRESHING,

        /**
         * 弃用 上拉状态
         */
        @Deprecated
        LOADING,

        /**
         * 没有更多数据了
         */
        NO_MORE_DATA;
    }


    /**
     * 获取当前状态
     */
    public State getState();

    /**
     * 设置当前状态
     */
    public void setState(State state);

    /**
     * 下拉或者上拉，头和尾都会调用
     */
    public void onPull(float scaleOfLayout);

    public int getContentSize();

}
