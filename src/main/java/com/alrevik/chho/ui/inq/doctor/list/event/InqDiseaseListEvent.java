/*
 * Carries a parent-level position and a child position together, so whoever receives the event can
 * find one item in a two-level list.
 */
package com.alrevik.chho.ui.inq.doctor.list.event;

public class InqDiseaseListEvent {
    /**
     * Public and settable after construction; the constructor just copies both arguments.
     */
    public int mParentLevelPosition;
    public int mChildPosition;

    public InqDiseaseListEvent(int parentLevelPosition, int childPosition) {
        mParentLevelPosition = parentLevelPosition;
        mChildPosition = childPosition;
    }
}
