package cn.zq.mobile.common.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * a Holder used to show data and interact with view.
 */
public interface Holder<T> {

    /**
     * create your item view
     */
    View createView(Context context);

    /**
     * you can bind your data to view here
     */
    void UpdateUI(Context context, int position, T data);
}
