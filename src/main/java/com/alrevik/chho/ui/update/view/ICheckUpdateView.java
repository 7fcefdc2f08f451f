package com.alrevik.chho.ui.update.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

public interface ICheckUpdateView extends IBaseView{

    /**
     * 版本检查的异常
     * @param message
     * @param errorCode
     */
    void onCheckException(String message, int errorCode);

    /**
     * 当前已是最新版本
     */
    void currentNew();

    /**
     * 弹出版本检查结果
     * @param upgradeType
     * @param versionName
     * @param versionCode
     * @param updateDescription
     */
    void showCheckResultDialog(int upgradeType, String versionName, int versionCode, String updateDescription);


    /**
     * 开始加载下载包的loading
     */
    void onStartLoading();

    /**
     * 取消加载下载包的loading
     */
    void onStopLoading();

    /**
     * 下载进度更新
     * @param percent 下载进度
     */
    void onProgress(int percent);

    /**
     * 下载异常
     */
    void onDownLoadException(String message);

    /**
     * 取消下载窗口
     */
    void stopDownLoadingDialog();

    /**
     * 显示下载窗口
     */
    void showDownLoadingDialog();
}
