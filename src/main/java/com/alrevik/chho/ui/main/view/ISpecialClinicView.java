/*
 * View contract for the special clinic screen, which receives the whole clinic list in one call.
 */
package com.alrevik.chho.ui.main.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.main.bean.SpecicalClinicBean;

import java.util.List;

public interface ISpecialClinicView extends IBaseView {
    void setData(List<SpecicalClinicBean> list);
}
