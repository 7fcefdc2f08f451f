/*
 * Compile-time string constants for the client: the base service address, the URL-parser prefix, a
 * messaging app key and a store identifier.
 */
package com.alrevik.chho.common.config;

public class ClientUrlConfig {

    /**基础服务地址*/
    public static final String BASE_URL = "https://api.clinic.example";

    /**app URL解析服务地址*/
    public static final String APP_URL_PARSER_PREFIX = "https://qr.clinic.example"; // 线上

    /**
     * 融云的App Key
     */
    public static final String RONG_CLOUD_APP_KEY = "YOUR_RONG_CLOUD_APP_KEY";

    /** 店铺 */
    public static final String SHOE_PAD_STORE_URL = "cordewenre";

}
