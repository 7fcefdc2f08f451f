/*
 * Callback contract for a disease search screen: receives a list of matching disease beans, and a
 * signal to stop refreshing.
 */
package com.alrevik.chho.ui.inq.search.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;

import java.util.List;

/**
 * 描述：搜索疾病view
 */
public interface InqSearchDiseaseView extends IBaseView {

    void setSearchData(List<DiseasesBean> list);

	void setOnStopRefresh();
}
