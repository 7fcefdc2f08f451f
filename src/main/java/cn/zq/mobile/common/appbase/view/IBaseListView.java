package cn.zq.mobile.common.appbase.view;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * description :       下拉刷新列表基类的专用view接口，需要实现的功能
 **/
public interface IBaseListView<T> extends IBaseView {
    /**
     * 列表显示的内容
     *
     * @param infos 列表内容数据
     */
    void setData(List<T> infos);

    /**
     * 由于网络等原因，展示占位图
     *
     * @param icon 占位图
     * @param text 占位图显示内容
     */
    void showPlaceholder(Drawable icon, String text);

    /**
     * 隐藏占位图
     */
    void hidePlaceholder();

    /**
     * 更新列表数据最后加载时间
     */
    void updateLoadTime();

    /**
     * 列表数据加载完毕后的操作
     */
    void loadFinish();

    /**
     * 列表加载更多数据
     *
     * @param isLoadMore 是否加载更多数据
     */
    void setLoadMore(boolean isLoadMore);

}
