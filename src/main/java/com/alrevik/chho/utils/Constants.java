package com.alrevik.chho.utils;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Cards a user may bind at the Qilu hospital, unless the server gives maxCards.
     */
    public static final int QILU_MED_CARD_MAX_LIMIT = 5;

    /**
     * Card QR codes a user may bind at the Bch hospital, unless the server gives maxCards.
     */
    public static final int BEIER_MED_CARD_MAX_LIMIT = 5;

    /**
     * Put before HTML fragments loaded into a WebView: mobile viewport, and images no wider than
     * the screen.
     */
    public static final String HEADER_STR = "<head>"
            + "<meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
            + "<style>img{max-width:100% !important;height:auto !important;}body{margin:0;padding:8px;word-wrap:break-word;}</style>"
            + "</head>";
}
