package com.alrevik.chho.ui.main.event;

/**
 * Bus event asking MainActivity to switch to the tab at mMainTab (0 to 3).
 */
public class MainEventBus {

    public int mMainTab;

    public MainEventBus(int mainTab) {
        this.mMainTab = mainTab;
    }
}
