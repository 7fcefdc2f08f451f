package com.alrevik.chho.ui.main.bean;

/**
 * Mall entry URL.
 */
public class MallEnterUrl {
    public String url;
}
