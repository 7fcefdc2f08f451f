/*
 * Carries a parent menu index and a child value as two public ints, set once in the constructor.
 */
package com.alrevik.chho.ui.inq.disease.event;

public class InqDiseaseEvent {
    public int mParentLevelPosition;//一级菜单的下标
    public int mChildPosition;//子集

    public InqDiseaseEvent(int mParentLevelPosition, int mChildPosition) {
        this.mParentLevelPosition = mParentLevelPosition;
        this.mChildPosition = mChildPosition;
    }
}
