/*
 * Maps gender code 1 to 男 and 2 to 女; other codes give an empty string.
 */
package com.alrevik.chho.utils;

public class DbDataTransformer {

    public static String getGender(int gender){
        if (1 == gender){
            return "男";
        }else if (2 == gender){
            return "女";
        }else {
            return "";
        }
    }

}
