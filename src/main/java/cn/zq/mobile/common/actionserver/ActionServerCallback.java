package cn.zq.mobile.common.actionserver;

/**
 * ActionServer 调用结果回调
 */
public interface ActionServerCallback {

    /**
     * 异步调用失败
     */
    void onError(ActionServerException exception);

    /**
     * 异步调用成功
     *
     * @param data
     */
    void onSuccess(ActionServerResult data);
}
