/*
 * Pairs each of four tab positions, 0 to 3, with a display label. getName scans every constant and
 * returns the fallback label for an index that no constant has, such as 4 or -1.
 */
package com.alrevik.chho.ui.main;

public enum TabDefineEnum {
    FIRST(0,"首页"),
    SECOND(1,"消息"),
    THIRD(2,"药房"),
    FORTH(3,"我的");

    private int index;
    private String name;


    TabDefineEnum(int index,String name) {
        this.index=index;
        this.name=name;
    }
    public static String getName(int index) {
        for (TabDefineEnum tabDefineEnum : TabDefineEnum.values()) {
            if (tabDefineEnum.index==index) {
                return tabDefineEnum.name;
            }
        }
        return "未知";
    }

}
