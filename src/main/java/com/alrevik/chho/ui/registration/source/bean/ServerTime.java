/*
 * Holds a server time string that starts as empty rather than null.
 */
package com.alrevik.chho.ui.registration.source.bean;

public class ServerTime {
    public String time = "";
}
