package cn.zq.mobile.common.widget.convenientbanner.listener;

/**
 * Callback interface for responding to user clicks on banner items.
 */
public interface OnItemClickListener {

    /**
     * Receives the position of the banner item that was clicked.
     */
    void onItemClick(int position);
}
