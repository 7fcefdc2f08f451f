/*
 * Groups system notice items into three separate lists: pinned, today and earlier. Each list has a
 * getter and setter pair. The lists are held by reference and stay null until set, so callers must
 * handle a null list.
 */
package com.alrevik.chho.ui.inq.chat.bean;

import java.util.List;

public class InqSystemMessageBean {
    //顶置列表
    private List<InqSystemMessageItemBean> topList;
    //今天列表
    private List<InqSystemMessageItemBean> todayList;
    //之前列表
    private List<InqSystemMessageItemBean> agoList;

    public List<InqSystemMessageItemBean> getTopList() {
        return topList;
    }

    public void setTopList(List<InqSystemMessageItemBean> topList) {
        this.topList = topList;
    }

    public List<InqSystemMessageItemBean> getTodayList() {
        return todayList;
    }

    public void setTodayList(List<InqSystemMessageItemBean> todayList) {
        this.todayList = todayList;
    }

    public List<InqSystemMessageItemBean> getAgoList() {
        return agoList;
    }

    public void setAgoList(List<InqSystemMessageItemBean> agoList) {
        this.agoList = agoList;
    }
}
