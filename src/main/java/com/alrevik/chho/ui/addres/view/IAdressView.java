/*
 * View contract that receives the rebuilt two-level address list after a successful area fetch.
 */
package com.alrevik.chho.ui.addres.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.addres.bean.StandardAddressBean;

import java.util.List;

public interface IAdressView extends IBaseView {

    void setAddressSuccess(List<StandardAddressBean> addressSuccess);
}
