package cn.zq.mobile.common.appbase.view;

/**
 * description :   对象展示类型的界面，即非列表类型展示的界面
 **/
public interface IBaseObjectView<T> extends IBaseView {

    /**
     * 显示界面内容
     *
     * @param detailInfo
     */
    void setData(T detailInfo);

    /**
     * 通知presenter开始加载数据
     */
    void onStartLoading();

    /**
     * 执行完加载内容后的逻辑
     */
    void onStopLoading();
}
