package com.eldaza.android.payLib.param;

/**
 * Base of the payment parameters.
 */
public class PayParams {

    /** WeChat app id used to create the WeChat API; not set in this build. */
    public static String APP_ID;
}
