/*
 * Abstract presenter bound to ICheckUpdateView that declares the update workflow: a check at
 * startup, a check started from the settings screen, and download followed by install;
 * REQUEST_CODE_INSTALL is a shared request-code constant.
 */
package com.alrevik.chho.ui.update.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.update.view.ICheckUpdateView;

/**
 * description:检测新版的抽象presenter
 */
public abstract class AUpdatePresenter extends ABasePresenter<ICheckUpdateView> {

    public static final int REQUEST_CODE_INSTALL = 10003;

    /**
     * desc:检测是否有版本更新
     */
    public abstract void checkForUpdate();

    /**
     * desc:设置界面，检测是否有版本更新
     */
    public abstract void checkSettingForUpdate();

    /**
     * desc:下载并跳转到安装界面
     */
    public abstract void downloadAndInstall();
}
