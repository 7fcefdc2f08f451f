package cn.zq.mobile.common.actionserver;

import android.content.Context;

/**
 * ActionServer 抽象类
 */
public interface ActionServerProvider {

    /**
     * 分发具体事件
     *
     * @param context
     * @param target
     * @param action
     * @param data
     * @return
     * @throws ActionServerException
     */
    ActionServerResult invokeAction(Context context, String target, String action, String data, Object extra) throws ActionServerException;

    /**
     * 异步分发具体事件
     *
     * @param context
     * @param target
     * @param action
     * @param data
     * @param callback
     */
    void invokeAction(Context context, String target, String action, String data, Object extra, ActionServerCallback callback);
}
