/*
 * View contract for the main screen, which receives a count, a processed QR code result and home
 * index ad data. Its string constants hold their own names as values, for shared use as keys.
 */
package com.alrevik.chho.ui.main.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.main.bean.HomeIndexAd;
import com.alrevik.chho.ui.main.bean.QrCodeProcess;

public interface IMainView extends IBaseView {

    String alertMessage = "alertMessage";
    String openUrlInWebview = "openUrlInWebview";
    String openFutangApp = "openFutangApp";
    String openUrlInBrowser = "openUrlInBrowser";
    String qrCodeUrl = "qrCodeUrl";

    void setCounselCount(int medCardCount);

    void preProcessQrCodeSucc(QrCodeProcess qrCodeProcess);

    void homeIndexAdData(HomeIndexAd homeIndexAd);
}
