/*
 * Callbacks a health-information screen implements to receive selectable health tags, learn that a
 * save succeeded, and toggle loading.
 */
package com.alrevik.chho.ui.inq.apply.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.apply.bean.InqHealthTags;

import java.util.List;

/**
 * 健康信息接口
 */
public interface InqIHealthInfoView extends IBaseView {
    void setHealthTags(List<InqHealthTags> healthTags);

    void saveHealthSuccess();

    void onStartLoading();

    void onStopLoading();

}
