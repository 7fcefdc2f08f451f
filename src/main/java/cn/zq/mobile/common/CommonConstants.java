/*
 * Four integer status codes: OK is 1, error 2, no-more 3, catch 4.
 */
package cn.zq.mobile.common;

public class CommonConstants {

    public static final int CATCH_INT = 4;
    public static final int ERROR_INT = 2;
    public static final int NO_MORE_INT = 3;
    public static final int OK_INT = 1;

}
