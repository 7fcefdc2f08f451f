package com.alrevik.chho.ui.main.bean;

/**
 * How to handle a scanned QR code: action and its data.
 */
public class QrCodeProcess {
    private String action;
    private String data;

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
