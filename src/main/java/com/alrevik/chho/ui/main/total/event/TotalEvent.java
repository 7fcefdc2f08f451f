/*
 * Carries the page index that a "more" click posts on EventBus.
 */
package com.alrevik.chho.ui.main.total.event;

public class TotalEvent {

    public TotalEvent(int page) {
        this.page = page;
    }

    public int page;
}
