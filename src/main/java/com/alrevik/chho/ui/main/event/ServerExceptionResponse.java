package com.alrevik.chho.ui.main.event;

/**
 * Bus event for a server or IM state that MainActivity must act on: 104 signed in on another
 * device, 106 service stopped. message is shown in the dialog.
 */
public class ServerExceptionResponse {

    public int code;
    public String message;

    public ServerExceptionResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
